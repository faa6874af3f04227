/*
 * Tests step counting from end to end. First, StepService turns raw step counter readings into
 * today's count, which is posted on the EventBus and saved. Second, an Int posted on the bus
 * updates the exercise page's figures, saves today's row in the database and charts the week. A
 * last test destroys an exercise page that never showed and passes if that throws nothing.
 */
package com.velvovan.compass

import android.hardware.Sensor
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.velvovan.compass.app.exercise.service.StepService
import com.velvovan.compass.mvp.model.DatabaseModel
import com.velvovan.compass.mvp.ui.activity.MainActivity
import com.velvovan.compass.mvp.ui.fragment.ExerciseFragment
import com.velvovan.compass.utils.DateUtil
import com.velvovan.compass.utils.StepSPHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ExerciseTest : AppTest() {
    /**
     * Collects the counts that StepService posts; the Int? parameter matches the boxed Integer
     * that EventBus delivers.
     */
    class Steps {
        val posted = ArrayList<Int>()

        @Subscribe
        fun onStep(step: Int?) {
            posted.add(step!!)
        }
    }

    @Test
    fun stepServiceCountsTodaysStepsFromTheCounterAndPostsThem() {
        val counter = sensor(Sensor.TYPE_STEP_COUNTER)
        val steps = Steps().also { EventBus.getDefault().register(it) }
        // create() runs only onCreate, which is enough to register the sensor listener.
        Robolectric.buildService(StepService::class.java).create()
        // No date is stored yet, so 1000 becomes the base and posts 0; 1025 then gives 1025 - 1000
        // = 25.
        send(counter, 1000f)
        send(counter, 1025f)
        assertEquals(listOf(0, 25), steps.posted)
        assertEquals(25, StepSPHelper.getCurrentStep(app))
    }

    @Test
    fun aStepEventUpdatesTheFiguresSavesTodayAndChartsTheWeek() {
        val view = page<ExerciseFragment>(R.id.nav_exercise).requireView()
        // Posting a plain Int here takes the place of StepService.
        EventBus.getDefault().post(1000)
        idle()
        assertEquals(listOf("1000", "0.7", "9.1"), listOf(R.id.exercise_today_s_steps, R.id.exercise_kilometer, R.id.exercise_energy)
            .map { view.findViewById<TextView>(it).text.toString() })
        // Week days run from 1 to 7, and the chart puts day d at x = d - 1, so today's point is
        // found at today - 1.
        val today = DateUtil.getWeek(System.currentTimeMillis())
        val week = DatabaseModel(app).getExerciseData().test().awaitCount(1).values().single()
        assertEquals(1000, week.single { it.whichDay == today }.stepCount)
        val charted = view.findViewById<LineChart>(R.id.exercise_linechart).data.dataSet.entries
        // The chart holds one entry for each day of the week.
        assertEquals(7, charted.size)
        assertEquals(1000f, charted.single { it.x == (today - 1).toFloat() }.y)
    }

    @Test
    fun anExercisePageClosedBeforeItShowsClosesQuietly() {
        // The activity is only created and never resumed, so the fragment is added and destroyed
        // without ever being shown.
        val main = Robolectric.buildActivity(MainActivity::class.java).create()
        main.get().supportFragmentManager.beginTransaction().add(ExerciseFragment.newInstance(), null).commitNow()
        main.destroy()
    }
}
