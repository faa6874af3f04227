/*
 * MVP pair for choosing compass parameters: the view only exposes its Fragment, and the model adds
 * nothing.
 */
package com.velvovan.compass.mvp.contract

import androidx.fragment.app.Fragment

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

/**
 * 指南针参数选择
* */
interface HomeContract {

    interface View: IView {
        fun getFragment(): Fragment
    }

    interface Model: IModel {

    }
}
