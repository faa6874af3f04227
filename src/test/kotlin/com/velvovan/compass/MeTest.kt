/*
 * Checks the Me page and the settings screen: what each shows when logged out or in, and which
 * activity each button starts. opens clicks a view and returns the class name of the next activity
 * recorded on the application's shadow, or null if none was started. Reading that entry removes it
 * from the queue, so each click is checked right after it is made. The logout and account-deletion
 * tests each check that the cached user is gone and that login is started; the deletion test also
 * checks the server record.
 */
package com.velvovan.compass

import android.view.View
import android.widget.TextView
import com.velvovan.compass.mvp.ui.activity.CalibrationActivity
import com.velvovan.compass.mvp.ui.activity.LoginActivity
import com.velvovan.compass.mvp.ui.activity.SetActivity
import com.velvovan.compass.mvp.ui.fragment.MeFragment
import com.velvovan.compass.utils.CacheUtil
import com.velvovan.server.CompassServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MeTest : AppTest() {
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun opens(view: View, id: Int) = view.findViewById<View>(id).performClick().let {
        shadowOf(app).nextStartedActivity.component?.className
    }

    @Test
    fun meShowsTheLoginStateAndOpensTheOtherScreens() {
        val loggedOut = page<MeFragment>(R.id.nav_me).requireView()
        assertEquals(View.VISIBLE, loggedOut.findViewById<View>(R.id.me_to_login).visibility)
        // Tapping the photo while logged out is expected to lead to login.
        assertEquals(LoginActivity::class.java.name, opens(loggedOut, R.id.me_photo))
        assertEquals(CalibrationActivity::class.java.name, opens(loggedOut, R.id.me_calibration_compass))
        loggedOut.findViewById<View>(R.id.me_app_share).performClick()
        assertEquals("正在开发中...", toast())

        signIn("13800000001")
        val me = page<MeFragment>(R.id.nav_me).requireView()
        assertEquals(View.GONE, me.findViewById<View>(R.id.me_to_login).visibility)
        // A freshly signed-in user is expected to show zero steps and 0.0 for both distance and
        // energy.
        assertEquals(listOf("小明", "0", "0.0", "0.0"),
            listOf(R.id.me_user_name, R.id.me_step_num_value, R.id.me_kilometre_value, R.id.me_energy_value).map { me.text(it) })
        assertEquals(SetActivity::class.java.name, opens(me, R.id.me_set))
    }

    @Test
    fun settingsShowTheAccountAndLogOut() {
        signIn("13800000002")
        val set = start(SetActivity::class.java)
        assertEquals("13800000002", set.findViewById<TextView>(R.id.tv_userid).text.toString())
        set.findViewById<View>(R.id.set_logout).performClick()
        dialog().view<View>(R.id.logout_enter).performClick()
        assertNull(CacheUtil.getUser())
        assertEquals(LoginActivity::class.java.name, nextActivity(set).component?.className)
        assertTrue(set.isFinishing)
    }

    @Test
    fun deletingTheAccountRemovesItFromTheServer() {
        signIn("13800000003")
        val set = start(SetActivity::class.java)
        set.findViewById<View>(R.id.set_logoff).performClick()
        dialog().view<View>(R.id.logoff_enter).performClick()
        idle()
        assertEquals("账号注销成功", toast())
        assertNull(CompassServer.user("13800000003"))
        assertFalse(CacheUtil.isLogin())
        assertEquals(LoginActivity::class.java.name, nextActivity(set).component?.className)
    }

    @Test
    fun feedbackNeedsLoginAndTheRecordNumberAsksFirst() {
        // Built directly and without signIn, so opening feedback is expected to redirect to login.
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, opens(set.window.decorView, R.id.set_feedback))
        set.findViewById<View>(R.id.ll_beian).performClick()
        // The record-number row asks in a dialog first; only its OK button starts the view intent
        // whose data is checked below.
        dialog().findViewById<View>(R.id.btn_ok).performClick()
        assertEquals("https://beian.miit.gov.cn/#/home", nextActivity(set).dataString)
    }
}
