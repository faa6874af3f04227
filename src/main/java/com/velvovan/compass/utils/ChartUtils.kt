package com.velvovan.compass.utils

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * The weekly step chart of the exercise page.
 * The database numbers the week days Monday = 1 .. Sunday = 7; an entry's x is whichDay - 1 (0 .. 6).
 */
object ChartUtils {
    fun initChart(chart: LineChart) {
        chart.invalidate()
    }

    /** Shows the week's steps; [drawable] fills the chart behind the line when given. */
    fun notifyDataSetChanged(chart: LineChart, entries: List<Entry>, drawable: Drawable?) {
        val dataSet = LineDataSet(entries, "步数")
        if (drawable != null) {
            dataSet.setFillDrawable(drawable)
            dataSet.setDrawFilled(true)
        }
        chart.data = LineData(dataSet)
        chart.invalidate()
    }
}
