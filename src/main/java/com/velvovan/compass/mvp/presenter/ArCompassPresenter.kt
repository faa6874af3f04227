/*
 * Drives the AR compass screen: a CompassSensor built from the application context turns each
 * heading into direction text for the view's setDirection and ignores the field-strength value.
 * Unlike the dial presenters, it never sets a compassView. The activity must forward its onResume
 * and onPause so the sensor only runs while the screen is visible.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application

import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.velvovan.compass.mvp.contract.ArCompassContract
import com.velvovan.compass.utils.CompassSensor

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

//AR指南针: 朝向文字显示在相机预览上
class ArCompassPresenter @Inject constructor(model: ArCompassContract.Model, rootView: ArCompassContract.View, application: Application) :
    BasePresenter<ArCompassContract.Model, ArCompassContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    //加速度 + 磁场传感器算出的朝向
    private val compassSensor = CompassSensor(application) { heading, _ ->
        mRootView.setDirection(CompassSensor.directionText(heading))
    }

    fun onResume() {
        compassSensor.start()
    }

    fun onPause() {
        compassSensor.stop()
    }

    override fun onDestroy() {
        // Stops the sensor again in case the view is destroyed without a final pause, before the
        // base presenter releases the view.
        compassSensor.stop()
        super.onDestroy()
    }
}
