// Replacement for MVPArms' ArmsUtils (com.jess.arms): messages, starting activities, the AppComponent.
package com.jess.arms.utils

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.jess.arms.base.BaseApplication
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager

object ArmsUtils {
    /** Shows the text on the current activity (the application when none is open). */
    fun snackbarText(text: String) {
        val manager = AppManager.getAppManager()
        Toast.makeText(manager.currentActivity ?: manager.application, text, Toast.LENGTH_SHORT).show()
    }

    fun startActivity(intent: Intent) = AppManager.getAppManager().startActivity(intent)

    fun obtainAppComponentFromContext(context: Context): AppComponent =
        (context.applicationContext as BaseApplication).appComponent
}
