/*
 * Dagger component under ActivityScope. It builds ArCompassActivity's dependencies from
 * ArCompassModule and the bindings exposed by AppComponent, then injects them.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.di.module.ArCompassModule
import com.velvovan.compass.mvp.ui.activity.ArCompassActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ArCompassModule::class])
interface ArCompassComponent{
    fun inject(activity: ArCompassActivity)
}
