/*
 * Hosts an AMap MapView, forwards the fragment lifecycle to it and hands every map action to
 * MapPresenter. Dagger injects the presenter in setupFragmentComponent. initData then creates the
 * map, wires the two checkboxes and starts the location-permission flow. Each path through that
 * flow reaches the presenter's initAmap with the map view, whether or not fine location is
 * granted. The remaining overrides pass resume, pause, state saving and destruction to the
 * MapView.
 */
package com.velvovan.compass.mvp.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.MapView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jess.arms.di.component.AppComponent
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseFragment
import com.velvovan.compass.di.component.DaggerMapComponent
import com.velvovan.compass.di.module.MapModule
import com.velvovan.compass.mvp.contract.MapContract
import com.velvovan.compass.mvp.presenter.MapPresenter
import com.velvovan.compass.utils.MapUtil
import com.velvovan.compass.utils.setOnclick

/**
 * 地图界面
 */
class MapFragment : BaseFragment<MapPresenter>(), MapContract.View {
    companion object {
        /**
         * Takes no arguments and puts nothing into the fragment's arguments.
         */
        fun newInstance(): MapFragment {
            val fragment = MapFragment()
            return fragment
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Binds MapModule to this view and injects mPresenter; until this runs, the mPresenter?.
        // calls below do nothing.
        DaggerMapComponent
            .builder()
            .appComponent(appComponent)
            .mapModule(MapModule(this))
            .build()
            .inject(this)
    }

    override fun initView( inflater: LayoutInflater,  container: ViewGroup?,  savedInstanceState: Bundle?): View {
        // Inflates without attaching to container; the fragment host attaches the returned view.
        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 使用 requireView() 获取 View，返回非空类型，无需不安全的类型转换
        requireView().findViewById<MapView>(R.id.map).onCreate(savedInstanceState)
        // The map's onCreate runs first, so that any initAmap call triggered by the permission
        // check receives an already created MapView.
        checkLocationPermission()

        // Toggling the box sets 3D on or off through the presenter; with a null presenter the
        // change is ignored.
        requireView().findViewById<AppCompatCheckBox>(R.id.map_check).setOnCheckedChangeListener { _, isChecked ->
            // isChecked 是从监听器直接获取的参数
            mPresenter?.setShow3D(isChecked) // 使用安全调用符 ?.
        }
        requireView().findViewById<AppCompatCheckBox>(R.id.map_road).setOnCheckedChangeListener { _, isChecked ->
            mPresenter?.setTrafficEnabled(isChecked)
        }
    }

    /**
     * 检查位置权限并根据结果执行不同操作
     */
    private fun checkLocationPermission() {
        // Only ACCESS_FINE_LOCATION is checked; when it is missing, an explanation is shown before
        // the system request.
        val hasPermission = XXPermissions.isGranted(requireContext(), Permission.ACCESS_FINE_LOCATION)
        if (hasPermission) {
            // 如果已有定位权限，直接初始化地图定位
            initMapLocation()
        } else {
            // 如果没有权限，弹出对话框向用户解释并请求
            showPermissionExplanationDialog()
        }
    }

    /**
     * 向用户展示为何需要此权限的对话框
     */
    private fun showPermissionExplanationDialog() {
        // Non-cancelable, so the user must press one of the two buttons; the negative one still
        // builds the map, without location.
        AlertDialog.Builder(requireContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
            .setTitle("需要位置权限")
            .setMessage("地图功能需要获取您的位置信息，以实现定位、路线等核心功能。我们会保护您的隐私，仅在地图和指南针中使用该权限。")
            .setPositiveButton("同意授权") { dialog, _ ->
                dialog.dismiss()
                // 用户同意后，调用统一的权限请求方法
                requestLocationPermission()
            }
            .setNegativeButton("暂不授权") { dialog, _ ->
                dialog.dismiss()
                // 用户拒绝，降级初始化基础地图
                mPresenter?.initAmap(requireView().findViewById(R.id.map))
            }
            .setCancelable(false)
            .show()
    }

    /**
     * 统一的权限请求方法
     */
    private fun requestLocationPermission() {
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A false all means a partial grant: the user is told, and the map is
                    // initialised anyway.
                    if (all) {
                        initMapLocation() // 权限全部获取，初始化定位
                    } else {
                        Toast.makeText(getFragmentActivity(), resources.getString(R.string.successfully_obtained_partial_permissions), Toast.LENGTH_SHORT).show()
                        // 即便权限不全，也初始化地图（只是无定位功能）
                        mPresenter?.initAmap(requireView().findViewById(R.id.map))
                    }
                }

                override fun onDenied(permissions: List<String?>, never: Boolean) {
                    // A true never means the permission is permanently denied, so the system
                    // settings page for it is opened.
                    if (never) {
                        Toast.makeText(context, resources.getString(R.string.permanently_aeny_authorization), Toast.LENGTH_SHORT).show()
                        // 跳转到系统设置页面
                        context?.let { XXPermissions.startPermissionActivity(it, permissions) }
                    } else {
                        Toast.makeText(getFragmentActivity(), resources.getString(R.string.failed_obtain_permissions), Toast.LENGTH_SHORT).show()
                    }
                    // 拒绝后，初始化无定位功能的基础地图
                    mPresenter?.initAmap(requireView().findViewById(R.id.map))
                    // 再次检查权限，重新提醒
                     checkLocationPermission()
                }
            })
    }

    /**
     * 在权限允许后，初始化地图以启用定位
     */
    private fun initMapLocation() {
        mPresenter?.initAmap(requireView().findViewById(R.id.map))
    }

    override fun getFragmentActivity(): FragmentActivity {
        // requireActivity() throws if the fragment is not attached, instead of returning null.
        return requireActivity()
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume to the MapView, as it requires; the location-provider check follows on
        // every resume.
        requireView().findViewById<MapView>(R.id.map)?.onResume()
        // 检查位置开关（即便有权限，也可能用户关闭了设备的GPS）
        if (!MapUtil.isLocationProviderEnabled() ) {
            // Permission alone does not make location work, so this warning appears each time the
            // fragment resumes while the location provider is off.
            showMessage("位置开关未打开，定位功能等将无法使用")
        }
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.map)?.onPause()
    }

    override fun onViewClicked() {
        // One listener serves eight views, but only four ids act here; the road and 3D checkboxes
        // work through their checked-change listeners in initData.
        setOnclick(arrayOf(
            requireView().findViewById(R.id.map_find_clear),
            requireView().findViewById(R.id.map_find_enter),
            requireView().findViewById(R.id.map_share),
            requireView().findViewById(R.id.map_road),
            requireView().findViewById(R.id.map_check),
            requireView().findViewById(R.id.map_location),
            requireView().findViewById(R.id.map_enlargement),
            requireView().findViewById(R.id.map_shrink)),
            fun(view: View) {
                when (view.id) {
                    R.id.map_share -> mPresenter?.shareImg()
                    R.id.map_enlargement -> mPresenter?.setEnlargement()
                    R.id.map_shrink -> mPresenter?.setShrink()
                    R.id.map_location -> mPresenter?.setLocation()
                }
            })
    }

    override fun setData(data: Any?) {
    }

    override fun onSaveInstanceState( outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the map state into the bundle that initData later passes to MapView.onCreate.
        requireView().findViewById<MapView>(R.id.map)?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // 视图销毁前释放地图
        view?.findViewById<MapView>(R.id.map)?.onDestroy()
        super.onDestroyView()
    }
}
