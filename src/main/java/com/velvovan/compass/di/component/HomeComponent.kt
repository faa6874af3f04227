/*
 * Dagger graph that supplies HomeFragment's dependencies from HomeModule and the bindings
 * AppComponent exposes.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.di.module.HomeModule
import com.velvovan.compass.mvp.ui.fragment.HomeFragment

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [HomeModule::class])
interface HomeComponent {
    fun inject(fragment: HomeFragment)
}
