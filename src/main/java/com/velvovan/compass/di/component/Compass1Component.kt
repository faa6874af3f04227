/*
 * Dagger component under FragmentScope. It builds Compass1Fragment's dependencies from
 * Compass1Module and the bindings exposed by AppComponent, then injects them.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.di.module.Compass1Module
import com.velvovan.compass.mvp.ui.fragment.Compass1Fragment

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [Compass1Module::class])
interface Compass1Component{
    fun inject(fragment: Compass1Fragment)
}
