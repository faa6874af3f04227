/*
 * Shows the home screen of the compass app: a pager with a rectangular indicator, plus text views
 * for location, temperature and weather. Dagger injects the presenter. initData then hands the
 * pager, the indicator and the application context to it. The presenter is started on resume,
 * stopped on pause and destroyed with the fragment. Displayed text is read from MapUtil on each
 * resume and is also replaced by String events delivered on the main thread.
 */
package com.velvovan.compass.mvp.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.jess.arms.di.component.AppComponent
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseFragment
import com.velvovan.compass.di.component.DaggerHomeComponent
import com.velvovan.compass.di.module.HomeModule
import com.velvovan.compass.mvp.contract.HomeContract
import com.velvovan.compass.mvp.presenter.HomePresenter
import com.velvovan.compass.mvp.ui.widget.RectIndicator
import com.velvovan.compass.utils.MapUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment<HomePresenter?>(), HomeContract.View {
    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Must run before initData, because every later call goes through mPresenter, which is set
        // by this inject call.
        DaggerHomeComponent
            .builder()
            .appComponent(appComponent)
            .homeModule(HomeModule(this))
            .build()
            .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (mPresenter != null) {
            // The same home_vp pager is passed to both viewPage2 and initIndicator, so the
            // indicator follows the pager the presenter sets up.
            mPresenter?.let { it.viewPage2(requireView().findViewById<ViewPager2>(R.id.home_vp)) }
            mPresenter?.let { it.initIndicator(requireView().findViewById<RectIndicator>(R.id.home_indicator), requireView().findViewById<ViewPager2>(R.id.home_vp)) }
            mPresenter?.let { it.initLocation(requireActivity().applicationContext) }
        }
    }

    override fun setData(data: Any?) {
    }

    override fun onResume() {
        super.onResume()
        mPresenter!!.start()
        // When location providers are off, a warning is shown and the location line reports
        // failure instead of a stale or empty address.
        if (!MapUtil.isLocationProviderEnabled()) {
            showMessage("位置开关未打开，位置信息或位置更新信息可能获取失败")
            requireView().findViewById<TextView>(R.id.compass_three_location).text = "位置信息获取失败"
        } else {
            // An empty cached address shows a "fetching location" placeholder until an event
            // brings the real one.
            requireView().findViewById<TextView>(R.id.compass_three_location).text =
                if (TextUtils.isEmpty(MapUtil.getDetailAddress())) "正在获取位置信息" else MapUtil.getDetailAddress()
        }
        requireView().findViewById<TextView>(R.id.compass_one_temperature).text = "${MapUtil.getTemperature()}° ${MapUtil.getWeather()}"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(me: String) {
        if (TextUtils.isEmpty(me)) {
            return
        }
        if (me == MapUtil.getDetailAddress()) {
            requireView().findViewById<TextView>(R.id.compass_three_location).text = me
        } else {
            requireView().findViewById<TextView>(R.id.compass_one_temperature).text = me
        }
    }

    override fun onPause() {
        super.onPause()
        mPresenter!!.stop()
    }

    override fun onDestroy() {
        // Destroys the presenter before super.onDestroy, while the fragment is still intact.
        mPresenter!!.destroy()
        super.onDestroy()
    }

    override fun getFragment(): Fragment {
        return this
    }

    companion object {
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            return fragment
        }
    }
}
