/*
 * Stores and reads daily step-count rows in the exerciseDb table through Room. insert writes a
 * whole batch inside one transaction with the shared insertion adapter, and queryAll returns a
 * Flowable that reads the whole table again, ordered by id, each time the table changes. Both
 * methods only build deferred work, so nothing touches the database until the returned stream is
 * subscribed.
 */
package com.velvovan.compass.mvp.model.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvovan.compass.mvp.model.entity.db.ExerciseDb;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExerciseDao_Impl implements ExerciseDao {
  private final RoomDatabase db;

  /**
   * Holds the compiled insert statement, which is reused for every row of every batch.
   */
  private final EntityInsertionAdapter<ExerciseDb> insertionAdapter;

  public ExerciseDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<ExerciseDb>(db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL, so for an integer primary key SQLite picks a new id; a row
        // whose key already exists is replaced, not rejected.
        return "INSERT OR REPLACE INTO `exerciseDb` (`id`,`whichDay`,`stepCount`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseDb value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWhichDay());
        stmt.bindLong(3, value.getStepCount());
      }
    };
  }

  @Override
  public Completable insert(final ExerciseDb... exerciseDb) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // endTransaction rolls back unless setTransactionSuccessful ran, so if any row of the
        // batch fails, none are kept and the exception reaches the subscriber.
        db.beginTransaction();
        try {
          insertionAdapter.insert(exerciseDb);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Flowable<List<ExerciseDb>> queryAll() {
    // SQLite column names are case-insensitive, so ID matches the id column.
    final String _sql = "SELECT * FROM exerciseDb ORDER BY ID  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(db, new String[]{"exerciseDb"}, new Callable<List<ExerciseDb>>() {
      @Override
      public List<ExerciseDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWhichDay = CursorUtil.getColumnIndexOrThrow(_cursor, "whichDay");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
          // Sized to the row count; an empty table yields an empty list.
          final List<ExerciseDb> _result = new ArrayList<ExerciseDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseDb _item;
            _item = new ExerciseDb();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpWhichDay;
            _tmpWhichDay = _cursor.getInt(_cursorIndexOfWhichDay);
            _item.setWhichDay(_tmpWhichDay);
            final int _tmpStepCount;
            _tmpStepCount = _cursor.getInt(_cursorIndexOfStepCount);
            _item.setStepCount(_tmpStepCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
