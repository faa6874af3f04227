/*
 * Presenter for the map screen. initAmap binds the AMap controller from a MapView once and turns
 * on the location layer. The other public methods then drive that same controller for traffic, 3D
 * buildings, recentring on the user and stepwise zoom. Zoom steps go through the shared zoomLevel
 * field, which starts at 17 and is the level every camera move here uses. shareImg renders a text
 * overlay with address and coordinates, asks the map for an asynchronous screenshot, merges the
 * two images and passes the saved picture to a share chooser. initAmap must run before any method
 * that dereferences aMap with !!.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.text.TextUtils
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.velvovan.compass.R
import com.velvovan.compass.mvp.contract.MapContract
import com.velvovan.compass.utils.FileUtils
import com.velvovan.compass.utils.MapUtil
import com.velvovan.compass.utils.SurfaceControl
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@FragmentScope
class MapPresenter @Inject constructor(model: MapContract.Model, rootView: MapContract.View) :
    BasePresenter<MapContract.Model, MapContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Set only by the first initAmap call; later calls reuse it, so the settings applied inside
     * the null check happen once.
     */
    private var aMap: AMap? = null//地图控制器实体类
    private var uiSettings: UiSettings? = null
    /**
     * Last known fix, kept when the map reports none, so setLocation can recentre on an older
     * position.
     */
    private var myLocation: Location? = null
    /**
     * 初始化高德地图
     *
     * @param map
     */
    fun initAmap(map: MapView) {
        if (aMap == null) {
            aMap = map.map
            // Zoom-out floor of 10, which setShrink reads back through minZoomLevel.
            aMap?.minZoomLevel = 10f
            aMap?.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel.toFloat()))
            uiSettings = aMap?.uiSettings//实例化UiSettings类
            uiSettings?.isZoomControlsEnabled = false
            aMap?.showBuildings(false)
        }
        // Style and location layer are reapplied on every call, even when the controller already
        // exists; the interval is 20 * 1000 = 20000 ms.
        myLocationStyle.interval(20 * 1000.toLong())
        aMap!!.myLocationStyle = myLocationStyle
        aMap!!.isMyLocationEnabled = true
    }

    /**
     * 设置实时路况显示
     *
     * @param isTrafficEnabled
     */
    fun setTrafficEnabled(isTrafficEnabled: Boolean) {
        aMap!!.isTrafficEnabled = isTrafficEnabled
    }

    /**
     * 设置3D立体图
     *
     * @param isShow3D
     */
    fun setShow3D(isShow3D: Boolean) {
        aMap!!.showBuildings(isShow3D)
    }

    /**
     * 开启定位
     */
    fun setLocation() {
        aMap!!.isMyLocationEnabled = true

        // When the map has no fix yet, the previous one in myLocation is used; if there has never
        // been one, the camera does not move.
        if (aMap!!.myLocation != null) {
            myLocation = aMap!!.myLocation //获取到定位信息
        }
        if (myLocation == null) return
        val latitude = myLocation!!.latitude
        val longitude = myLocation!!.longitude
        val latLng = LatLng(latitude, longitude)
        aMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel.toFloat()))
    }

    /**
     * 地图放大
     */
    fun setEnlargement() {
        // Steps by whole levels: from 17 with a maximum of 19, two calls reach 19 and a third
        // returns early.
        if (zoomLevel.toFloat() >= aMap!!.maxZoomLevel) {
            return
        }
        zoomLevel++
        aMap!!.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel.toFloat()))
    }

    /**
     * 地图缩小
     */
    fun setShrink() {
        // Mirrors setEnlargement against the floor set in initAmap: from 17, seven calls reach 10
        // and the eighth does nothing.
        if (zoomLevel.toFloat() <= aMap!!.minZoomLevel) {
            return
        }
        zoomLevel--
        aMap!!.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel.toFloat()))
    }

    /**
     * 分享
     */
    fun shareImg() {
        // Loading stays shown until one of the early returns or the screenshot callback hides it.
        mRootView.showLoading()
        val view = mRootView.getFragmentActivity().layoutInflater.inflate(R.layout.map_share, null)
        val latitudeTv = view.findViewById<TextView>(R.id.latitude)
        val addressTv = view.findViewById<TextView>(R.id.address)
        val accuracyTv = view.findViewById<TextView>(R.id.accuracy)
        val address_detail = MapUtil.getDetailAddress()
        var latitude_str = ""
        var accuracy_str = ""
        // Aborts before any screenshot is taken when there is no address text or the location
        // provider is off.
        if (TextUtils.isEmpty(address_detail) || !MapUtil.isLocationProviderEnabled()) {
            mRootView.hideLoading()
            mRootView.showMessage("位置信息获取失败,无法进行分享")
            return
        }
        val latitude = MapUtil.getLatitude()
        val longitude = MapUtil.getLongitude()
        // Only the prefix reflects the hemisphere; the signed value is appended as is, so -33.5
        // gets the south prefix followed by -33.5.
        latitude_str = (if (latitude < 0.00) "南纬：" else "北纬：") + latitude
        accuracy_str = (if (longitude < 0.00) "西经" else "东经") + longitude
        addressTv.text = address_detail
        latitudeTv.text = latitude_str
        accuracyTv.text = accuracy_str
        // The overlay is rendered to a bitmap now, before the asynchronous screenshot, and the
        // callback captures it.
        val bitmap_top = SurfaceControl.getViewBitmap(mRootView.getFragmentActivity(),view)
        aMap!!.getMapScreenShot(object : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(bitmap: Bitmap) {
                // Runs when the map delivers its screenshot; the overlay is merged onto it, saved,
                // and the saved uri is shared.
                val resultBitmap = SurfaceControl.mergeBitmap(bitmap,bitmap_top, true)
                //保存
                val uri = FileUtils.SharePic(mRootView.getFragmentActivity(),resultBitmap)
                mRootView.hideLoading()
                // A null uri from saving ends the flow with an error message instead of a chooser.
                if (uri == null) {
                    mRootView.showMessage("位置分享失败")
                    return
                }
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                val createChooser = Intent.createChooser(shareIntent, "分享位置")
                mRootView.getFragmentActivity().startActivity(createChooser)
            }

            // The overload that also carries a status code is left empty, so only the
            // single-argument callback drives sharing.
            override fun onMapScreenShot(bitmap: Bitmap, i: Int) {}
        })
    }

    /**
     * 当前的缩放级别
     */
    private var zoomLevel = 17

    /**
     * 定位样式
     */
    private val myLocationStyle: MyLocationStyle by lazy{
        // Created on first access, which is the first initAmap call, and reused by later calls.
        MyLocationStyle()
    }

    override fun onDestroy() {
        // Clears the map's contents before the base presenter's teardown; aMap may still be null
        // if initAmap never ran.
        aMap?.clear()
        super.onDestroy()
    }
}
