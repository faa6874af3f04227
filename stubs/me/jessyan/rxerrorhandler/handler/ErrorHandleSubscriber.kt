// Replacement for RxErrorHandler's ErrorHandleSubscriber (me.jessyan.rxerrorhandler): an RxJava 2 Observer whose
// onError hands the error to the RxErrorHandler.
package me.jessyan.rxerrorhandler.handler

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import me.jessyan.rxerrorhandler.core.RxErrorHandler

abstract class ErrorHandleSubscriber<T>(private val rxErrorHandler: RxErrorHandler) : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {}

    override fun onError(t: Throwable) {
        t.printStackTrace()
        rxErrorHandler.handleError(t)
    }
}
