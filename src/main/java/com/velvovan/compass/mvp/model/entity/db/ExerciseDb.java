package com.velvovan.compass.mvp.model.entity.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "exerciseDb")
public class ExerciseDb {
    /**
     * With autoGenerate on a primitive long, an id of 0 at insert tells Room to let SQLite assign
     * the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private long id;

    @ColumnInfo(name = "whichDay")
    private int whichDay;

    @ColumnInfo(name = "stepCount")
    private int stepCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getWhichDay() {
        return whichDay;
    }

    public void setWhichDay(int whichDay) {
        this.whichDay = whichDay;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }
}
