/*
 * Runs a settings screen's account and update actions through three confirmation dialogs, each
 * built from its own layout with an OK and a cancel button. Logging out, and an account deletion
 * the server confirms, both reset the login flag, clear the cache, open LoginActivity and finish
 * the current activity. Deletion first calls the model and only takes those steps once a success
 * code arrives. The update dialog sends the user to the app's store page through a market URI.
 * Every dialog and navigation call uses the view's activity.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.kongzue.dialog.v3.CustomDialog
import com.orhanobut.logger.Logger
import com.velvovan.compass.R
import com.velvovan.compass.app.Costant
import com.velvovan.compass.mvp.contract.DatabaseContract
import com.velvovan.compass.mvp.contract.SetContract
import com.velvovan.compass.mvp.model.DatabaseModel
import com.velvovan.compass.mvp.model.entity.ResultBean
import com.velvovan.compass.mvp.ui.activity.LoginActivity
import com.velvovan.compass.utils.CacheUtil
import com.velvovan.compass.utils.startActivityKx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

@ActivityScope
class SetPresenter @Inject
constructor(model: SetContract.Model, rootView: SetContract.View,application: Application) : BasePresenter<SetContract.Model, SetContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    private val contract: DatabaseContract by lazy { DatabaseModel(application) }


    override fun onDestroy() {
        super.onDestroy()
    }

    fun logout() {
        CustomDialog.show(mRootView.getActivity(), R.layout.dialog_logout) { dialog, v ->
            val btnOk = v.findViewById<TextView>(R.id.logout_enter)
            val btncancel = v.findViewById<TextView>(R.id.logout_cancel)
            btnOk.setOnClickListener {
                // The order is to drop the login flag and cached data first, then open login and
                // finish this activity so the settings screen does not stay in the back stack.
                Costant.IS_LOGIN = false
                CacheUtil.clearAll()
                mRootView.getActivity().startActivityKx(LoginActivity::class.java)
                mRootView.getActivity().finish()
                dialog.doDismiss()
            }

            btncancel.setOnClickListener {
                dialog.doDismiss()
            }
        }.setAlign(CustomDialog.ALIGN.DEFAULT)
    }

    /**
     * 注销账号
     *
     */
    fun logoffDialog(){
        CustomDialog.show(mRootView.getActivity(), R.layout.dialog_logoff) { dialog, v ->
            val btnOk = v.findViewById<TextView>(R.id.logoff_enter)
            val btnCancel = v.findViewById<TextView>(R.id.logoff_cancel)
            btnOk.setOnClickListener {
                // logoff only starts the request, so the dialog closes at once while the loading
                // indicator tracks the call.
                logoff()
                dialog.doDismiss()
            }

            btnCancel.setOnClickListener {
                dialog.doDismiss()
            }
        }.setAlign(CustomDialog.ALIGN.DEFAULT)
    }

    private fun logoff(){
        // The request is subscribed on the io thread and retried once with no delay on error. The
        // later subscribeOn(mainThread) makes showLoading in doOnSubscribe run on the main thread.
        // Results and doFinally's hideLoading are delivered on the main thread, and the chain is
        // tied to the view's lifecycle.
        mModel.logoff()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 0))
                .doOnSubscribe {
                    mRootView.showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                }.observeOn(AndroidSchedulers.mainThread())
                //使用 Rxlifecycle,使 Activity 或 Fragment 生命周期同步
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<ResultBean>(mErrorHandler){
                    override fun onNext(t: ResultBean) {
                        Logger.e("logoff onSuccess  "+t.code )
                        // A code of 1 counts as success and repeats the logout steps. Any other
                        // value, such as 0, only shows the failure message and keeps the user
                        // signed in.
                        if (t.code.toInt()==1){
                            mRootView.showMessage("账号注销成功")
                            Costant.IS_LOGIN = false
                            CacheUtil.clearAll()
                            mRootView.getActivity().startActivityKx(LoginActivity::class.java)
                            mRootView.getActivity().finish()
                        }else{
                            mRootView.showMessage("账号注销失败")
                        }
                    }

                    override fun onError(t: Throwable) {
                        // super runs first so the shared RxErrorHandler still gets the error. The
                        // screen then adds its own failure message.
                        super.onError(t)
                        Logger.e("logoff onError  "+t.message )
                        mRootView.showMessage("账号注销失败")

                    }

                })
    }


    fun updateDialog() {
        CustomDialog.show(mRootView.getActivity(), R.layout.dialog_update) { dialog, v ->
            val btnOk = v.findViewById<TextView>(R.id.update_enter)
            val btnCancel = v.findViewById<TextView>(R.id.update_cancel)
            btnOk.setOnClickListener {
                launchAppDetail()
                dialog.doDismiss()
            }

            btnCancel.setOnClickListener {
                dialog.doDismiss()
            }
        }.setAlign(CustomDialog.ALIGN.DEFAULT)
    }

    fun launchAppDetail() {
        try {
            val uri = Uri.parse("market://details?id=" + mApplication.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mRootView.getActivity().startActivity(intent)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

    }
}
