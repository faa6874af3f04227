package com.velvovan.compass.app

/**
 * 全局常量
 */
object Costant {
    //是否已登录
    @JvmField
    var IS_LOGIN = false
}
