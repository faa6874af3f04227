package com.velvovan.compass.mvp.ui.activity

import android.Manifest
import android.hardware.Camera
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jess.arms.di.component.AppComponent
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseActivity
import com.velvovan.compass.di.component.DaggerArCompassComponent
import com.velvovan.compass.di.module.ArCompassModule
import com.velvovan.compass.mvp.contract.ArCompassContract
import com.velvovan.compass.mvp.presenter.ArCompassPresenter
import com.velvovan.compass.utils.setOnclick

/**
 * AR指南针: 后置摄像头的预览上显示朝向.
 * 取得相机权限后打开后置摄像头, 预览显示在 ar_preview 上; 没有权限时只显示朝向.
 */
@Suppress("DEPRECATION")
class ArCompassActivity : BaseActivity<ArCompassPresenter>(), ArCompassContract.View, SurfaceHolder.Callback {

    //打开的后置摄像头
    var camera: Camera? = null
        private set

    //是否正在预览
    var isPreviewing = false
        private set

    private var cameraGranted = false
    private var surfaceReady = false
    private var cameraId = -1

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerArCompassComponent
            .builder()
            .appComponent(appComponent)
            .arCompassModule(ArCompassModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_ar_compass
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<SurfaceView>(R.id.ar_preview).holder.addCallback(this)
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        cameraGranted = true
                        openCamera()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    showMessage("未获得相机权限，仅显示方向")
                }
            })
    }

    override fun onViewClicked() {
        setOnclick(findViewById<ImageView>(R.id.ar_back)) {
            when (it.id) {
                R.id.ar_back -> finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
        if (cameraGranted && camera == null) {
            openCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
        releaseCamera()
    }

    override fun onDestroy() {
        releaseCamera()
        super.onDestroy()
    }

    override fun setLongitude(longitude: String) {
        findViewById<TextView>(R.id.ar_compass_text).text = longitude
    }

    override fun getActivity(): AppCompatActivity = this

    /**
     * 打开后置摄像头, 表面已就绪时开始预览
     */
    private fun openCamera() {
        if (camera != null) {
            return
        }
        cameraId = findBackCamera()
        if (cameraId < 0) {
            showMessage("没有可用的后置摄像头")
            return
        }
        camera = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            null
        }
        if (camera == null) {
            showMessage("相机打开失败")
            return
        }
        startPreview()
    }

    private fun findBackCamera(): Int {
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i
            }
        }
        return -1
    }

    /**
     * 预览方向: 摄像头的安装角度减去屏幕的旋转角度
     */
    private fun displayOrientation(): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        return (info.orientation - degrees + 360) % 360
    }

    private fun startPreview() {
        val camera = camera ?: return
        if (!surfaceReady || isPreviewing) {
            return
        }
        try {
            camera.setPreviewDisplay(findViewById<SurfaceView>(R.id.ar_preview).holder)
            camera.setDisplayOrientation(displayOrientation())
            camera.startPreview()
            isPreviewing = true
        } catch (e: Exception) {
            showMessage("相机预览失败")
        }
    }

    private fun stopPreview() {
        if (isPreviewing) {
            camera?.stopPreview()
            isPreviewing = false
        }
    }

    private fun releaseCamera() {
        stopPreview()
        camera?.release()
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        //尺寸或方向变化后重新开始预览
        stopPreview()
        startPreview()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        stopPreview()
    }
}
