/*
 * Dagger component under FragmentScope. It builds Compass3Fragment's dependencies from
 * Compass3Module and the bindings exposed by AppComponent, then injects them.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.di.module.Compass3Module
import com.velvovan.compass.mvp.ui.fragment.Compass3Fragment

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [Compass3Module::class])
interface Compass3Component{
    fun inject(fragment: Compass3Fragment)
}
