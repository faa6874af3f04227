/*
 * start registers this listener for the accelerometer and magnetometer at UI rate, and stop
 * removes both; the registered flag stops repeated start calls from registering twice. Each
 * reading is copied into gravity or geomagnetic, and the latest of both vectors feeds the rotation
 * matrix, so every heading pairs the newest sample of one sensor with the last sample of the
 * other. The companion functions turn a heading into the rounded degrees, sector name and display
 * strings that callers show.
 */
package com.velvovan.compass.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.velvovan.compass.mvp.ui.widget.CompassView

import java.util.Locale

import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * 指南针的朝向: 注册加速度传感器和磁场传感器, 每次读数后用
 * SensorManager.getRotationMatrix + getOrientation 算出朝向(度, 0..360)和磁场强度(μT),
 * 转动 compassView (锁定时表盘不转, 报告的是表盘上的朝向), 再交给 onHeading(heading, magneticField).
 * 两个传感器都有过读数后才开始报告.
 * 各指南针页面(Compass1/2/3, AR)共用这一份代码.
 */
class CompassSensor(context: Context, private val onHeading: (heading: Float, magneticField: Float) -> Unit) :
    SensorEventListener {

    private val sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    private var hasGravity = false
    private var hasGeomagnetic = false
    private val rotation = FloatArray(9)
    private val orientation = FloatArray(3)
    private var registered = false

    //跟随朝向转动的表盘
    var compassView: CompassView? = null

    /**
     * 注册两个传感器(设备没有的传感器不注册)
     */
    fun start() {
        if (registered) {
            return
        }
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
        registered = true
    }

    /**
     * 注销传感器
     */
    fun stop() {
        sensorManager.unregisterListener(this)
        registered = false
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                System.arraycopy(event.values, 0, gravity, 0, 3)
                hasGravity = true
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                System.arraycopy(event.values, 0, geomagnetic, 0, 3)
                hasGeomagnetic = true
            }
            else -> return
        }
        if (!hasGravity || !hasGeomagnetic) {
            return
        }
        // getRotationMatrix returns false when the readings give no usable matrix, for example in
        // free fall, and then nothing is reported.
        if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotation, orientation)
            val view = compassView
            view?.setDirection(heading(orientation[0]))
            // direction is read back after setDirection, so the reported value is whatever the
            // dial accepted.
            onHeading(view?.direction ?: heading(orientation[0]), magneticField(geomagnetic))
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private val DIRECTIONS = arrayOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")

        /**
         * 方位角(弧度, -π..π)转成朝向(度, 0..360)
         */
        fun heading(azimuth: Float): Float {
            val degrees = Math.toDegrees(azimuth.toDouble()).toFloat()
            // Adding 360 before the modulo maps the negative half: -π/2 rad is -90°, which becomes
            // 270°, while 180° stays 180°.
            return (degrees + 360f) % 360f
        }

        /**
         * 磁场强度(μT): 三个分量平方和的平方根
         */
        fun magneticField(values: FloatArray): Float =
            sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2])

        /**
         * 朝向取整到 0..359 度
         */
        fun degrees(heading: Float): Int = heading.roundToInt().mod(360)

        /**
         * 朝向的方位名: 以各方位为中心的 45° 扇区(北: 337.5..22.5)
         */
        fun directionName(heading: Float): String = DIRECTIONS[((degrees(heading) + 22.5f) / 45f).toInt() % 8]

        /**
         * 显示用的朝向文字, 如 "北 3°", "东北 45°"
         */
        fun directionText(heading: Float): String = "${directionName(heading)} ${degrees(heading)}°"

        /**
         * 显示用的磁场强度文字, 如 "磁场强度 48μT"
         */
        fun magneticFieldText(magneticField: Float): String =
            String.format(Locale.US, "磁场强度 %dμT", magneticField.roundToInt())
    }
}
