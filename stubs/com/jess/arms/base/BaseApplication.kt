// Replacement for MVPArms' BaseApplication (com.jess.arms): the application the manifest names. It reads the
// ConfigModule named in the manifest's meta-data (value "ConfigModule") and builds the AppComponent from it.
package com.jess.arms.base

import android.app.Application
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.integration.ConfigModule
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.integration.RepositoryManager
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Builds the AppComponent by hand in onCreate, so appComponent is unset until then. Each manifest
 * ConfigModule gets only applyOptions; MVPArms also calls its lifecycle-injection methods, which
 * this stub skips.
 */
open class BaseApplication : Application() {
    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        AppManager.getAppManager().init(this)
        val builder = GlobalConfigModule.Builder()
        val metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        metaData?.keySet()?.filter { metaData.get(it) == "ConfigModule" }?.forEach {
            (Class.forName(it).getDeclaredConstructor().newInstance() as ConfigModule).applyOptions(this, builder)
        }
        val config = builder.build()
        val gson = Gson()
        val repositoryManager = RepositoryManager(config.baseUrl, config.globalHttpHandler, gson)
        val errorHandler = RxErrorHandler(this, config.responseErrorListener)
        val imageLoader = ImageLoader()
        appComponent = object : AppComponent {
            override fun application(): Application = this@BaseApplication

            override fun repositoryManager(): IRepositoryManager = repositoryManager

            override fun rxErrorHandler() = errorHandler

            override fun imageLoader() = imageLoader

            override fun appManager() = AppManager.getAppManager()

            override fun gson() = gson
        }
    }
}
