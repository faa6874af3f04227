/*
 * Presenter for the calibration screen, built by injection with a model and view handed to
 * BasePresenter; it adds no behavior beyond that.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.velvovan.compass.mvp.contract.CalibrationContract

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class CalibrationPresenter @Inject constructor(model: CalibrationContract.Model, rootView: CalibrationContract.View) :
    BasePresenter<CalibrationContract.Model, CalibrationContract.View>(model, rootView) {
    /**
     * These lateinit fields are filled by field injection after construction and throw if read
     * before it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader

    /**
     * Keep the super call when adding cleanup so BasePresenter's teardown still runs.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
