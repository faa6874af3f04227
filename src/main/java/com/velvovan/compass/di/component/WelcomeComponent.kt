/*
 * Dagger component under ActivityScope. It builds WelcomeActivity's dependencies from
 * WelcomeModule and the bindings exposed by AppComponent, then injects them.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.di.module.WelcomeModule
import com.velvovan.compass.mvp.ui.activity.WelcomeActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [WelcomeModule::class])
interface WelcomeComponent{
    fun inject(activity: WelcomeActivity)
}
