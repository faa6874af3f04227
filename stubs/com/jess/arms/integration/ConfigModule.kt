// Replacement for MVPArms' ConfigModule (com.jess.arms): the app's configuration, named in the manifest's meta-data.
package com.jess.arms.integration

import android.content.Context
import com.jess.arms.di.module.GlobalConfigModule

interface ConfigModule {
    fun applyOptions(context: Context, builder: GlobalConfigModule.Builder)
}
