/*
 * Base for fragments: the component is injected in onCreate, initView builds the view, and once
 * the view exists initData and onViewClicked run before an optional EventBus registration.
 * Registration follows the view, not the fragment: it registers in onViewCreated and unregisters
 * in onDestroyView, so the pair stays balanced when the view is recreated. mContext is only set
 * between onAttach and onDetach.
 */
package com.velvovan.compass.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.mvp.IView
import com.jess.arms.utils.ArmsUtils

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 所有 Fragment 的基类: 注入组件, 加载布局, 初始化数据和点击事件; 有 @Subscribe 方法的 Fragment 在视图存在期间注册 EventBus
 */
abstract class BaseFragment<P : IPresenter?> : Fragment(), IView {
    @Inject
    @JvmField
    var mPresenter: P? = null

    protected var mContext: Context? = null

    private val useEventBus by lazy { javaClass.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) } }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext works here because onAttach has already run before onCreate.
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        initView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
        onViewClicked()
        if (useEventBus) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Uses the same flag as the register call in onViewCreated, so only fragments that
        // registered unregister.
        if (useEventBus) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        mPresenter = null
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    abstract fun setupFragmentComponent(appComponent: AppComponent)

    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun setData(data: Any?)

    open fun onViewClicked() {}

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }
}
