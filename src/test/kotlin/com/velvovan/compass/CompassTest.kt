/*
 * Checks the three compass pages inside Home, the AR compass activity and the spirit level,
 * feeding them hand-made accelerometer and magnetic readings. compassPage sets up the location and
 * sensors, opens a Home page, and returns its view with a function that sends magnetic readings.
 * The tests then compare the shown heading, location figures, field strength and tilt with fixed
 * expected text.
 */
package com.velvovan.compass

import android.Manifest
import android.hardware.Camera
import android.hardware.Sensor
import android.view.SurfaceView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.velvovan.compass.mvp.ui.activity.ArCompassActivity
import com.velvovan.compass.mvp.ui.fragment.Compass1Fragment
import com.velvovan.compass.mvp.ui.fragment.GradienterFragment
import com.velvovan.compass.mvp.ui.fragment.HomeFragment
import com.velvovan.compass.mvp.ui.widget.CompassView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

class CompassTest : AppTest() {
    /**
     * Gravity lies entirely on +z with the device flat; both magnetic vectors have a strength of
     * sqrt(30² + 40²) = 50 μT, and the tests expect east to read 90° and north to read 0°.
     */
    private val gravity = floatArrayOf(0f, 0f, 9.81f)
    private val east = floatArrayOf(-30f, 0f, -40f)
    private val north = floatArrayOf(0f, 30f, -40f)

    /** Home's compass page [index], with the accelerometer and the magnetic sensor in place before it resumes. */
    private fun compassPage(index: Int): Pair<View, (FloatArray) -> Unit> {
        // Gives the pages a location fix whose figures the assertions compare against.
        locateAt(22.54, 113.94, "广东省深圳市南山区科技园", "深圳市")
        // Both sensors exist before the page resumes, so its CompassSensor can find and register
        // them.
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val magnetic = sensor(Sensor.TYPE_MAGNETIC_FIELD)
        val home = page<HomeFragment>(R.id.nav_home)
        home.requireView().findViewById<ViewPager2>(R.id.home_vp).currentItem = index
        idle()
        // The compass pages are children of HomeFragment's inner pager, so they are looked up in
        // childFragmentManager by the pager's "f" tag.
        val compass = home.childFragmentManager.findFragmentByTag("f$index") as Fragment
        // Gravity is sent once up front; the returned function sends one magnetic reading per
        // call.
        send(accelerometer, *gravity)
        return compass.requireView() to { values -> send(magnetic, *values) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun digitalCompassTurnsToTheHeadingShowsTheLocationAndLocks() {
        val (view, magnetic) = compassPage(0)
        magnetic(east)
        assertEquals("东 90°", view.text(R.id.compass_title))
        // A tolerance of 0.5 degrees allows for the float heading.
        assertEquals(90f, view.findViewById<CompassView>(R.id.compass_one_view).direction, 0.5f)
        // The expected figures come from locateAt: latitude, longitude, altitude 30.0 and accuracy
        // 5.0, in the order of the listed ids.
        assertEquals(listOf("22.54", "113.94", "30.0", "5.0"),
            listOf(R.id.north_latitude_value, R.id.east_longitude_value, R.id.altitude_value, R.id.airPressure_value).map { view.text(it) })

        // While locked, a north reading must leave the title at east; once unlocked, the next
        // reading moves it to north.
        view.findViewById<CheckBox>(R.id.compass_locking).isChecked = true
        magnetic(north)
        assertEquals("东 90°", view.text(R.id.compass_title))
        view.findViewById<CheckBox>(R.id.compass_locking).isChecked = false
        magnetic(north)
        assertEquals("北 0°", view.text(R.id.compass_title))
    }

    @Test
    fun magneticCompassShowsTheFieldStrength() {
        val (view, magnetic) = compassPage(1)
        magnetic(north)
        assertEquals("北 0°", view.text(R.id.compass_two_direction))
        // 50 is the strength of the (0, 30, -40) reading.
        assertEquals("磁场强度 50μT", view.text(R.id.compass_magnetic_field_intensity))
        assertEquals("22.54", view.text(R.id.north_latitude_value))
    }

    @Test
    fun classicCompassShowsTheHeadingAndOpensTheArCompass() {
        val (view, magnetic) = compassPage(2)
        magnetic(east)
        assertEquals("东 90°", view.text(R.id.compass_three_text))
        view.findViewById<View>(R.id.compass_ar).performClick()
        assertEquals(ArCompassActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun arCompassPreviewsTheCameraUnderTheHeading() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Both the grant and a single back camera at index 0 must be in place before start, so
        // onGranted opens camera 0.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val magnetic = sensor(Sensor.TYPE_MAGNETIC_FIELD)
        val ar = start(ArCompassActivity::class.java)
        val holder = shadowOf(ar.findViewById<SurfaceView>(R.id.ar_preview)).fakeSurfaceHolder
        // The fake holder does not announce the surface on its own, so surfaceCreated is called by
        // hand, and startPreview runs with the camera already open.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        assertEquals(true, shadowOf(ar.camera).isPreviewing)
        send(accelerometer, *gravity)
        send(magnetic, *east)
        assertEquals("东 90°", ar.findViewById<TextView>(R.id.ar_compass_text).text.toString())
    }

    @Test
    fun spiritLevelShowsTheTiltOfBothAxes() {
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val level = page<GradienterFragment>(R.id.nav_gradienter).requireView()
        // Equal x and z with no y; the expected output is 45.0° on the level axis and 0.0° on the
        // vertical axis.
        send(accelerometer, 9.81f, 0f, 9.81f)
        assertEquals("45.0°" to "0.0°", level.text(R.id.gradienter_level_value) to level.text(R.id.gradienter_vertical_value))
    }
}
