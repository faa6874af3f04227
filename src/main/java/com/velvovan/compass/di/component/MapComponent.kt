/*
 * Dagger component under FragmentScope. It builds MapFragment's dependencies from MapModule and
 * the bindings AppComponent exposes, then injects them.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.di.module.MapModule
import com.velvovan.compass.mvp.ui.fragment.MapFragment

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [MapModule::class])
interface MapComponent{
    fun inject(fragment: MapFragment)
}
