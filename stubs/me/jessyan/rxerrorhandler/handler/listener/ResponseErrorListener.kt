// Replacement for RxErrorHandler's ResponseErrorListener (me.jessyan.rxerrorhandler): handles a failed request.
package me.jessyan.rxerrorhandler.handler.listener

import android.content.Context

interface ResponseErrorListener {
    fun handleResponseError(context: Context, t: Throwable)
}
