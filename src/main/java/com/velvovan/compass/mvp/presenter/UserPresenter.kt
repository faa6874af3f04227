/*
 * Drives a user-profile screen: it fills the views from the cached user, edits gender, picks or
 * shoots an avatar, uploads it, saves the profile, and binds third-party accounts. A new avatar
 * follows a fixed path. showSelectDialog leads to checkAppPermission, then to takePhoto or
 * selectPhoto, and the host activity forwards the result to onActivityResult, which sets
 * pathImage. getToken then leads to uploadToQiNiu, which sets imgPath, and then to updateUserInfo
 * and saveToLocal. The presenter keeps pathImage, imgPath and genderIndex between these calls, so
 * onActivityResult must run before getToken, or the upload is sent an empty path.
 */
package com.velvovan.compass.mvp.presenter

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.ContextThemeWrapper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.http.imageloader.glide.GlideUtil
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.kongzue.dialog.interfaces.OnMenuItemClickListener
import com.kongzue.dialog.v3.BottomMenu
import com.jalletia.mobshare.MobListener
import com.jalletia.mobshare.loginUtils
import com.orhanobut.logger.Logger
import com.velvovan.compass.R
import com.velvovan.compass.mvp.contract.UserContract
import com.velvovan.compass.mvp.model.entity.BindOtherBean
import com.velvovan.compass.mvp.model.entity.LoginBean
import com.velvovan.compass.mvp.model.entity.QiniuYunResp
import com.velvovan.compass.mvp.model.entity.ResultBean
import com.velvovan.compass.utils.BitmapFileUtils
import com.velvovan.compass.utils.CacheUtil
import com.velvovan.compass.utils.RxUtils
import com.velvovan.compass.utils.UriUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import me.jessyan.autosize.utils.LogUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * One instance is created per activity scope. Dagger fills the lateinit fields below after
 * construction, so they must not be read inside the constructor.
 */
