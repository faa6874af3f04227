/*
 * Fragment-scoped model for the exercise screen. It holds injected Application and Gson fields and
 * defines no data operations; onDestroy only calls super.
 */
package com.velvovan.compass.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.velvovan.compass.mvp.contract.ExerciseContract

import javax.inject.Inject

@FragmentScope
class ExerciseModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ExerciseContract.Model {

    /**
     * lateinit, filled by field injection after construction.
     */
    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mGson: Gson

    override fun onDestroy() {
        super.onDestroy()

    }

}
