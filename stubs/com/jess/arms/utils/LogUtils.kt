// Replacement for MVPArms' LogUtils (com.jess.arms).
package com.jess.arms.utils

import android.util.Log

object LogUtils {
    fun debugInfo(tag: String, text: String?) {
        Log.d(tag, text.toString())
    }
}
