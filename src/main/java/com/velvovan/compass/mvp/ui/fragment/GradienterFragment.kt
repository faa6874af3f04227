/*
 * Shows a spirit level's two readings. Dagger injects a GradienterPresenter. The fragment asks it
 * to set up the sensor with the host activity, and forwards its own onResume and onPause calls to
 * it. The presenter reports readings back through updateUI as ready-made strings.
 */
package com.velvovan.compass.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jess.arms.di.component.AppComponent
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseFragment
import com.velvovan.compass.di.component.DaggerGradienterComponent
import com.velvovan.compass.di.module.GradienterModule
import com.velvovan.compass.mvp.contract.GradienterContract
import com.velvovan.compass.mvp.presenter.GradienterPresenter

class GradienterFragment : BaseFragment<GradienterPresenter?>(), GradienterContract.View {
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerGradienterComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .gradienterModule(GradienterModule(this))
                .build()
                .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?,
                          savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gradienter, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Sensor setup needs the activity, so it runs in initData rather than in onCreate.
        mPresenter?.initSensor(requireActivity())
    }

    override fun setData(data: Any?) {}

    override fun onResume() {
        super.onResume()
        // Lets the presenter resume sensor work only while the fragment is visible; it is paired
        // with onPause below.
        mPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    /**
     * x goes to the level field and y to the vertical field; both views are looked up again on
     * every call, so this assumes the view still exists.
     */
    override fun updateUI(x: String, y: String) {
        requireView().findViewById<TextView>(R.id.gradienter_level_value).text = x
        requireView().findViewById<TextView>(R.id.gradienter_vertical_value).text = y
    }

    companion object {
        fun newInstance(): GradienterFragment {
            val fragment = GradienterFragment()
            return fragment
        }
    }
}
