/*
 * Callback contract for third-party login: a success payload, an error or a cancel.
 */
package com.jalletia.mobshare

/**
 * 登录回调接口
 */
interface MobListener<T> {
    fun sucess(loginBean: T)
    fun onError()
    fun onCancel()
}
