/*
 * Shows the app's main screen. On startup it sets up the bottom navigation bar and checks fine
 * location permission. It then has the presenter build the fragments and pager whether or not the
 * permission is granted. initData calls checkAndRequestPermission, which goes straight to
 * reInitPage when the permission is held. Otherwise it shows an explanation dialog whose two
 * buttons lead either to the system request or to initWithoutLocation. The request callback also
 * picks between those two setup methods, so every branch ends in one of them. The presenter comes
 * from the Dagger component built in setupActivityComponent.
 */
package com.velvovan.compass.mvp.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jess.arms.di.component.AppComponent
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseActivity
import com.velvovan.compass.di.component.DaggerMainComponent
import com.velvovan.compass.di.module.MainModule
import com.velvovan.compass.mvp.contract.MainContract
import com.velvovan.compass.mvp.presenter.MainPresenter

class MainActivity : BaseActivity<MainPresenter>(), MainContract.View {
    /**
     * This is a per-instance flag, so the one-time block in initData runs once for each activity
     * object.
     */
    private var isFirstInit = true
    private val SP_KEY_PERMISSION_EXPLAINED = "permission_explained"

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(MainModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (isFirstInit) {
            val navView = findViewById<BottomNavigationView>(R.id.nav_view)
            navView.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
            // Writes false under the isFalseOpen key each time this block runs; nothing in this
            // activity reads it back.
            val sharedPreferences = application.applicationContext.getSharedPreferences("isFalseOpen", MODE_PRIVATE)
            sharedPreferences.edit().putBoolean("isFalseOpen", false).apply()
            isFirstInit = false
        }
        // This sits outside the first-init guard, so the permission check and page setup run again
        // on every initData call.
        checkAndRequestPermission()
    }

    private fun checkAndRequestPermission() {
        val hasPermission = XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)
        // When the permission is already granted, the dialog is skipped and the page is built with
        // location.
        if (hasPermission) {
            reInitPage()
        } else {
            showPermissionExplanationDialog()
        }
    }

    private fun showPermissionExplanationDialog() {
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // user must pick a button, and both buttons go on to a page setup.
        AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle("申请位置权限")
                .setMessage("我们需要访问您的位置信息以提供更准确的指南针和地图服务。")
                .setPositiveButton("同意") { dialog, _ ->
                    dialog.dismiss()
                    requestLocationPermission()
                }
                .setNegativeButton("暂不授权") { dialog, _ ->
                    dialog.dismiss()
                    initWithoutLocation()
                }
                .setCancelable(false)
                .show()
    }

    private fun requestLocationPermission() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // all is false when only part of the requested set was granted; with one
                        // permission asked for, anything short of a full grant takes the
                        // no-location path.
                        if (all) {
                            reInitPage()
                        } else {
                            initWithoutLocation()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // The page is set up first in both cases. When never is true the user has
                        // blocked further prompts, so the app's permission settings screen is
                        // opened, since the system dialog will not show again.
                        initWithoutLocation()
                        if (never) {
                            Toast.makeText(this@MainActivity, resources.getString(R.string.permanently_aeny_authorization), Toast.LENGTH_SHORT).show()
                            XXPermissions.startPermissionActivity(this@MainActivity, permissions)
                        } else {
                            Toast.makeText(this@MainActivity, resources.getString(R.string.failed_obtain_permissions), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    private fun reInitPage() {
        // All setup is skipped if the presenter was not injected. Fragments are built before the
        // pager view is passed in, and then the nav bar and pager go together to the selection
        // listener setup.
        if (mPresenter != null) {
            mPresenter!!.initData()
            mPresenter!!.initFragments()
            mPresenter!!.viewPage2(findViewById(R.id.nav_fragment))
            mPresenter!!.setBottomSelectListener(findViewById(R.id.nav_view), findViewById(R.id.nav_fragment))
            // 确保底部导航栏默认选中首页
            findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_home
        }
    }

    /**
     * Runs the same presenter setup as reInitPage; it is reached when location is refused, only
     * partly granted, or declined in the dialog.
     */
    private fun initWithoutLocation() {
        if (mPresenter != null) {
            mPresenter!!.initData()
            mPresenter!!.initFragments()
            mPresenter!!.viewPage2(findViewById(R.id.nav_fragment))
            mPresenter!!.setBottomSelectListener(findViewById(R.id.nav_view), findViewById(R.id.nav_fragment))
            // 确保底部导航栏默认选中首页
            findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_home
        }
    }

    /**
     * Returns this activity as the FragmentActivity that MainContract.View requires.
     */
    override fun getActivity(): FragmentActivity = this
}
