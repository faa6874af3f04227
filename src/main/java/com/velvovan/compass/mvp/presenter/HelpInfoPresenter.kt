/*
 * Loads the help entries on each call and hands them to the adapter the activity passes in,
 * keeping no list of its own. A failed request is retried once with no delay; after that, the
 * error goes to the injected handler and the view shows a failure message.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.orhanobut.logger.Logger
import com.velvovan.compass.mvp.contract.HelpInfoContract
import com.velvovan.compass.mvp.model.entity.HelpBean
import com.velvovan.compass.mvp.ui.adapter.HelpInfoAdapter
import com.velvovan.compass.utils.RxUtils
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * 帮助中心: 从服务器取帮助条目, 交给列表的 adapter
 */
@ActivityScope
class HelpInfoPresenter @Inject constructor(model: HelpInfoContract.Model, rootView: HelpInfoContract.View) :
    BasePresenter<HelpInfoContract.Model, HelpInfoContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    fun getHelpInfo(adapter: HelpInfoAdapter) {
        mModel.getHelpInfo()
            .retryWhen(RetryWithDelay(1, 0))
            .compose(RxUtils.applySchedulers(mRootView))
            .subscribe(object : ErrorHandleSubscriber<HelpBean>(mErrorHandler) {
                override fun onNext(t: HelpBean) {
                    Logger.e("getHelpInfo onSuccess  " + t.size)
                    // The fetched HelpBean goes straight to the adapter's setList, and nothing
                    // else is stored.
                    adapter.setList(t)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    Logger.e("getHelpInfo onError  " + t.message)
                    mRootView.showMessage("获取帮助信息失败")
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
