/*
 * Dagger module providing the constructor's view and the injected MapModel as the MapContract View
 * and Model, per fragment scope.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.FragmentScope
import com.velvovan.compass.mvp.contract.MapContract
import com.velvovan.compass.mvp.model.MapModel

import dagger.Module
import dagger.Provides

@Module
class MapModule(private val view: MapContract.View) {
    @FragmentScope
    @Provides
    fun provideMapView(): MapContract.View = view

    @FragmentScope
    @Provides
    fun provideMapModel(model: MapModel): MapContract.Model = model
}
