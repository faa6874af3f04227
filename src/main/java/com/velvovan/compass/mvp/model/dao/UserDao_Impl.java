/*
 * Maps userDb objects to rows of the userDb table and back through Room. insert, updateUser and
 * deleteUser each return a deferred Completable that, once subscribed, runs its statement inside a
 * transaction, and getUser returns a Flowable that looks up one account and runs again whenever
 * userDb changes. The insert and update adapters and the delete statement are built once in the
 * constructor and shared by every later call. Both binders and the cursor reads in getUser use the
 * same column order, so a field added to one must be added to all three.
 */
package com.velvovan.compass.mvp.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvovan.compass.mvp.model.entity.db.userDb;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.concurrent.Callable;

public final class UserDao_Impl implements UserDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<userDb> insertionAdapter;

  /**
   * Compiled UPDATE keyed on userId; its bind fills eight column values plus the key.
   */
  private final EntityDeletionOrUpdateAdapter<userDb> updateAdapter;

  /**
   * Compiled once and reused by deleteUser, which must release it after each use so the next call
   * can acquire it.
   */
  private final SharedSQLiteStatement deleteUserStatement;

  public UserDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<userDb>(db) {
      @Override
      public String createQuery() {
        // A userId of 0 is sent as NULL, so for an integer primary key SQLite assigns a new one;
        // an existing key makes the old row get replaced.
        return "INSERT OR REPLACE INTO `userDb` (`userId`,`userAccount`,`userName`,`userPhone`,`sex`,`headImg`,`qq`,`wechat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, userDb value) {
        // Parameter order follows the column list in the query; each nullable String becomes SQL
        // NULL instead of being passed to bindString.
        stmt.bindLong(1, value.getUserId());
        if (value.getUserAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserAccount());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getUserPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserPhone());
        }
        if (value.getSex() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSex());
        }
        if (value.getHeadImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeadImg());
        }
        if (value.getQq() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQq());
        }
        if (value.getWechat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWechat());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<userDb>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure stop the statement and throw; a userId that matches
        // no row changes nothing and raises no error.
        return "UPDATE OR ABORT `userDb` SET `userId` = ?,`userAccount` = ?,`userName` = ?,`userPhone` = ?,`sex` = ?,`headImg` = ?,`qq` = ?,`wechat` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, userDb value) {
        stmt.bindLong(1, value.getUserId());
        if (value.getUserAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserAccount());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getUserPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserPhone());
        }
        if (value.getSex() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSex());
        }
        if (value.getHeadImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeadImg());
        }
        if (value.getQq() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQq());
        }
        if (value.getWechat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWechat());
        }
        // The key is bound twice: slot 1 rewrites userId with its own value and slot 9 picks the
        // row, so this update can't move a row to a new id.
        stmt.bindLong(9, value.getUserId());
      }
    };
    this.deleteUserStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every user row is removed, not just one account.
        return "delete from userDb";
      }
    };
  }

  @Override
  public Completable insert(final userDb... userDb) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If any user in the batch fails, endTransaction rolls back the whole batch and the error
        // goes to the subscriber.
        db.beginTransaction();
        try {
          insertionAdapter.insert(userDb);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable updateUser(final userDb userDb) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns the number of changed rows, which is dropped here, so the Completable
          // completes even when no row matched.
          updateAdapter.handle(userDb);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteUser() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released in finally, so the shared statement is
        // returned even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteUserStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          // Returning inside try still runs the finally block, which commits only because the
          // success flag was set first.
          return null;
        } finally {
          db.endTransaction();
          deleteUserStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<userDb> getUser(final String userAccount) {
    // Only the first matching row is read; if two rows share an account, the other is ignored.
    final String _sql = "SELECT * FROM userDb where  userAccount= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null account binds NULL, and userAccount = NULL is never true in SQL, so no row matches
    // and the callable returns null.
    if (userAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userAccount);
    }
    // Listens on userDb, so any insert, update or delete of users runs the lookup again with the
    // same bound argument.
    return RxRoom.createFlowable(db, new String[]{"userDb"}, new Callable<userDb>() {
      @Override
      public userDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccount");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "headImg");
          final int _cursorIndexOfQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
          final int _cursorIndexOfWechat = CursorUtil.getColumnIndexOrThrow(_cursor, "wechat");
          final userDb _result;
          if(_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUserAccount;
            _tmpUserAccount = _cursor.getString(_cursorIndexOfUserAccount);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final String _tmpUserPhone;
            _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
            final String _tmpSex;
            _tmpSex = _cursor.getString(_cursorIndexOfSex);
            final String _tmpHeadImg;
            _tmpHeadImg = _cursor.getString(_cursorIndexOfHeadImg);
            final String _tmpQq;
            _tmpQq = _cursor.getString(_cursorIndexOfQq);
            final String _tmpWechat;
            _tmpWechat = _cursor.getString(_cursorIndexOfWechat);
            _result = new userDb(_tmpUserId,_tmpUserAccount,_tmpUserName,_tmpUserPhone,_tmpSex,_tmpHeadImg,_tmpQq,_tmpWechat);
          } else {
            // moveToFirst is false on an empty result, so the callable returns null instead of a
            // user.
            _result = null;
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
