/*
 * MVP pair for exercise timing: the view takes chart entries through getDataSucess, and the model
 * adds nothing to IModel.
 */
package com.velvovan.compass.mvp.contract

import com.github.mikephil.charting.data.Entry
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

//运动计时
interface ExerciseContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View: IView{
        fun getDataSucess(entries: List<Entry>)
    }

    interface Model: IModel {

    }
}
