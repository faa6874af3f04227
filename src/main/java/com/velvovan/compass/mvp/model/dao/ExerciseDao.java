/*
 * Declares a batch insert of ExerciseDb rows as a Completable and a read of all rows as a Flowable
 * of lists.
 */
package com.velvovan.compass.mvp.model.dao;

import com.velvovan.compass.mvp.model.entity.db.ExerciseDb;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

public interface ExerciseDao {

    Completable insert(ExerciseDb... exerciseDb);

    Flowable<List<ExerciseDb>> queryAll();
}
