/*
 * Dagger factory for Compass2Presenter holding six providers. Each get() builds a new presenter
 * from model, view and application, then sets error handler, application, image loader and app
 * manager through Compass2Presenter_MembersInjector. create() just wraps the providers, and
 * newInstance() calls the constructor alone, without the injection pass.
 */
package com.velvovan.compass.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.velvovan.compass.mvp.contract.Compass2Contract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class Compass2Presenter_Factory implements Factory<Compass2Presenter> {
  /**
   * Provider lookups are deferred to get(), so each presenter receives the providers' current
   * values.
   */
  private final Provider<Compass2Contract.Model> modelProvider;

  private final Provider<Compass2Contract.View> rootViewProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public Compass2Presenter_Factory(
      Provider<Compass2Contract.Model> modelProvider,
      Provider<Compass2Contract.View> rootViewProvider,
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
  public Compass2Presenter get() {
    // Constructor arguments come first, member injection after; applicationProvider supplies both
    // the constructor argument and mApplication through two separate calls.
    Compass2Presenter instance = new Compass2Presenter(modelProvider.get(), rootViewProvider.get(), applicationProvider.get());
    Compass2Presenter_MembersInjector.injectMErrorHandler(instance, errorHandlerProvider.get());
    Compass2Presenter_MembersInjector.injectMApplication(instance, applicationProvider.get());
    Compass2Presenter_MembersInjector.injectMImageLoader(instance, imageLoaderProvider.get());
    Compass2Presenter_MembersInjector.injectMAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Builds the factory from the six providers without resolving any.
   */
  public static Compass2Presenter_Factory create(
      Provider<Compass2Contract.Model> modelProvider,
      Provider<Compass2Contract.View> rootViewProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new Compass2Presenter_Factory(modelProvider, rootViewProvider, applicationProvider, errorHandlerProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Calls the constructor only; error handler, image loader and app manager are not injected on
   * this path.
   */
  public static Compass2Presenter newInstance(
      Compass2Contract.Model model,
      Compass2Contract.View rootView,
      Application application) {
    return new Compass2Presenter(model, rootView, application);
  }
}
