/*
 * Offers three login paths, each handed to LoginPresenter. Tapping the phone row calls getPhone
 * with the phone TextView, and the two icon buttons call otherLogin with loginUtils.LOGIN_QQ or
 * loginUtils.LOGIN_WETCHAT. The presenter reports back through loginSucess, which closes the
 * screen, or through registerOnError, which shows the code.
 */
package com.velvovan.compass.mvp.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jalletia.mobshare.loginUtils
import com.jess.arms.di.component.AppComponent
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseActivity
import com.velvovan.compass.di.component.DaggerLoginComponent
import com.velvovan.compass.di.module.LoginModule
import com.velvovan.compass.mvp.contract.LoginContract
import com.velvovan.compass.mvp.presenter.LoginPresenter
import com.velvovan.compass.utils.setOnclick

/**
 * 登录界面: 本机号码一键登录, QQ / 微信登录
 */
class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent
            .builder()
            .appComponent(appComponent)
            .loginModule(LoginModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onViewClicked() {
        setOnclick(
            findViewById<ImageView>(R.id.login_back),
            findViewById<LinearLayout>(R.id.login_phone_row),
            findViewById<ImageView>(R.id.login_qq),
            findViewById<ImageView>(R.id.login_wechat)
        ) {
            when (it.id) {
                // The login_phone TextView itself is passed, not its text.
                R.id.login_phone_row -> mPresenter?.getPhone(findViewById<TextView>(R.id.login_phone))
                R.id.login_qq -> mPresenter?.otherLogin(loginUtils.LOGIN_QQ)
                R.id.login_wechat -> mPresenter?.otherLogin(loginUtils.LOGIN_WETCHAT)
                R.id.login_back -> finish()
            }
        }
    }

    //登录成功, 关闭登录界面
    override fun loginSucess() {
        finish()
    }

    override fun registerOnError(errorCode: Int) {
        // The code is embedded in the message, so code 5 shows as 登录失败(5)，请重试.
        showMessage("登录失败($errorCode)，请重试")
    }

    /**
     * Gives the presenter the hosting activity.
     */
    override fun getActivity(): FragmentActivity = this
}
