/*
 * Stores today's step count, the step-counter reading taken as today's start, and the date they
 * belong to, in a preferences file separate from CacheUtil's. getCurrentStep returns 0 once the
 * stored date is not today, so a caller must write a new base and date before stored steps count
 * again. The three setters are separate apply writes, and nothing here resets the base.
 */
package com.velvovan.compass.utils

import android.content.Context
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 计步数据的存储(独立的 SharedPreferences):
 * 今天的步数, 今天开始计数时计步传感器的读数(基数), 以及这些数据所属的日期(yyyy-MM-dd).
 * 计步传感器的读数是开机以来的累计步数, 今天的步数 = 读数 - 基数.
 */
object StepSPHelper {
    private const val SP_NAME = "step_sp"
    private const val KEY_CURRENT_STEP = "current_step"
    private const val KEY_BASE_STEP = "base_step"
    private const val KEY_STEP_DATE = "step_date"

    private fun sp(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * 今天的日期 yyyy-MM-dd
     */
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /**
     * 设备是否有计步传感器
     */
    @JvmStatic
    fun getSupportStep(context: Context): Boolean {
        val sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        return sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null
    }

    /**
     * 今天的步数; 保存的数据不是今天的则为 0
     */
    @JvmStatic
    fun getCurrentStep(context: Context): Int {
        // An empty stored date never equals today, so a fresh install reads 0.
        if (getStepDate(context) != today()) {
            return 0
        }
        return sp(context).getInt(KEY_CURRENT_STEP, 0)
    }

    fun setCurrentStep(context: Context, step: Int) {
        sp(context).edit().putInt(KEY_CURRENT_STEP, step).apply()
    }

    /**
     * 今天开始计数时计步传感器的读数
     */
    fun getBaseStep(context: Context): Int = sp(context).getInt(KEY_BASE_STEP, 0)

    fun setBaseStep(context: Context, base: Int) {
        sp(context).edit().putInt(KEY_BASE_STEP, base).apply()
    }

    /**
     * 保存的步数所属的日期(yyyy-MM-dd), 没有时为 ""
     */
    fun getStepDate(context: Context): String = sp(context).getString(KEY_STEP_DATE, "") ?: ""

    fun setStepDate(context: Context, date: String) {
        sp(context).edit().putString(KEY_STEP_DATE, date).apply()
    }
}
