/*
 * Shows the calibration layout with a back button that closes the screen, and loads no data. The
 * component built in setupActivityComponent injects the presenter before BaseActivity sets the
 * layout.
 */
package com.velvovan.compass.mvp.ui.activity

import android.os.Bundle
import android.widget.ImageView

import com.jess.arms.di.component.AppComponent
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseActivity
import com.velvovan.compass.di.component.DaggerCalibrationComponent
import com.velvovan.compass.di.module.CalibrationModule
import com.velvovan.compass.mvp.contract.CalibrationContract
import com.velvovan.compass.mvp.presenter.CalibrationPresenter
import com.velvovan.compass.utils.setOnclick

/**
 * 指南针校准: 校准说明(calibration_tips)和返回按钮
 */
class CalibrationActivity : BaseActivity<CalibrationPresenter>(), CalibrationContract.View {

    /**
     * Uses this activity as the CalibrationContract.View that CalibrationModule provides.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCalibrationComponent
            .builder()
            .appComponent(appComponent)
            .calibrationModule(CalibrationModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_calibration
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onViewClicked() {
        // Only the calibration_back id is handled, and it finishes the activity.
        setOnclick(findViewById<ImageView>(R.id.calibration_back)) {
            when (it.id) {
                R.id.calibration_back -> finish()
            }
        }
    }
}
