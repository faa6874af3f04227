// Replacement for MVPArms' IRepositoryManager (com.jess.arms): hands out the app's Retrofit services.
package com.jess.arms.integration

interface IRepositoryManager {
    fun <T> obtainRetrofitService(service: Class<T>): T
}
