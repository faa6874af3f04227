/*
 * The launch helpers replace the target with LoginActivity when needLogin is set and
 * Costant.IS_LOGIN is false; the Fragment form throws if the fragment has no context. The
 * setOnclick forms share one handler across views, and the vararg form skips nulls.
 */
package com.velvovan.compass.utils

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.velvovan.compass.app.Costant
import com.velvovan.compass.mvp.ui.activity.LoginActivity

/**
 * 打开界面; needLogin 为 true 且未登录时打开登录界面
 */
fun Context.startActivityKx(cls: Class<*>, needLogin: Boolean = false) {
    startActivity(Intent(this, if (needLogin && !Costant.IS_LOGIN) LoginActivity::class.java else cls))
}

fun Fragment.startActivityKx(cls: Class<*>, needLogin: Boolean = false) {
    requireContext().startActivityKx(cls, needLogin)
}

/**
 * 给每个 View 设置同一个点击事件
 */
fun setOnclick(vararg views: View?, onClick: (View) -> Unit) {
    views.forEach { it?.setOnClickListener(onClick) }
}

/**
 * A distinct JVM name is needed because the vararg overload also compiles to a View array
 * parameter.
 */
@JvmName("setOnclickArray")
fun setOnclick(views: Array<View>, onClick: (View) -> Unit) {
    views.forEach { it.setOnClickListener(onClick) }
}

@JvmName("setOnclickInfix")
infix fun Array<View>.setOnclick(onClick: (View) -> Unit) {
    setOnclick(this, onClick)
}
