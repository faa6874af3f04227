/*
 * Dagger module that hands out the constructor's view and the injected ExerciseModel as the
 * ExerciseContract View and Model, scoped per fragment.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.mvp.contract.ExerciseContract
import com.velvovan.compass.mvp.model.ExerciseModel

import dagger.Module
import dagger.Provides

@Module
class ExerciseModule(private val view: ExerciseContract.View) {
    @FragmentScope
    @Provides
    fun provideExerciseView(): ExerciseContract.View = view

    @FragmentScope
    @Provides
    fun provideExerciseModel(model: ExerciseModel): ExerciseContract.Model = model
}
