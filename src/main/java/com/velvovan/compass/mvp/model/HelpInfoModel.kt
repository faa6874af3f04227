/*
 * Supplies help content to the help screen's presenter by obtaining the Retrofit Api service from
 * the injected repository manager and handing back its help request as an Observable, so the
 * presenter chooses threading and subscription.
 */
package com.velvovan.compass.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.velvovan.compass.mvp.contract.HelpInfoContract
import com.velvovan.compass.mvp.model.api.Api
import com.velvovan.compass.mvp.model.entity.HelpBean

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class HelpInfoModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HelpInfoContract.Model {
	// Filled by Dagger member injection after the constructor runs; reading either lateinit field
	// earlier throws UninitializedPropertyAccessException.
	@Inject
	lateinit var mApplication: Application
	@Inject
	lateinit var mGson: Gson


	override fun getHelpInfo(): Observable<HelpBean> {
		return mRepositoryManager.obtainRetrofitService(Api::class.java).getHelpInfo()
	}

	override fun onDestroy() {
		super.onDestroy()
	}
}
