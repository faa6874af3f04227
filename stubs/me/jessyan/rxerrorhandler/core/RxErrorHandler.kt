// Replacement for RxErrorHandler's RxErrorHandler (me.jessyan.rxerrorhandler): passes errors to the app's listener.
package me.jessyan.rxerrorhandler.core

import android.content.Context
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener

class RxErrorHandler(private val context: Context, private val listener: ResponseErrorListener?) {
    fun handleError(t: Throwable) {
        // A null listener silently drops errors, unlike the library, whose builder requires one.
        listener?.handleResponseError(context, t)
    }
}
