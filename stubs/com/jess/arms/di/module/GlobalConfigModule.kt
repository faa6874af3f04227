// Replacement for MVPArms' GlobalConfigModule (com.jess.arms): the options a ConfigModule sets.
package com.jess.arms.di.module

import com.jess.arms.http.GlobalHttpHandler
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener

/**
 * The builder keeps only a base URL, an HTTP handler and an error listener, unlike MVPArms'
 * builder, which takes other options too.
 */
class GlobalConfigModule private constructor(builder: Builder) {
    val baseUrl: String = builder.baseUrl
    val globalHttpHandler: GlobalHttpHandler? = builder.handler
    val responseErrorListener: ResponseErrorListener? = builder.errorListener

    class Builder {
        internal var baseUrl = ""
        internal var handler: GlobalHttpHandler? = null
        internal var errorListener: ResponseErrorListener? = null

        fun baseurl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        fun globalHttpHandler(handler: GlobalHttpHandler) = apply { this.handler = handler }

        fun responseErrorListener(listener: ResponseErrorListener) = apply { this.errorListener = listener }

        fun build() = GlobalConfigModule(this)
    }
}
