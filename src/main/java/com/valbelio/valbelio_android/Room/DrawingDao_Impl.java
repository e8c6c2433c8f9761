/*
 * Maps DrawingData objects to rows of the DrawingData table and back, in the same pattern as the
 * format DAO. Statement holders are built once in the constructor, each write runs inside a Room
 * transaction, and reads map cursor columns by name into the six-argument constructor. Rows are
 * keyed by id, which inserts store exactly as given. Drawings are grouped by fortificationId,
 * which one read and one bulk delete filter on.
 */
package com.valbelio.valbelio_android.Room;

import android.database.Cursor;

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

/**
 * Room data access for the DrawingData table, written by hand in the form of the other *_Impl classes.
 * The bitmap property bm is not stored; DrawingData loads it from url when it is built.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DrawingDao_Impl implements DrawingDao {
  // Database shared by every holder and method here; supplied once by the caller.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE and reuses it on each insert call.
  private final EntityInsertionAdapter<DrawingData> __insertionAdapterOfDrawingData;

  private final EntityDeletionOrUpdateAdapter<DrawingData> __deletionAdapterOfDrawingData;

  private final EntityDeletionOrUpdateAdapter<DrawingData> __updateAdapterOfDrawingData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable compiled DELETE of every drawing that belongs to one fortification; acquired and
  // released around each deleteByFortificationId call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFortificationId;

  public DrawingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrawingData = new EntityInsertionAdapter<DrawingData>(__db) {
      @Override
      public String createQuery() {
        // id is the server's drawing id and the primary key; a drawing stored again replaces its row.
        return "INSERT OR REPLACE INTO `DrawingData` (`dataId`,`fortificationId`,`id`,`name`,`url`,`reductionRatio`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrawingData value) {
        // Unlike the format insert there is no nullif, so an id of 0 is stored as key 0; two
        // drawings both carrying id 0 would replace each other.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        stmt.bindLong(3, value.getId());
        stmt.bindString(4, value.getName());
        // bindString rejects null, so name and url must be set before insert or update, or the
        // call throws and nothing is written.
        stmt.bindString(5, value.getUrl());
        // reductionRatio is stored as an int.
        stmt.bindLong(6, value.getReductionRatio());
      }
    };
    this.__deletionAdapterOfDrawingData = new EntityDeletionOrUpdateAdapter<DrawingData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DrawingData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrawingData value) {
        // Only the key is bound; the rest of the object does not have to match the stored row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDrawingData = new EntityDeletionOrUpdateAdapter<DrawingData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DrawingData` SET `dataId` = ?,`fortificationId` = ?,`id` = ?,`name` = ?,`url` = ?,`reductionRatio` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrawingData value) {
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        stmt.bindLong(3, value.getId());
        stmt.bindString(4, value.getName());
        stmt.bindString(5, value.getUrl());
        stmt.bindLong(6, value.getReductionRatio());
        // id fills both the SET and the WHERE, so the key never changes. An object with an unknown
        // id updates nothing, and a constraint failure aborts and rolls back the transaction.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DrawingData WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DrawingData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFortificationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DrawingData WHERE fortificationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DrawingData drawingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A drawing whose id is already stored replaces that row, so the row count stays the same.
      __insertionAdapterOfDrawingData.insert(drawingData);
      __db.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful, as when the insert threw, this rolls the write back.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DrawingData drawingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDrawingData.handle(drawingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DrawingData drawingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDrawingData.handle(drawingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Bound before the transaction opens; an id with no row deletes nothing.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so the shared statement is free for the
      // next call even on failure.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<DrawingData> getAll() {
    final String _sql = "SELECT * FROM DrawingData";
    // Pooled query with 0 arguments, returned to the pool by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws before any row is read.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfReductionRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "reductionRatio");
      // An empty table yields an empty list, never null.
      final List<DrawingData> _result = new ArrayList<DrawingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DrawingData _item;
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpReductionRatio;
        _tmpReductionRatio = _cursor.getInt(_cursorIndexOfReductionRatio);
        // Building each DrawingData loads its bitmap from url on the calling thread, so this read
        // costs one load per row.
        _item = new DrawingData(_tmpDataId,_tmpFortificationId,_tmpId,_tmpName,_tmpUrl,_tmpReductionRatio);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The id is a fortification (construction) id, as in WorkPlanDao_Impl and SurveyDao_Impl.
  @Override
  public List<DrawingData> getAllById(final int id) {
    // Drawings carry no deletion flag, so every row of that fortification is returned. For
    // example, drawings 10 and 11 under fortification 3 both come back for getAllById(3), in
    // whatever order SQLite yields them.
    final String _sql = "SELECT * FROM DrawingData WHERE fortificationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfReductionRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "reductionRatio");
      final List<DrawingData> _result = new ArrayList<DrawingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DrawingData _item;
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpReductionRatio;
        _tmpReductionRatio = _cursor.getInt(_cursorIndexOfReductionRatio);
        _item = new DrawingData(_tmpDataId,_tmpFortificationId,_tmpId,_tmpName,_tmpUrl,_tmpReductionRatio);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes all drawings of all fortifications in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByFortificationId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFortificationId.acquire();
    int _argIndex = 1;
    // For example, with drawings 10 and 11 under fortification 3 and drawing 12 under 4,
    // deleteByFortificationId(3) removes 10 and 11 in one statement and leaves 12; a fortification
    // with no drawings changes nothing.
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

  // No type converter classes are needed, as every column maps straight to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
