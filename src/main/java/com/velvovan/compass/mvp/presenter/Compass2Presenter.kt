/*
 * Drives the compass page that also shows field strength: each CompassSensor update passes both
 * the heading text and the field-strength text to the view's two-argument setDirection.
 * initResources hands over the dial, and resume and pause start and stop the sensor. For the
 * reading (0, 30, -40), CompassTest expects "北 0°" and "磁场强度 50μT", because sqrt(30² + 40²) = 50.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application

import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.velvovan.compass.mvp.contract.Compass2Contract
import com.velvovan.compass.mvp.ui.widget.CompassView
import com.velvovan.compass.utils.CompassSensor

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

//带磁场强度的指南针: 朝向和磁场强度
class Compass2Presenter @Inject constructor(model: Compass2Contract.Model, rootView: Compass2Contract.View, application: Application) :
    BasePresenter<Compass2Contract.Model, Compass2Contract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    //加速度 + 磁场传感器算出的朝向
    private val compassSensor = CompassSensor(application) { heading, magneticField ->
        mRootView.setDirection(CompassSensor.directionText(heading), CompassSensor.magneticFieldText(magneticField))
    }

    fun initResources(compassView: CompassView) {
        // Set the dial before onResume so the first readings after start() can move it.
        compassSensor.compassView = compassView
    }

    fun onResume() {
        compassSensor.start()
    }

    fun onPause() {
        compassSensor.stop()
    }

    override fun onDestroy() {
        compassSensor.stop()
        super.onDestroy()
    }
}
