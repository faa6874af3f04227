/*
 * Drives the login screen: it signs a user in with a phone number or a third-party account, and
 * registers the account when the login reply asks for it. getPhone and otherLogin collect an
 * account id and pass it to login. A successful login caches the user and tells the view. Other
 * login codes call register, whose success codes call login again with the same account. Network
 * results are delivered on the main thread, bound to the view's lifecycle, and routed through the
 * injected error handler. loginType is shared state: it is set before login runs and read later by
 * register and saveUserInfoToDb.
 */
package com.velvovan.compass.mvp.presenter

import android.Manifest
import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.widget.TextView
import com.hjq.permissions.XXPermissions
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.jalletia.mobshare.MobListener
import com.jalletia.mobshare.loginUtils
import com.orhanobut.logger.Logger
import com.velvovan.compass.app.Costant
import com.velvovan.compass.mvp.contract.DatabaseContract
import com.velvovan.compass.mvp.contract.LoginContract
import com.velvovan.compass.mvp.model.DatabaseModel
import com.velvovan.compass.mvp.model.entity.ApiResponse
import com.velvovan.compass.mvp.model.entity.LoginBean
import com.velvovan.compass.mvp.model.entity.RegisterBean
import com.velvovan.compass.mvp.model.entity.db.userDb
import com.velvovan.compass.utils.CacheUtil
import com.velvovan.compass.utils.PhoneUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import javax.inject.Inject

@ActivityScope
class LoginPresenter @Inject constructor(model: LoginContract.Model, rootView: LoginContract.View, application: Application) : BasePresenter<LoginContract.Model, LoginContract.View>(model, rootView) {

    /**
     * These fields are injected after the constructor returns, so they must not be used during
     * construction.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * This is built on first use from the constructor's application. In the code here, only
     * saveUserInfoToDb uses it.
     */
    private val contract: DatabaseContract by lazy {
        //数据库
        DatabaseModel(application)
    }

    /**
     * Holds 0 for phone, 1 for QQ and 2 for WeChat. It is sent to register as text, and it picks
     * which database column receives the user name.
     */
    @JvmField
    public var loginType: Int = 0//登录类型

