/*
 * Shows and edits the current user's profile, handing nearly all work to UserPresenter. Dagger
 * injects the presenter, initView supplies the layout, and initData then gives the presenter the
 * avatar, name, sex and linked-account views to fill. Clicks open presenter dialogs, start a
 * third-party login or save the profile. A finished binding comes back through bindSuccess, which
 * updates the label and the cached LoginBean.
 */
package com.velvovan.compass.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jess.arms.di.component.AppComponent
import com.jalletia.mobshare.loginUtils
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseActivity
import com.velvovan.compass.di.component.DaggerUserComponent
import com.velvovan.compass.di.module.UserModule
import com.velvovan.compass.mvp.contract.UserContract
import com.velvovan.compass.mvp.model.entity.LoginBean
import com.velvovan.compass.mvp.presenter.UserPresenter
import com.velvovan.compass.utils.CacheUtil
import com.velvovan.compass.utils.setOnclick
import kotlinx.android.synthetic.main.activity_user.*

/**
* 用户信息界面
**/
class UserActivity : BaseActivity<UserPresenter>(), UserContract.View {
    // These type strings are passed to otherLogin and compared again in bindSuccess, so both
    // places must use the same values.
    private val TYPE_QQ = "qq"
    private val TYPE_WECHAT = "wechat"

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(UserModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_user
    }

    override fun initData(savedInstanceState: Bundle?) {
        mPresenter?.setUIData(user_head, user_name_et, user_sex, user_wechat, user_qq)

    }

    override fun getActivity(): AppCompatActivity {
        return this
    }

    // A type matching neither constant changes nothing. If no user is cached, the field update is
    // skipped but setUser is still called with null.
    override fun bindSuccess(userName: String, type: String) {
        if (type == TYPE_QQ) {
            user_qq.text = userName
            val user: LoginBean? = CacheUtil.getUser()
            user?.qq = userName
            CacheUtil.setUser(user)
        } else if (type == TYPE_WECHAT) {
            user_wechat.text = userName
            val user: LoginBean? = CacheUtil.getUser()
            user?.wechat = userName
            CacheUtil.setUser(user)
        }


    }

    override fun onViewClicked() {
        super.onViewClicked()
        // One listener serves all seven views and dispatches on the clicked view's id.
        setOnclick(user_head, user_sex, user_wechat, user_qq, user_phone, user_back, user_save) {
            when (it.id) {
                R.id.user_head -> mPresenter?.showSelectDialog(user_head)
                R.id.user_sex -> mPresenter?.showSexChooseDialog(user_sex)
                R.id.user_wechat -> mPresenter?.otherLogin(TYPE_WECHAT, loginUtils.LOGIN_WETCHAT)
                R.id.user_qq -> mPresenter?.otherLogin(TYPE_QQ, loginUtils.LOGIN_QQ)
                // Saving hands the phone, name and sex views to getToken.
                R.id.user_save -> mPresenter?.getToken(user_phone, user_name_et, user_sex)
                R.id.user_back -> finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded with the avatar view, leaving the presenter to decide which
        // request codes matter.
        mPresenter?.onActivityResult(requestCode, resultCode, data, user_head)
    }
}
