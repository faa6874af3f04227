/*
 * Shares content through ShareSDK's OnekeyShare panel, reached through one lazily created shared
 * instance. Every method builds a fresh OnekeyShare, sets its target platform, copies the title,
 * image URL, text and link into it, then shows it using the context held by MobSDK. The four named
 * methods differ only in their fixed platform constant, while share takes the platform name from
 * the caller.
 */
package com.jalletia.mobshare

import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.mob.MobSDK

/**
 * 分享管理工具类
 */
open class ShareUtils private constructor() {
    companion object {

        /**
         * Created on first access under a lock, so concurrent first calls still get one object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareUtils()
        }
    }

    /**
     * 分享到QQ
     */
    open fun shareToQQ(title: String, shareText: String?, url: String?, imgUrl: String?) {
        val oks = OnekeyShare()
        oks.setPlatform(QQ.NAME)
        oks.setTitle(title)
        oks.setImageUrl(imgUrl)
        oks.setTitleUrl(url)
        oks.setText(shareText)
        // The same url is passed as both the title link and the content link.
        oks.setUrl(url)
        oks.show(MobSDK.getContext())
    }

    /**
     * 分享到QQ空间
     */
    open fun shareToQZone(title: String, shareText: String?, url: String?, imgUrl: String?) {
        val oks = OnekeyShare()
        oks.setPlatform(QZone.NAME)
        oks.setTitle(title)
        oks.setImageUrl(imgUrl)
        oks.setTitleUrl(url)
        oks.setText(shareText)
        oks.setUrl(url)
        oks.show(MobSDK.getContext())
    }

    /**
     * 分享到微信
     */
    open fun shareToWechat(title: String, shareText: String?, url: String?, imgUrl: String?) {
        val oks = OnekeyShare()
        oks.setPlatform(Wechat.NAME)
        oks.setTitle(title)
        oks.setImageUrl(imgUrl)
        oks.setTitleUrl(url)
        oks.setText(shareText)
        oks.setUrl(url)
        oks.show(MobSDK.getContext())
    }

    /**
     * 分享到微信朋友圈
     */
    open fun shareToWechatMoments(title: String, shareText: String?, url: String?, imgUrl: String?) {
        val oks = OnekeyShare()
        oks.setPlatform(WechatMoments.NAME)
        oks.setTitle(title)
        oks.setImageUrl(imgUrl)
        oks.setTitleUrl(url)
        oks.setText(shareText)
        oks.setUrl(url)
        oks.show(MobSDK.getContext())
    }

    /**
     * 分享
     */
    open fun share(title: String, shareText: String?, url: String?, imgUrl: String?, platformName:String?) {
        val oks = OnekeyShare()
        // platformName is passed through unchecked; the NAME constants of the platform classes, as
        // used in loginUtils for QQ and Wechat, fit here.
        oks.setPlatform(platformName)
        oks.setTitle(title)
        oks.setImageUrl(imgUrl)
        oks.setTitleUrl(url)
        oks.setText(shareText)
        oks.setUrl(url)
        oks.show(MobSDK.getContext())
    }
}
