/*
 * Checks the first-start agreement dialog and what follows it. Agreeing saves the choice, creates
 * the screenshot folder, starts StepService and opens MainActivity; refusing twice finishes the
 * screen and kills the process. The agreement flag in SPUtils decides which path a start takes, so
 * the later-start test sets it before starting.
 */
package com.velvovan.compass

import android.os.Environment
import android.os.Process
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.velvovan.compass.app.exercise.service.StepService
import com.velvovan.compass.mvp.ui.activity.MainActivity
import com.velvovan.compass.mvp.ui.activity.PrivacyPolicyActivity
import com.velvovan.compass.mvp.ui.activity.WelcomeActivity
import com.velvovan.compass.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.io.File

class WelcomeTest : AppTest() {

    @Test
    fun firstStartAsksForTheAgreementThenOpensMain() {
        val welcome = start(WelcomeActivity::class.java)
        val dialog = dialog()
        // With the box unticked, entering only shows the read-the-agreement toast and starts no
        // activity.
        dialog.view<TextView>(R.id.welcome_enter).performClick()
        assertEquals(app.getString(R.string.read_agreement_privacy), toast())
        assertNull(nextActivity(welcome))

        dialog.view<AppCompatCheckBox>(R.id.welcome_cb).isChecked = true
        dialog.view<TextView>(R.id.welcome_enter).performClick()
        assertTrue(SPUtils.getInstance(app).getBoolean("user_agreement_reminds_again", false))
        assertTrue(File(Environment.getExternalStorageDirectory(), "Compass/screenshot").isDirectory)
        assertEquals(StepService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        idle(2)
        assertEquals(MainActivity::class.java.name, nextActivity(welcome).component?.className)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun stillDisagreeingExitsAndLookingAtThePolicyGoesBack() {
        val welcome = start(WelcomeActivity::class.java)
        val dialog = dialog()
        // Cancelling swaps the dialog to a second notice. Looking at the policy returns to the
        // first text, which the next assertion checks by its title.
        dialog.view<TextView>(R.id.welcome_cancel).performClick()
        assertEquals("您需要同意协议才能继续使用指南针", dialog.view<TextView>(R.id.tv_title).text.toString())
        dialog.view<TextView>(R.id.tv_lookPolicy).performClick()
        assertEquals("用户须知", dialog.view<TextView>(R.id.tv_title).text.toString())
        dialog.view<TextView>(R.id.welcome_cancel).performClick()
        dialog.view<TextView>(R.id.tv_stillDisagree).performClick()
        assertTrue(welcome.isFinishing)
        // ShadowProcess records the kill, so the test can see that the app ended its own process
        // without the JVM exiting.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertNull(nextActivity(welcome))
    }

    @Test
    fun laterStartsGoStraightToMainThenThroughTheAdStandIn() {
        SPUtils.getInstance(app).put("user_agreement_reminds_again", true)
        // Run twice so both the first launch with the flag set and a later one are expected to
        // reach MainActivity. Afterwards first_launch must be false.
        repeat(2) {
            val welcome = start(WelcomeActivity::class.java)
            idle(2)
            assertEquals(MainActivity::class.java.name, nextActivity(welcome).component?.className)
        }
        assertTrue(!SPUtils.getInstance(app).getBoolean("first_launch", true))
    }

    @Test
    fun agreementLinksOpenThePolicyPages() {
        val welcome = start(WelcomeActivity::class.java)
        dialog().view<TextView>(R.id.welcome_privacy_policy).performClick()
        val intent = nextActivity(welcome)
        // The intent from the link is fed to a new PrivacyPolicyActivity, whose title and the URL
        // its web view loaded show which page it chose.
        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, intent).setup().get()
        assertEquals("隐私政策", policy.findViewById<TextView>(R.id.protocol_title).text.toString())
        val url = shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("http://policy.example/yszc/my/demo_znz.html?name=指南针", url)
    }
}
