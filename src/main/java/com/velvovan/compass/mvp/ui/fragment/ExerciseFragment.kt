/*
 * Shows the day's exercise: a line chart plus text fields for steps, energy and kilometres. Dagger
 * injects an ExercisePresenter, and the fragment hands it the views to fill. The step count is
 * seeded from StepUtil when data is set up. It is then refreshed by Int events from EventBus, and
 * each such event is also saved through the presenter. On every resume the presenter is asked for
 * chart data, which comes back as Entry points through getDataSucess.
 */
package com.velvovan.compass.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.jess.arms.di.component.AppComponent
import com.orhanobut.logger.Logger
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseFragment
import com.velvovan.compass.di.component.DaggerExerciseComponent
import com.velvovan.compass.di.module.ExerciseModule
import com.velvovan.compass.mvp.contract.ExerciseContract
import com.velvovan.compass.mvp.presenter.ExercisePresenter
import com.velvovan.compass.utils.ChartUtils
import com.velvovan.compass.utils.StepUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExerciseFragment : BaseFragment<ExercisePresenter?>(), ExerciseContract.View {
    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Injects mPresenter with this fragment as the view; initData and the event handler
        // dereference it with !!, so injection must be done before they run.
        DaggerExerciseComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .exerciseModule(ExerciseModule(this))
                .build()
                .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?,
                          savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exercise, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Sets up the chart once, before any entries arrive in getDataSucess.
        ChartUtils.initChart(requireView().findViewById<LineChart>(R.id.exercise_linechart))
        // Seeds the three TextViews from today's stored step count; the presenter derives energy
        // and distance from that number.
        mPresenter!!.setSportData(StepUtil.getTodayStep(requireActivity()),
                requireView().findViewById<TextView>(R.id.exercise_today_s_steps),
                requireView().findViewById<TextView>(R.id.exercise_energy),
                requireView().findViewById<TextView>(R.id.exercise_kilometer))
    }

    override fun setData(data: Any?) {}

    override fun onResume() {
        super.onResume()
        // Reloads chart data every time the fragment comes back to the foreground, not only on
        // first creation.
        mPresenter?.getData()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * MAIN thread mode lets the handler touch views; a null Int is ignored entirely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(me: Int?) {
        me?.let {
            mPresenter!!.setSportData(it,
                    requireView().findViewById<TextView>(R.id.exercise_today_s_steps),
                    requireView().findViewById<TextView>(R.id.exercise_energy),
                    requireView().findViewById<TextView>(R.id.exercise_kilometer))
            // Saving happens after the on-screen update, so a failing save does not block the
            // display.
            mPresenter!!.saveDataToDb(me)
        }
    }

    override fun getDataSucess(list: List<Entry>) {
        Logger.d("list.size${list.size}")
        // If mContext is null the fill drawable passed is null, but the entries are still drawn.
        ChartUtils.notifyDataSetChanged(requireView().findViewById<LineChart>(R.id.exercise_linechart), list,
                mContext?.let { ContextCompat.getDrawable(it, R.drawable.map_shape_mpandroid) })
    }

    companion object {
        fun newInstance(): ExerciseFragment {
            return ExerciseFragment()
        }
    }
}
