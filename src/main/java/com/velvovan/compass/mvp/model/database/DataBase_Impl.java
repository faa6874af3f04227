/*
 * Room database implementation with two tables, exerciseDb and userDb, at schema version 1.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and validates those tables
 * and forwards lifecycle events to any registered callbacks, then obtains the helper from the
 * configured factory. createInvalidationTracker watches both tables so observers hear about
 * writes, and clearAllTables empties both in one transaction. Each DAO accessor creates its DAO
 * lazily, once, and keeps it in a volatile field guarded by double-checked locking on this.
 */
package com.velvovan.compass.mvp.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velvovan.compass.mvp.model.dao.ExerciseDao;
import com.velvovan.compass.mvp.model.dao.ExerciseDao_Impl;
import com.velvovan.compass.mvp.model.dao.UserDao;
import com.velvovan.compass.mvp.model.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DataBase_Impl extends DataBase {
  /**
   * Set on the first call to exerciseDao(); volatile so a thread that passes the unlocked null
   * check sees a fully constructed DAO.
   */
  private volatile ExerciseDao exerciseDao;

  /**
   * Same lazy, lock-guarded pattern as exerciseDao, filled by userDao().
   */
  private volatile UserDao userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the schema version RoomOpenHelper compares with the file's
    // stored version to choose between create, migrate and plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps this from failing on a file that already holds the tables;
        // AUTOINCREMENT means SQLite never reuses the id of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exerciseDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `whichDay` INTEGER NOT NULL, `stepCount` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userDb` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userAccount` TEXT NOT NULL, `userName` TEXT NOT NULL, `userPhone` TEXT NOT NULL, `sex` TEXT NOT NULL, `headImg` TEXT NOT NULL, `qq` TEXT NOT NULL, `wechat` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that RoomOpenHelper checks on later opens against the
        // first hash passed to its constructor, so these two literals must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46a2b5ba52cee7c42569ceb99912e075')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on destructive migration; callbacks are told only after both tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `exerciseDb`");
        _db.execSQL("DROP TABLE IF EXISTS `userDb`");
        // mCallbacks is null when no callbacks were added, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and tracking is initialised before callbacks run, so a callback that
        // queries or observes finds the database ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, type, not-null flag, position in the primary key (1 for the key
        // column, 0 otherwise) and default value, here none.
        final HashMap<String, TableInfo.Column> _columnsExerciseDb = new HashMap<String, TableInfo.Column>(3);
        _columnsExerciseDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDb.put("whichDay", new TableInfo.Column("whichDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDb.put("stepCount", new TableInfo.Column("stepCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseDb = new TableInfo("exerciseDb", _columnsExerciseDb, _foreignKeysExerciseDb, _indicesExerciseDb);
        final TableInfo _existingExerciseDb = TableInfo.read(_db, "exerciseDb");
        // A mismatch returns failure with an expected/found message; exerciseDb is checked first,
        // so userDb is never examined if it fails.
        if (! _infoExerciseDb.equals(_existingExerciseDb)) {
          return new RoomOpenHelper.ValidationResult(false, "exerciseDb(com.velvovan.compass.mvp.model.entity.db.ExerciseDb).\n"
                  + " Expected:\n" + _infoExerciseDb + "\n"
                  + " Found:\n" + _existingExerciseDb);
        }
        final HashMap<String, TableInfo.Column> _columnsUserDb = new HashMap<String, TableInfo.Column>(8);
        _columnsUserDb.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDb.put("userAccount", new TableInfo.Column("userAccount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDb.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDb.put("userPhone", new TableInfo.Column("userPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDb.put("sex", new TableInfo.Column("sex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDb.put("headImg", new TableInfo.Column("headImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDb.put("qq", new TableInfo.Column("qq", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDb.put("wechat", new TableInfo.Column("wechat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDb = new TableInfo("userDb", _columnsUserDb, _foreignKeysUserDb, _indicesUserDb);
        final TableInfo _existingUserDb = TableInfo.read(_db, "userDb");
        if (! _infoUserDb.equals(_existingUserDb)) {
          return new RoomOpenHelper.ValidationResult(false, "userDb(com.velvovan.compass.mvp.model.entity.db.userDb).\n"
                  + " Expected:\n" + _infoUserDb + "\n"
                  + " Found:\n" + _existingUserDb);
        }
        // Reached only when both tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "46a2b5ba52cee7c42569ceb99912e075", "47d50e3e3ae7231dc4bc0a92937d03d2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and only the two named tables
    // are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "exerciseDb","userDb");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `exerciseDb`");
      _db.execSQL("DELETE FROM `userDb`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file;
      // VACUUM then reclaims space, but only outside an enclosing transaction, where SQLite
      // rejects it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ExerciseDao exerciseDao() {
    // Fast path without taking the lock once the DAO exists.
    if (exerciseDao != null) {
      return exerciseDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so two threads racing past the first check still create a
        // single DAO.
        if(exerciseDao == null) {
          exerciseDao = new ExerciseDao_Impl(this);
        }
        return exerciseDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      // Same double-checked locking as exerciseDao().
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDao_Impl(this);
        }
        return userDao;
      }
    }
  }
}
