/*
 * Maps FortificationData objects to rows of the fortification table and back, on top of a
 * RoomDatabase. The constructor builds one insert adapter, a delete adapter and an update adapter
 * keyed on dataId, and three shared delete statements, which the methods reuse on every call. Each
 * read walks a cursor by column name, turns the imagePaths text back into a list through the
 * shared Converter, and builds one FortificationData per row. Each write runs in its own
 * transaction, so a statement that throws leaves the table as it was.
 */
package com.valbelio.valbelio_android.Room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the fortification table, written by hand in the form of the other *_Impl
 * classes. imagePaths is stored as comma-separated text through Converter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FortificationDao_Impl implements FortificationDao {
  // The one database that every adapter and statement below is bound to; every method also opens
  // and ends its transactions on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FortificationData> __insertionAdapterOfFortificationData;

  // Created here directly, like the other Impls do, so getRequiredConverters has nothing to list.
  private final Converter __converter = new Converter();

  private final EntityDeletionOrUpdateAdapter<FortificationData> __deletionAdapterOfFortificationData;

  private final EntityDeletionOrUpdateAdapter<FortificationData> __updateAdapterOfFortificationData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFortificationId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FortificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds seven values in the order of the INSERT's column list; changing one side without the
    // other puts values into the wrong columns.
    this.__insertionAdapterOfFortificationData = new EntityInsertionAdapter<FortificationData>(__db) {
      @Override
      public String createQuery() {
        // A dataId of 0 goes in as NULL through nullif, so SQLite assigns the next key.
        return "INSERT OR ABORT INTO `fortification` (`dataId`,`id`,`fortificationId`,`title`,`span`,`address`,`imagePaths`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FortificationData value) {
        // Any nonzero dataId is stored as given, so inserting an object whose key already exists
        // fails under OR ABORT with a constraint exception.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getFortificationId());
        // title, span and address go through bindString, which takes no null, so these fields must
        // be set before insert or update.
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getSpan());
        stmt.bindString(6, value.getAddress());
        // Converter may return null; that case is bound as SQL NULL, and the readers hand it back
        // to Converter.fromString as null.
        final String _tmp = __converter.toString(value.getImagePaths());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    // Deletes match on dataId alone; the other fields of the passed object play no part, so a
    // stale copy with the right dataId still removes the current row.
    this.__deletionAdapterOfFortificationData = new EntityDeletionOrUpdateAdapter<FortificationData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `fortification` WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FortificationData value) {
        stmt.bindLong(1, value.getDataId());
      }
    };
    // Parameter 8 repeats dataId for the WHERE clause, so the row is found by the object's own
    // dataId and dataId is rewritten to the same value. Example: an object with dataId 5
    // overwrites the other six columns of row 5; with no row 5, nothing changes and no error is
    // raised.
    this.__updateAdapterOfFortificationData = new EntityDeletionOrUpdateAdapter<FortificationData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `fortification` SET `dataId` = ?,`id` = ?,`fortificationId` = ?,`title` = ?,`span` = ?,`address` = ?,`imagePaths` = ? WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FortificationData value) {
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getFortificationId());
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getSpan());
        stmt.bindString(6, value.getAddress());
        final String _tmp = __converter.toString(value.getImagePaths());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getDataId());
      }
    };
    // SharedSQLiteStatement compiles its query once and hands the same statement out again while
    // it is not in use; acquire and release must pair, as the delete methods do in finally.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this id, unlike getById, which reads only the first.
        final String _query = "DELETE FROM fortification WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFortificationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows under one fortificationId at once; when none match, nothing is deleted.
        final String _query = "DELETE FROM fortification WHERE fortificationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fortification";
        return _query;
      }
    };
  }

  @Override
  public List<FortificationData> getAll() {
    final String _sql = "SELECT * FROM fortification";
    // No bind arguments; the query object comes from Room's pool and must go back, which the
    // finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast when called inside a suspending coroutine transaction, where Room rejects this
    // blocking access.
    __db.assertNotSuspendingTransaction();
    // false: the cursor is not copied into memory first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException here instead of reading the wrong data.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "span");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<FortificationData> _result = new ArrayList<FortificationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FortificationData _item;
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSpan;
        _tmpSpan = _cursor.getString(_cursorIndexOfSpan);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final List<String> _tmpImagePaths;
        final String _tmp;
        // A NULL cell is checked first, so fromString is handed null for it rather than whatever
        // getString would return.
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImagePaths);
        }
        _tmpImagePaths = __converter.fromString(_tmp);
        // The constructor's argument order must match the reads above: dataId, id,
        // fortificationId, title, span, address, imagePaths.
        _item = new FortificationData(_tmpDataId,_tmpId,_tmpFortificationId,_tmpTitle,_tmpSpan,_tmpAddress,_tmpImagePaths);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when a column lookup or
      // Converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The query runs again on the query executor whenever the fortification table changes
  // while the LiveData is observed.
  @Override
  public LiveData<List<FortificationData>> getAllLiveData() {
    final String _sql = "SELECT * FROM fortification";
    // Acquired once here, not on each run: every rerun of the callable reuses this same query
    // object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the fortification table; false means each rerun is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"fortification"}, false, new Callable<List<FortificationData>>() {
      @Override
      public List<FortificationData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "span");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
          final List<FortificationData> _result = new ArrayList<FortificationData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FortificationData _item;
            final int _tmpDataId;
            _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpFortificationId;
            _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSpan;
            _tmpSpan = _cursor.getString(_cursorIndexOfSpan);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final List<String> _tmpImagePaths;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImagePaths)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImagePaths);
            }
            _tmpImagePaths = __converter.fromString(_tmp);
            _item = new FortificationData(_tmpDataId,_tmpId,_tmpFortificationId,_tmpTitle,_tmpSpan,_tmpAddress,_tmpImagePaths);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays acquired for later reruns.
          _cursor.close();
        }
      }

      // The query object lives as long as the LiveData, so it goes back to the pool only when
      // the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Only the first matching row is read; null when none matches.
  @Override
  public FortificationData getById(final int id) {
    final String _sql = "SELECT * FROM fortification WHERE id = ?";
    // One bind slot for id, at index 1, since SQLite counts parameters from 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "span");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
      final FortificationData _result;
      // With several rows sharing this id, the one read is whichever SQLite returns first, as the
      // query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSpan;
        _tmpSpan = _cursor.getString(_cursorIndexOfSpan);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final List<String> _tmpImagePaths;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImagePaths);
        }
        _tmpImagePaths = __converter.fromString(_tmp);
        _result = new FortificationData(_tmpDataId,_tmpId,_tmpFortificationId,_tmpTitle,_tmpSpan,_tmpAddress,_tmpImagePaths);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final FortificationData fortification) {
    // The adapter runs inside a transaction: if it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFortificationData.insert(fortification);
      __db.setTransactionSuccessful();
    } finally {
      // Once the transaction commits, Room's invalidation tracker sees the table change, which
      // reruns getAllLiveData's query for active observers.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts; it goes back after
    // endTransaction, in finally, so a failure still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByFortificationId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFortificationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFortificationId.release(_stmt);
    }
  }

  @Override
  public void delete(final FortificationData fortification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE once; a row that no longer exists deletes nothing and raises no
      // error.
      __deletionAdapterOfFortificationData.handle(fortification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FortificationData fortification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row count of zero, when no row has this dataId, is ignored here.
      __updateAdapterOfFortificationData.handle(fortification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Nothing to bind; the shared statement runs as compiled.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // One statement empties the whole table within the transaction; on an empty table it deletes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Only the Converter above is used, and it is created here rather than provided to the builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
