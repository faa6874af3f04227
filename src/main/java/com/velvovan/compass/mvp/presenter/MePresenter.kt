/*
 * Presenter for the profile screen that fills views directly from cached data. isLogin switches
 * between the login prompt and the cached user name according to the global login flag. setUIData
 * loads the round avatar and today's step, distance and energy figures.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.http.imageloader.glide.GlideUtil
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.velvovan.compass.R
import com.velvovan.compass.app.Costant
import com.velvovan.compass.mvp.contract.MeContract
import com.velvovan.compass.mvp.model.entity.LoginBean
import com.velvovan.compass.utils.CacheUtil
import com.velvovan.compass.utils.StepUtil
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@FragmentScope
class MePresenter @Inject constructor(model: MeContract.Model, rootView: MeContract.View) :
    BasePresenter<MeContract.Model, MeContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Both views are nullable; a null one is skipped.
     */
    fun isLogin(meUsername: TextView?, meToLogin: TextView?) {
        if (Costant.IS_LOGIN) {
            meToLogin?.setVisibility(View.GONE)
            if (meUsername != null) {
                // With no cached user, the name text is set to null.
                val user: LoginBean? = CacheUtil.getUser()
                meUsername.setText(user?.userName)
            }
        } else {
            // Logged out: the prompt is shown and the name is hidden and blanked.
            meToLogin?.setVisibility(View.VISIBLE)
            meUsername?.setVisibility(View.GONE)
            meUsername?.setText("")
        }
    }

    fun setUIData(photo: ImageView,meStepNumValue: TextView,meKilometreValue:TextView,meEnergyValue:TextView) {
        Log.d("头像是:", CacheUtil.getUserPhoto())

        //加载圆形
        GlideUtil.getInstance().loadCircleImage(mApplication, CacheUtil.getUserPhoto(), R.drawable.user_photo, photo)
        // Steps are read live through StepUtil for today, while distance and calories are taken
        // from CacheUtil.
        val stepNum: Int = StepUtil.getTodayStep(mApplication)
        meStepNumValue.setText(stepNum.toString())
        meKilometreValue.setText(CacheUtil.getKilometer())
        meEnergyValue.setText(CacheUtil.getCalories())
    }
}
