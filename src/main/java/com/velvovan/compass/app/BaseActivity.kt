/*
 * Base for screens: onCreate injects dependencies, sets the layout that initView returns, then
 * runs initData and onViewClicked in that order, and onDestroy destroys and drops the presenter.
 */
package com.velvovan.compass.app

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.mvp.IView
import com.jess.arms.utils.ArmsUtils

import javax.inject.Inject

/**
 * 所有 Activity 的基类: 注入组件, 加载布局, 初始化数据和点击事件
 */
abstract class BaseActivity<P : IPresenter> : AppCompatActivity(), IView {
    @Inject
    @JvmField
    var mPresenter: P? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so that mPresenter is already set when initView and initData run.
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this))
        val layoutResID = initView(savedInstanceState)
        // Returning 0 from initView skips setContentView, and the later steps still run.
        if (layoutResID != 0) {
            setContentView(layoutResID)
        }
        initData(savedInstanceState)
        onViewClicked()
    }

    abstract fun setupActivityComponent(appComponent: AppComponent)

    abstract fun initView(savedInstanceState: Bundle?): Int

    abstract fun initData(savedInstanceState: Bundle?)

    open fun onViewClicked() {}

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        mPresenter = null
    }
}
