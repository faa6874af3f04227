/*
 * Backs the home screen: it fills a ViewPager2 with three compass pages, styles a rectangle
 * indicator to match those pages, and passes location lifecycle calls through to MapUtil. The page
 * list is shared state between the two setup methods. viewPage2 must run before initIndicator,
 * because the indicator takes its page count from that list.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application
import android.content.Context
import android.graphics.Color

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.velvovan.compass.mvp.contract.HomeContract
import com.velvovan.compass.mvp.model.entity.RectBean
import com.velvovan.compass.mvp.ui.adapter.ViewPageToFragmetAdapter
import com.velvovan.compass.mvp.ui.fragment.Compass1Fragment
import com.velvovan.compass.mvp.ui.fragment.Compass2Fragment
import com.velvovan.compass.mvp.ui.fragment.Compass3Fragment
import com.velvovan.compass.mvp.ui.widget.RectIndicator
import com.velvovan.compass.mvp.ui.widget.ZoomOutPageTransformer
import com.velvovan.compass.utils.MapUtil

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@FragmentScope
class HomePresenter @Inject constructor(model: HomeContract.Model, rootView: HomeContract.View) :
    BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager


    /**
     * Each fragment is created on first access and then reused for the life of this presenter, so
     * the pager always receives the same instances.
     */
    private val compass1Fragment by lazy { Compass1Fragment.newInstance() }
    private val compass2Fragment by lazy { Compass2Fragment.newInstance() }
    private val compass3Fragment by lazy { Compass3Fragment.newInstance() }
    /**
     * viewPage2 fills this list and initIndicator reads only its size.
     */
    private val list by lazy { arrayListOf<Fragment>() }

    /**
     * Fills the pager with the three compass pages.
     */
    fun viewPage2(viewPager2: ViewPager2?) {
        // With a null pager nothing is added, so a later initIndicator sees a page count of 0.
        if (viewPager2 != null) {
            list.add(compass1Fragment)
            list.add(compass2Fragment)
            list.add(compass3Fragment)
            // The adapter is hosted by the view's fragment, which owns the child pages.
            viewPager2.adapter = ViewPageToFragmetAdapter(mRootView.getFragment(), list)
            viewPager2.setPageTransformer(ZoomOutPageTransformer())
        }
    }

    fun initIndicator(homeIndicator: RectIndicator, homeVp: ViewPager2?) {
        // A single style entry: gray 30 by 10 rectangles, radius 5, margin 30, turning white when
        // selected.
        val rectBean = RectBean()
        rectBean.horizonMargin = 30
        rectBean.normalColor = Color.GRAY
        rectBean.selectedColor = Color.WHITE
        rectBean.width = 30
        rectBean.height = 10
        rectBean.roundRadius = 5
        homeIndicator.addRectBean(rectBean)
        // After viewPage2 this passes 3, binding one rectangle per page to the pager.
        homeIndicator.addPagerData(list.size, homeVp)
    }

    /**
     * Location work is passed straight to MapUtil, and start, stop and destroy below do the same
     * without keeping state here.
     */
    fun initLocation(applicationContext: Context?) {
        MapUtil.initLocation(applicationContext)
    }

    fun start() {
        MapUtil.start()
    }

    fun stop() {
        MapUtil.stop()
    }

    fun destroy() {
        MapUtil.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
