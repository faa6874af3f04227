/*
 * Dagger component under ActivityScope. It builds FeedBackActivity's dependencies from
 * FeedBackModule and the bindings exposed by AppComponent, then injects them.
 */
package com.velvovan.compass.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.di.module.FeedBackModule
import com.velvovan.compass.mvp.ui.activity.FeedBackActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [FeedBackModule::class])
interface FeedBackComponent {
    fun inject(activity: FeedBackActivity)
}
