package com.velvovan.compass.mvp.contract

import androidx.appcompat.app.AppCompatActivity

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.velvovan.compass.mvp.model.entity.ResultBean

import io.reactivex.Observable

// 设置页面的
interface SetContract {

    // usually define View interface here for updating UI
    interface View: IView{
        fun getActivity(): AppCompatActivity
    }

    // usually define Model interface here for service
    interface Model: IModel{
        fun logoff(): Observable<ResultBean>
    }
}
