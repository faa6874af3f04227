/*
 * Dagger module that hands out the constructor's view and the injected Compass2Model as the
 * Compass2Contract View and Model, scoped per fragment.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.mvp.contract.Compass2Contract
import com.velvovan.compass.mvp.model.Compass2Model

import dagger.Module
import dagger.Provides

@Module
class Compass2Module(private val view: Compass2Contract.View) {
    @FragmentScope
    @Provides
    fun provideCompass2View(): Compass2Contract.View = view

    @FragmentScope
    @Provides
    fun provideCompass2Model(model: Compass2Model): Compass2Contract.Model = model
}
