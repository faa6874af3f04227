/*
 * Dagger graph that wires UserActivity from UserModule together with the bindings AppComponent
 * exposes.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.di.module.UserModule
import com.velvovan.compass.mvp.ui.activity.UserActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [UserModule::class])
interface UserComponent{
    fun inject(activity: UserActivity)
}
