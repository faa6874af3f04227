/*
 * Runs the launch screen. On start it initializes the Kuaishou ad SDK, caches the current week
 * number, and then picks one of three routes: if the agreement flag is unset, the presenter shows
 * a dialog; on first launch it goes straight to the main screen; otherwise it loads a splash ad
 * and puts its view in a container. Control passes to the presenter's toMain when the ad ends, is
 * skipped, fails or cannot be shown. The loaded ad is held in SplashAd.ksSplashScreenAd and
 * cleared on destroy, click or show error.
 */
package com.velvovan.compass.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jess.arms.di.component.AppComponent
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.SdkConfig
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseActivity
import com.velvovan.compass.di.component.DaggerWelcomeComponent
import com.velvovan.compass.di.module.WelcomeModule
import com.velvovan.compass.mvp.contract.WelcomeContract
import com.velvovan.compass.mvp.presenter.WelcomePresenter
import com.velvovan.compass.utils.CacheUtil
import com.velvovan.compass.utils.DateUtil
import com.velvovan.compass.utils.SPUtils

/**
 * 启动界面
 **/

class WelcomeActivity : BaseActivity<WelcomePresenter>(), WelcomeContract.View {
    /**
     * Set only when the ad is clicked, so that onResume can go on to the main screen when the user
     * comes back.
     */
    private var  mGotoMainActivity = false
    private val KEY_FIRST_LAUNCH = "first_launch"


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerWelcomeComponent
                .builder()
                .appComponent(appComponent)
                .welcomeModule(WelcomeModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {

        return R.layout.activity_welcome
    }

    override fun initData(savedInstanceState: Bundle?) {

        initKSSDK(this)
        val week = DateUtil.getWeek(System.currentTimeMillis())
        // If the cached number is 3 and getWeek now returns 4, the cache becomes 4 and
        // setToday(false) runs. A second start while getWeek still returns 4 takes the else branch
        // and stores true.
        if (CacheUtil.todayNum() != week) {
            CacheUtil.setTodayNum(week)
            CacheUtil.setToday(false)
        } else {
            CacheUtil.setToday(true)
        }

        // The default is false, so on a fresh install the presenter's dialog path runs before any
        // ad logic.
        val sp = SPUtils.getInstance(applicationContext).getBoolean("user_agreement_reminds_again", false)
        if (!sp) {
            mPresenter?.getCustomDialog()
        } else {
            // 检查是否为首次启动
            if (isFirstLaunch()) {
                Log.d("WelcomeActivity", "首次启动，不加载广告")
                mPresenter?.toMain()
            } else {
                showKuaishouAd()
            }
        }
    }
    /**
     * Reads with a default of true and writes false at once, so only the first call on an install
     * returns true; calling it uses up the flag.
     */
    private fun isFirstLaunch(): Boolean {
        val isFirst = SPUtils.getInstance(applicationContext).getBoolean(KEY_FIRST_LAUNCH, true)
        if (isFirst) {
            SPUtils.getInstance(applicationContext).put(KEY_FIRST_LAUNCH, false)
        }
        return isFirst
    }


    override fun getActivity(): FragmentActivity {

        return this
    }

    /**
     * Runs toMain after a return from an ad click, because the click listener does not navigate by
     * itself.
     */
    override fun onResume() {
        super.onResume()
        if (mGotoMainActivity) mPresenter?.toMain()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared ad reference so it is not held after this activity is gone.
        SplashAd.ksSplashScreenAd = null
    }


    fun  initKSSDK(appContext: Context){
         KsAdSDK.init(appContext,  SdkConfig.Builder()
            .appId("YOUR_KS_APP_ID")
                .showNotification(true)  // 是否显示通知
                .debug(true) // 是否开启debug
                 .build())
    }
    private fun showKuaishouAd() {
        Log.e("WelcomeActivity","进入快手广告加载流程")
        val scene = KsScene.Builder(21171000025L)
            .needShowMiniWindow(true) // 可选配置，是否需要小窗
            .build()
        // If getLoadManager returns null, no ad is requested and nothing here navigates onward.
        val loadManager: KsLoadManager? = KsAdSDK.getLoadManager()

        if(loadManager!=null){
            loadManager.loadSplashScreenAd(scene, object : KsLoadManager.SplashScreenAdListener {
                override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
                    // A null ad counts as no fill, and the launch goes straight on.
                    if (ad != null) {
                        SplashAd.ksSplashScreenAd = ad
                        addView(ad)
                    } else {
                        mPresenter?.toMain()
                    }
                }
                // When the load fails, the launch still goes on to the main screen.
                override fun onError(code: Int, msg: String) {
                    showTips("广告请求失败：$code-$msg")
                    mPresenter?.toMain()
                }

                override fun onRequestResult(adNumber: Int) {
                    showTips("广告填充数量：$adNumber")
                }
            })
        }
    }
    private fun addView(splashScreenAd: KsSplashScreenAd) {
        val adView: View = splashScreenAd.getView(this@WelcomeActivity, object :
            KsSplashScreenAd.SplashScreenAdInteractionListener {
            override fun onAdClicked() {
                mGotoMainActivity = true
                SplashAd.ksSplashScreenAd = null
            }

            override fun onAdShowError(code: Int, extra: String) {
                SplashAd.ksSplashScreenAd = null
                mPresenter?.toMain()
            }

            override fun onAdShowStart() {
                // Hides the welcomeqd view as soon as the ad starts displaying.
                val view = findViewById<View>(R.id.welcomeqd)
                if (view != null) {
                    view.visibility = View.GONE
                }
            }

            override fun onAdShowEnd() {
                mPresenter?.toMain()
            }

            override fun onSkippedAd() {
                mPresenter?.toMain()
            }
        })
        // The ad can arrive after the activity has begun finishing, so the view is attached only
        // while the activity is alive; otherwise nothing more happens.
        if (!this.isFinishing && !this.isDestroyed) {
            val container: ViewGroup? = findViewById<ViewGroup>(R.id.welcome_cb)

            if (container != null) {
                // Clears the container first so that only this ad view fills it, stretched to
                // match the parent in both directions.
                container.removeAllViews()
                adView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                container.addView(adView)
            } else {
                // Without the container the ad cannot be shown, so the launch continues to the
                // main screen.
                mPresenter?.toMain()
            }
        }
    }
    private fun showTips(message: String) {
    }



}
