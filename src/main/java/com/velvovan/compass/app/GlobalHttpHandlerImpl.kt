/*
 * Logs every outgoing request and every incoming response in the HTTP interceptor chain, and
 * passes each one on unchanged.
 */
package com.velvovan.compass.app

import android.content.Context

import com.jess.arms.http.GlobalHttpHandler
import com.orhanobut.logger.Logger

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class GlobalHttpHandlerImpl(private val context: Context) : GlobalHttpHandler {

    override fun onHttpResultResponse(httpResult: String?, chain: Interceptor.Chain, response: Response):Response{
        // Logs a fixed tag only, not the body or the status. It then hands back the same response
        // object it was given.
        Logger.e("onHttpResultResponse")
        return response
    }

    //这里可以在请求服务器之前可以拿到 {@code request} ,做一些操作比如给 {@code request} 统一添加 token 或者 header
    override fun onHttpRequestBefore(chain: Interceptor.Chain, request: Request): Request {
        Logger.e("onHttpRequestBefore")
        return request
    }
}
