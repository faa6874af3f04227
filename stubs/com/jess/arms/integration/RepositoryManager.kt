// Replacement for MVPArms' RepositoryManager (com.jess.arms): one Retrofit (Gson, RxJava 2) over an OkHttp client that
// passes every request and every response through the app's GlobalHttpHandler.
package com.jess.arms.integration

import com.google.gson.Gson
import com.jess.arms.http.GlobalHttpHandler
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RepositoryManager(baseUrl: String, handler: GlobalHttpHandler?, gson: Gson) : IRepositoryManager {
    private val retrofit: Retrofit
    private val services = HashMap<Class<*>, Any>()

    init {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = handler?.onHttpRequestBefore(chain, chain.request()) ?: chain.request()
                val response = chain.proceed(request)
                if (handler == null) return@addInterceptor response
                val body = response.peekBody(Long.MAX_VALUE).string()
                handler.onHttpResultResponse(body, chain, response)
            }
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    override fun <T> obtainRetrofitService(service: Class<T>): T =
        services.getOrPut(service) { retrofit.create(service) as Any } as T
}
