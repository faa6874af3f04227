// Replacement for MVPArms' RxLifecycleUtils (com.jess.arms): a stream bound to a view ends when the view's
// activity or fragment is destroyed.
package com.jess.arms.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.jess.arms.mvp.IView
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

object RxLifecycleUtils {
    fun <T> bindToLifecycle(view: IView): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        val owner = view as? LifecycleOwner ?: return@ObservableTransformer upstream
        upstream.takeUntil(Observable.create<Unit> { emitter ->
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(Unit)
            }
            owner.lifecycle.addObserver(observer)
            emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
        })
    }
}
