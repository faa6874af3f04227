/*
 * Presenter for the exercise screen that stores step counts keyed by weekday through a lazily
 * built DatabaseModel, reads them back as bar chart entries, and turns a step count into distance
 * and calorie text. getData reads on the IO scheduler and hands entries to the view on the main
 * thread. It keeps the Disposable so onDestroy can cancel it. saveKilometer copies today's shown
 * figures into CacheUtil.
 */
package com.velvovan.compass.mvp.presenter

import android.app.Application
import android.text.TextUtils
import android.widget.TextView

import com.github.mikephil.charting.data.Entry
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.orhanobut.logger.Logger
import com.velvovan.compass.mvp.contract.DatabaseContract
import com.velvovan.compass.mvp.contract.ExerciseContract
import com.velvovan.compass.mvp.model.DatabaseModel
import com.velvovan.compass.mvp.model.entity.db.ExerciseDb
import com.velvovan.compass.utils.CacheUtil
import com.velvovan.compass.utils.DateUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@FragmentScope
class ExercisePresenter @Inject constructor(
    model: ExerciseContract.Model,
    rootView: ExerciseContract.View,
    application: Application
) : BasePresenter<ExerciseContract.Model, ExerciseContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mImageLoader: ImageLoader
    private var subscribe: Disposable? = null
    /**
     * Built on first access, using the application passed to the constructor.
     */
    private val contract: DatabaseContract by lazy {
        DatabaseModel(application)
    }

    fun initData() {
        // Writes rows with ids 1 to 7, each with whichDay equal to its id and a step count of 10.
        for (i in 1..7) {
            val exerciseDb = ExerciseDb()
            exerciseDb.id = i.toLong()
            exerciseDb.whichDay = i
            exerciseDb.stepCount = 10
            contract.updateExercise(exerciseDb)
            Logger.d("contract.getData()")
        }
    }

    //Exercise bar chart
    fun saveDataToDb(step: Int) {
        val currentTime = System.currentTimeMillis()
        val whichDayOfWeek = DateUtil.getWeek(currentTime)
        val exerciseDb = ExerciseDb()
        // The id is the weekday number from DateUtil.getWeek, so each weekday always maps to the
        // same row id.
        exerciseDb.id = whichDayOfWeek.toLong()
        exerciseDb.stepCount = step
        exerciseDb.whichDay = whichDayOfWeek
        contract.updateExercise(exerciseDb)
    }

    fun getData() {
        val exerciseData = contract.getExerciseData()
        subscribe = exerciseData?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(Consumer { exerciseDbs: List<ExerciseDb> ->
                val barDatas: MutableList<Entry> = ArrayList()
                if (exerciseDbs != null) {
                    for (exerciseDb in exerciseDbs) {
                        if (exerciseDb != null) {
                            // Shifts the weekday down by one for the chart's x axis, so whichDay 1
                            // becomes x 0 and days 1 to 7 span 0 to 6.
                            barDatas.add(Entry((exerciseDb.whichDay - 1).toFloat(), exerciseDb.stepCount.toFloat()))
                        }
                    }
                }
                Logger.d("exerciseDbs.size" + exerciseDbs?.size)
                // Skips the callback when there is no view.
                if (mRootView != null) {
                    mRootView.getDataSucess(barDatas)
                }
            })
    }

    fun setSportData(data: Int, stepView: TextView, exerciseEnergy: TextView, exerciseKilometer: TextView) {
        stepView.text = "$data"
        // Assumes 0.7 m per step: 1000 steps give 1000 * 0.7 / 1000 = 0.7 km.
        val sportsData = data * 0.7f / 1000 //Exercise kilometers
        // For 1000 steps: 1000 * 130 * 0.7 * 0.0001 = 9.1.
        val calories = (data * 130 * 0.7 * 0.01 * 0.01).toFloat() //Calorie data
        val valueRun = sportsData.toString()
        Logger.d("Exercise data  $data     step $valueRun")
        exerciseEnergy.text = calories.toString()
        exerciseKilometer.text = valueRun
    }

    override fun onDestroy() {
        // A null subscribe gives null, which is not false, so nothing is disposed when getData
        // never subscribed.
        if (subscribe?.isDisposed == false) {
            subscribe!!.dispose()
        }
        super.onDestroy()
    }

    fun saveKilometer(exerciseTodaySSteps: TextView?, exerciseKilometer: TextView?, exerciseEnergy: TextView?) {
        val isToday = CacheUtil.isToday()
        if (isToday) {
            // A step text of "0" returns early, so the values cached earlier are kept.
            if (TextUtils.equals("0", exerciseTodaySSteps?.text)) return
            CacheUtil.setStep(exerciseTodaySSteps?.text.toString())
            CacheUtil.setCalories(exerciseEnergy?.text.toString())
            CacheUtil.setKilometer(exerciseKilometer?.text.toString())
        } else {
            // On a new day the cached steps are cleared and the flag is set to today. The figures
            // now on screen are not stored until the next call.
            CacheUtil.clearStep()
            CacheUtil.setToday(true)
        }
    }


}
