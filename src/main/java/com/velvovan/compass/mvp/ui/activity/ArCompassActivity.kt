/*
 * Shows the compass heading over a live preview from the back camera. The preview needs two
 * independent things: a camera, opened only after the CAMERA permission is granted, and a surface,
 * reported by the SurfaceHolder callbacks. Both openCamera and surfaceCreated call startPreview,
 * so whichever arrives second starts it. onPause releases the camera and stops the presenter's
 * sensor; onResume starts the sensor again and reopens the camera if the permission was granted.
 * The heading text is updated through setDirection even when no camera or preview is available.
 */
package com.velvovan.compass.mvp.ui.activity

import android.Manifest
import android.hardware.Camera
import android.os.Bundle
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
        /**
         * Only this activity assigns the camera; CompassTest reads it to check that the preview is
         * running.
         */
        private set

    //是否正在预览
    private var isPreviewing = false

    /**
     * Becomes true only in the permission callback; onResume uses it to reopen the camera after a
     * pause.
     */
    private var cameraGranted = false
    /**
     * Tracks the surface between surfaceCreated and surfaceDestroyed; startPreview refuses to run
     * while it is false.
     */
    private var surfaceReady = false
    /**
     * -1 until findBackCamera succeeds; startPreview reuses it to read the mounting orientation.
     */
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
        // The callback is registered before the permission request, so a surface that appears
        // first is recorded, and its preview starts once the camera opens.
        findViewById<SurfaceView>(R.id.ar_preview).holder.addCallback(this)
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Only a full grant opens the camera; after a denial the camera stays null and
                    // only the heading is shown.
                    if (all) {
                        cameraGranted = true
                        openCamera()
                    }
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
        // The null check avoids a second open when the permission callback has already opened the
        // camera during this resume.
        if (cameraGranted && camera == null) {
            openCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
        // The camera is released on every pause so other apps can use it; onResume reopens it.
        releaseCamera()
    }

    override fun onDestroy() {
        // Calling it again after onPause is harmless: the preview is already stopped and camera is
        // null, so release is skipped.
        releaseCamera()
        super.onDestroy()
    }

    override fun setDirection(direction: String) {
        findViewById<TextView>(R.id.ar_compass_text).text = direction
    }

    override fun getActivity(): AppCompatActivity = this

    /**
     * 打开后置摄像头, 表面已就绪时开始预览
     */
    private fun openCamera() {
        // Guards against opening twice when both onGranted and onResume reach here.
        if (camera != null) {
            return
        }
        cameraId = findBackCamera()
        if (cameraId < 0) {
            showMessage("没有可用的后置摄像头")
            return
        }
        // Camera.open throws a RuntimeException when the camera is busy or unavailable; camera
        // then stays null and startPreview returns at once.
        camera = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            null
        }
        startPreview()
    }

    private fun findBackCamera(): Int {
        val info = Camera.CameraInfo()
        // The first back-facing index wins; with no back camera the result is -1.
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i
            }
        }
        return -1
    }

    private fun startPreview() {
        // Returns until both a camera and a ready surface exist, and skips the call when a preview
        // is already running.
        val camera = camera ?: return
        if (!surfaceReady || isPreviewing) {
            return
        }
        try {
            camera.setPreviewDisplay(findViewById<SurfaceView>(R.id.ar_preview).holder)
            //预览方向: 摄像头的安装角度
            camera.setDisplayOrientation(Camera.CameraInfo().also { Camera.getCameraInfo(cameraId, it) }.orientation)
            // If setPreviewDisplay, setDisplayOrientation or startPreview throws, isPreviewing
            // stays false, and a later surfaceCreated can try again.
            camera.startPreview()
            isPreviewing = true
        } catch (e: Exception) {
            //预览失败时只显示朝向
        }
    }

    private fun stopPreview() {
        // Calling stopPreview only while previewing keeps the stop and the release calls from
        // running on a camera that never started.
        if (isPreviewing) {
            camera?.stopPreview()
            isPreviewing = false
        }
    }

    private fun releaseCamera() {
        stopPreview()
        camera?.release()
        // Clearing the field lets the next openCamera open the camera again.
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The surface can arrive before or after the camera; either order ends in a single
        // startPreview.
        surfaceReady = true
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Only the preview stops here; the camera stays open until onPause, so a new surface can
        // restart the preview.
        surfaceReady = false
        stopPreview()
    }
}
