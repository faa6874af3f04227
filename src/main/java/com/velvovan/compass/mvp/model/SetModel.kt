/*
 * Backs the settings screen's logoff action by obtaining the Retrofit Api service through the
 * repository manager and returning the logoff request as an Observable for the presenter to
 * subscribe to.
 */
package com.velvovan.compass.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.velvovan.compass.mvp.contract.SetContract
import com.velvovan.compass.mvp.model.api.Api
import com.velvovan.compass.mvp.model.entity.ResultBean
import com.velvovan.compass.utils.CacheUtil

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SetModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SetContract.Model {
	@Inject
	lateinit var mApplication: Application
	@Inject
	lateinit var mGson: Gson

	// The user id is read from CacheUtil when logoff() is called, not when the Observable is
	// subscribed, so a cached id changed in between is not picked up.
	override fun logoff(): Observable<ResultBean> {
		return mRepositoryManager.obtainRetrofitService(Api::class.java).userLogoff(CacheUtil.getUserId())
	}

	override fun onDestroy() {
		super.onDestroy()
	}
}
