/*
 * Room DAO caching users in the userDb table; writes return Completables, and getUser streams a
 * Flowable that Room re-emits on table changes.
 */
package com.velvovan.compass.mvp.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velvovan.compass.mvp.model.entity.db.userDb

import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface UserDao {
    /**
     * A row with the same primary key gets overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg user: userDb):Completable
    @Query("select * from userDb where userAccount=:account")
    fun getUser( account:String?):Flowable<userDb>
    @Update
    fun updateUser(user: userDb?):Completable
    //删除所有缓存信息
    @Query("delete from userDb")
    fun deleteUser():Completable
}
