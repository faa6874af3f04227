/*
 * Implements WelcomeContract.Model on BaseModel with a repository manager and injected Gson and
 * Application fields, and makes no requests of its own.
 */
package com.velvovan.compass.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.velvovan.compass.mvp.contract.WelcomeContract

import javax.inject.Inject

@ActivityScope
class WelcomeModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), WelcomeContract.Model {
    // Filled by field injection after construction, so neither field may be read inside the
    // constructor.
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
