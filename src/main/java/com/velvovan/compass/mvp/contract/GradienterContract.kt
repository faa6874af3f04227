package com.velvovan.compass.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

interface GradienterContract {

    // usually define View interface here for updating UI
    interface View: IView{
        fun updateUI(x: String, y: String)
    }

    // usually define Model interface here for service
    interface Model: IModel{

    }
}
