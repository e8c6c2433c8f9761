/*
 * Maps PlotData objects to rows of the plotdata table and back through a RoomDatabase. The
 * constructor prepares one statement holder per write operation. Insert, update and delete by
 * object go through entity adapters, while the bulk and by-key deletes reuse shared statements.
 * Every write runs in its own transaction, which is committed only if the statement finished
 * without throwing. Reads bind a pooled RoomSQLiteQuery, look up column positions once, then copy
 * each cursor row into a new PlotData with the same ten-argument constructor. Rows whose isDelete
 * is not 0 are left out of the list queries and the latest-row query, but not out of the two
 * single-row lookups by key.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlotDao_Impl implements PlotDao {
  // Database that every statement and query here runs against; each write's transaction begins and
  // ends on it.
  private final RoomDatabase __db;

  // Holds the INSERT for one PlotData, kept for the life of this object so the SQL text is built
  // once rather than per call.
  private final EntityInsertionAdapter<PlotData> __insertionAdapterOfPlotData;

  private final EntityDeletionOrUpdateAdapter<PlotData> __deletionAdapterOfPlotData;

  private final EntityDeletionOrUpdateAdapter<PlotData> __updateAdapterOfPlotData;

  // The three shared statements each hold one fixed DELETE. Every acquire is paired with a release
  // in a finally block, so the statement can be handed out again on the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFortificationId;

  // Builds all six statement holders up front from the same database. Only the SQL text is fixed
  // here, and each holder is used by exactly one method below.
  public PlotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlotData = new EntityInsertionAdapter<PlotData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a dataId of 0 as NULL rather than 0, while a dataId of 7 is stored
        // as 7. OR ABORT makes a constraint conflict abort this statement and throw instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `PlotData` (`dataId`,`fortificationId`,`drawingId`,`id`,`R`,`G`,`B`,`posX`,`posY`,`isDelete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlotData value) {
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        stmt.bindLong(3, value.getDrawingId());
        // id is an Integer that may be null, and passing it to bindLong would unbox it and throw,
        // so a null id is bound as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        stmt.bindLong(5, value.getR());
        stmt.bindLong(6, value.getG());
        stmt.bindLong(7, value.getB());
        stmt.bindLong(8, value.getPosX());
        stmt.bindLong(9, value.getPosY());
        stmt.bindLong(10, value.isDelete());
      }
    };
    // Matches on dataId alone; all other fields of the object are ignored when deleting.
    this.__deletionAdapterOfPlotData = new EntityDeletionOrUpdateAdapter<PlotData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PlotData` WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlotData value) {
        stmt.bindLong(1, value.getDataId());
      }
    };
    this.__updateAdapterOfPlotData = new EntityDeletionOrUpdateAdapter<PlotData>(__db) {
      @Override
      public String createQuery() {
        // dataId appears twice, as a value to set and in the WHERE clause. Both get the object's
        // dataId, so the key itself never changes and only the row with that key is overwritten.
        // If no row matches, nothing changes and no error is raised.
        return "UPDATE OR ABORT `PlotData` SET `dataId` = ?,`fortificationId` = ?,`drawingId` = ?,`id` = ?,`R` = ?,`G` = ?,`B` = ?,`posX` = ?,`posY` = ?,`isDelete` = ? WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlotData value) {
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        stmt.bindLong(3, value.getDrawingId());
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        stmt.bindLong(5, value.getR());
        stmt.bindLong(6, value.getG());
        stmt.bindLong(7, value.getB());
        stmt.bindLong(8, value.getPosX());
        stmt.bindLong(9, value.getPosY());
        stmt.bindLong(10, value.isDelete());
        // Parameter 11 is the WHERE key and must be the dataId the row is currently stored under.
        stmt.bindLong(11, value.getDataId());
      }
    };
    // Removes every row, including those whose isDelete is set, unlike the reads, which skip
    // flagged rows.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from plotdata";
        return _query;
      }
    };
    // Removes the row physically by dataId rather than setting its isDelete flag.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from plotdata where dataId = ?";
        return _query;
      }
    };
    // Removes every row of one fortificationId in a single statement, whether flagged or not.
    this.__preparedStmtOfDeleteByFortificationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from plotdata where fortificationId = ?";
        return _query;
      }
    };
  }

  // If the insert throws, setTransactionSuccessful is skipped, and endTransaction then rolls back
  // the open transaction before the exception reaches the caller. The new row's key is not
  // returned; getLastInsertedData is the read that finds the highest dataId afterwards.
  @Override
  public void insert(final PlotData plotData) {
    // Throws if a suspending transaction is active but this thread is not inside it, since this
    // blocking call would otherwise run outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlotData.insert(plotData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle binds the object's dataId and runs the DELETE. An object whose dataId matches no row
  // deletes nothing and does not throw.
  @Override
  public void delete(final PlotData plotData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlotData.handle(plotData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The row is chosen by the object's dataId. Every other column is overwritten with the object's
  // values, including isDelete, so setting that field to 1 and updating flags the row without
  // removing it.
  @Override
  public void update(final PlotData plotData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlotData.handle(plotData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction and released only after
  // endTransaction. Because the release sits in the finally block, it is handed back even when
  // executeUpdateDelete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // SQL parameter indices start at 1, and this query has just the one placeholder for dataId. If
  // no row has that dataId, nothing is removed.
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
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

  // All matching rows go in one statement inside one transaction, so a failure leaves every row of
  // that fortification in place.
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

  // Returns only rows with isDelete = 0. On an empty table, or when every row is flagged, the
  // result is an empty list, never null.
  @Override
  public List<PlotData> getAll() {
    final String _sql = "select * from plotdata WHERE isDelete = 0";
    // Pooled query with zero bind arguments. It is returned to the pool by release in the finally
    // block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so the row loop does plain index reads. A
      // column missing from the result throws here, before any row is read.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfR = CursorUtil.getColumnIndexOrThrow(_cursor, "R");
      final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "G");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "B");
      final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
      final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      // Presized to the cursor's row count, so adding rows in the loop does not grow the list.
      final List<PlotData> _result = new ArrayList<PlotData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpDrawingId;
        _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        final Integer _tmpId;
        // id is the only column read as nullable. SQL NULL maps to a null Integer rather than 0,
        // so callers can tell an unset id from an id of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final int _tmpR;
        _tmpR = _cursor.getInt(_cursorIndexOfR);
        final int _tmpG;
        _tmpG = _cursor.getInt(_cursorIndexOfG);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        final int _tmpPosX;
        _tmpPosX = _cursor.getInt(_cursorIndexOfPosX);
        final int _tmpPosY;
        _tmpPosY = _cursor.getInt(_cursorIndexOfPosY);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        // Arguments must follow the PlotData constructor's order: dataId, fortificationId,
        // drawingId, id, R, G, B, posX, posY, isDelete.
        final PlotData _item = new PlotData(_tmpDataId,_tmpFortificationId,_tmpDrawingId,_tmpId,_tmpR,_tmpG,_tmpB,_tmpPosX,_tmpPosY,_tmpIsDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even when a read or the constructor throws, so the cursor is always closed
      // and the pooled query returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getAll, narrowed to one fortificationId. For id 3 with rows (fortification 3,
  // isDelete 0), (fortification 3, isDelete 1) and (fortification 4, isDelete 0), only the first
  // row is returned.
  @Override
  public List<PlotData> getByFortificationId(final int id) {
    final String _sql = "SELECT * FROM plotdata WHERE fortificationId = ? and isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound before the query runs; the statement was acquired with room for
    // exactly one argument.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfR = CursorUtil.getColumnIndexOrThrow(_cursor, "R");
      final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "G");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "B");
      final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
      final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final List<PlotData> _result = new ArrayList<PlotData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpDrawingId;
        _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final int _tmpR;
        _tmpR = _cursor.getInt(_cursorIndexOfR);
        final int _tmpG;
        _tmpG = _cursor.getInt(_cursorIndexOfG);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        final int _tmpPosX;
        _tmpPosX = _cursor.getInt(_cursorIndexOfPosX);
        final int _tmpPosY;
        _tmpPosY = _cursor.getInt(_cursorIndexOfPosY);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final PlotData _item = new PlotData(_tmpDataId,_tmpFortificationId,_tmpDrawingId,_tmpId,_tmpR,_tmpG,_tmpB,_tmpPosX,_tmpPosY,_tmpIsDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on drawingId instead of fortificationId, otherwise the same. The query has no ORDER
  // BY, so the list comes back in whatever order SQLite yields.
  @Override
  public List<PlotData> getByDrawingId(final int id) {
    final String _sql = "SELECT * FROM plotdata WHERE drawingId = ? and isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfR = CursorUtil.getColumnIndexOrThrow(_cursor, "R");
      final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "G");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "B");
      final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
      final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final List<PlotData> _result = new ArrayList<PlotData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpDrawingId;
        _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final int _tmpR;
        _tmpR = _cursor.getInt(_cursorIndexOfR);
        final int _tmpG;
        _tmpG = _cursor.getInt(_cursorIndexOfG);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        final int _tmpPosX;
        _tmpPosX = _cursor.getInt(_cursorIndexOfPosX);
        final int _tmpPosY;
        _tmpPosY = _cursor.getInt(_cursorIndexOfPosY);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final PlotData _item = new PlotData(_tmpDataId,_tmpFortificationId,_tmpDrawingId,_tmpId,_tmpR,_tmpG,_tmpB,_tmpPosX,_tmpPosY,_tmpIsDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Picks the unflagged row with the highest dataId, not necessarily the last row written. If
  // dataIds 5 and 9 exist and 9 has isDelete 1, row 5 is returned. LIMIT 1 means at most one row
  // is read.
  @Override
  public PlotData getLastInsertedData() {
    final String _sql = "SELECT * FROM plotdata WHERE isDelete = 0 ORDER BY dataId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfR = CursorUtil.getColumnIndexOrThrow(_cursor, "R");
      final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "G");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "B");
      final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
      final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final PlotData _result;
      // moveToFirst is false on an empty result, and that is the only way this method returns
      // null.
      if(_cursor.moveToFirst()) {
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpDrawingId;
        _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final int _tmpR;
        _tmpR = _cursor.getInt(_cursorIndexOfR);
        final int _tmpG;
        _tmpG = _cursor.getInt(_cursorIndexOfG);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        final int _tmpPosX;
        _tmpPosX = _cursor.getInt(_cursorIndexOfPosX);
        final int _tmpPosY;
        _tmpPosY = _cursor.getInt(_cursorIndexOfPosY);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result = new PlotData(_tmpDataId,_tmpFortificationId,_tmpDrawingId,_tmpId,_tmpR,_tmpG,_tmpB,_tmpPosX,_tmpPosY,_tmpIsDelete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike the list queries, this does not filter on isDelete, so a row flagged as deleted is
  // still returned. Returns null when no row has that dataId.
  @Override
  public PlotData getByDataId(final int id) {
    final String _sql = "SELECT * FROM plotdata WHERE dataId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfR = CursorUtil.getColumnIndexOrThrow(_cursor, "R");
      final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "G");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "B");
      final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
      final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final PlotData _result;
      if(_cursor.moveToFirst()) {
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpDrawingId;
        _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final int _tmpR;
        _tmpR = _cursor.getInt(_cursorIndexOfR);
        final int _tmpG;
        _tmpG = _cursor.getInt(_cursorIndexOfG);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        final int _tmpPosX;
        _tmpPosX = _cursor.getInt(_cursorIndexOfPosX);
        final int _tmpPosY;
        _tmpPosY = _cursor.getInt(_cursorIndexOfPosY);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result = new PlotData(_tmpDataId,_tmpFortificationId,_tmpDrawingId,_tmpId,_tmpR,_tmpG,_tmpB,_tmpPosX,_tmpPosY,_tmpIsDelete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches the nullable id column, so a row whose id is NULL never matches. If several rows share
  // the same id, the one SQLite yields first is returned, since no ORDER BY fixes the choice.
  // isDelete is not filtered here either.
  @Override
  public PlotData getByPlotId(final int id) {
    final String _sql = "SELECT * FROM plotdata WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfR = CursorUtil.getColumnIndexOrThrow(_cursor, "R");
      final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "G");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "B");
      final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
      final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final PlotData _result;
      if(_cursor.moveToFirst()) {
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpDrawingId;
        _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final int _tmpR;
        _tmpR = _cursor.getInt(_cursorIndexOfR);
        final int _tmpG;
        _tmpG = _cursor.getInt(_cursorIndexOfG);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        final int _tmpPosX;
        _tmpPosX = _cursor.getInt(_cursorIndexOfPosX);
        final int _tmpPosY;
        _tmpPosY = _cursor.getInt(_cursorIndexOfPosY);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result = new PlotData(_tmpDataId,_tmpFortificationId,_tmpDrawingId,_tmpId,_tmpR,_tmpG,_tmpB,_tmpPosX,_tmpPosY,_tmpIsDelete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column read or bound here is an int or Integer that binds and reads as an
  // SQLite integer directly, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
