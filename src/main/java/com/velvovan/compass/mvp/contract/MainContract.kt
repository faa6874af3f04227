/*
 * MVP pair for the main screen: the view only exposes its FragmentActivity, and the model adds
 * nothing beyond IModel.
 */
package com.velvovan.compass.mvp.contract

import androidx.fragment.app.FragmentActivity

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

/**
 * 主页
* */
interface MainContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View: IView{
        fun getActivity(): FragmentActivity
    }

    interface Model: IModel {

    }
}