@ActivityScope
class UserPresenter @Inject constructor(model: UserContract.Model, rootView: UserContract.View, application: Application)
    : BasePresenter<UserContract.Model, UserContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Index 0 is "女" and index 1 is "男", the reverse of the numeric sex codes. Only the chosen
     * text reaches the view, and saveToLocal maps that text back to a code, so this order does not
     * affect what is stored.
     */
    private val sexArry = arrayOf("女", "男")
    /**
     * Starts at 0 and is not set from the cached user, so the first dialog highlights "女". After a
     * pick it keeps that choice for the next time the dialog opens.
     */
    private var genderIndex:Int = 0

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * imgFile is the camera target file or the file resolved from a gallery Uri. imgPath is the
     * string returned by a successful upload, later saved as headImg. pathImage is the local file
     * path that uploadToQiNiu sends.
     */
    private var imgFile: File? = null
    private var imgPath = ""
    private var pathImage = ""

    /**
     * Reads the cached user once and copies its fields into whichever views are non-null. If the
     * user is null, the avatar falls back to the placeholder and the other views keep their text.
     */
    fun setUIData(userHead:ImageView?,userNameEt: EditText?, userSex: TextView?, userWechat:TextView?, userQq:TextView? ){
        var user =  CacheUtil.getUser()
        GlideUtil.getInstance().loadCircleImage(mApplication, user?.headImg,R.drawable.user_photo,userHead);
        userNameEt?.setText(user?.userName)
        // Sex code 0 shows "男" and 1 shows "女". Any other value, such as -1 from saveToLocal,
        // leaves the current text unchanged.
        if (user?.sex == 0){
            userSex?.setText("男")
        }else if (user?.sex == 1){
            userSex?.setText("女")
        }
        // A non-empty WeChat or QQ value is shown and the view is disabled, so an already bound
        // account cannot be tapped to bind again.
        if (!TextUtils.isEmpty(user?.wechat)){
            userWechat?.setText( user?.wechat)
            userWechat?.isEnabled = false
        }
        if (!TextUtils.isEmpty(user?.qq)){
            userQq?.setText( user?.qq)
            userQq?.isEnabled = false
        }
    }

    /**
     * Sends the display texts as they are, including the gender label rather than a code, together
     * with headImg. uploadToQiNiu passes the new upload result as headImg.
     */
    fun updateUserInfo( userPhone: TextView?, userNameEt: EditText?, userSex: TextView?, headImg: String) {
        LogUtils.d("1")

        // The request runs on io and is retried once with no delay. The loading view is shown on
        // subscribe on the main thread and hidden in doFinally on success, error or disposal. The
        // lifecycle binding drops the result if the view goes away.
        mModel.updateUserInfo(userNameEt?.text.toString(), userPhone?.text.toString(),headImg, userSex?.text.toString())?.subscribeOn(Schedulers.io())?.retryWhen(RetryWithDelay(1, 0))?.doOnSubscribe(Consumer<Disposable?> {
            mRootView.showLoading() //显示进度条
        })?.subscribeOn(AndroidSchedulers.mainThread())?.doFinally(Action {
            mRootView.hideLoading() //隐藏进度条
        })?.observeOn(AndroidSchedulers.mainThread())?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))?.subscribe(object : ErrorHandleSubscriber<ResultBean>(mErrorHandler) {
            override fun onNext(baseResponse: ResultBean) {
                LogUtils.d("2")
                Logger.e("保存成功 " + baseResponse + ".msg")
                // Only code 1 counts as success. Then the new avatar is cached when this presenter
                // has uploaded one, and the same fields are written to the cached user.
                if (baseResponse.code.toInt() == 1) {
                    if (!TextUtils.isEmpty(imgPath) ) {
                        CacheUtil.setUserPhoto(imgPath)
                    }
                    mRootView.showMessage("保存成功")
                    saveToLocal(userNameEt, userSex)
                }else{
                    mRootView.showMessage("保存失败")
                }

            }

            override fun onError(t: Throwable) {
                super.onError(t)
                LogUtils.d("3")
                Logger.e("保存失败 " + t + ".msg")
                mRootView.showMessage("保存失败")
            }
        })

    }

    /**
     * Mirrors the saved fields into the cached user. Example: choosing index 0 in the dialog
     * writes "女", which maps to sex 1 here. Any label other than the two known ones stores -1.
     */
    private fun saveToLocal(userNameEt: EditText?, userSex: TextView?) {
        var user:LoginBean? = CacheUtil.getUser()
        user?.userName = userNameEt?.text.toString()
        // headImg is replaced only after an upload in this presenter has set imgPath. Otherwise
        // the cached avatar stays as it was.
        if (!TextUtils.isEmpty(imgPath) && user!=null){
            user?.headImg = imgPath
        }
        var sex = -1
        if (TextUtils.equals("男",userSex?.text) ){
            sex = 0
        }else if(TextUtils.equals("女",userSex?.text) ){
            sex = 1
        }
        user?.sex = sex
        CacheUtil.setUser(user)
    }

    /**
     * 七牛云 获取 token 方法
     */
    fun getToken(userPhone: TextView?, userNameEt: EditText?, userSex: TextView?) {
        // Step one of the save chain. A non-empty token moves on to the upload. An empty token or
        // an error stops the chain there, so the name and gender are not sent either.
        val observable: Observable<QiniuYunResp>? = mModel?.getToken()?.compose(RxUtils.applySchedulers(mRootView))
        observable?.subscribe(object : ErrorHandleSubscriber<QiniuYunResp>(mErrorHandler) {
            override fun onNext(t: QiniuYunResp) {
                if (t.token.length > 0) {
                    uploadToQiNiu(userPhone, userNameEt, userSex, t.token)
                } else {
                    mRootView.showMessage("获取token失败，头像未上传")
                    Log.d("图片上传网址:", "获取token失败，头像未上传")
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.showMessage("获取token失败，头像未上传")
            }
        })
    }


    /**
     * 七牛云 上传图片 方法
     */
    fun uploadToQiNiu( userPhone: TextView?, userNameEt: EditText?, userSex: TextView?,key: String) {
        // The key parameter carries the token from getToken, and pathImage is the file picked
        // earlier. A non-empty result string is stored in imgPath and then passed to
        // updateUserInfo. An empty result or an error ends the chain with a message.
        val observable = mModel?.uploadImgToQiNiuYun(key, pathImage)?.compose(RxUtils.applySchedulers(mRootView))
        observable?.subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
            override fun onNext(t: String) {
                if (t.length > 0) {
                    this@UserPresenter.imgPath = t
                    Log.d("MainActivity", imgPath)
                    LogUtils.d("4")
                    updateUserInfo(userPhone, userNameEt, userSex,imgPath)
                } else {
                    mRootView.showMessage("头像上传失败")
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.showMessage("头像上传失败")
            }
        })
    }


    /**
     * Signs in through loginUtils with the platform name, then hands the returned userId and
     * userName to bindOther under the given type. Each of the three callbacks hides the loading
     * view that was shown here.
     */
    fun otherLogin(type: String, name: String){
        mRootView.showLoading()
        loginUtils.instance.otherLogin(name, mRootView.getActivity(),object : MobListener<com.jalletia.mobshare.LoginBean>{
            override fun sucess(t: com.jalletia.mobshare.LoginBean) {
                mRootView.hideLoading()
                bindOther(type, t.userId, t.userName)
            }

            override fun onError() {
                mRootView.hideLoading()
                mRootView.showMessage("绑定失败请重试")
            }

            override fun onCancel() {
                mRootView.hideLoading()
                mRootView.showMessage("取消绑定")
            }
        })
    }

    /**
     * Uses the same scheduling, single retry and loading handling as updateUserInfo. Only
     * errorCode 0 counts as success, and then the view is told which type was bound and under
     * which user name.
     */
    fun bindOther(type: String, account: String, userName: String) {
        mModel?.bindOtherAccount(type, account, userName)?.subscribeOn(Schedulers.io())?.retryWhen(RetryWithDelay(1, 0))?.doOnSubscribe(Consumer<Disposable?> {
            mRootView.showLoading() //显示进度条
        })?.subscribeOn(AndroidSchedulers.mainThread())?.doFinally(Action {
            mRootView.hideLoading() //隐藏进度条
        })?.observeOn(AndroidSchedulers.mainThread())?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))?.subscribe(object : ErrorHandleSubscriber<BindOtherBean>(mErrorHandler) {
            override fun onNext(baseResponse: BindOtherBean) {
                if (baseResponse.errorCode == 0) {
                    this@UserPresenter.mRootView.bindSuccess(userName, type)
                    this@UserPresenter.mRootView.showMessage("绑定成功")
                }else{
                    this@UserPresenter.mRootView.showMessage("绑定失败请重试")
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                this@UserPresenter.mRootView.showMessage("绑定失败请重试")
            }
        })
    }

    /**
     * Writes the chosen label straight into userSex and records its index. Nothing is saved until
     * updateUserInfo runs.
     */
    fun showSexChooseDialog(userSex: TextView?){
        val checkGender: AlertDialog.Builder =
            AlertDialog.Builder( ContextThemeWrapper(mRootView.getActivity(), R.style.checkGenderAlertDialog))
        checkGender.setSingleChoiceItems(sexArry, genderIndex,
            DialogInterface.OnClickListener { dialog, which ->
                genderIndex = which
                userSex?.setText(sexArry[which])
                dialog.dismiss()
            })
        checkGender.show()
    }


    /**选择文件 */
    fun showSelectDialog(image: ImageView?) {

        // The tapped index is passed to checkAppPermission: 0 opens the camera, any other index
        // opens the gallery.
        var items: Array<String> = arrayOf("拍照", "从相册选择");
        BottomMenu.show(
            mRootView.getActivity(),
            items,
            OnMenuItemClickListener { text, index ->
                Logger.e("text" + text)
                checkAppPermission(index, image)
            })
    }

    fun checkAppPermission(index: Int, image: ImageView?) {
        // 申请权限
        var permissions: Array<String>? = null
        // 判断当前系统版本
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, camera access is requested together with
            // MANAGE_EXTERNAL_STORAGE. Older versions ask for camera access plus separate read and
            // write storage permissions.
            arrayOf(
                Manifest.permission.CAMERA,//相机权限
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            )
        } else {
            arrayOf(

                Manifest.permission.CAMERA,//相机权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        }
        // The action runs only when every requested permission is granted. A partial grant shows a
        // message and opens nothing.
        XXPermissions.with(mRootView.getActivity())
            ?.permission(permissions)
            ?.request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                    if (all) {
                        if (index == 0) {
                            takePhoto(image)
                        } else {
                            selectPhoto()
                        }
                    } else {
                        mRootView.showMessage("请求权限失败")
                    }
                }
            })
    }

    //调用相机
    private fun takePhoto(image: ImageView?) {
        //设置相机的存储路径
        val mCacheDir: File = mRootView.getActivity().cacheDir
        // Builds a timestamped .jpg path under cacheDir/DCIM and creates the folder if needed.
        var imgDri =  mCacheDir.absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator
        val fileName =
            SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.CHINESE).format(Date()) + ".jpg"
        imgFile = File(imgDri + fileName)
        if(!(imgFile?.parentFile?.exists())!!){
            imgFile?.parentFile?.mkdirs()
        }
        //判断SD卡是否可用
        val state = Environment.getExternalStorageState()

       // The camera opens only when external storage reports MEDIA_MOUNTED; otherwise a toast is
       // shown.
       if (state == Environment.MEDIA_MOUNTED) {
           val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

           // The intent carries no output location, so the camera returns only a bitmap in the
           // "data" extra. The 10001 branch in onActivityResult saves that bitmap to its own new
           // file.
           mRootView.getActivity().startActivityForResult(intent, 10001)//用户点击了从相机获取
        } else {
            Toast.makeText(mRootView.getActivity(), "sdcard不可用", Toast.LENGTH_SHORT).show()
       }
    }

    //调用相册
    private fun selectPhoto() {
        //跳转到调用系统图库
        var intent = Intent(Intent.ACTION_PICK, null);

        // Asks for an item from the images collection. The result is handled by the 10002 branch.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        mRootView.getActivity().startActivityForResult(intent, 10002);
    }

    /**图片选择回调 */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?,imageView:ImageView?) {

        //外部的 startActivityForResult
        if (resultCode == Activity.RESULT_OK) {
            // The host activity must forward its result here. Anything other than RESULT_OK, or an
            // unknown request code, changes nothing.
            when (requestCode) {
                // Camera branch: writes the returned bitmap to a fresh timestamped file in
                // cacheDir/DCIM, points pathImage at it, and shows a round preview.
                10001 -> {

                    if (data != null) {
                        var imgDri = mRootView.getActivity().cacheDir.absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator
                        var fileName = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.CHINESE).format(Date()) + ".jpg"
                        val bundle = data.extras
                        val b = bundle?.get("data") as Bitmap
                        pathImage =  BitmapFileUtils.saveBitmap(b, imgDri + fileName)
                        GlideUtil.getInstance().loadCircleImage(mApplication, pathImage, imageView);
                    }
                }
                // Gallery branch: resolves the picked Uri to a file, which becomes both imgFile
                // and pathImage, and previews it. A result without a Uri only shows a message.
                10002 -> {
                    if (data != null) {
                        if (data?.data != null) {
                            imgFile = UriUtils.uri2File(mApplication,data?.getData()!!)
                            pathImage =  imgFile?.absolutePath!!
                            GlideUtil.getInstance().loadCircleImage(mApplication, imgFile?.absolutePath, imageView);
                        }else{

                            mRootView.showMessage("选取照片失败")
                        }
                    }
                }
            }
        }
    }
}
