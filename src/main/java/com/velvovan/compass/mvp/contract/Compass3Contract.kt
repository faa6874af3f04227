/*
 * Sets out an old-style compass fragment; its view only takes a direction string to show.
 */
package com.velvovan.compass.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

//老式指南针fragment
interface Compass3Contract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View: IView{
        fun setDirection(direction: String)
    }

    interface Model: IModel {

    }
}
