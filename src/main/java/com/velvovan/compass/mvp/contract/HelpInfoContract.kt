package com.velvovan.compass.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.velvovan.compass.mvp.model.entity.HelpBean

import io.reactivex.Observable

/**
* 帮助中心的网络接口
* */
interface HelpInfoContract {
    // usually define View interface here for updating UI
    interface View: IView {

    }

    // usually define Model interface here for service
    interface Model: IModel{
        fun getHelpInfo(): Observable<HelpBean>
    }
}
