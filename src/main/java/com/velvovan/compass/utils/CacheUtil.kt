/*
 * Keeps the signed-in user as Gson JSON, an avatar path, today's step, calorie and kilometre
 * strings, and a few flags in one private preferences file. Every access looks the file up again
 * through the AppManager's application. Every write uses apply, so reads in the same process see
 * the value at once while the disk write happens later. isLogin and getUserId decode the stored
 * JSON again on each call.
 */
package com.velvovan.compass.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.jess.arms.integration.AppManager
import com.velvovan.compass.mvp.model.entity.LoginBean

/**
 * 本地缓存: 登录用户、头像、今日运动数据
 */
object CacheUtil {
    private const val USER = "user"
    private const val USER_PHOTO = "user_photo"
    private const val STEP = "step"
    private const val CALORIES = "calories"
    private const val KILOMETER = "kilometer"
    private const val IS_FIRST = "is_first"
    private const val IS_TODAY = "is_today"
    private const val TODAY_NUM = "today_num"

    private val sp: SharedPreferences
        get() = AppManager.getAppManager().application.getSharedPreferences("compass_cache", Context.MODE_PRIVATE)

    fun getUser(): LoginBean? = sp.getString(USER, null)?.let { Gson().fromJson(it, LoginBean::class.java) }

    fun setUser(user: LoginBean?) {
        // A null user stores a null string, which SharedPreferences treats as removing the key, so
        // getUser then returns null.
        sp.edit().putString(USER, user?.let { Gson().toJson(it) }).apply()
    }

    fun getUserId(): String = getUser()?.id?.toString() ?: ""

    fun isLogin(): Boolean = getUser() != null

    /**
     * A photo stored here takes precedence over the user's headImg. After clearAll both are gone
     * and the result is empty.
     */
    fun getUserPhoto(): String = sp.getString(USER_PHOTO, null) ?: getUser()?.headImg ?: ""

    fun setUserPhoto(photo: String) {
        sp.edit().putString(USER_PHOTO, photo).apply()
    }

    fun setStep(step: String) {
        sp.edit().putString(STEP, step).apply()
    }

    fun getCalories(): String = sp.getString(CALORIES, "0")!!

    fun setCalories(calories: String) {
        sp.edit().putString(CALORIES, calories).apply()
    }

    fun getKilometer(): String = sp.getString(KILOMETER, "0")!!

    fun setKilometer(kilometer: String) {
        sp.edit().putString(KILOMETER, kilometer).apply()
    }

    fun clearStep() {
        sp.edit().remove(STEP).remove(CALORIES).remove(KILOMETER).apply()
    }

    //首次启动, 直到 MainPresenter 写入一周的运动记录
    var isFirst: Boolean
        get() = sp.getBoolean(IS_FIRST, true)
        set(value) {
            sp.edit().putBoolean(IS_FIRST, value).apply()
        }

    fun isToday(): Boolean = sp.getBoolean(IS_TODAY, false)

    fun setToday(today: Boolean) {
        sp.edit().putBoolean(IS_TODAY, today).apply()
    }

    fun todayNum(): Int = sp.getInt(TODAY_NUM, 0)

    fun setTodayNum(num: Int) {
        sp.edit().putInt(TODAY_NUM, num).apply()
    }

    //退出登录: 清除用户信息
    fun clearAll() {
        sp.edit().remove(USER).remove(USER_PHOTO).apply()
    }
}
