// Replacement for MVPArms' AppComponent (com.jess.arms): what the app's Dagger components take from the application.
// Here a plain interface that BaseApplication implements; Dagger reads its provision methods as a component dependency.
package com.jess.arms.di.component

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.integration.IRepositoryManager
import me.jessyan.rxerrorhandler.core.RxErrorHandler

interface AppComponent {
    fun application(): Application

    fun repositoryManager(): IRepositoryManager

    fun rxErrorHandler(): RxErrorHandler

    fun imageLoader(): ImageLoader

    fun appManager(): AppManager

    fun gson(): Gson
}
