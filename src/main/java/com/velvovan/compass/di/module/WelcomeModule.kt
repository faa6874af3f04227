/*
 * Dagger module providing the constructor's view and the injected WelcomeModel as the
 * WelcomeContract View and Model, per activity scope.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.mvp.contract.WelcomeContract
import com.velvovan.compass.mvp.model.WelcomeModel

import dagger.Module
import dagger.Provides

@Module
class WelcomeModule(private val view: WelcomeContract.View) {
    @ActivityScope
    @Provides
    fun provideWelcomeView(): WelcomeContract.View = view

    @ActivityScope
    @Provides
    fun provideWelcomeModel(model: WelcomeModel): WelcomeContract.Model = model
}
