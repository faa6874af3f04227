/*
 * Renders the personal-center screen and sends its clicks to other screens. The Dagger component
 * is built with a MeModule bound to this fragment, so the injected MePresenter receives this
 * fragment as its view. Each time the fragment resumes, it hands raw view references to the
 * presenter, which fills in the login state, the photo and the step, kilometre and energy values.
 * onViewClicked registers one shared click handler for eight views and routes each click by view
 * id. Every view lookup goes through requireView, so these calls only work while the fragment's
 * view exists.
 */
package com.velvovan.compass.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jess.arms.di.component.AppComponent
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseFragment
import com.velvovan.compass.di.component.DaggerMeComponent
import com.velvovan.compass.di.module.MeModule
import com.velvovan.compass.mvp.contract.MeContract
import com.velvovan.compass.mvp.presenter.MePresenter
import com.velvovan.compass.mvp.ui.activity.CalibrationActivity
import com.velvovan.compass.mvp.ui.activity.HelpInfoActivity
import com.velvovan.compass.mvp.ui.activity.LoginActivity
import com.velvovan.compass.mvp.ui.activity.SetActivity
import com.velvovan.compass.mvp.ui.activity.UserActivity
import com.velvovan.compass.utils.setOnclick
import com.velvovan.compass.utils.startActivityKx

/**
 * 个人中心界面
 */
class MeFragment : BaseFragment<MePresenter>(), MeContract.View {
    companion object {
        /**
         * Creates the fragment with no argument bundle, so nothing needs to be restored from
         * arguments.
         */
        fun newInstance(): MeFragment {
            val fragment = MeFragment()
            return fragment
        }
    }

    /**
     * MeModule(this) supplies this fragment as the MeContract.View, and inject(this) fills
     * mPresenter, which onResume later depends on.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMeComponent
            .builder()
            .appComponent(appComponent)
            .meModule(MeModule(this))
            .build()
            .inject(this)
    }

    override fun initView( inflater: LayoutInflater,  container: ViewGroup?,  savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_me, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun setData(data: Any?) {
    }

    /**
     * The presenter is asked again on every resume, so login state and stats refresh when the user
     * returns from another screen; if mPresenter is null, the safe calls skip the refresh
     * silently.
     */
    override fun onResume() {
        super.onResume()
       mPresenter?.isLogin(requireView().findViewById(R.id.me_user_name),requireView().findViewById(R.id.me_to_login))
        mPresenter?.setUIData(requireView().findViewById(R.id.me_photo),requireView().findViewById(R.id.me_step_num_value),requireView().findViewById(R.id.me_kilometre_value),requireView().findViewById(R.id.me_energy_value))
    }

    override fun onViewClicked() {
        // All eight views share the single handler below, which branches on the id of the clicked
        // view.
        setOnclick(arrayOf(
            requireView().findViewById(R.id.me_set),
            requireView().findViewById(R.id.me_to_login),
            requireView().findViewById(R.id.me_calibration_compass),
            requireView().findViewById(R.id.me_help_notes),
            requireView().findViewById(R.id.me_app_share),
            requireView().findViewById(R.id.me_photo),
            requireView().findViewById(R.id.ll_setting),
            requireView().findViewById(R.id.me_praise_and_encouragement)),fun(view:View){
            // Every view passed above has a matching branch here; me_set and ll_setting both open
            // SetActivity.
            when (view.id) {
                R.id.me_set -> {
                    startActivityKx(SetActivity::class.java)
                }
                R.id.me_photo -> {
                    startActivityKx(UserActivity::class.java,true)
                }
                R.id.me_to_login -> {
                    startActivityKx(LoginActivity::class.java)
                }
                R.id.me_calibration_compass -> {
                    startActivityKx(CalibrationActivity::class.java)
                }
                R.id.me_praise_and_encouragement -> {
                    // This item and me_app_share both show the same message and open no screen.
                    showMessage("正在开发中...")
                }
                R.id.ll_setting -> {
                    startActivityKx(SetActivity::class.java)
                }
                R.id.me_help_notes -> {
                    startActivityKx(HelpInfoActivity::class.java)
                }
                R.id.me_app_share -> {
                    showMessage("正在开发中...")
                }


            }
        })
    }
}