    /**
     * Only userAccount and pwd reach the server; userName and userIcon are used only if the reply
     * sends the flow to register.
     */
    fun login(userAccount: String, pwd: String, userName: String, userIcon: String) {
        // RetryWithDelay(1, 0) resubscribes once, immediately, after a failure, so onError sees
        // only the second failure.
        mModel.login(userAccount, pwd)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 0))
                .doOnSubscribe { disposable ->
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<ApiResponse<List<LoginBean>>>(mErrorHandler) {
                    override fun onNext(t: ApiResponse<List<LoginBean>>) {
                        Logger.e("登录成功 " + t + ".msg")
                        mRootView.hideLoading();//隐藏进度条
                        // Code 0 is reported as a wrong password and 1 as success. Any other code,
                        // for example 2, registers the account with the current loginType as its
                        // state.
                        when (t.code) {
                            0 -> mRootView.showMessage("密码错误！！")
                            1 -> {
                                // The user is cached before loginSucess, so the cache is filled
                                // when the view reacts to the login.
                                saveUserInfoToSp(t)
                                Costant.IS_LOGIN = true
                                mRootView.showMessage("登录成功")
                                mRootView.loginSucess()
                            }
                            else -> {
                                // The loading indicator was hidden above, so it is shown again for
                                // the register call.
                                mRootView.showLoading();//显示进度条
                                register("123456", userName, userAccount, userIcon, loginType.toString())
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        // The super call lets the injected RxErrorHandler handle the error before
                        // the view shows its own message.
                        super.onError(t)
                        mRootView.hideLoading();//隐藏进度条
                        Logger.e("登录失败 " + t + ".msg")
                        mRootView.showMessage("登录失败")
                    }
                })

    }

    /**
     * Requests READ_PHONE_STATE, reads the device number on grant and logs in with that number as
     * both account and name, with an empty icon.
     */
    fun getPhone(loginPhone: TextView) {
        XXPermissions.with(mRootView.getActivity())
                .permission(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) arrayOf(Manifest.permission.READ_PHONE_STATE) else arrayOf(Manifest.permission.READ_PHONE_STATE))
                .request { permissions, allGranted ->
                    if (allGranted) {
                        val phone = PhoneUtils(mApplication).phone //获取手机号
                        if (TextUtils.isEmpty(phone)) {//如果获取到的是空
                            mRootView.showMessage("获取号码失败，请再次尝试或使用第三方登录")
                            return@request
                        } else {
                            loginPhone.text = phone
                            // Resetting to 0 keeps an earlier QQ or WeChat attempt from labelling
                            // this phone login.
                            loginType = 0
                            login(phone, "123456", phone, "")
                        }
                    } else {
                        mRootView.showMessage("请求权限失败")
                    }

                }

    }

    /**
     * The state argument carries loginType as a string, for example "1" after a QQ sign-in.
     */
    fun register(password: String, userName: String, account: String, headImg: String, state: String) {
        mModel.register(password, userName, account, headImg, state)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(1, 0))
                .doOnSubscribe { disposable ->
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<ApiResponse<List<RegisterBean>>>(mErrorHandler) {
                    override fun onNext(t: ApiResponse<List<RegisterBean>>) {
                        Logger.e("register onSuccess  " + t.code)
                        mRootView.hideLoading();//隐藏进度条
                        // Codes 0 and 1 both log in again with the same account and the fixed
                        // password. The empty name and icon matter only if that login falls
                        // through to register once more.
                        when (t.code) {
                            0 -> login(account, "123456", "", "")
                            1 -> {
                                // Assumes the reply's data list has at least one entry.
                                val registerBean = t.data[0]
                                if (registerBean.status.equals("0")) {

                                    login(account, "123456", "", "")
                                } else {
                                    login(account, "123456", "", "")
                                }
                            }
                            else -> mRootView.showMessage("第三方登录失败")
                        }

                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.hideLoading();//隐藏进度条
                        Logger.e("register onError  " + t.message)
                        mRootView.showMessage("第三方登录失败")
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun otherLogin(name: String) {
        // The name argument selects the platform, and the same string is compared below to set
        // loginType.
        loginUtils.instance.otherLogin(name,
                mRootView.getActivity(),
                object : MobListener<com.jalletia.mobshare.LoginBean> {
                    override fun sucess(loginBean: com.jalletia.mobshare.LoginBean) {
                        //type 1: qq 2: 微信

                        if (name == loginUtils.LOGIN_QQ) {
                            loginType = 1 //qq登录
                        } else if (name ==
                                loginUtils.LOGIN_WETCHAT) {
                            loginType = 2 //微信登录
                        }
                        if (TextUtils.isEmpty(loginBean.userId)) {
                            mRootView.showMessage("第三方登录失败请重试")
                            return
                        }

                        mRootView.showLoading();//显示进度条
                        // The third-party userId becomes the account, and its name and icon are
                        // kept in case the account must be registered.
                        login(loginBean.userId, "123456", loginBean.userName, loginBean.userIcon);
                    }

                    override fun onError() {
                        // Failure and cancel only show a message; loginType is not changed on
                        // these paths.
                        mRootView.showMessage("第三方登录失败请重试")
                    }

                    override fun onCancel() {
                        mRootView.showMessage("取消登录")
                    }

                })
    }

    /**
     * Copies the first LoginBean into a userDb row. With loginType 1 or 2 the user name also fills
     * the qq or wechat column; a phone login (0) fills neither.
     */
    private fun saveUserInfoToDb(t: ApiResponse<List<LoginBean>>) {
        val loginBean = t.data[0]
        var userDb: userDb = userDb()
        userDb.userAccount = loginBean.account.toString()
        userDb.userName = loginBean.userName
        userDb.userPhone = loginBean.userPhone
        userDb.headImg = loginBean.headImg

        if (loginType == 1) {
            userDb.qq = loginBean.userName
        } else if (loginType == 2) {
            userDb.wechat = loginBean.userName
        }

        //插入到数据库
        contract.insertUser(userDb)
    }

    private fun saveUserInfoToSp(t: ApiResponse<List<LoginBean>>) {
        val loginBean = t.data[0]
        var wechat = loginBean.wechat
        var qq = loginBean.qq
        // Values longer than one character are cut at the first "|": "abc|def" becomes "abc". A
        // value without "|" stays whole, and values of length 0 or 1 are not touched.
        if (wechat.length > 1) {
            wechat = wechat.substringBefore("|")
            loginBean.wechat = wechat
        }

        if (qq.length > 1) {
            qq = qq.substringBefore("|")
            loginBean.qq = qq
        }
        // The trimmed qq and wechat were written back into loginBean above, so the cached user
        // holds the shortened values.
        CacheUtil.setUser(loginBean)

    }
}
