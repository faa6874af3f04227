/*
 * Dagger module that hands out the constructor's view and the injected Compass3Model as the
 * Compass3Contract View and Model, scoped per fragment.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.mvp.contract.Compass3Contract
import com.velvovan.compass.mvp.model.Compass3Model

import dagger.Module
import dagger.Provides

@Module
class Compass3Module(private val view: Compass3Contract.View) {
    @FragmentScope
    @Provides
    fun provideCompass3View(): Compass3Contract.View = view

    @FragmentScope
    @Provides
    fun provideCompass3Model(model: Compass3Model): Compass3Contract.Model = model
}
