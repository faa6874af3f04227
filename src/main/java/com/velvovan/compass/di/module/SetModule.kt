/*
 * Dagger module providing the constructor's view and the injected SetModel as the SetContract View
 * and Model, per activity scope.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.mvp.contract.SetContract
import com.velvovan.compass.mvp.model.SetModel

import dagger.Module
import dagger.Provides

@Module
class SetModule(private val view: SetContract.View) {
    @ActivityScope
    @Provides
    fun provideSetView(): SetContract.View = view

    @ActivityScope
    @Provides
    fun provideSetModel(model: SetModel): SetContract.Model = model
}
