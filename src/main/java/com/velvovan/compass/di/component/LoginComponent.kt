/*
 * Dagger component under ActivityScope. It builds LoginActivity's dependencies from LoginModule
 * and the bindings AppComponent exposes, then injects them.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.di.module.LoginModule
import com.velvovan.compass.mvp.ui.activity.LoginActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [LoginModule::class])
interface LoginComponent{
    fun inject(activity: LoginActivity)
}
