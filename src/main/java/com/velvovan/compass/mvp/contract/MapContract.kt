package com.velvovan.compass.mvp.contract

import androidx.fragment.app.FragmentActivity

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

/**
 * 地图
* */
interface MapContract {
    //usually define View interface here for updating UI
    interface View: IView{
        /**
         * The return is non-null, so callers may use the host activity without null checks.
         */
        fun getFragmentActivity(): FragmentActivity
    }

    //usually define Model interface here for service
    interface Model: IModel {

    }
}
