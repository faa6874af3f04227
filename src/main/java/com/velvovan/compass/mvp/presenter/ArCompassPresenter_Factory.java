/*
 * Dagger factory that builds a new ArCompassPresenter on every get(). It calls the three-argument
 * constructor with model, view and application, then sets error handler, application, image loader
 * and app manager through ArCompassPresenter_MembersInjector. create() only wraps the six
 * providers, while newInstance() calls the constructor and injects no members.
 */
package com.velvovan.compass.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.velvovan.compass.mvp.contract.ArCompassContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ArCompassPresenter_Factory implements Factory<ArCompassPresenter> {
  /**
   * Providers are asked for values at each get(), not when the factory is built, so every
   * presenter gets whatever the providers return at that moment.
   */
  private final Provider<ArCompassContract.Model> modelProvider;

  private final Provider<ArCompassContract.View> rootViewProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public ArCompassPresenter_Factory(
      Provider<ArCompassContract.Model> modelProvider,
      Provider<ArCompassContract.View> rootViewProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.applicationProvider = applicationProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ArCompassPresenter get() {
    // Member injection has to follow construction; applicationProvider is queried twice, once for
    // the constructor and once for mApplication, and both values match only if that provider is
    // scoped.
    ArCompassPresenter instance = new ArCompassPresenter(modelProvider.get(), rootViewProvider.get(), applicationProvider.get());
    ArCompassPresenter_MembersInjector.injectMErrorHandler(instance, errorHandlerProvider.get());
    ArCompassPresenter_MembersInjector.injectMApplication(instance, applicationProvider.get());
    ArCompassPresenter_MembersInjector.injectMImageLoader(instance, imageLoaderProvider.get());
    ArCompassPresenter_MembersInjector.injectMAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point used by the component to build the factory; it just forwards the providers.
   */
  public static ArCompassPresenter_Factory create(
      Provider<ArCompassContract.Model> modelProvider,
      Provider<ArCompassContract.View> rootViewProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ArCompassPresenter_Factory(modelProvider, rootViewProvider, applicationProvider, errorHandlerProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Constructs without member injection, so the error handler, image loader and app manager stay
   * unset unless the caller injects them.
   */
  public static ArCompassPresenter newInstance(
      ArCompassContract.Model model,
      ArCompassContract.View rootView,
      Application application) {
    return new ArCompassPresenter(model, rootView, application);
  }
}
