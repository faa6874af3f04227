/*
 * Drives the classic compass page in the same way as the digital one: the heading becomes
 * direction text for the text under the dial, and initResources attaches the CompassView to the
 * sensor. Resume and pause must be forwarded to start and stop the readings; onDestroy stops them
 * again before the base presenter lets go of the view.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application

import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.velvovan.compass.mvp.contract.Compass3Contract
import com.velvovan.compass.mvp.ui.widget.CompassView
import com.velvovan.compass.utils.CompassSensor

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

//老式指南针: 朝向显示在表盘和下方文字上
class Compass3Presenter @Inject constructor(model: Compass3Contract.Model, rootView: Compass3Contract.View, application: Application) :
    BasePresenter<Compass3Contract.Model, Compass3Contract.View>(model, rootView) {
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

    fun initResources(compassView: CompassView) {
        // Attach the dial before onResume so that readings begin with the dial in place.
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
