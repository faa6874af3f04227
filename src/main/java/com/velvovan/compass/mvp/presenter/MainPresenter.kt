/*
 * Presenter for the main screen: it builds five fragments and shows them as pages of a ViewPager2,
 * switches pages from bottom-navigation taps, and seeds weekly step records in the database the
 * first time the app runs. The fragment list order must match the page indices 0 to 4 used by the
 * navigation listener. The view passed to viewPage2 supplies the activity for the adapter, and
 * initFragments fills the list that the adapter receives.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.orhanobut.logger.Logger
import com.velvovan.compass.R
import com.velvovan.compass.mvp.contract.DatabaseContract
import com.velvovan.compass.mvp.contract.MainContract
import com.velvovan.compass.mvp.model.DatabaseModel
import com.velvovan.compass.mvp.model.entity.db.ExerciseDb
import com.velvovan.compass.mvp.ui.adapter.ViewPageToActivityAdapter
import com.velvovan.compass.mvp.ui.fragment.ExerciseFragment
import com.velvovan.compass.mvp.ui.fragment.GradienterFragment
import com.velvovan.compass.mvp.ui.fragment.HomeFragment
import com.velvovan.compass.mvp.ui.fragment.MapFragment
import com.velvovan.compass.mvp.ui.fragment.MeFragment
import com.velvovan.compass.utils.CacheUtil
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class MainPresenter @Inject constructor(model: MainContract.Model, rootView: MainContract.View, application: Application
):BasePresenter<MainContract.Model, MainContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Created on first access, so the database model is only built when initData actually writes
     * records.
     */
    private val contract: DatabaseContract by lazy {
        DatabaseModel(application)
    }
    /**
     * Shared by initFragments and viewPage2, and its position order defines which fragment appears
     * at each pager index.
     */
    private val fragments by lazy {
        ArrayList<Fragment>()
    }
    private val homeFragment by lazy {
        HomeFragment.newInstance()
    }
    private val gradienterFragment by lazy {
        GradienterFragment.newInstance()
    }
    private val exerciseFragment by lazy {
        ExerciseFragment.newInstance()
    }
    private val mapFragment by lazy {
        MapFragment.newInstance()
    }
    private val meFragment by lazy {
        MeFragment.newInstance()
    }

    // On first launch, seed one empty step record for each day of the week
    fun initData(){
        // The flag is cleared only after all seven rows are written, so later launches skip the
        // seeding entirely.
        if(CacheUtil.isFirst){
            for(i: Int in 1..7){
                val exercise = ExerciseDb()
                // Ids and day numbers both run from 1 to 7, so day 3 is stored under id 3 with a
                // step count of zero.
                exercise.id = i.toLong()
                exercise.whichDay = i
                exercise.stepCount = 0
                contract.updateExercise(exercise)
                Logger.d("contract.getData()")
            }
            CacheUtil.isFirst = false
        }
    }

    // Maps bottom navigation items to pager pages; reselecting the current page is not handled
    fun setBottomSelectListener(navView: BottomNavigationView,navFragment: ViewPager2){
        navView.setOnNavigationItemSelectedListener { item ->
            var selectIndex = -1
            when (item.itemId) {
                R.id.nav_home -> {
                    selectIndex = 0
                }
                R.id.nav_gradienter -> {
                    selectIndex = 1
                }
                R.id.nav_exercise -> {
                    selectIndex = 2
                }
                R.id.nav_map -> {
                    selectIndex = 3
                }
                R.id.nav_me -> {
                    selectIndex = 4
                }
            }
            // Returning false tells BottomNavigationView not to mark the tapped item as selected,
            // so tapping the item for page 2 while already on page 2 changes nothing.
            if (navFragment.currentItem == selectIndex) {
                return@setOnNavigationItemSelectedListener false
            }
            // Passing false jumps straight to the page without the smooth scroll animation.
            navFragment.setCurrentItem(selectIndex, false)
            true
        }
    }

    /**
     * Adds pages in the order home, gradienter, exercise, map, me, which is the same order as
     * indices 0 to 4 in setBottomSelectListener.
     */
    fun initFragments(){
        fragments.add(homeFragment)
        fragments.add(gradienterFragment)
        fragments.add(exerciseFragment)
        fragments.add(mapFragment)
        fragments.add(meFragment)
    }

    fun viewPage2(navFragment: ViewPager2){
        navFragment.adapter = ViewPageToActivityAdapter(mRootView.getActivity(), fragments)
        // Swiping is turned off, so the bottom navigation is the only way to change pages.
        navFragment.isUserInputEnabled = false
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
