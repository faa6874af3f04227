/*
 * Drives the feedback, help-center and share screens under Robolectric and checks what reaches
 * CompassServer or the chooser intent. feedback fills both text fields, optionally answers the
 * image picker with a file URI, and then submits. The first test expects each submission to add
 * one record to CompassServer.feedbacks in call order, so the record without a picture is read at
 * index 0 and the one with a picture at index 1. The help test compares the adapter's items with a
 * second fetch of the same Retrofit call.
 */
package com.velvovan.compass

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.wechat.friends.Wechat
import com.jalletia.mobshare.ShareUtils
import com.jess.arms.utils.ArmsUtils
import com.velvovan.compass.mvp.model.api.Api
import com.velvovan.compass.mvp.model.entity.HelpBeanItem
import com.velvovan.compass.mvp.ui.activity.FeedBackActivity
import com.velvovan.compass.mvp.ui.activity.HelpInfoActivity
import com.velvovan.compass.mvp.ui.adapter.HelpInfoAdapter
import com.velvovan.server.CompassServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class FeedbackTest : AppTest() {
    private fun feedback(describe: String, picture: File?): FeedBackActivity {
        val screen = start(FeedBackActivity::class.java)
        screen.findViewById<EditText>(R.id.feedback_content).setText(describe)
        screen.findViewById<EditText>(R.id.feedback_contact).setText("qq 10001")
        if (picture != null) {
            screen.findViewById<View>(R.id.feedback_image).performClick()
            // The picker was started for a result, so answering that same intent with RESULT_OK
            // and a file URI hands the picture to the screen. Without the click above there is no
            // started intent to answer.
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().setData(Uri.fromFile(picture)))
        }
        screen.findViewById<View>(R.id.feedback_submit).performClick()
        idle()
        return screen
    }

    @Test
    fun feedbackWithAndWithoutAPictureReachesTheServer() {
        val user = signIn("13700000000")
        val plain = feedback("指针不准", null)
        assertEquals("提交成功", toast())
        assertTrue(plain.isFinishing)
        // A real 4x4 PNG is written to the cache so the upload has an actual file to read.
        val picture = File(app.cacheDir, "bug.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        feedback("截图在此", picture)
        val kept = CompassServer.feedbacks.map { Triple(it["userid"], it["describ"], it["imgUrl"]) }
        // A submission without a picture is expected to be stored with an empty image URL and the
        // signed-in user's id as a string.
        assertEquals(Triple(user.id.toString(), "指针不准", ""), kept[0])
        assertEquals("截图在此", kept[1].second)
        assertTrue(kept[1].third!!.startsWith("http://res.example/compass/"))
    }

    @Test
    fun helpCenterListsTheServersItems() {
        val help = start(HelpInfoActivity::class.java)
        idle()
        val items: List<HelpBeanItem> = (help.findViewById<RecyclerView>(R.id.help_recycler).adapter as HelpInfoAdapter).data
        val served = ArmsUtils.obtainAppComponentFromContext(app).repositoryManager().obtainRetrofitService(Api::class.java)
            .getHelpInfo().blockingFirst()
        assertEquals(served, items)
        assertTrue(items.all { it.title.isNotEmpty() && it.content.isNotEmpty() })
    }

    @Test
    fun shareUtilsOpensTheShareChooser() {
        ShareUtils.instance.share("指南针", "一起来用指南针", "http://app.example", null, Wechat.NAME)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("一起来用指南针"))
    }
}
