/*
 * Dagger component under ActivityScope. It combines CalibrationModule with the bindings
 * AppComponent exposes to inject a CalibrationActivity's fields.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.di.module.CalibrationModule
import com.velvovan.compass.mvp.ui.activity.CalibrationActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [CalibrationModule::class])
interface CalibrationComponent{
    fun inject(activity: CalibrationActivity)
}
