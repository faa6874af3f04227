/*
 * Dagger module that hands out the constructor's view and the injected Compass1Model as the
 * Compass1Contract View and Model, scoped per fragment.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.mvp.contract.Compass1Contract
import com.velvovan.compass.mvp.model.Compass1Model

import dagger.Module
import dagger.Provides

@Module
class Compass1Module(private val view: Compass1Contract.View) {
    @FragmentScope
    @Provides
    fun provideCompass1View(): Compass1Contract.View = view

    @FragmentScope
    @Provides
    fun provideCompass1Model(model: Compass1Model): Compass1Contract.Model = model
}
