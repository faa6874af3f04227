/*
 * Base class for the Robolectric tests, with GeocoderAt installed as a shadow for every subclass.
 * Before each test, startApp resets process-wide state that would otherwise carry over from one
 * test to the next: geocoder answers, the server replacement, the login flag, the EventBus default
 * instance, the database singleton and MapUtil's cached location fields. The helpers build
 * activities and drain the main looper with idle(), and they read toasts, dialogs and visible
 * texts. They also fake a location fix, switch MainActivity's bottom pages, feed sensor events and
 * create a logged-in account through the app's Retrofit Api.
 */
package com.velvovan.compass

import android.Manifest
import android.app.Activity
import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvovan.compass.mvp.ui.activity.MainActivity
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.mob.MobProvider
import com.jess.arms.utils.ArmsUtils
import com.velvovan.compass.mvp.model.api.Api
import com.velvovan.compass.mvp.model.entity.LoginBean
import com.velvovan.compass.utils.CacheUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.util.Locale
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvovan.compass.app.Costant
import com.velvovan.compass.mvp.model.database.DataBase
import com.velvovan.compass.utils.MapUtil
import com.velvovan.server.CompassServer
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The one shared helper: starts the server replacement and gives each test a fresh app (static singletons reset). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderAt::class])
abstract class AppTest {
    @Before
    fun startApp() {
        // The companion list is static, so a location set by an earlier test would otherwise still
        // answer here.
        GeocoderAt.addresses = emptyList()
        // Android creates the manifest's content providers at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(MobProvider::class.java, "com.velvovan.compass.com.mob.MobProvider")
        // The server is started and reset before any activity is built, so requests made during
        // setup() already reach it.
        CompassServer.start()
        CompassServer.reset()
        // IS_LOGIN is a static field, so a signIn from an earlier test would leave it true.
        Costant.IS_LOGIN = false
        // Nulling the field makes EventBus.getDefault() build a new bus, which drops subscribers
        // that earlier tests' screens registered.
        clearStatic(EventBus::class.java, "defaultInstance")
        clearStatic(DataBase::class.java, "instance")
        clearStatic(MapUtil::class.java, "mLocationClient")
        // These three fields are set to an empty string rather than null.
        listOf("detailAddress", "weather", "temperature").forEach { clearStatic(MapUtil::class.java, it, "") }
    }

    /**
     * set(null, …) writes a static field, and isAccessible opens private ones; a renamed field
     * makes getDeclaredField throw NoSuchFieldException.
     */
    private fun clearStatic(cls: Class<*>, name: String, value: Any? = null) =
        cls.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

    /**
     * setup() takes the activity through create, start and resume; idle() then lets work that the
     * activity started in the background finish.
     */
    fun <T : Activity> start(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get().also { idle() }

    /** Runs what the main looper has queued until it stays quiet for 0.4 s, so background work (network, database) lands. */
    fun idle(seconds: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        // First moves the fake clock forward by seconds, so delayed posts due within that time
        // run.
        looper.idleFor(Duration.ofSeconds(seconds))
        var quiet = 0
        // Up to 250 rounds of 20 ms: a busy round drains the looper and resets the counter, and 20
        // idle rounds in a row (0.4 s) end the wait; the worst case is about 5 s.
        repeat(250) {
            if (quiet == 20) return
            Thread.sleep(20)
            if (looper.isIdle) quiet++ else looper.idle().also { quiet = 0 }
        }
    }

    /**
     * null when no toast has been shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Because the declared type is non-null, the call throws if no dialog has been shown yet.
     */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun <V : View> Dialog.view(id: Int): V = findViewById(id)

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped together with all of its
     * children. Buttons and EditTexts are TextViews, so their text is included.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Robolectric removes the intent it returns, so a second call gives the next one, or null.
     */
    fun nextActivity(activity: Activity) = shadowOf(activity).nextStartedActivity

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** A fix and its address for Robolectric's location and geocoder shadows, with the location permission granted. */
    fun locateAt(lat: Double, lng: Double, address: String, city: String) {
        // Geocoding in the app is answered by GeocoderAt, not by a real geocoder, so the address
        // and city set below are what the screens receive.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also {
            // Altitude 30 and accuracy 5 are the values CompassTest expects to see as "30.0" and
            // "5.0".
            it.latitude = lat; it.longitude = lng; it.altitude = 30.0; it.accuracy = 5f
        })
        GeocoderAt.addresses = listOf(Address(Locale.CHINA).also { it.setAddressLine(0, address); it.locality = city })
    }

    /** MainActivity (started with location granted), switched by its bottom navigation to a page; returns that page. */
    fun <F : Fragment> page(navItem: Int, activity: MainActivity? = null): F {
        // The also block grants the permission before the activity is built; when an activity is
        // passed in, it is reused as it is.
        val main = activity ?: start(MainActivity::class.java.also { shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION) })
        // Setting selectedItemId runs the navigation listener just as a tap would.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = navItem
        idle()
        val index = main.findViewById<ViewPager2>(R.id.nav_fragment).currentItem
        @Suppress("UNCHECKED_CAST")
        return main.supportFragmentManager.findFragmentByTag("f$index") as F
    }

    /**
     * The sensor has to be added before the screen registers its listeners, or getDefaultSensor
     * finds nothing.
     */
    fun sensor(type: Int): Sensor = ShadowSensor.newInstance(type).also { shadowOf(sensors).addSensor(it) }

    fun send(sensor: Sensor, vararg values: Float) {
        // Every listener registered for that sensor receives the event; idle() then lets the
        // resulting UI updates land.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())
        idle()
    }

    private val sensors get() = app.getSystemService(SensorManager::class.java)

    /** An account on the server replacement, logged in and cached the way LoginPresenter leaves it. */
    fun signIn(account: String, password: String = "123456"): LoginBean {
        // The same Retrofit service the app uses, so the requests reach the server replacement.
        val api = ArmsUtils.obtainAppComponentFromContext(app).repositoryManager().obtainRetrofitService(Api::class.java)
        fun body(vararg fields: Pair<String, String>) = Gson().toJson(mapOf(*fields)).toRequestBody("application/json".toMediaType())
        api.register(body("Account" to account, "password" to password, "userName" to "小明")).blockingFirst()
        // blockingFirst throws on a network error, and data[0] throws if the login returns no
        // user.
        val user = api.login(body("Account" to account, "password" to password)).blockingFirst().data[0]
        CacheUtil.setUser(user)
        Costant.IS_LOGIN = true
        return user
    }
}

/** Robolectric's geocoder shadow answers per instance; the app makes its own instances, so this one answers for all. */
@Implements(Geocoder::class)
class GeocoderAt {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses

    companion object {
        var addresses = emptyList<Address>()
    }
}
