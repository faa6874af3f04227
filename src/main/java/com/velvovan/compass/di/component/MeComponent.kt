/*
 * Dagger component under FragmentScope. It builds MeFragment's dependencies from MeModule and the
 * bindings AppComponent exposes, then injects them.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.di.module.MeModule
import com.velvovan.compass.mvp.ui.fragment.MeFragment

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [MeModule::class])
interface MeComponent{
    fun inject(fragment: MeFragment)
}
