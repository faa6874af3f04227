/*
 * Builds the login and registration requests. Each one collects fields into a HashMap, serializes
 * it with the injected Gson into an application/json body, and returns the matching Retrofit Api
 * call as an Observable. The requests run only when a caller subscribes. Both responses arrive
 * wrapped in ApiResponse holding a list of beans.
 */
package com.velvovan.compass.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.orhanobut.logger.Logger
import com.velvovan.compass.mvp.contract.LoginContract
import com.velvovan.compass.mvp.model.api.Api
import com.velvovan.compass.mvp.model.entity.ApiResponse
import com.velvovan.compass.mvp.model.entity.LoginBean
import com.velvovan.compass.mvp.model.entity.RegisterBean

import io.reactivex.Observable

import java.util.HashMap

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@ActivityScope
class LoginModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LoginContract.Model {
	@Inject
	lateinit var mApplication: Application
	@Inject
	lateinit var mGson: Gson
	// The account and password are sent under "Account" and "password". The differing
	// capitalization is what the serialized JSON carries, so any change to these keys changes the
	// request.
	override fun login(userAccount: String, pwd: String): Observable<ApiResponse<List<LoginBean>>> {
		val loginMap = HashMap<String, Any?>()
		loginMap["Account"] = userAccount
		loginMap["password"] = pwd
		val json = mGson.toJson(loginMap)
		Logger.e("login $userAccount")
		// This overload of RequestBody.create builds the same kind of JSON body that toRequestBody
		// builds in register.
		val body = RequestBody.create("application/json".toMediaTypeOrNull(), json)
		return mRepositoryManager.obtainRetrofitService(Api::class.java).login(body)
	}

	// Parameters arrive in the order password, userName, account, headImg, state, which differs
	// from the map order. Callers must pass positional arguments in exactly this order, or the
	// values land under the wrong JSON fields.
	override fun register(password:String,userName: String, account: String,headImg:String,state:String): Observable<ApiResponse<List<RegisterBean>>> {
		val registerMap = HashMap<String, Any?>()
		registerMap["password"] = password
		registerMap["userName"] = userName
		registerMap["Account"] = account
		// The app name is a fixed literal and is not supplied by the caller; feedback in
		// FeedBackModel sends the same literal.
		registerMap["appname"] = "指南针"
		registerMap["headImg"] = headImg
		registerMap["state"] = state
		val json = mGson.toJson(registerMap)
		Logger.e("register $account")
		val body = json.toRequestBody("application/json".toMediaTypeOrNull())
		return mRepositoryManager.obtainRetrofitService(Api::class.java).register(body)
	}

	// Only delegates to BaseModel; this model holds no disposables of its own.
	override fun onDestroy() {
		super.onDestroy()
	}
}
