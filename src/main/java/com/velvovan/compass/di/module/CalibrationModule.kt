/*
 * Dagger module that binds the constructor's view and an injected CalibrationModel to the
 * CalibrationContract View and Model, one each per activity scope.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.mvp.contract.CalibrationContract
import com.velvovan.compass.mvp.model.CalibrationModel

import dagger.Module
import dagger.Provides

@Module
class CalibrationModule(private val view: CalibrationContract.View) {
    @ActivityScope
    @Provides
    fun provideCalibrationView(): CalibrationContract.View = view

    @ActivityScope
    @Provides
    fun provideCalibrationModel(model: CalibrationModel): CalibrationContract.Model = model
}
