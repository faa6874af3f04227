/*
 * Dagger factory for Compass1Presenter that takes six providers and produces a fresh presenter per
 * get(). Construction uses model, view and application; Compass1Presenter_MembersInjector then
 * fills error handler, application, image loader and app manager. newInstance() skips that
 * injection step, while create() only stores the providers in a new factory.
 */
package com.velvovan.compass.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.velvovan.compass.mvp.contract.Compass1Contract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class Compass1Presenter_Factory implements Factory<Compass1Presenter> {
  /**
   * Held unresolved; each provider is called inside get(), so values are fetched per presenter,
   * not cached here.
   */
  private final Provider<Compass1Contract.Model> modelProvider;

  private final Provider<Compass1Contract.View> rootViewProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public Compass1Presenter_Factory(
      Provider<Compass1Contract.Model> modelProvider,
      Provider<Compass1Contract.View> rootViewProvider,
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
  public Compass1Presenter get() {
    // Fields are injected only after the constructor returns; the application is fetched twice and
    // is the same object only when its provider is scoped.
    Compass1Presenter instance = new Compass1Presenter(modelProvider.get(), rootViewProvider.get(), applicationProvider.get());
    Compass1Presenter_MembersInjector.injectMErrorHandler(instance, errorHandlerProvider.get());
    Compass1Presenter_MembersInjector.injectMApplication(instance, applicationProvider.get());
    Compass1Presenter_MembersInjector.injectMImageLoader(instance, imageLoaderProvider.get());
    Compass1Presenter_MembersInjector.injectMAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Forwards all six providers to the constructor without calling any of them.
   */
  public static Compass1Presenter_Factory create(
      Provider<Compass1Contract.Model> modelProvider,
      Provider<Compass1Contract.View> rootViewProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new Compass1Presenter_Factory(modelProvider, rootViewProvider, applicationProvider, errorHandlerProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Plain construction with no member injection, leaving the four injected members unset.
   */
  public static Compass1Presenter newInstance(
      Compass1Contract.Model model,
      Compass1Contract.View rootView,
      Application application) {
    return new Compass1Presenter(model, rootView, application);
  }
}
