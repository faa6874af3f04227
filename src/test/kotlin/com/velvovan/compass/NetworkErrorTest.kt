/*
 * Checks that network failures reach the user as toasts. In one test CompassServer is stopped
 * during a real request; in the other, ResponseErrorListenerImpl is fed one exception of each kind
 * it maps to a message. The HTTP errors are built with Retrofit's Response.error, so only the
 * status code differs between them.
 */
package com.velvovan.compass

import com.google.gson.JsonParseException
import com.velvovan.compass.app.ResponseErrorListenerImpl
import com.velvovan.compass.mvp.ui.activity.HelpInfoActivity
import com.velvovan.server.CompassServer
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException

class NetworkErrorTest : AppTest() {
    @Test
    fun aRequestWithNoServerShowsThatTheNetworkIsDown() {
        CompassServer.stop()
        try {
            start(HelpInfoActivity::class.java)
            idle()
            assertTrue(ShadowToast.showedToast("网络不可用"))
        } finally {
            // Restarted in finally so a stopped server cannot leak into later tests when the
            // assertion fails.
            CompassServer.start()
        }
    }

    @Test
    fun eachKindOfFailureShowsItsMessage() {
        val listener = ResponseErrorListenerImpl()
        fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))
        mapOf(
            SocketTimeoutException() to "请求网络超时",
            http(404) to "请求地址不存在",
            http(500) to "服务器发生错误",
            http(403) to "请求被服务器拒绝",
            JsonParseException("x") to "数据解析错误",
            IllegalStateException() to "未知错误",
        ).forEach { (error, message) ->
            listener.handleResponseError(RuntimeEnvironment.getApplication(), error)
            assertEquals(message, toast())
        }
    }
}
