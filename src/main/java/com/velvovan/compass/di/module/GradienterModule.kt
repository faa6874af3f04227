/*
 * Dagger module that hands out the constructor's view and the injected GradienterModel as the
 * GradienterContract View and Model, scoped per fragment.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.mvp.contract.GradienterContract
import com.velvovan.compass.mvp.model.GradienterModel

import dagger.Module
import dagger.Provides

@Module
class GradienterModule(private val view: GradienterContract.View) {
    @FragmentScope
    @Provides
    fun provideGradienterView(): GradienterContract.View = view

    @FragmentScope
    @Provides
    fun provideGradienterModel(model: GradienterModel): GradienterContract.Model = model
}
