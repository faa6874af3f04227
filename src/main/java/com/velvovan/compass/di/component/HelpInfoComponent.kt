/*
 * Dagger component under ActivityScope. It builds HelpInfoActivity's dependencies from
 * HelpInfoModule and the bindings exposed by AppComponent, then injects them.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.di.module.HelpInfoModule
import com.velvovan.compass.mvp.ui.activity.HelpInfoActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [HelpInfoModule::class])
interface HelpInfoComponent{
    fun inject(activity: HelpInfoActivity)
}
