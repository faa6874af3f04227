/*
 * MVP pair for feedback. The model offers three Observable steps: fetching an upload token,
 * uploading a photo under a key, and submitting a description, image URL and contact. The view
 * gets the outcome as a string and exposes its host activity.
 */
package com.velvovan.compass.mvp.contract

import androidx.fragment.app.FragmentActivity

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.velvovan.compass.mvp.model.entity.ImageTokenBean
import com.velvovan.compass.mvp.model.entity.ResultBean

import io.reactivex.Observable

// 意见反馈类的
interface FeedBackContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View: IView{
        fun uploadSuccess(result: String)

        fun getActivity(): FragmentActivity
    }

    interface Model: IModel {
        fun getToken(): Observable<ImageTokenBean>
        fun uploadImgToQiNiuYun(key: String, photoPath: String): Observable<String>
        fun feedback(describ: String, imgUrl: String, contactway: String): Observable<ResultBean>
    }
}
