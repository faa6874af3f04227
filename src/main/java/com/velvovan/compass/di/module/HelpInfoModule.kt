/*
 * Dagger module that binds the constructor's view and the injected HelpInfoModel to the
 * HelpInfoContract View and Model, scoped per activity.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.mvp.contract.HelpInfoContract
import com.velvovan.compass.mvp.model.HelpInfoModel

import dagger.Module
import dagger.Provides

@Module
class HelpInfoModule(private val view: HelpInfoContract.View) {
    @ActivityScope
    @Provides
    fun provideHelpInfoView(): HelpInfoContract.View = view

    @ActivityScope
    @Provides
    fun provideHelpInfoModel(model: HelpInfoModel): HelpInfoContract.Model = model
}
