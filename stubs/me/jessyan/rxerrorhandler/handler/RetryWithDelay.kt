// Replacement for RxErrorHandler's RetryWithDelay (me.jessyan.rxerrorhandler): for retryWhen, retries a failed
// stream up to maxRetries times, retryDelayMillis apart, then lets the error through.
package me.jessyan.rxerrorhandler.handler

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryWithDelay(private val maxRetries: Int, private val retryDelayMillis: Int) :
    Function<Observable<Throwable>, ObservableSource<*>> {
    private var retryCount = 0

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> = errors.flatMap { error ->
        if (++retryCount <= maxRetries) {
            Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
        } else {
            Observable.error<Any>(error)
        }
    }
}
