/*
 * Reads the installed package's version name, or returns an empty string when the package has
 * none.
 */
package com.velvovan.compass.utils

import android.content.Context

object AppUtils {
    //当前版本名
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
