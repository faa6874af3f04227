/*
 * Dagger factory that creates a new Compass3Presenter per get() from six providers. The
 * constructor receives model, view and application, and Compass3Presenter_MembersInjector then
 * sets error handler, application, image loader and app manager on the instance. create() only
 * packages the providers, and newInstance() constructs without injecting any members.
 */
package com.velvovan.compass.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.velvovan.compass.mvp.contract.Compass3Contract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class Compass3Presenter_Factory implements Factory<Compass3Presenter> {
  /**
   * None of these providers is resolved until get(), so each presenter is built from values
   * fetched at that call.
   */
  private final Provider<Compass3Contract.Model> modelProvider;

  private final Provider<Compass3Contract.View> rootViewProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public Compass3Presenter_Factory(
      Provider<Compass3Contract.Model> modelProvider,
      Provider<Compass3Contract.View> rootViewProvider,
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
  public Compass3Presenter get() {
    // Member injection runs after construction; two calls to applicationProvider feed the
    // constructor and mApplication, matching only if that provider is scoped.
    Compass3Presenter instance = new Compass3Presenter(modelProvider.get(), rootViewProvider.get(), applicationProvider.get());
    Compass3Presenter_MembersInjector.injectMErrorHandler(instance, errorHandlerProvider.get());
    Compass3Presenter_MembersInjector.injectMApplication(instance, applicationProvider.get());
    Compass3Presenter_MembersInjector.injectMImageLoader(instance, imageLoaderProvider.get());
    Compass3Presenter_MembersInjector.injectMAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static builder that stores the providers in a new factory.
   */
  public static Compass3Presenter_Factory create(
      Provider<Compass3Contract.Model> modelProvider,
      Provider<Compass3Contract.View> rootViewProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new Compass3Presenter_Factory(modelProvider, rootViewProvider, applicationProvider, errorHandlerProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Direct construction without the member-injection pass, so the four injected fields are not set
   * here.
   */
  public static Compass3Presenter newInstance(
      Compass3Contract.Model model,
      Compass3Contract.View rootView,
      Application application) {
    return new Compass3Presenter(model, rootView, application);
  }
}
