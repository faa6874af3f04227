/*
 * Dagger module that hands out the view given to its constructor and the injected ArCompassModel
 * as the contract's View and Model, scoped per activity.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.mvp.contract.ArCompassContract
import com.velvovan.compass.mvp.model.ArCompassModel

import dagger.Module
import dagger.Provides

@Module
class ArCompassModule(private val view: ArCompassContract.View) {
    @ActivityScope
    @Provides
    fun provideArCompassView(): ArCompassContract.View = view

    @ActivityScope
    @Provides
    fun provideArCompassModel(model: ArCompassModel): ArCompassContract.Model = model
}
