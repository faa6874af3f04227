/*
 * Dagger module providing the constructor's view and the injected MainModel as the MainContract
 * View and Model, per activity scope.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.mvp.contract.MainContract
import com.velvovan.compass.mvp.model.MainModel

import dagger.Module
import dagger.Provides

@Module
class MainModule(private val view: MainContract.View) {
    @ActivityScope
    @Provides
    fun provideMainView(): MainContract.View = view

    @ActivityScope
    @Provides
    fun provideMainModel(model: MainModel): MainContract.Model = model
}
