// Replacement for MVPArms' GlobalHttpHandler (com.jess.arms): sees every request before it is sent and every response.
package com.jess.arms.http

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

interface GlobalHttpHandler {
    fun onHttpResultResponse(httpResult: String?, chain: Interceptor.Chain, response: Response): Response

    fun onHttpRequestBefore(chain: Interceptor.Chain, request: Request): Request
}
