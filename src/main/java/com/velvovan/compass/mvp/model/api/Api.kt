/*
 * Declares the Retrofit endpoints for SMS, help text, logout, registration, login, profile edits,
 * account binding, feedback and image upload tokens, each returning an RxJava Observable.
 * Form-encoded calls send named fields, while JSON calls take a RequestBody the caller must
 * already have serialized. Relative paths resolve against the Retrofit base URL, but both getToken
 * variants bypass it through an absolute path or a caller-supplied @Url.
 */
package com.velvovan.compass.mvp.model.api

import com.velvovan.compass.mvp.model.entity.ApiResponse
import com.velvovan.compass.mvp.model.entity.BindOtherBean
import com.velvovan.compass.mvp.model.entity.HelpBean
import com.velvovan.compass.mvp.model.entity.ImageTokenBean
import com.velvovan.compass.mvp.model.entity.LoginBean
import com.velvovan.compass.mvp.model.entity.QiniuYunResp
import com.velvovan.compass.mvp.model.entity.RegisterBean
import com.velvovan.compass.mvp.model.entity.ResultBean
import com.velvovan.compass.mvp.model.entity.SmsBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface Api  {
    companion object {
        const val APP_DOMAIN = "http://api.example/"
    }

    @FormUrlEncoded
    @POST("MobileRing/CompassSendmsg")
    fun getSms(@Field("sign") sign: String): Observable<SmsBean>

    /**
     * 获取用户帮助信息
     */
    @GET("Compass/GetHelpMsg")
    fun getHelpInfo(): Observable<HelpBean>

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("CompassUser/LogoutUser")
    fun userLogoff(@Field("Userid") userId: String?): Observable<ResultBean>

    /**
     * 注册用户
     */
    @POST("CompassUser/AddUser")
    @Headers("Content-Type: application/json",
            "Accept: application/json")
    /**
     * Registration and login wrap a list of beans in ApiResponse, so callers unwrap the envelope
     * and then pick from the list.
     */
    fun register(@Body body: RequestBody): Observable<ApiResponse<List<RegisterBean>>>

    /**
     * 登录
     */
    @POST("CompassUser/Login")
    @Headers("Content-Type: application/json",
            "Accept: application/json")
    fun login(@Body body: RequestBody): Observable<ApiResponse<List<LoginBean>>>


    //更新用户信息
    @POST("CompassUser/EditUserInfo")
    @Headers("Content-Type: application/json",
        "Accept: application/json")
    /**
     * Profile edits and feedback return only a ResultBean, while account binding returns its own
     * BindOtherBean.
     */
    fun editUserInfo(@Body body: RequestBody): Observable<ResultBean>

    //绑定其他账号
    @POST("CompassUser/BindAccount")
    @Headers("Content-Type: application/json",
        "Accept: application/json")
    fun bindOtherAccount(@Body body: RequestBody): Observable<BindOtherBean>

    // 帮助与反馈提交
    @POST("Compass/AddFeedback")
    fun feedback(@Body body: RequestBody): Observable<ResultBean>


    /**
     * 获取七牛云上传token
     */
    @POST("http://upload.example/upload/VelvoVanToken")
    fun getToken(): Observable<QiniuYunResp>


    /**
     * 从给定地址获取图片上传token
     */
    @GET
    fun getToken(@Url url: String): Observable<ImageTokenBean>
}
