// Replacement for MVPArms' AppManager (com.jess.arms): knows the application and its open activities.
package com.jess.arms.integration

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Process

class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    companion object {
        private val appManager = AppManager()

        fun getAppManager() = appManager
    }

    lateinit var application: Application
        private set
    private val activities = ArrayList<Activity>()
    var currentActivity: Activity? = null
        private set

    fun init(application: Application) {
        this.application = application
        activities.clear()
        currentActivity = null
        application.registerActivityLifecycleCallbacks(this)
    }

    /** Starts an activity from the current one, or from the application in a new task. */
    fun startActivity(intent: Intent) {
        val activity = currentActivity
        if (activity == null) {
            application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            activity.startActivity(intent)
        }
    }

    /** Finishes every open activity, then ends the process. */
    fun appExit() {
        ArrayList(activities).forEach { it.finish() }
        activities.clear()
        Process.killProcess(Process.myPid())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        if (currentActivity == activity) currentActivity = null
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
