/*
 * Converts a timestamp to its weekday in the default time zone, turning Calendar's Sunday-first
 * 1..7 into Monday 1 .. Sunday 7.
 */
package com.velvovan.compass.utils

import java.util.Calendar

object DateUtil {
    /**
     * 星期几: 周一为 1 ... 周日为 7 (运动记录的编号)
     */
    fun getWeek(millis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        val day = calendar.get(Calendar.DAY_OF_WEEK) - 1
        return if (day == 0) 7 else day
    }
}
