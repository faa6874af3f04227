/*
 * Dagger module providing the constructor's view and the injected HomeModel as the HomeContract
 * View and Model, per fragment scope.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.mvp.contract.HomeContract
import com.velvovan.compass.mvp.model.HomeModel

import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {
    @FragmentScope
    @Provides
    fun provideHomeView(): HomeContract.View = view

    @FragmentScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model = model
}
