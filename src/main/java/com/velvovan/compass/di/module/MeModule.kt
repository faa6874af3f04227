/*
 * Dagger module providing the constructor's view and the injected MeModel as the MeContract View
 * and Model, per fragment scope.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.mvp.contract.MeContract
import com.velvovan.compass.mvp.model.MeModel

import dagger.Module
import dagger.Provides

@Module
class MeModule(private val view: MeContract.View) {
    @FragmentScope
    @Provides
    fun provideMeView(): MeContract.View = view

    @FragmentScope
    @Provides
    fun provideMeModel(model: MeModel): MeContract.Model = model
}
