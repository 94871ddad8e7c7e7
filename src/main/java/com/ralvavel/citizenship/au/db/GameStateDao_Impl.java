/*
 * Runs the key-value SQL for game_state on a RoomDatabase. put binds a key and a value into one
 * shared INSERT OR REPLACE statement inside a transaction. get wraps a single-row read in a Flow
 * that reruns whenever Room reports that game_state changed. increment and decrement build a
 * guarded UPDATE and pass it to queryReturningInt. That method binds the key three times and the
 * bound fourth, then reads the first returned value.
 */
package com.ralvavel.citizenship.au.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * GameStateDao's implementation as Room's compiler would generate it, with GameStateDao's SQL and
 * its parameters bound in order. Room's compiler would run increment and decrement through a
 * statement, which returns no rows; here they run as cursor queries in a write transaction, so
 * they return the RETURNING value (0 when no row changed, as Room gives for an int).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameStateDao_Impl implements GameStateDao {
  private final RoomDatabase __db;

  // The statement is compiled once and reused by each put. acquire hands out the cached statement
  // when it is free, and release gives it back.
  private final SharedSQLiteStatement __preparedStmtOfPut;

  public GameStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfPut = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        INSERT OR REPLACE INTO game_state (`key`, `value`) VALUES (?, ?)\n"
                + "         ";
        return _query;
      }
    };
  }

  @Override
  public void put(final String key, final int value) {
    // Throws when called from inside a suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPut.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, key);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, value);
    try {
      __db.beginTransaction();
      try {
        // key is the primary key, so a second put for the same key replaces the row. For example,
        // put("gas", 5) then put("gas", 3) leaves one row holding 3.
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // This runs in finally so the statement is returned even when the insert or the transaction
      // throws.
      __preparedStmtOfPut.release(_stmt);
    }
  }

  @Override
  public Flow<Integer> get(final String key) {
    final String _sql = "select value from game_state where `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    // false means the read runs outside a transaction. The table list tells Room which
    // invalidations rerun call and emit a new value.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"game_state"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A missing row and a NULL value both give null. The schema allows a NULL value.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is reused by every rerun of the Flow, so it is released only when the
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int increment(final String key, final int maxValue) {
    // The subquery reads the value before the change. With maxValue 5 and a value of 4, the row
    // becomes 5 and 5 is returned. With a value of 5, the WHERE fails and no row comes back.
    final String _sql = "\n"
            + "        UPDATE game_state\n"
            + "        SET `value` = ((select value from game_state where `key` = ?) + 1)\n"
            + "        WHERE `key` = ? and (select value from game_state where `key` = ?) < ?\n"
            + "        RETURNING `value` \n"
            + "         ";
    return queryReturningInt(_sql, key, maxValue);
  }

  @Override
  public int decrement(final String key, final int minValue) {
    // The guard compares the old value. With minValue 0 and a value of 1, the row becomes 0 and 0
    // is returned. A value of 0 fails the guard and leaves the row as it is.
    final String _sql = "\n"
            + "        UPDATE game_state\n"
            + "        SET `value` = ((select value from game_state where `key` = ?) - 1)\n"
            + "        WHERE `key` = ? and (select value from game_state where `key` = ?) > ?\n"
            + "        RETURNING `value` \n"
            + "         ";
    return queryReturningInt(_sql, key, minValue);
  }

  private int queryReturningInt(final String _sql, final String key, final int bound) {
    // Four parameters: the key fills the three key placeholders in the SQL text, and the bound
    // fills the last one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    for (int _argIndex = 1; _argIndex <= 3; _argIndex++) {
      _statement.bindString(_argIndex, key);
    }
    _statement.bindLong(4, bound);
    __db.assertNotSuspendingTransaction();
    // The UPDATE runs inside a transaction. Without setTransactionSuccessful before
    // endTransaction, the change is rolled back.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        // The transaction is marked successful only after the returned row has been read. An
        // exception while reading it therefore rolls the update back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
