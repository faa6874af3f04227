/*
 * Dagger module that binds the constructor's view and the injected FeedBackModel to the
 * FeedBackContract View and Model, scoped per activity.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.mvp.contract.FeedBackContract
import com.velvovan.compass.mvp.model.FeedBackModel

import dagger.Module
import dagger.Provides

@Module
class FeedBackModule(private val view: FeedBackContract.View) {
    @ActivityScope
    @Provides
    fun provideFeedBackView(): FeedBackContract.View = view

    @ActivityScope
    @Provides
    fun provideFeedBackModel(model: FeedBackModel): FeedBackContract.Model = model
}
