/*
 * Runs a callback on the main thread every given number of milliseconds, passing the tick count
 * from 0, until cancel. Starting a new interval cancels the previous one, so one instance runs at
 * most one timer.
 */
package com.velvovan.compass.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 定时器: 在主线程每隔 milliseconds 执行一次, 直到 cancel()
 */
class RxTimer {
    private var disposable: Disposable? = null

    fun interval(milliseconds: Long, next: (Long) -> Unit) {
        cancel()
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { next(it) }
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }
}
