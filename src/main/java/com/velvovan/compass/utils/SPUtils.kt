/*
 * Wraps a private preferences file for boolean flags. getInstance builds a new wrapper on each
 * call, always from the application context rather than the caller's.
 */
package com.velvovan.compass.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences 工具类
 */
class SPUtils private constructor(context: Context) {
    private val sp: SharedPreferences = context.getSharedPreferences("compass_sp", Context.MODE_PRIVATE)

    companion object {
        fun getInstance(context: Context): SPUtils = SPUtils(context.applicationContext)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }
}
