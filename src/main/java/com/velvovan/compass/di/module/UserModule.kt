/*
 * Dagger module providing the constructor's view and the injected UserModel as the UserContract
 * View and Model, per activity scope.
 */
package com.velvovan.compass.di.module

import com.jess.arms.di.scope.ActivityScope
import com.velvovan.compass.mvp.contract.UserContract
import com.velvovan.compass.mvp.model.UserModel

import dagger.Module
import dagger.Provides

@Module
class UserModule(private val view: UserContract.View) {
    @ActivityScope
    @Provides
    fun provideUserView(): UserContract.View = view

    @ActivityScope
    @Provides
    fun provideUserModel(model: UserModel): UserContract.Model = model
}
