/*
 * Drives the feedback screen. The user may pick one image from the gallery; submit then either
 * sends the text at once with an empty image URL, or first fetches a token, uploads the image and
 * only then sends the text with the returned string. The upload result reaches feedback through
 * the view's uploadSuccess callback, so the two requests are chained across presenter and view
 * rather than within one stream. imgFile is the state shared between the picker result and submit.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.MediaStore
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.orhanobut.logger.Logger
import com.velvovan.compass.mvp.contract.FeedBackContract
import com.velvovan.compass.mvp.model.entity.ResultBean
import com.velvovan.compass.utils.RxUtils
import com.velvovan.compass.utils.UriUtils
import java.io.File
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * 意见反馈: 问题描述, 联系方式, 可选图片 (先取 token, 上传七牛云, 再提交)
 */
@ActivityScope
class FeedBackPresenter @Inject constructor(model: FeedBackContract.Model, rootView: FeedBackContract.View) :
    BasePresenter<FeedBackContract.Model, FeedBackContract.View>(model, rootView) {

    companion object {
        /**
         * Request code that ties startActivityForResult in selectPhoto to the check in
         * onActivityResult, so both places must use this same value.
         */
        const val REQUEST_ALBUM = 10002
    }

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    //选中的图片
    var imgFile: File? = null
        /**
         * Set only by onActivityResult after a successful pick. A later pick replaces it, and
         * nothing here clears it, so submitting again uploads the same file again.
         */
        private set

    //调用相册
    fun selectPhoto() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Started from the view's activity, so the result arrives in that activity's
        // onActivityResult, which has to forward it to this presenter.
        mRootView.getActivity().startActivityForResult(intent, REQUEST_ALBUM)
    }

    /**图片选择回调 */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, imageView: ImageView?) {
        // Results for other request codes and cancelled picks are ignored and leave any earlier
        // imgFile in place.
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK) {
            return
        }
        val uri = data?.data
        // A null intent, a missing URI and a URI that UriUtils turns into null all end in the same
        // failure message, with imgFile unchanged.
        val file = if (uri != null) UriUtils.uri2File(mApplication, uri) else null
        if (file == null) {
            mRootView.showMessage("选取照片失败")
            return
        }
        imgFile = file
        if (imageView != null) {
            // The preview is only loaded when the caller passes an image view. The file is stored
            // either way.
            Glide.with(mRootView.getActivity()).load(file).into(imageView)
        }
    }

    /**
     * 提交: 有图片时先上传图片, 上传成功后由 View 的 uploadSuccess 再提交反馈
     */
    fun submit(describ: String, contactway: String) {
        // Copied to a local so the null check smart-casts. With no image, the feedback is sent
        // right away with an empty imgUrl.
        val file = imgFile
        if (file == null) {
            feedback(describ, "", contactway)
        } else {
            uploadImage(file.absolutePath)
        }
    }

    /**
     * 七牛云 获取 token 并上传图片
     */
    fun uploadImage(photoPath: String) {
        // flatMap feeds getToken's token into uploadImgToQiNiuYun, so the upload starts only after
        // the token arrives, and a token failure skips the upload and goes straight to onError.
        mModel.getToken()
            .flatMap { mModel.uploadImgToQiNiuYun(it.token, photoPath) }
            .compose(RxUtils.applySchedulers(mRootView))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(t: String) {
                    Logger.e("feedback upload onSuccess  $t")
                    // The emitted string becomes the imgUrl argument when the view calls feedback.
                    mRootView.uploadSuccess(t)
                }

                override fun onError(t: Throwable) {
                    // super.onError hands the error to the injected RxErrorHandler before the
                    // screen-specific message is shown.
                    super.onError(t)
                    Logger.e("feedback upload onError  " + t.message)
                    mRootView.showMessage("图片上传失败")
                }
            })
    }

    fun feedback(describ: String, imgUrl: String, contactway: String) {
        // RetryWithDelay(1, 0) retries a failed request once with no delay before onError runs.
        mModel.feedback(describ, imgUrl, contactway)
            .retryWhen(RetryWithDelay(1, 0))
            .compose(RxUtils.applySchedulers(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ResultBean>(mErrorHandler) {
                override fun onNext(t: ResultBean) {
                    Logger.e("feedback onSuccess  " + t.code)
                    // Only a code equal to the string "1" counts as success and closes the screen.
                    // Any other code keeps the screen open and shows a failure message.
                    if (t.code == "1") {
                        mRootView.showMessage("提交成功")
                        mRootView.getActivity().finish()
                    } else {
                        mRootView.showMessage("提交失败")
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    Logger.e("feedback onError  " + t.message)
                    mRootView.showMessage("提交失败")
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
