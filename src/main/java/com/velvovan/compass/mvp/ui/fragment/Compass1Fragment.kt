/*
 * Drives a compass page: the injected presenter sets up the compass view, follows the fragment's
 * resume and pause, and sends heading text back through setDirection. The fragment itself fills
 * the latitude, longitude, altitude and accuracy fields. It first reads MapUtil's values on each
 * resume. Later it refreshes them from any AMapLocation that EventBus delivers. A checkbox
 * switches the compass view's turning on or off, and an AR button opens the AR camera screen.
 */
package com.velvovan.compass.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.amap.api.location.AMapLocation
import com.jess.arms.di.component.AppComponent
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseFragment
import com.velvovan.compass.di.component.DaggerCompass1Component
import com.velvovan.compass.di.module.Compass1Module
import com.velvovan.compass.mvp.contract.Compass1Contract
import com.velvovan.compass.mvp.presenter.Compass1Presenter
import com.velvovan.compass.mvp.ui.activity.ArCompassActivity
import com.velvovan.compass.mvp.ui.widget.CompassView
import com.velvovan.compass.utils.MapUtil
import com.velvovan.compass.utils.setOnclick
import com.velvovan.compass.utils.startActivityKx

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Compass1Fragment : BaseFragment<Compass1Presenter?>(), Compass1Contract.View {

    /**
     * Builds the Dagger component with this fragment as the view, and the component's inject call
     * fills mPresenter. If that does not happen, the presenter calls below are skipped.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerCompass1Component.builder()
            .appComponent(appComponent)
            .compass1Module(
                Compass1Module(
                    this
                )
            )
            .build()
            .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_compass1, container, false)
    }


    /**
     * Uses requireView(), which throws when the fragment has no view, so this must run after
     * initView's layout exists.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (mPresenter != null) {
            mPresenter!!.initResources(requireView().findViewById(R.id.compass_one_view))
        }
        val compassChecker = requireView().findViewById<AppCompatCheckBox>(R.id.compass_locking)
        // Each change of the checkbox state is passed straight to the compass view, so the view
        // follows the box's current value.
        compassChecker.setOnCheckedChangeListener { _, isChecked ->
             requireView().findViewById<CompassView>(R.id.compass_one_view).setTurn(isChecked)
        }
    }

    /**
     * Left empty on purpose: location data goes through the private four-argument overload
     * instead.
     */
    override fun setData(data: Any?) {

    }

    /**
     * The presenter resumes first. The fields are then filled from MapUtil's current values, so
     * the screen is not blank until the next location event arrives.
     */
    override fun onResume() {
        super.onResume()
        if (mPresenter != null) {
            mPresenter!!.onResume()
        }
        //添加数据
        val northLatitude = MapUtil.getLatitude()
        val eastLongitude = MapUtil.getLongitude()
        val altitude = MapUtil.getAltitude()
        val accuracy = MapUtil.getPrecision().toString()
        setData(northLatitude, eastLongitude, altitude, accuracy)
    }
    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the view updates require. A
     * null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(me:AMapLocation?){
        if (me != null){
            setData(me.latitude,me.longitude,me.altitude,me.accuracy.toString())
        }
    }

    /**
     * The hemisphere label comes from the sign. For example, latitude -33.9 gives the south label,
     * while 0 and positive values give north (and likewise east). The accuracy string is shown in
     * the airPressure_value field.
     */
    private fun setData(northLatitude: Double, eastLongitude: Double, altitude: Double, accuracy: String) {
        if (0 > northLatitude) {
            requireView().findViewById<TextView>(R.id.compass_latitude).text = "南纬"
        } else {
            requireView().findViewById<TextView>(R.id.compass_latitude).text = "北纬"
        }
        if (0 > eastLongitude) {
            requireView().findViewById<TextView>(R.id.compass_longitude).text = "西经"
        } else {
            requireView().findViewById<TextView>(R.id.compass_longitude).text = "东经"
        }
        requireView().findViewById<TextView>(R.id.north_latitude_value) .text = northLatitude.toString()
        requireView().findViewById<TextView>(R.id.east_longitude_value).text = eastLongitude.toString()
        requireView().findViewById<TextView>(R.id.altitude_value).text =altitude.toString()
        requireView().findViewById<TextView>(R.id.airPressure_value).text = accuracy
    }

    /**
     * Pauses the presenter in step with the fragment, matching the onResume call.
     */
    override fun onPause() {
        super.onPause()
        if (mPresenter != null) {
            mPresenter!!.onPause()
        }
    }

    /**
     * Called back by the presenter with the heading text to show as the title.
     */
    override fun setDirection(direction: String) {
        requireView().findViewById<TextView>(R.id.compass_title).text = direction
    }

    /**
     * Only delegates to Fragment.getContext, so it returns null once the fragment is detached.
     */
    override fun getContext(): Context? {
        return super.getContext()
    }

    /**
     * Both views get the same handler, but only compass_ar does anything. Clicks on the locking
     * checkbox fall through, because its state is handled by the listener set in initData.
     */
    override fun onViewClicked() {
        super.onViewClicked()
        arrayOf<View>(
            requireView().findViewById<ImageView>(R.id.compass_ar),
            requireView().findViewById(R.id.compass_locking)
        ) setOnclick {
            when (it.id) {
                R.id.compass_ar -> {
                    //启动AR相机
                    startActivityKx(ArCompassActivity::class.java)
                }
            }
        }
    }

    companion object {
        
        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        fun newInstance(): Compass1Fragment {
            val fragment = Compass1Fragment()
            return fragment
        }
    }
}
