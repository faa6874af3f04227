/*
 * Reads today's step count from StepSPHelper and derives distance and calories, cached in
 * CacheUtil.
 */
package com.velvovan.compass.utils;

import android.content.Context;

public class StepUtil {


    public static boolean isSupportStep(Context context) {
        return StepSPHelper.getSupportStep(context);
    }

    /**
     * Assumes 0.7 m per step: 1000 steps give 0.7 km and 1000*130*0.7*0.0001 = 9.1 calories.
     */
    public static int getTodayStep(Context mContext) {

        float calorie; //卡路里消耗
        float kilometer; //公里
        int step = StepSPHelper.getCurrentStep(mContext);
        //公里
        kilometer = step * 0.7f / 1000;
        //卡路里消耗
        calorie = (float) (step * 130 * 0.7 * 0.01 * 0.01);
        //缓存数据
        CacheUtil.INSTANCE.setCalories(String.valueOf(calorie));
        CacheUtil.INSTANCE.setKilometer(String.valueOf(kilometer));
        return step;
    }

}
