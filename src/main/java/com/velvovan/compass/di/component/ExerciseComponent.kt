/*
 * Dagger component under FragmentScope. It builds ExerciseFragment's dependencies from
 * ExerciseModule and the bindings exposed by AppComponent, then injects them.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.di.module.ExerciseModule
import com.velvovan.compass.mvp.ui.fragment.ExerciseFragment

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [ExerciseModule::class])
interface ExerciseComponent{
    fun inject(fragment: ExerciseFragment)
}
