/*
 * Fragment-scoped model for Compass3Contract that only holds an injected Application and Gson and
 * defines no data operations.
 */
package com.velvovan.compass.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.velvovan.compass.mvp.contract.Compass3Contract

import javax.inject.Inject

@FragmentScope
class Compass3Model @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), Compass3Contract.Model {
    /**
     * Set by field injection after construction; being lateinit, reading it earlier throws.
     */
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson
    override fun onDestroy() {
        super.onDestroy()

    }

}
