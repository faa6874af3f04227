package com.velvovan.compass.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

// 个人信息界面
interface MeContract {

   // usually define View interface here for updating UI
    interface View: IView{

    }

    // usually define Model interface here for service
    interface Model: IModel{
    }
}
