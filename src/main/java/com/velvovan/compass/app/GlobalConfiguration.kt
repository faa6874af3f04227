/*
 * Supplies the global framework settings: the base URL from Api.APP_DOMAIN, a global HTTP handler
 * built with the context, and the response error listener.
 */
package com.velvovan.compass.app

import android.content.Context

import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule
import com.velvovan.compass.mvp.model.api.Api

/**
 * App 的全局配置, 在 AndroidManifest 中声明 (meta-data 的值为 ConfigModule)
 */
class GlobalConfiguration : ConfigModule {
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
        builder.baseurl(Api.APP_DOMAIN)
            .globalHttpHandler(GlobalHttpHandlerImpl(context))
            .responseErrorListener(ResponseErrorListenerImpl())
    }
}
