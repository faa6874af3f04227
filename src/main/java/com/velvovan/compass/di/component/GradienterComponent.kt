/*
 * Dagger component under FragmentScope. It combines GradienterModule with the bindings
 * AppComponent exposes to inject a GradienterFragment's fields.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.di.module.GradienterModule
import com.velvovan.compass.mvp.ui.fragment.GradienterFragment

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [GradienterModule::class])
interface GradienterComponent{
    fun inject(fragment: GradienterFragment)
}
