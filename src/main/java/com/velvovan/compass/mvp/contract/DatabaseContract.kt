package com.velvovan.compass.mvp.contract

import com.velvovan.compass.mvp.model.entity.db.ExerciseDb
import com.velvovan.compass.mvp.model.entity.db.userDb

import io.reactivex.Flowable

//向数据库中更新、插入、删除和查询数据的接口
interface DatabaseContract {
    /**
     * 更新、插入运动的数据
     * */
    fun updateExercise(vararg exerciseDb: ExerciseDb)

    /**
     * 更新用户在本地数据库中的数据
     * */
    fun updateUserInfo(userDb: userDb?)

    /**
    * 根据用户账号拿到并返回用户信息
    * */
    fun getUser(userAccount: String?): Flowable<userDb>

    /**
     * 将用户的信息从数据库中删除
    * */
    fun deleteUser()

    /**
     * 获取运动中的数据
     * @return Flowable
     * */
    fun getExerciseData(): Flowable<List<ExerciseDb>>

    /**
     * 插入用户信息
     * @param userDb 用户信息
     * */
    fun insertUser(userDb: userDb)
}
