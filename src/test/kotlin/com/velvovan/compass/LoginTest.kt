/*
 * Checks phone-number, third-party and profile sign-in flows against both CompassServer and the
 * user cached by CacheUtil. phoneLogin grants the phone-state permission and sets the number the
 * telephony shadow reports, so the number the app reads comes from the test; null stands for a
 * device that reports none. It then opens the login screen and taps the phone row. signInAs
 * preloads the ShareSDK Platform kept for a name. Platform.showUser answers from that Platform,
 * posting to the main looper, so its result arrives only once that looper runs.
 */
package com.velvovan.compass

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.velvovan.compass.app.Costant
import com.velvovan.compass.mvp.ui.activity.LoginActivity
import com.velvovan.compass.mvp.ui.activity.UserActivity
import com.velvovan.compass.utils.CacheUtil
import com.velvovan.server.CompassServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

class LoginTest : AppTest() {
    private fun phoneLogin(number: String?): LoginActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // The login screen is expected to show this value as the phone number. Passing null makes
        // the number lookup fail, as the second test checks.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number(number)
        return start(LoginActivity::class.java).also {
            it.findViewById<View>(R.id.login_phone_row).performClick()
            idle()
        }
    }

    /**
     * ShareSDK.getPlatform keeps one Platform per name, so this is the same object the app later
     * asks. Setting its PlatformDb here decides what showUser answers.
     */
    private fun signInAs(platform: String, id: String?, name: String) =
        shareSdkPlatform(platform).apply { db.userId = id; db.userName = name }

    private fun shareSdkPlatform(platform: String) = ShareSDK.getPlatform(platform)

    @Test
    fun aNewPhoneNumberRegistersThenLogsIn() {
        val login = phoneLogin("13900000000")
        assertEquals("13900000000", login.findViewById<TextView>(R.id.login_phone).text.toString())
        assertEquals("登录成功", toast())
        assertTrue(Costant.IS_LOGIN && login.isFinishing)
        assertEquals("13900000000", CacheUtil.getUser()!!.account)
        assertEquals("13900000000", CompassServer.user("13900000000")!!.Account)
    }

    @Test
    fun aKnownNumberWithAnotherPasswordIsRefusedAndNoNumberIsReported() {
        // Registers the number with its own password first. It then clears the login flag so the
        // phone login below runs as a fresh attempt and meets the password mismatch.
        signIn("13900000001", password = "654321")
        Costant.IS_LOGIN = false
        phoneLogin("13900000001")
        assertEquals("密码错误！！", toast())
        phoneLogin(null)
        assertEquals("获取号码失败，请再次尝试或使用第三方登录", toast())
    }

    @Test
    fun aQqNameWithoutAnAccountPartIsKeptWhole() {
        signIn("13900000003")
        CompassServer.user("13900000003")!!.qq = "QQ昵称"
        phoneLogin("13900000003")
        assertEquals("QQ昵称", CacheUtil.getUser()!!.qq)
    }

    @Test
    fun qqSignInLogsInThroughTheSameAccountPath() {
        signInAs(QQ.NAME, "qq-openid-1", "QQ昵称")
        val login = start(LoginActivity::class.java)
        login.findViewById<View>(R.id.login_qq).performClick()
        idle()
        assertTrue(Costant.IS_LOGIN && login.isFinishing)
        assertEquals("QQ昵称", CacheUtil.getUser()!!.userName)

        // A null user id makes showUser call onError instead of onComplete, which the screen is
        // expected to show as the third-party failure toast.
        signInAs(QQ.NAME, null, "")
        start(LoginActivity::class.java).findViewById<View>(R.id.login_qq).performClick()
        idle()
        assertEquals("第三方登录失败请重试", toast())
    }

    @Test
    fun userInfoSavesNameSexAndAvatarAndBindsWechat() {
        val account = signIn("13900000002").userPhone
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val user = start(UserActivity::class.java)
        user.findViewById<EditText>(R.id.user_name_et).setText("小红")
        user.findViewById<View>(R.id.user_sex).performClick()
        (dialog() as AlertDialog).listView.let { it.performItemClick(it.adapter.getView(1, null, it), 1, 1) }
        user.findViewById<View>(R.id.user_head).performClick()
        // Item 1 of the avatar dialog is expected to start the picker activity whose result is
        // answered below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idle()
        val picture = File(app.cacheDir, "head.jpg").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(user).receiveResult(shadowOf(user).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(picture)))
        user.findViewById<View>(R.id.user_save).performClick()
        idle()
        assertEquals("保存成功", toast())
        val saved = CompassServer.user(account)!!
        assertEquals(listOf("小红", 0), listOf(saved.userName, saved.sex))
        assertTrue(saved.headImg.startsWith("http://cdn.example/compass/"))
        assertEquals("小红", CacheUtil.getUser()!!.userName)

        signInAs(Wechat.NAME, "wx-openid-1", "微信昵称")
        user.findViewById<View>(R.id.user_wechat).performClick()
        idle()
        // The Wechat binding is expected to be stored on the server as name and id joined by a
        // bar, while the screen shows only the name.
        assertEquals("微信昵称|wx-openid-1", CompassServer.user(account)!!.wechat)
        assertEquals("微信昵称", user.findViewById<TextView>(R.id.user_wechat).text.toString())
    }
}
