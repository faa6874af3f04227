/*
 * Dagger graph that supplies a Compass2Fragment's dependencies from Compass2Module plus whatever
 * AppComponent exposes.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.di.module.Compass2Module
import com.velvovan.compass.mvp.ui.fragment.Compass2Fragment

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [Compass2Module::class])
interface Compass2Component{
    fun inject(fragment: Compass2Fragment)
}
