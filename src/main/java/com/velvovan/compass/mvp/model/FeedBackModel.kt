/*
 * Sends the feedback screen's network requests. It posts the feedback as JSON, fetches an upload
 * token, and wraps a Qiniu file upload in an Observable. The two HTTP calls go through the
 * Retrofit Api service obtained from mRepositoryManager. The upload stream emits one public URL,
 * built from the object key that Qiniu returns, and that URL can then go into feedback's imgUrl.
 */
package com.velvovan.compass.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.orhanobut.logger.Logger
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.velvovan.compass.mvp.contract.FeedBackContract
import com.velvovan.compass.mvp.model.api.Api
import com.velvovan.compass.mvp.model.entity.ImageTokenBean
import com.velvovan.compass.mvp.model.entity.ResultBean
import com.velvovan.compass.utils.CacheUtil

import io.reactivex.Observable

import java.io.File
import java.util.HashMap

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException

@ActivityScope
class FeedBackModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), FeedBackContract.Model {
	@Inject
	lateinit var mApplication: Application
	@Inject
	lateinit var mGson: Gson
	// Lazy, so the UploadManager is created on the first upload and reused for every later upload
	// by this model instance.
	private val uploadManger: UploadManager by lazy { UploadManager() }

	// The user id is read from CacheUtil each time this is called, so it reflects the user cached
	// at that moment; the map keys become the JSON field names exactly as written.
	override fun feedback(describ: String, imgUrl: String, contactway: String): Observable<ResultBean> {
		val feedbackMap = HashMap<String, Any?>()
		feedbackMap["userid"] = CacheUtil.getUserId()
		feedbackMap["describ"] = describ
		feedbackMap["imgUrl"] = imgUrl
		feedbackMap["appname"] = "指南针"
		feedbackMap["contactway"] = contactway
		val json = mGson.toJson(feedbackMap)
		val body = json.toRequestBody("application/json".toMediaTypeOrNull())
		return mRepositoryManager.obtainRetrofitService(Api::class.java).feedback(body)
	}

	override fun getToken(): Observable<ImageTokenBean> {
		return mRepositoryManager.obtainRetrofitService(Api::class.java).getToken("http://api.example/upload/Token")
	}



	// The argument named key goes into put's token position. Observable.create is cold, so each
	// subscription starts a new upload, and the stream ends with one URL plus completion or with
	// an error.
	override fun uploadImgToQiNiuYun(key: String, imgUrl: String): Observable<String> {
		return Observable.create<String> {
			emitter ->
			/**
			 * 七牛云上传callback
			 */
			val opt = UploadOptions(null, null, true, { _, percent -> Logger.d("qiniutest", "percent:" + percent) }, null)
			val uploadFile = File(imgUrl)
			// The object key is "compass/" plus the local file name, so "/sdcard/a.jpg" uploads as
			// "compass/a.jpg".
			uploadManger.put(uploadFile,"compass/"+uploadFile.name,key,{
				fileKey,info,respInfo->
				if (respInfo==null){
					// A null response body reaches the subscriber as an error, never as an empty
					// URL.
					emitter.onError(NullPointerException())
				}else{
				Logger.d("uploadToQi response"+respInfo)
				Logger.d("uploadToQi key"+fileKey)
				try {
					val fileHash = respInfo.getString("key")
					emitter.onNext("http://res.example/$fileHash")
					emitter.onComplete()
				} catch (e: JSONException) {
					// The exception's cause is passed on when there is one; otherwise the
					// JSONException itself is.
					emitter.onError(e.cause ?: e)
					e.printStackTrace()
				}
				}
			},opt)
		}
	}




	// Adds nothing; cleanup is left to BaseModel.
	override fun onDestroy() {
		super.onDestroy()
	}
}
