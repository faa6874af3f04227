/*
 * Checks the map page: zoom buttons, the building and traffic toggles, moving the camera to the
 * current location, refusing the permission, and sharing the map as a picture. locateAt sets the
 * position each test expects, and after each locate-me click the camera target is compared with it
 * exactly. The share test follows the chooser intent to a file-provider URI and checks the cache
 * for the matching file.
 */
package com.velvovan.compass

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import java.io.File
import com.amap.api.maps.MapView
import com.velvovan.compass.mvp.ui.activity.MainActivity
import com.velvovan.compass.mvp.ui.fragment.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class MapTest : AppTest() {
    @Test
    fun zoomTogglesAndLocateMeChangeTheMap() {
        locateAt(22.54, 113.94, "广东省深圳市南山区科技园", "深圳市")
        val view = page<MapFragment>(R.id.nav_map).requireView()
        val map = view.findViewById<MapView>(R.id.map).map
        view.findViewById<View>(R.id.map_enlargement).performClick()
        // One zoom-in reaches 18; the two zoom-outs below then reach 16, one level each.
        assertEquals(18f, map.cameraPosition.zoom)
        view.findViewById<View>(R.id.map_shrink).performClick()
        view.findViewById<View>(R.id.map_shrink).performClick()
        assertEquals(16f, map.cameraPosition.zoom)
        view.findViewById<CheckBox>(R.id.map_check).isChecked = true
        view.findViewById<CheckBox>(R.id.map_road).isChecked = true
        assertTrue(map.isShowBuildings && map.isTrafficEnabled)
        view.findViewById<View>(R.id.map_location).performClick()
        assertEquals(22.54 to 113.94, map.cameraPosition.target.let { it.latitude to it.longitude })
        // A second locateAt changes the fix, so the next click must move the camera to the latest
        // location, not the first one.
        locateAt(32.06, 118.8, "江苏省南京市玄武区", "南京市")
        view.findViewById<View>(R.id.map_location).performClick()
        assertEquals(32.06 to 118.8, map.cameraPosition.target.let { it.latitude to it.longitude })
    }

    @Test
    fun refusingThePermissionStillShowsTheMap() {
        val main = start(MainActivity::class.java)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        val view = page<MapFragment>(R.id.nav_map, main).requireView()
        // After refusing at the main screen, the map page asks again with its own dialog. Refusing
        // that too must still leave the zoom buttons working.
        assertEquals("需要位置权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        view.findViewById<View>(R.id.map_enlargement).performClick()
        assertEquals(18f, view.findViewById<MapView>(R.id.map).map.cameraPosition.zoom)
    }

    @Test
    fun sharingALocationSendsTheMapPictureToTheChooser() {
        locateAt(22.54, 113.94, "广东省深圳市南山区科技园", "深圳市")
        val map = page<MapFragment>(R.id.nav_map)
        map.requireView().findViewById<View>(R.id.map_share).performClick()
        idle()
        val chooser = shadowOf(map.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val picture = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.velvovan.compass.fileprovider", picture.authority)
        // The URI's last path segment names the file under cache/share, and a length above zero
        // shows the picture was actually written.
        assertTrue(File(app.cacheDir, "share/" + picture.lastPathSegment).length() > 0)
    }

    @Test
    fun withoutALocationSharingSaysSoAndLocateMeWaits() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val view = page<MapFragment>(R.id.nav_map).requireView()
        view.findViewById<View>(R.id.map_share).performClick()
        assertEquals("位置信息获取失败,无法进行分享", toast())
        view.findViewById<View>(R.id.map_location).performClick()
        // With the permission granted but no fix set, the locate button is expected to leave the
        // camera at latitude 0.
        assertEquals(0.0, view.findViewById<MapView>(R.id.map).map.cameraPosition.target.latitude, 0.0)
    }
}
