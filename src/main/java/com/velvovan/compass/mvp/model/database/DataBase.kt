/*
 * Room database holding the ExerciseDb and userDb tables, reached through exerciseDao and userDao.
 * getInstance builds one compass.db instance with double-checked locking: the volatile field is
 * read without a lock, and only a null result enters synchronized, which checks again so two
 * racing callers still build it once.
 */
package com.velvovan.compass.mvp.model.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.velvovan.compass.mvp.model.dao.ExerciseDao
import com.velvovan.compass.mvp.model.dao.UserDao
import com.velvovan.compass.mvp.model.entity.db.ExerciseDb
import com.velvovan.compass.mvp.model.entity.db.userDb

/**
 * 本地数据库 (实现类为 DataBase_Impl)
 */
@Database(entities = [ExerciseDb::class, userDb::class], version = 1, exportSchema = false)
abstract class DataBase : RoomDatabase() {
    abstract fun exerciseDao(): ExerciseDao

    abstract fun userDao(): UserDao

    companion object {
        @Volatile
        private var instance: DataBase? = null

        fun getInstance(context: Context): DataBase = instance ?: synchronized(this) {
            // The application context is passed so that the cached instance does not keep an
            // activity alive.
            instance ?: Room.databaseBuilder(context.applicationContext, DataBase::class.java, "compass.db")
                .build().also { instance = it }
        }
    }
}
