/*
 * Implements DatabaseContract over the exercise and user DAOs of DataBase. Writes (insert, update,
 * delete) are started here on the io scheduler and return nothing, so callers cannot tell when or
 * whether they finished. Reads hand back the DAO's Flowable without subscribing, which leaves
 * threading and subscription to the caller.
 */
package com.velvovan.compass.mvp.model

import android.content.Context

import com.velvovan.compass.mvp.contract.DatabaseContract
import com.velvovan.compass.mvp.model.database.DataBase
import com.velvovan.compass.mvp.model.entity.db.ExerciseDb
import com.velvovan.compass.mvp.model.entity.db.userDb

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

//完成对数据库的一些列操作
class DatabaseModel(context: Context) : DatabaseContract{
    /**
     * Lazy, so DataBase.getInstance runs on the first DAO use rather than when the model is built.
     */
    private val exerciseDao by lazy {
        DataBase.getInstance(context).exerciseDao()
    }
    private val mUserDao by lazy {
        DataBase.getInstance(context).userDao()
    }
    /**
     * The vararg entries are spread into one insert call. The work starts on subscribe, runs on an
     * io thread, and completion is delivered on the main thread.
     */
    override fun updateExercise(vararg exerciseDb: ExerciseDb) {
        exerciseDao.insert(*exerciseDb)
                .subscribeOn(Schedulers.io())       //在io的后台线程中执行插入操作
                .observeOn(AndroidSchedulers.mainThread())  //Schedulers.io() 代表io操作的线程, 通常用于网络,读写文件等io密集型的操作
                .subscribe()        // 创建rxJava,注意，需要对观察者进行订阅才能生效
    }

    override fun getUser(userAccount: String?): Flowable<userDb> {
        return mUserDao.getUser(userAccount)
    }

    /**
     * Because of the safe calls, nothing runs if deleteUser returns null.
     */
    override fun deleteUser() {
        mUserDao.deleteUser()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe()
    }

    override fun getExerciseData(): Flowable<List<ExerciseDb>> {
        return exerciseDao.queryAll()
    }

    override fun updateUserInfo(userDb: userDb?) {
        mUserDao.updateUser(userDb)
                ?.subscribeOn(Schedulers.io())       //在io的后台线程中执行更新操作.
                ?.observeOn(AndroidSchedulers.mainThread())  //Schedulers.io() 代表io操作的线程, 通常用于网络,读写文件等io密集型的操作.
                ?.subscribe()        // 创建rxJava,注意，需要对观察者进行订阅才能生效.
    }

    override fun insertUser(userDb: userDb) {
        mUserDao.insert(userDb)
                ?.subscribeOn(Schedulers.io())       //在io的后台线程中执行插入操作
                ?.observeOn(AndroidSchedulers.mainThread())  //Schedulers.io() 代表io操作的线程, 通常用于网络,读写文件等io密集型的操作.
                ?.subscribe()        // 创建rxJava,注意，需要对观察者进行订阅才能生效.
    }
}
