/*
 * MVP pair for the user profile. The model fetches an upload token, uploads an image under a key,
 * binds a third-party account by type and openId, and updates name, phone, head image and sex. The
 * view is told of a binding with the name and type.
 */
package com.velvovan.compass.mvp.contract

import androidx.appcompat.app.AppCompatActivity

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.velvovan.compass.mvp.model.entity.BindOtherBean
import com.velvovan.compass.mvp.model.entity.QiniuYunResp
import com.velvovan.compass.mvp.model.entity.ResultBean

import io.reactivex.Observable

interface UserContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View: IView{
        fun bindSuccess(userName: String, type: String)
        //返回当前的activity
        fun getActivity(): AppCompatActivity
    }

    interface Model: IModel {
        fun getToken(): Observable<QiniuYunResp>

        fun uploadImgToQiNiuYun(key: String, imgUrl: String): Observable<String>

        fun bindOtherAccount(type: String, openId: String, nickName: String): Observable<BindOtherBean>

        fun updateUserInfo(userName: String, userPhone: String, headImg: String, sex: String): Observable<ResultBean>
    }
}
