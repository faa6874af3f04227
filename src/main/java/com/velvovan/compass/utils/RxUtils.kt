/*
 * Prepares a network observable for a view: the work subscribes on io, results arrive on the main
 * thread, loading shows from subscription until finish or disposal, and the stream is bound to the
 * view's lifecycle.
 */
package com.velvovan.compass.utils

import com.jess.arms.mvp.IView
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 网络请求的线程切换: 子线程请求, 主线程回调, 显示/隐藏进度条, 与界面生命周期同步
 */
object RxUtils {
    fun <T> applySchedulers(view: IView): ObservableTransformer<T, T> = ObservableTransformer { observable ->
        observable.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                view.showLoading() //显示进度条
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view.hideLoading() //隐藏进度条
            }
            .compose(RxLifecycleUtils.bindToLifecycle(view))
    }
}
