/*
 * Runs a third-party login through ShareSDK and hands the user's identity to a MobListener.
 * otherLogin records policy consent and clears any stored authorization for the chosen platform.
 * It then registers a listener that maps platform callbacks onto the MobListener, binds the
 * activity and starts authorization.
 */
package com.jalletia.mobshare

import android.app.Activity
import android.util.Log
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.mob.MobSDK

/**
 * 登录工具类
 */
class loginUtils private constructor() {
    companion object {
        /**
         * Platform names to pass as the name argument of otherLogin.
         */
        val LOGIN_QQ: String = QQ.NAME
        val LOGIN_WETCHAT: String = Wechat.NAME
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            loginUtils()
        }
    }

    val TAG: String = "loginUtils"

    /**
     * 其他登录
     *
     * @param name 第三方登录的名称
     */
    fun otherLogin(name: String, activity: Activity, listener: MobListener<LoginBean>) {
        MobSDK.submitPolicyGrantResult(true, null)
        //进行第三方登陆
        val plat = ShareSDK.getPlatform(name)
        //移除授权状态和本地缓存，下次授权会重新授权
        plat.removeAccount(true)
        plat.SSOSetting(false)
        //设置授权回调，包括成功，取消，错误
        plat.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(
                platform: Platform?,
                action: Int,
                res: HashMap<String, Any>?,
            ) {
                val loginBean = LoginBean()
                // Kotlin's toString on a null receiver yields the text "null", so a missing
                // platform or db gives userId "null" rather than a null field.
                loginBean.userId = platform?.db?.userId.toString()
                loginBean.userName = platform?.db?.userName.toString()
                loginBean.userIcon = platform?.db?.userIcon.toString()
                listener.sucess(loginBean)
            }

            override fun onCancel(
                platform: Platform?,
                action: Int,
            ) {
                listener.onCancel()
            }

            override fun onError(
                platform: Platform?,
                action: Int,
                t: Throwable?,
            ) {
                // Only the message is logged; the listener gets no error detail.
                Log.e(TAG, "onError: " + t?.message)
                listener.onError()
            }
        })
        //将上下文传入
        ShareSDK.setActivity(activity)
        //开始授权
        plat.showUser(null)
    }
}
