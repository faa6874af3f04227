/*
 * Dagger graph that wires MainActivity from MainModule together with the bindings AppComponent
 * exposes.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.di.module.MainModule
import com.velvovan.compass.mvp.ui.activity.MainActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [MainModule::class])
interface MainComponent{
    fun inject(activity: MainActivity)
}
