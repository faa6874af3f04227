/*
 * Shows the settings screen. initData fills in the version line and either the cached account or a
 * not-logged-in placeholder, depending on Costant.IS_LOGIN. onViewClicked attaches one click
 * handler to ten views and dispatches on the view id. The handler copies text to the clipboard,
 * opens other activities or a browser, or hands update, logout and logoff actions to the
 * presenter. The login flag is read again at the moment of a logout tap, not only during setup.
 */
package com.velvovan.compass.mvp.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.LogUtils
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseActivity
import com.velvovan.compass.app.Costant
import com.velvovan.compass.di.component.DaggerSetComponent
import com.velvovan.compass.di.module.SetModule
import com.velvovan.compass.mvp.contract.SetContract
import com.velvovan.compass.mvp.model.entity.db.userDb
import com.velvovan.compass.mvp.presenter.SetPresenter
import com.velvovan.compass.utils.AppUtils
import com.velvovan.compass.utils.CacheUtil
import com.velvovan.compass.utils.RecordKeepTool
import com.velvovan.compass.utils.setOnclick
import com.velvovan.compass.utils.startActivityKx

class SetActivity : BaseActivity<SetPresenter>(), SetContract.View {

    /**
     * Builds the Dagger component with SetModule bound to this view, then injects this activity's
     * dependencies.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSetComponent
            .builder()
            .appComponent(appComponent)
            .setModule(SetModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_set
    }

    override fun initData(savedInstanceState: Bundle?) {
        // app_version_text is a format string, and its placeholder receives the version name from
        // AppUtils.
        findViewById<TextView>(R.id.tv_currentVersion).text = String.format(
            resources.getString(R.string.app_version_text),
            AppUtils.getAppVersionName(application)
        )
        // Costant.IS_LOGIN is a global flag. The account shown comes from CacheUtil, while userDb
        // is only written to the debug log here.
        if (Costant.IS_LOGIN) {
            LogUtils.debugInfo("userDb().userAccount：", userDb().userAccount)
            // If getUser() returns null, the safe call yields null and toString() makes the label
            // read "null".
            findViewById<TextView>(R.id.tv_userid).text = CacheUtil.getUser()?.account.toString()
        } else {
            findViewById<TextView>(R.id.tv_userid).text = "未登录"
        }
    }

    override fun getActivity(): AppCompatActivity = this

    /**
     * Puts the text on the primary clip under the label "Label", and a null text is passed through
     * to newPlainText. Any exception from the service lookup or the clip write is caught and shown
     * as a failure toast. Both toast strings come from this activity's resources, not from the
     * passed context.
     */
    fun copyToClipboard(context: Context, text: String?) {
        try {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", text)
            cm.setPrimaryClip(mClipData)
            Toast.makeText(
                context,
                resources.getString(R.string.copy_clip),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            Toast.makeText(
                context,
                resources.getString(R.string.copy_failed_again),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onViewClicked() {
        // All ten views share the lambda below, which tells them apart by it.id; a view id with no
        // branch does nothing.
        setOnclick(
            findViewById<LinearLayout>(R.id.set_feedback),
            findViewById<LinearLayout>(R.id.set_user_agreement),
            findViewById<LinearLayout>(R.id.set_privacy_policy),
            findViewById<LinearLayout>(R.id.set_check_for_updates),
            findViewById<LinearLayout>(R.id.set_logoff),
            findViewById<TextView>(R.id.set_logout),
            findViewById<ImageView>(R.id.set_back),
            findViewById<LinearLayout>(R.id.ll_lianxi),
            findViewById<LinearLayout>(R.id.ll_userid),
            findViewById<LinearLayout>(R.id.ll_beian)
        ) {
            when (it.id) {
                // Copies whatever tv_userid currently shows, which is the placeholder text when
                // initData found no login.
                R.id.ll_userid -> {
//                    复制用户ID
                    copyToClipboard(
                        getActivity(),
                        findViewById<TextView>(R.id.tv_userid).text.toString()
                    )
                }

                R.id.ll_lianxi -> {
//                    复制联系方式
                    copyToClipboard(
                        getActivity(),
                        findViewById<TextView>(R.id.tv_lianxi).text.toString()
                    )
                }

                R.id.ll_beian -> {
//                    备案
                    RecordKeepTool.showTipsDialog(this) {
                        val url = "https://beian.miit.gov.cn/#/home"
                        // This is an implicit VIEW intent, so the system chooses which installed
                        // app handles the URL.
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        startActivity(intent)
                    }
                }

                R.id.set_feedback -> {
                    startActivityKx(FeedBackActivity::class.java, true)
                }

                R.id.set_user_agreement -> {
                    // Both document rows open PrivacyPolicyActivity and differ only in the
                    // protocol extra: 1 for this row and 2 for the privacy policy row.
                    startActivity(
                        Intent(
                            this@SetActivity,
                            PrivacyPolicyActivity::class.java
                        ).putExtra("protocol", 1)
                    )
                }

                R.id.set_privacy_policy -> {
                    startActivity(
                        Intent(
                            this@SetActivity,
                            PrivacyPolicyActivity::class.java
                        ).putExtra("protocol", 2)
                    )
                }

                R.id.set_check_for_updates -> {
                    mPresenter?.launchAppDetail()
                }

                R.id.set_logout -> {
                    // The flag is checked at tap time, so the presenter's logout runs only while
                    // logged in; otherwise a message is shown.
                    if (Costant.IS_LOGIN) {
                        mPresenter?.logout()
                    } else {
                        showMessage("当前未登录！")
                    }
                }

                R.id.set_logoff -> {
                    // Unlike logout, this branch makes no login check before handing off to the
                    // presenter.
                    mPresenter?.logoffDialog()
                }

                R.id.set_back -> {
                    // Closes the settings screen and returns to the previous screen on the back
                    // stack.
                    finish()
                }

            }
        }
    }
}
