/*
 * Shows one of two legal documents in a WebView, chosen by the integer "protocol" extra of the
 * launching intent, with a matching title and a back button that closes the screen.
 */
package com.velvovan.compass.mvp.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseActivity

class PrivacyPolicyActivity :
    BaseActivity<IPresenter>() {
    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_protocol
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra yields 0 and falls to the else branch, so the title and WebView stay
        // untouched and only the back button is wired.
        var data = intent.getIntExtra("protocol", 0)
        when (data) {
            //              用户协议
            1 -> {
                findViewById<TextView>(R.id.protocol_title).text = "用户协议"
                setWebView("http://terms.example/user/yhxy.html?appname=" + resources.getString(R.string.app_name))

            }

            //            隐私政策
            2 -> {
                findViewById<TextView>(R.id.protocol_title).text = "隐私政策"
                // The app name from resources is appended as the name query parameter, so the page
                // is told which app requests it.
                setWebView("http://policy.example/yszc/my/demo_znz.html" + "?name=" + resources.getString(R.string.app_name))
            }

            else -> {

            }
        }
        findViewById<ImageView>(R.id.protocol_back).setOnClickListener { finish() }
    }

    /**
     * JavaScript is enabled before loadUrl so the page's scripts run on the first load.
     */
    private fun setWebView(h5: String) {
        findViewById<WebView>(R.id.webView).settings.apply {
            setAppCacheEnabled(false)
            javaScriptEnabled = true
        }
        findViewById<WebView>(R.id.webView).loadUrl(h5)
    }

}
