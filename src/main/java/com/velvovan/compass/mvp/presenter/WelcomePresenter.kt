/*
 * Runs the welcome screen: a consent dialog that must be accepted before the app moves on to its
 * main screen. The dialog's confirm button saves the consent to shared preferences and calls
 * toMain. toMain creates a screenshot folder, starts the step service, caches the login state in
 * Costant.IS_LOGIN and then opens MainActivity on a lazily created timer. Declining switches the
 * dialog's panels to an exit prompt, where the user can quit the app or go back to the policy
 * view. The timer that toMain uses is the same one onDestroy cancels.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.ArmsUtils
import com.kongzue.dialog.v3.CustomDialog
import com.velvovan.compass.R
import com.velvovan.compass.app.Costant
import com.velvovan.compass.app.exercise.service.StepService
import com.velvovan.compass.mvp.contract.WelcomeContract
import com.velvovan.compass.mvp.ui.activity.MainActivity
import com.velvovan.compass.mvp.ui.activity.PrivacyPolicyActivity
import com.velvovan.compass.utils.CacheUtil
import com.velvovan.compass.utils.FileUtils
import com.velvovan.compass.utils.RxTimer
import com.velvovan.compass.utils.SPUtils
import com.velvovan.compass.utils.startActivityKx

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class WelcomePresenter @Inject constructor(model: WelcomeContract.Model, rootView: WelcomeContract.View): BasePresenter<WelcomeContract.Model, WelcomeContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Created on first use, so onDestroy creates one even if toMain never ran.
     */
    private val time: RxTimer by lazy {
        RxTimer()
    }

    override fun onDestroy() {
        // This is the only place the toMain countdown is stopped, and it happens before the base
        // class tears down the presenter.
        time.cancel()
        super.onDestroy()
    }
    fun toMain(){
        FileUtils.createFolder("/Compass/screenshot/")
        initStepService()
        Costant.IS_LOGIN=CacheUtil.isLogin()
        // MainActivity is opened from the timer callback with a 2000 argument, and the welcome
        // activity is finished there so back navigation does not return to it.
        time.interval(2000){
            mRootView.getActivity().startActivityKx(MainActivity::class.java)
            mRootView.getActivity().finish()
        }


    }
    /**
     * Starts the step service, so it must run while the view still has an activity.
     */
    private fun initStepService(){
        var intent =  Intent(mRootView.getActivity(), StepService::class.java)
        // From Android O (API 26), the app must use startForegroundService to start a service that
        // should keep running in the background. Older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mRootView.getActivity().startForegroundService(intent)
        } else {
            mRootView.getActivity().startService(intent)
        }
    }

    fun getCustomDialog() {
        // The layout is inflated by the dialog library, and every view below is looked up from the
        // view passed to this callback.
        CustomDialog.show(mRootView.getActivity() as AppCompatActivity?, R.layout.dialog_welcome) { dialog, v ->
            val btnOk = v!!.findViewById<TextView>(R.id.welcome_enter)
            val welcomeUserAgreement = v.findViewById<TextView>(R.id.welcome_user_agreement)
            val welcomePrivacyPolicy = v.findViewById<TextView>(R.id.welcome_privacy_policy)
            val btncancel = v.findViewById<TextView>(R.id.welcome_cancel)
            val mLlExit = v.findViewById<LinearLayout>(R.id.ll_exit)
            val mLlPolicy = v.findViewById<LinearLayout>(R.id.ll_policy)
            val mLlAgree = v.findViewById<LinearLayout>(R.id.ll_agree)
            val mTvStillDisagree=v.findViewById<TextView>(R.id.tv_stillDisagree)
            val mTvLookPolicy=v.findViewById<TextView>(R.id.tv_lookPolicy)
            val welcomeCb=v.findViewById<AppCompatCheckBox>(R.id.welcome_cb)
            val mTvTitle=v.findViewById<TextView>(R.id.tv_title)
            val mTvContent=v.findViewById<TextView>(R.id.tv_content)

            //确定
            btnOk.setOnClickListener {
                // Confirmation is blocked until the checkbox is ticked, so the saved value is
                // always true when it is reached.
                if (!welcomeCb!!.isChecked){
                    Toast.makeText(mRootView.getActivity(), mRootView.getActivity().resources.getString(R.string.read_agreement_privacy), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The dialog is dismissed before toMain starts the delayed navigation.
                dialog.doDismiss()
                SPUtils.getInstance(mApplication!!).put("user_agreement_reminds_again", welcomeCb!!.isChecked)
                toMain()
            }
            //用户协议
            welcomeUserAgreement.setOnClickListener {
                // The agreement and privacy links open the same activity and differ only in the
                // protocol extra: 1 here and 2 below.
                ArmsUtils.startActivity(Intent(mRootView.getActivity(), PrivacyPolicyActivity::class.java)
                        .putExtra("protocol", 1))
            }
            //隐私政策
            welcomePrivacyPolicy.setOnClickListener {
                ArmsUtils.startActivity(Intent(mRootView.getActivity(), PrivacyPolicyActivity::class.java)
                        .putExtra("protocol", 2))
            }
            //取消
            btncancel.setOnClickListener {
                // The exit prompt hides the checkbox and agree row, so the only way back to
                // confirming is the look-policy link.
                mLlExit!!.visibility = View.VISIBLE
                mLlPolicy!!.visibility = View.GONE
                mLlAgree!!.visibility = View.GONE
                welcomeCb.visibility=View.GONE
                mTvTitle.text = "您需要同意协议才能继续使用"+mRootView.getActivity().resources.getString(R.string.app_name)
                mTvContent.text = "若您不同意，很遗憾我们将无法为您提供服务。"
            }
            //仍不同意，退出
            mTvStillDisagree.setOnClickListener {
                // Quitting closes the dialog first, then exits the whole app through the static
                // AppManager.
                dialog.doDismiss()
                AppManager.getAppManager().appExit()
            }
            //查看隐私政策
            mTvLookPolicy.setOnClickListener {
                // This reverses the cancel handler's visibility changes and restores the original
                // title and text.
                mLlExit!!.visibility = View.GONE
                mLlPolicy!!.visibility = View.VISIBLE
                welcomeCb.visibility=View.VISIBLE
                mLlAgree!!.visibility = View.VISIBLE
                mTvTitle.text = "用户须知"
                mTvContent.setText(R.string.welcome_dialog_text)
            }
        }
                .setAlign(CustomDialog.ALIGN.DEFAULT)
    }



}
