/*
 * Builds the user-related network calls: profile edits and account binding turn a string map into
 * JSON with the injected Gson and send it through the Api Retrofit service from the repository
 * manager, while getToken fetches an upload token. Image upload wraps the Qiniu UploadManager
 * callback in an Observable that emits one CDN URL and then completes. mGson and mApplication are
 * injected after construction, so they must be set before any method runs.
 */
package com.velvovan.compass.mvp.model

import android.app.Application
import android.text.TextUtils

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.orhanobut.logger.Logger
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.velvovan.compass.mvp.contract.UserContract
import com.velvovan.compass.mvp.model.api.Api
import com.velvovan.compass.mvp.model.entity.BindOtherBean
import com.velvovan.compass.mvp.model.entity.QiniuYunResp
import com.velvovan.compass.mvp.model.entity.ResultBean
import com.velvovan.compass.utils.CacheUtil

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException

@ActivityScope
class UserModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), UserContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    // 更新用户信息
    override fun updateUserInfo(userName: String, userPhone: String, headImg: String, sex: String): Observable<ResultBean> {
        val map = HashMap<String, String>()
        map["userName"] = userName
        map["Account"] = CacheUtil.getUser()?.account.toString()
        map["userPhone"] = userPhone
        map["id"] = CacheUtil.getUser()?.id.toString()
        // An empty headImg leaves the key out of the JSON entirely rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(headImg)) {
            map["headImg"] = headImg
        }
        var gender = ""
        // Only "男" maps to "0" and "女" to "1"; any other value, including longer strings, sends
        // sex as an empty string.
        if (sex.length == 1) {
            if (TextUtils.equals("男", sex)) {
                gender = "0"
            } else if (TextUtils.equals("女", sex)) {
                gender = "1"
            }
        }
        map["sex"] = gender
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), mGson.toJson(map))
        return mRepositoryManager.obtainRetrofitService(Api::class.java)
                .editUserInfo(body)
    }

    // 获取七牛云的token
    override fun getToken(): Observable<QiniuYunResp> {
        return mRepositoryManager
                .obtainRetrofitService(Api::class.java)
                .getToken()
    }

    // 上传图片到七牛云
    private val uploadManger by lazy { UploadManager() }
    override fun uploadImgToQiNiuYun(key: String, imgUrl: String): Observable<String> {
        // The upload starts on subscribe, so each subscription uploads the file again.
        return Observable.create {
            val opt = UploadOptions(null, null, true,
                    UpProgressHandler { _, percent ->
                        Logger.d("qiniutest", "percent:$percent")
                    }, null)
            val uploadFile = File(imgUrl)
            // The stored name is "compass/" plus the file's own name, so /sdcard/a.jpg becomes
            // compass/a.jpg.
            uploadManger.put(uploadFile, "compass/"+uploadFile.name, key, UpCompletionHandler { uploadKey, _, response ->
                if (response == null) {
                    // A null response ends the stream with an error, so the subscriber never waits
                    // on it forever.
                    it.onError(NullPointerException())
                    return@UpCompletionHandler
                }
                Logger.d("uploadToQi response$response")
                Logger.d("uploadToQi key$uploadKey")
                try {
                    val fileHash = response.getString("key")
                    it.onNext("http://cdn.example/$fileHash")
                    it.onComplete()
                } catch (e: JSONException) {
                    // The error passed on is the exception's cause when it has one, otherwise the
                    // JSONException itself.
                    it.onError(e.cause ?: e)
                    e.printStackTrace()
                }
            }, opt)
        }
    }

    //绑定其他账号
    override fun bindOtherAccount(type: String, account: String, name: String): Observable<BindOtherBean> {
        val map = HashMap<String, String>()
        // Unlike updateUserInfo, the id here comes from CacheUtil.getUserId instead of the cached
        // user object.
        map["id"] = CacheUtil.getUserId()
        map["type"] = type

        map["account"] = account
        map["nickName"] = name

        val body = mGson.toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
        return mRepositoryManager.obtainRetrofitService(Api::class.java)
                .bindOtherAccount(body)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
