/*
 * Turns any error from a network call into one message for the user and shows it as a snackbar.
 * The throwable is first logged under a fixed tag. Its type then picks the message, and HTTP
 * errors are refined further by status code in the private helper.
 */
package com.velvovan.compass.app

import android.content.Context
import android.net.ParseException

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.jess.arms.utils.ArmsUtils

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener

import org.json.JSONException

import retrofit2.HttpException

import timber.log.Timber

class ResponseErrorListenerImpl : ResponseErrorListener {

    override fun handleResponseError(context: Context, t: Throwable) {
        Timber.tag("Catch-Error").w(t.message)
        // 这里不光只能打印错误, 还可以根据不同的错误作出不同的逻辑处理
        var msg = "未知错误"
        // The branches are checked in order and the first matching type wins. A throwable that
        // matches none of them keeps the default message set above.
        when (t) {
            is UnknownHostException -> msg = "网络不可用"
            is SocketTimeoutException -> msg = "请求网络超时"
            is HttpException -> msg = convertStatusCode(t)
            is JsonParseException, is ParseException, is JSONException, is JsonIOException -> msg = "数据解析错误"
        }
        ArmsUtils.snackbarText(msg)
    }

    /**
     * 将 Http 错误码转换为提示文本
     *
     * @param httpException [HttpException]
     */
    private fun convertStatusCode(httpException: HttpException): String {
        val msg =
            if (httpException.code() == 500) {
                "服务器发生错误"
            } else if (httpException.code() == 404) {
                "请求地址不存在"
            } else if (httpException.code() == 403) {
                "请求被服务器拒绝"
            } else if (httpException.code() == 307) {
                "请求被重定向到其他页面"
            } else {
                // Any other code, for example 401, falls back to the exception's own message text.
                httpException.message()
            }
        return msg
    }
}
