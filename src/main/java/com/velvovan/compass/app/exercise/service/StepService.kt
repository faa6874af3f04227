/*
 * Keeps a running count of today's steps while the app is in the background: a foreground service
 * listens to the step counter sensor and turns each cumulative reading into today's count through
 * todayStep. That count lives in StepSPHelper as three values: the stored date, the base reading
 * and the current count. When the count changes, it is posted on the EventBus and shown in the
 * ongoing notification. onCreate must call startForeground before it registers the listener, and
 * onDestroy unregisters it; lastStep is the only in-memory state and holds the value last sent.
 */
package com.velvovan.compass.app.exercise.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.velvovan.compass.R
import com.velvovan.compass.utils.StepSPHelper

import org.greenrobot.eventbus.EventBus

/**
 * 计步服务(前台服务): 注册计步传感器(TYPE_STEP_COUNTER), 算出今天的步数,
 * 保存到 StepSPHelper, 并把每个新的步数(Int)发到 EventBus(ExerciseFragment 接收).
 * 计步传感器的读数是开机以来的累计步数: 今天的步数 = 读数 - 今天的基数;
 * 新的一天以当时的读数为基数, 从 0 开始; 重启后读数从 0 重新累计, 今天已有的步数保留.
 */
class StepService : Service(), SensorEventListener {

    /**
     * Stays null-safe: on a device with no step counter sensor, nothing is registered and the
     * service only shows the notification with the stored count.
     */
    private var sensorManager: SensorManager? = null

    //上次发出的步数
    private var lastStep = -1

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Shows the count saved by an earlier run before any sensor reading arrives, so a
        // restarted service does not show 0.
        startForeground(NOTIFICATION_ID, buildNotification(StepSPHelper.getCurrentStep(this)))
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY makes the system recreate the service after killing it, and onCreate then
        // registers the sensor again.
        return START_STICKY
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor?.type != Sensor.TYPE_STEP_COUNTER) {
            return
        }
        // values[0] is the float count since boot; truncating it to Int loses nothing for whole
        // step counts.
        val step = todayStep(event.values[0].toInt())
        // lastStep starts at -1, so the first computed count of 0 or more is always posted; after
        // that, repeated readings are dropped.
        if (step != lastStep) {
            lastStep = step
            EventBus.getDefault().post(step)
            // Reusing NOTIFICATION_ID replaces the foreground notification instead of adding one,
            // and setOnlyAlertOnce keeps the updates silent.
            notificationManager().notify(NOTIFICATION_ID, buildNotification(step))
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * 由计步传感器的累计读数算出今天的步数并保存
     */
    private fun todayStep(counter: Int): Int {
        val today = StepSPHelper.today()
        // Also covers the first run, when no date is stored yet: the first reading becomes the
        // base, e.g. 1000 gives 0 steps.
        if (StepSPHelper.getStepDate(this) != today) {
            //新的一天: 以当前读数为基数, 从 0 开始
            StepSPHelper.setStepDate(this, today)
            StepSPHelper.setBaseStep(this, counter)
            StepSPHelper.setCurrentStep(this, 0)
            return 0
        }
        val current = StepSPHelper.getCurrentStep(this)
        var base = StepSPHelper.getBaseStep(this)
        //读数小于上次的读数(基数 + 今天的步数): 手机重启过, 读数从 0 重新累计
        if (counter < base + current) {
            // Example: base 1000 and current 25 mean the last reading was 1025; after a reboot a
            // reading of 10 is below that, so base becomes -25 and the step count is 10 + 25 = 35.
            base = -current
            StepSPHelper.setBaseStep(this, base)
        }
        val step = counter - base
        // Saving the count here lets the next reboot check and a restarted service's notification
        // use it.
        StepSPHelper.setCurrentStep(this, step)
        return step
    }

    private fun notificationManager() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun buildNotification(step: Int): Notification {
        // Channels exist only from API 26; createNotificationChannel with an id that already
        // exists does not create a second channel, so calling it on every build is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "计步", NotificationManager.IMPORTANCE_LOW)
            notificationManager().createNotificationChannel(channel)
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_placeholder)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("今日步数 $step")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    override fun onDestroy() {
        // Unregistering before super stops sensor callbacks from reaching a destroyed service.
        sensorManager?.unregisterListener(this)
        super.onDestroy()
    }

    companion object {
        private const val NOTIFICATION_ID = 1001
        private const val CHANNEL_ID = "step_service"
    }
}
