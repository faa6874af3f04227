/*
 * Turns accelerometer readings into two tilt angles and pushes them to the view as text.
 * initSensor must run before onResume, which registers this presenter as a listener at UI rate
 * only when a default accelerometer exists. onPause and onDestroy unregister it, so updates flow
 * only between resume and pause.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.velvovan.compass.mvp.contract.GradienterContract

import java.util.Locale

import javax.inject.Inject

import kotlin.math.atan2

import me.jessyan.rxerrorhandler.core.RxErrorHandler

//水平仪: 加速度传感器的读数换算成两个方向的倾斜角
@FragmentScope
class GradienterPresenter @Inject constructor(model: GradienterContract.Model, rootView: GradienterContract.View) :
    BasePresenter<GradienterContract.Model, GradienterContract.View>(model, rootView), SensorEventListener {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null

    fun initSensor(activity: Activity) {
        // The sensor service is looked up through the application context rather than through the
        // activity itself.
        sensorManager = activity.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    fun onResume() {
        // On a device without an accelerometer, or before initSensor has run, nothing is
        // registered and the view is never updated.
        val sensor = accelerometer ?: return
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun onPause() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Events from any other sensor type are dropped.
        if (event.sensor?.type != Sensor.TYPE_ACCELEROMETER) {
            return
        }
        val ax = event.values[0]
        val ay = event.values[1]
        // Each angle below is atan2 of one in-plane axis against z. Lying flat (ax = 0, az = 9.8)
        // gives 0°, ax equal to az gives 45°, and ax = 9.8 with az = 0 gives 90°.
        val az = event.values[2]
        //水平方向(x 轴)和垂直方向(y 轴)的倾斜角
        val x = Math.toDegrees(atan2(ax, az).toDouble())
        val y = Math.toDegrees(atan2(ay, az).toDouble())
        mRootView.updateUI(tiltText(x), tiltText(y))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        sensorManager?.unregisterListener(this)
        super.onDestroy()
    }

    companion object {
        /**
         * 倾斜角文字, 一位小数, 如 "12.3°"
         */
        fun tiltText(degrees: Double): String {
            // The value is rounded to tenths through a long, and Locale.US keeps the dot as
            // decimal separator. For example, 12.34 becomes 123 and then "12.3°", -12.36 becomes
            // -124 and then "-12.4°", and -0.04 rounds to 0 and prints as "0.0°".
            val rounded = Math.round(degrees * 10) / 10.0
            //避免显示 "-0.0°"
            return String.format(Locale.US, "%.1f°", if (rounded == 0.0) 0.0 else rounded)
        }
    }
}
