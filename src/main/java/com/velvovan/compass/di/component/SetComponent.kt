/*
 * Dagger component under ActivityScope. It builds SetActivity's dependencies from SetModule and
 * the bindings AppComponent exposes, then injects them.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.di.module.SetModule
import com.velvovan.compass.mvp.ui.activity.SetActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [SetModule::class])
interface SetComponent{
    fun inject(activity: SetActivity)
}
