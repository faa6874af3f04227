/*
 * Checks the main screen: the location-permission prompt, its five pages, the seeded week of step
 * data, and what the home page shows for a located place. Each test starts either from the prompt
 * dialog or from locateAt, which sets the place the app is expected to report. page is given the
 * existing main activity whenever a test must come back to a page within the same activity. The
 * week check runs after two starts of MainActivity and compares the exact seven-entry list, so any
 * days added by the second start would fail it.
 */
package com.velvovan.compass

import android.Manifest
import android.app.AlertDialog
import android.location.LocationManager
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.velvovan.compass.mvp.model.DatabaseModel
import com.velvovan.compass.mvp.ui.activity.MainActivity
import com.velvovan.compass.mvp.ui.fragment.HomeFragment
import com.velvovan.compass.mvp.ui.fragment.MeFragment
import com.velvovan.compass.mvp.ui.widget.RectIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class MainTest : AppTest() {
    @Test
    fun refusingLocationStillShowsFivePagesAndSeedsTheWeekOnce() {
        val main = start(MainActivity::class.java)
        // The negative button refuses location; the pages must still be built afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(5, main.findViewById<ViewPager2>(R.id.nav_fragment).adapter!!.itemCount)
        assertTrue(page<MeFragment>(R.id.nav_me, main) is MeFragment)
        start(MainActivity::class.java)
        // test().awaitCount(1) waits for the first emission of the RxJava stream, and single()
        // fails if more than one value arrived.
        val week = DatabaseModel(app).getExerciseData().test().awaitCount(1).values().single()
        // Days 1 to 7 in order, each with zero steps.
        assertEquals((1..7).map { it to 0 }, week.map { it.whichDay to it.stepCount })
        // The first-open flag is expected to be cleared after the first start; true is the default
        // so a missing key fails.
        assertEquals(false, app.getSharedPreferences("isFalseOpen", 0).getBoolean("isFalseOpen", true))
    }

    @Test
    fun agreeingAsksAndroidForTheLocationPermission() {
        val main = start(MainActivity::class.java)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    @Test
    fun homeShowsThreeCompassPagesTheAddressAndTheWeather() {
        locateAt(22.54, 113.94, "广东省深圳市南山区科技园", "深圳市")
        val home = page<HomeFragment>(R.id.nav_home)
        idle()
        val view = home.requireView()
        assertEquals(3, view.findViewById<ViewPager2>(R.id.home_vp).adapter!!.itemCount)
        assertEquals(3, view.findViewById<RectIndicator>(R.id.home_indicator).count)
        assertEquals("广东省深圳市南山区科技园", view.findViewById<TextView>(R.id.compass_three_location).text.toString())
        assertEquals("25° 阴", view.findViewById<TextView>(R.id.compass_one_temperature).text.toString())
    }

    @Test
    fun homeShowsAnAddressWithoutAProvinceAsTheLocation() {
        locateAt(39.9, 116.4, "北京市东城区东长安街", "北京市")
        val view = page<HomeFragment>(R.id.nav_home).requireView()
        assertEquals("北京市东城区东长安街", view.findViewById<TextView>(R.id.compass_three_location).text.toString())
        assertEquals("12° 晴", view.findViewById<TextView>(R.id.compass_one_temperature).text.toString())
    }

    @Test
    fun homeLocatesAgainWhenItComesBack() {
        locateAt(22.54, 113.94, "广东省深圳市南山区科技园", "深圳市")
        val main = page<HomeFragment>(R.id.nav_home).requireActivity() as MainActivity
        locateAt(32.06, 118.8, "江苏省南京市玄武区", "南京市")
        // Leaving for another page and returning to home is what should trigger a new location, so
        // the second locateAt set before it must be the one shown.
        page<MeFragment>(R.id.nav_me, main)
        val view = page<HomeFragment>(R.id.nav_home, main).requireView()
        assertEquals("江苏省南京市玄武区", view.findViewById<TextView>(R.id.compass_three_location).text.toString())
    }

    @Test
    fun homeWarnsWhenLocationIsOff() {
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { manager.setProviderEnabled(it, false) }
        page<HomeFragment>(R.id.nav_home)
        assertEquals("位置开关未打开，位置信息或位置更新信息可能获取失败", toast())
    }
}
