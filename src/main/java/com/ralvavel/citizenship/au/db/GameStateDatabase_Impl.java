/*
 * Builds the open helper and invalidation tracker for a one-table Room database, and hands out its
 * DAO. On first creation, the delegate creates game_state and Room's master table and records an
 * identity hash. RoomOpenHelper checks that hash against the one passed with version 1 on each
 * open. onOpen stores the database and starts invalidation tracking, which the DAO's Flow relies
 * on. Callbacks registered on the builder then run.
 */
package com.ralvavel.citizenship.au.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

/**
 * GameStateDatabase's implementation as Room's compiler would generate it (written by hand: no
 * Room compiler here accepts GameStateDao's RETURNING queries). Room.databaseBuilder finds it by
 * this name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameStateDatabase_Impl extends GameStateDatabase {
  // volatile, so the unlocked read in gameStateDao sees an instance fully built by another thread.
  private volatile GameStateDao _gameStateDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 is the version the open helper writes on creation and compares against on later
    // opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_state` (`key` TEXT NOT NULL, `value` INTEGER, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash is passed to RoomOpenHelper below. On each open, that helper compares it
        // with the stored value and fails when the two differ.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d4c1b0f3a0e6f2c9b8a7d6e5f4a3b2c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only game_state is dropped. Callbacks are then told that a destructive migration
        // happened.
        db.execSQL("DROP TABLE IF EXISTS `game_state`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before tracking starts and before the callbacks run, so both see the
        // open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "5d4c1b0f3a0e6f2c9b8a7d6e5f4a3b2c");
    // The database file takes config.name, which is the name given to the builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks game_state only, the one table the DAO's Flow watches.
    return new InvalidationTracker(this, "game_state");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because this blocking delete must run elsewhere.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `game_state`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public GameStateDao gameStateDao() {
    // The common path reads the field without a lock. Only callers that find it null synchronize,
    // so every caller shares one DAO.
    if (_gameStateDao != null) {
      return _gameStateDao;
    } else {
      synchronized(this) {
        if(_gameStateDao == null) {
          _gameStateDao = new GameStateDao_Impl(this);
        }
        return _gameStateDao;
      }
    }
  }
}
