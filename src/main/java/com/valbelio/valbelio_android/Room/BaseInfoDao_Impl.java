/*
 * Stores, changes, deletes and reads BaseInfoData objects as rows of the BaseInfoData table in a
 * Room database. The constructor builds one adapter or shared statement per write operation, all
 * tied to the single RoomDatabase held in __db. Each write method runs its one statement inside a
 * transaction on that database, so an exception thrown before setTransactionSuccessful leaves the
 * table as it was. Reads look up column positions by name, walk the cursor, and rebuild
 * BaseInfoData objects through the 21-argument constructor, in the same column order the insert
 * and update bindings use. Every DAO method except the static converter list first asserts that it
 * is not running inside a suspending transaction.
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
 * The warning suppression covers the whole class, including the anonymous adapter and statement
 * subclasses built in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseInfoDao_Impl implements BaseInfoDao {
  // Shared by every adapter, statement and transaction in this class; all reads and writes go
  // through this one database object.
  private final RoomDatabase __db;

  // Writes a full row: createQuery supplies 21 placeholders and bind fills them from one
  // BaseInfoData in column order.
  private final EntityInsertionAdapter<BaseInfoData> __insertionAdapterOfBaseInfoData;

  // Deletes by dataId alone; no other field of the object passed in affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<BaseInfoData> __deletionAdapterOfBaseInfoData;

  // Rewrites every column of the row whose dataId matches, including dataId itself, using 22 bound
  // parameters.
  private final EntityDeletionOrUpdateAdapter<BaseInfoData> __updateAdapterOfBaseInfoData;

  // Compiled statement reused across calls; each call acquires it, binds its arguments if any, and
  // releases it so the next call can use it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFortificationId;

  // Only creates the adapters and shared statements; no SQL runs until one of the DAO methods
  // below is called.
  public BaseInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseInfoData = new EntityInsertionAdapter<BaseInfoData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a dataId of 0 into NULL before it is stored, while any other value
        // goes in unchanged; for example dataId 0 is inserted as NULL and dataId 7 as 7. OR ABORT
        // makes a constraint conflict fail the statement with an exception instead of replacing or
        // skipping the row.
        return "INSERT OR ABORT INTO `BaseInfoData` (`dataId`,`fortificationId`,`title`,`span`,`address`,`info`,`businessPersonName`,`businessPersonAddress`,`manager`,`analysisCompany`,`analysisCompanyPhone`,`buildingName`,`buildingOwner`,`extensionOrRenovation`,`constructionStartDate`,`antiFire`,`structure`,`steps`,`totalFloorArea`,`workpiece`,`etc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseInfoData value) {
        // Parameter positions must follow the INSERT column list exactly; moving one bind without
        // moving its column would store a value in the wrong column. The two int fields are
        // widened to long for bindLong.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        // Each String field is bound as SQL NULL when it is null, because bindString on an Android
        // SQLite statement rejects a null value with an exception.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSpan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSpan());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInfo());
        }
        if (value.getBusinessPersonName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBusinessPersonName());
        }
        if (value.getBusinessPersonAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusinessPersonAddress());
        }
        if (value.getManager() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManager());
        }
        if (value.getAnalysisCompany() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnalysisCompany());
        }
        if (value.getAnalysisCompanyPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnalysisCompanyPhone());
        }
        if (value.getBuildingName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBuildingName());
        }
        if (value.getBuildingOwner() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBuildingOwner());
        }
        if (value.getExtensionOrRenovation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtensionOrRenovation());
        }
        if (value.getConstructionStartDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getConstructionStartDate());
        }
        if (value.getAntiFire() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAntiFire());
        }
        if (value.getStructure() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStructure());
        }
        if (value.getSteps() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSteps());
        }
        if (value.getTotalFloorArea() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTotalFloorArea());
        }
        if (value.getWorkpiece() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getWorkpiece());
        }
        // Position 21 is the last placeholder; the number of bound parameters has to equal the 21
        // question marks in createQuery.
        if (value.getEtc() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEtc());
        }
      }
    };
    this.__deletionAdapterOfBaseInfoData = new EntityDeletionOrUpdateAdapter<BaseInfoData>(__db) {
      @Override
      public String createQuery() {
        // If no row has the given dataId the statement succeeds and removes nothing.
        return "DELETE FROM `BaseInfoData` WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseInfoData value) {
        // Only the key is bound, so a BaseInfoData holding nothing but the right dataId is enough
        // to delete the stored row.
        stmt.bindLong(1, value.getDataId());
      }
    };
    this.__updateAdapterOfBaseInfoData = new EntityDeletionOrUpdateAdapter<BaseInfoData>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert column order so bind can reuse positions 1 to 21 the
        // same way, and a 22nd placeholder serves the WHERE clause.
        return "UPDATE OR ABORT `BaseInfoData` SET `dataId` = ?,`fortificationId` = ?,`title` = ?,`span` = ?,`address` = ?,`info` = ?,`businessPersonName` = ?,`businessPersonAddress` = ?,`manager` = ?,`analysisCompany` = ?,`analysisCompanyPhone` = ?,`buildingName` = ?,`buildingOwner` = ?,`extensionOrRenovation` = ?,`constructionStartDate` = ?,`antiFire` = ?,`structure` = ?,`steps` = ?,`totalFloorArea` = ?,`workpiece` = ?,`etc` = ? WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseInfoData value) {
        // Positions 1 to 21 mirror the insert binding, including binding NULL for each null String
        // field.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSpan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSpan());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInfo());
        }
        if (value.getBusinessPersonName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBusinessPersonName());
        }
        if (value.getBusinessPersonAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusinessPersonAddress());
        }
        if (value.getManager() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManager());
        }
        if (value.getAnalysisCompany() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnalysisCompany());
        }
        if (value.getAnalysisCompanyPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnalysisCompanyPhone());
        }
        if (value.getBuildingName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBuildingName());
        }
        if (value.getBuildingOwner() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBuildingOwner());
        }
        if (value.getExtensionOrRenovation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtensionOrRenovation());
        }
        if (value.getConstructionStartDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getConstructionStartDate());
        }
        if (value.getAntiFire() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAntiFire());
        }
        if (value.getStructure() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStructure());
        }
        if (value.getSteps() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSteps());
        }
        if (value.getTotalFloorArea() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTotalFloorArea());
        }
        if (value.getWorkpiece() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getWorkpiece());
        }
        if (value.getEtc() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEtc());
        }
        // The WHERE clause gets the same dataId bound at position 1, so the matched row keeps its
        // key. An object whose dataId is not in the table updates nothing and raises no error.
        stmt.bindLong(22, value.getDataId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase table name still reaches the BaseInfoData table because SQLite compares
        // table names without regard to case.
        final String _query = "delete from baseinfodata";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows holding one dataId value, bound at position 1 by deleteById.
        final String _query = "delete from baseinfodata where dataId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFortificationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row that shares the bound fortificationId, which may be several rows or
        // none.
        final String _query = "delete from baseinfodata where fortificationId = ?";
        return _query;
      }
    };
  }

  // Inserts one row inside its own transaction and returns nothing, so the key stored for a dataId
  // of 0 is not reported back. A conflict raised by OR ABORT propagates out of this method before
  // setTransactionSuccessful, and endTransaction then rolls the change back.
  @Override
  public void insert(final BaseInfoData baseInfoData) {
    // Room throws here if the caller is inside a suspending transaction, so this blocking call is
    // never mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaseInfoData.insert(baseInfoData);
      // Marking success before endTransaction is what commits the insert; without it
      // endTransaction would roll back even a write that worked.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching baseInfoData's dataId inside its own transaction; a missing row is
  // not an error.
  @Override
  public void delete(final BaseInfoData baseInfoData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which this method discards.
      __deletionAdapterOfBaseInfoData.handle(baseInfoData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row with the same dataId inside its own transaction; if no row matches,
  // nothing changes and no error is raised.
  @Override
  public void update(final BaseInfoData baseInfoData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count from handle is discarded, so callers cannot tell
      // whether a row was found.
      __updateAdapterOfBaseInfoData.handle(baseInfoData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction; on an already empty table it succeeds and changes
  // nothing.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block,
    // so it goes back to the shared pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and must not be skipped; otherwise the shared statement
      // would stay marked as in use and later calls could not reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes the rows whose dataId equals id, in one transaction, reusing the shared compiled
  // statement.
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int id is widened to long and bound before beginTransaction, on the statement this call
    // holds, so it cannot mix with another caller's argument.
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

  // Deletes every row with the given fortificationId in a single transaction; for example, if the
  // rows with dataId 1 and 2 both hold fortificationId 3, deleteByFortificationId(3) removes both
  // and leaves the rest.
  @Override
  public void deleteByFortificationId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFortificationId.acquire();
    int _argIndex = 1;
    // Same binding order as deleteById: bind first, then open the transaction, then execute.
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

  // Reads the whole table into a new list with no transaction. An empty table gives an empty list,
  // never null.
  @Override
  public List<BaseInfoData> getAll() {
    // No ORDER BY, so the list follows whatever row order SQLite returns.
    final String _sql = "select * from baseinfodata";
    // Zero bind arguments; the pooled query object is returned in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs against __db directly, and the cursor has to be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so SELECT * does not depend
      // on the table's column order. A missing column throws here instead of reading wrong data.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "span");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfBusinessPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPersonName");
      final int _cursorIndexOfBusinessPersonAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPersonAddress");
      final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
      final int _cursorIndexOfAnalysisCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisCompany");
      final int _cursorIndexOfAnalysisCompanyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisCompanyPhone");
      final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
      final int _cursorIndexOfBuildingOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingOwner");
      final int _cursorIndexOfExtensionOrRenovation = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionOrRenovation");
      final int _cursorIndexOfConstructionStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "constructionStartDate");
      final int _cursorIndexOfAntiFire = CursorUtil.getColumnIndexOrThrow(_cursor, "antiFire");
      final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfTotalFloorArea = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFloorArea");
      final int _cursorIndexOfWorkpiece = CursorUtil.getColumnIndexOrThrow(_cursor, "workpiece");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      // Sized from getCount so the list does not grow while rows are added.
      final List<BaseInfoData> _result = new ArrayList<BaseInfoData>(_cursor.getCount());
      // moveToNext starts before the first row, so a cursor with no rows skips the loop and leaves
      // the list empty.
      while(_cursor.moveToNext()) {
        final BaseInfoData _item;
        final int _tmpDataId;
        // The two int columns are read directly with no NULL check, while each String column below
        // is tested with isNull first so that a SQL NULL becomes a null field.
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSpan;
        if (_cursor.isNull(_cursorIndexOfSpan)) {
          _tmpSpan = null;
        } else {
          _tmpSpan = _cursor.getString(_cursorIndexOfSpan);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        final String _tmpBusinessPersonName;
        if (_cursor.isNull(_cursorIndexOfBusinessPersonName)) {
          _tmpBusinessPersonName = null;
        } else {
          _tmpBusinessPersonName = _cursor.getString(_cursorIndexOfBusinessPersonName);
        }
        final String _tmpBusinessPersonAddress;
        if (_cursor.isNull(_cursorIndexOfBusinessPersonAddress)) {
          _tmpBusinessPersonAddress = null;
        } else {
          _tmpBusinessPersonAddress = _cursor.getString(_cursorIndexOfBusinessPersonAddress);
        }
        final String _tmpManager;
        if (_cursor.isNull(_cursorIndexOfManager)) {
          _tmpManager = null;
        } else {
          _tmpManager = _cursor.getString(_cursorIndexOfManager);
        }
        final String _tmpAnalysisCompany;
        if (_cursor.isNull(_cursorIndexOfAnalysisCompany)) {
          _tmpAnalysisCompany = null;
        } else {
          _tmpAnalysisCompany = _cursor.getString(_cursorIndexOfAnalysisCompany);
        }
        final String _tmpAnalysisCompanyPhone;
        if (_cursor.isNull(_cursorIndexOfAnalysisCompanyPhone)) {
          _tmpAnalysisCompanyPhone = null;
        } else {
          _tmpAnalysisCompanyPhone = _cursor.getString(_cursorIndexOfAnalysisCompanyPhone);
        }
        final String _tmpBuildingName;
        if (_cursor.isNull(_cursorIndexOfBuildingName)) {
          _tmpBuildingName = null;
        } else {
          _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
        }
        final String _tmpBuildingOwner;
        if (_cursor.isNull(_cursorIndexOfBuildingOwner)) {
          _tmpBuildingOwner = null;
        } else {
          _tmpBuildingOwner = _cursor.getString(_cursorIndexOfBuildingOwner);
        }
        final String _tmpExtensionOrRenovation;
        if (_cursor.isNull(_cursorIndexOfExtensionOrRenovation)) {
          _tmpExtensionOrRenovation = null;
        } else {
          _tmpExtensionOrRenovation = _cursor.getString(_cursorIndexOfExtensionOrRenovation);
        }
        final String _tmpConstructionStartDate;
        if (_cursor.isNull(_cursorIndexOfConstructionStartDate)) {
          _tmpConstructionStartDate = null;
        } else {
          _tmpConstructionStartDate = _cursor.getString(_cursorIndexOfConstructionStartDate);
        }
        final String _tmpAntiFire;
        if (_cursor.isNull(_cursorIndexOfAntiFire)) {
          _tmpAntiFire = null;
        } else {
          _tmpAntiFire = _cursor.getString(_cursorIndexOfAntiFire);
        }
        final String _tmpStructure;
        if (_cursor.isNull(_cursorIndexOfStructure)) {
          _tmpStructure = null;
        } else {
          _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
        }
        final String _tmpSteps;
        if (_cursor.isNull(_cursorIndexOfSteps)) {
          _tmpSteps = null;
        } else {
          _tmpSteps = _cursor.getString(_cursorIndexOfSteps);
        }
        final String _tmpTotalFloorArea;
        if (_cursor.isNull(_cursorIndexOfTotalFloorArea)) {
          _tmpTotalFloorArea = null;
        } else {
          _tmpTotalFloorArea = _cursor.getString(_cursorIndexOfTotalFloorArea);
        }
        final String _tmpWorkpiece;
        if (_cursor.isNull(_cursorIndexOfWorkpiece)) {
          _tmpWorkpiece = null;
        } else {
          _tmpWorkpiece = _cursor.getString(_cursorIndexOfWorkpiece);
        }
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        // Argument order must match the BaseInfoData constructor; swapping two String arguments
        // would compile but put values in the wrong fields.
        _item = new BaseInfoData(_tmpDataId,_tmpFortificationId,_tmpTitle,_tmpSpan,_tmpAddress,_tmpInfo,_tmpBusinessPersonName,_tmpBusinessPersonAddress,_tmpManager,_tmpAnalysisCompany,_tmpAnalysisCompanyPhone,_tmpBuildingName,_tmpBuildingOwner,_tmpExtensionOrRenovation,_tmpConstructionStartDate,_tmpAntiFire,_tmpStructure,_tmpSteps,_tmpTotalFloorArea,_tmpWorkpiece,_tmpEtc);
        _result.add(_item);
      }
      // The list holds one new object per row and none of them is tied to the cursor, so the
      // cursor can be closed afterwards.
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query runs even if reading a column
      // throws, so neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // Despite the parameter and method names, the SQL matches id against fortificationId, not
  // dataId, and returns only the first matching row or null. For example, with rows (dataId 5,
  // fortificationId 2) and (dataId 9, fortificationId 2), getById(2) returns one of the two
  // depending on SQLite's row order, and getById(5) returns null unless some row has
  // fortificationId 5.
  @Override
  public BaseInfoData getById(final int id) {
    final String _sql = "select * from baseinfodata where fortificationId = ?";
    // One bind argument is declared, matching the single placeholder; the index passed to bindLong
    // starts at 1, not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Same read path as getAll: no transaction, and the cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "span");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfBusinessPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPersonName");
      final int _cursorIndexOfBusinessPersonAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "businessPersonAddress");
      final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
      final int _cursorIndexOfAnalysisCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisCompany");
      final int _cursorIndexOfAnalysisCompanyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisCompanyPhone");
      final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
      final int _cursorIndexOfBuildingOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingOwner");
      final int _cursorIndexOfExtensionOrRenovation = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionOrRenovation");
      final int _cursorIndexOfConstructionStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "constructionStartDate");
      final int _cursorIndexOfAntiFire = CursorUtil.getColumnIndexOrThrow(_cursor, "antiFire");
      final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfTotalFloorArea = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFloorArea");
      final int _cursorIndexOfWorkpiece = CursorUtil.getColumnIndexOrThrow(_cursor, "workpiece");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final BaseInfoData _result;
      // moveToFirst returns false when no row matched; any rows after the first are never read.
      if (_cursor.moveToFirst()) {
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSpan;
        if (_cursor.isNull(_cursorIndexOfSpan)) {
          _tmpSpan = null;
        } else {
          _tmpSpan = _cursor.getString(_cursorIndexOfSpan);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        final String _tmpBusinessPersonName;
        if (_cursor.isNull(_cursorIndexOfBusinessPersonName)) {
          _tmpBusinessPersonName = null;
        } else {
          _tmpBusinessPersonName = _cursor.getString(_cursorIndexOfBusinessPersonName);
        }
        final String _tmpBusinessPersonAddress;
        if (_cursor.isNull(_cursorIndexOfBusinessPersonAddress)) {
          _tmpBusinessPersonAddress = null;
        } else {
          _tmpBusinessPersonAddress = _cursor.getString(_cursorIndexOfBusinessPersonAddress);
        }
        final String _tmpManager;
        if (_cursor.isNull(_cursorIndexOfManager)) {
          _tmpManager = null;
        } else {
          _tmpManager = _cursor.getString(_cursorIndexOfManager);
        }
        final String _tmpAnalysisCompany;
        if (_cursor.isNull(_cursorIndexOfAnalysisCompany)) {
          _tmpAnalysisCompany = null;
        } else {
          _tmpAnalysisCompany = _cursor.getString(_cursorIndexOfAnalysisCompany);
        }
        final String _tmpAnalysisCompanyPhone;
        if (_cursor.isNull(_cursorIndexOfAnalysisCompanyPhone)) {
          _tmpAnalysisCompanyPhone = null;
        } else {
          _tmpAnalysisCompanyPhone = _cursor.getString(_cursorIndexOfAnalysisCompanyPhone);
        }
        final String _tmpBuildingName;
        if (_cursor.isNull(_cursorIndexOfBuildingName)) {
          _tmpBuildingName = null;
        } else {
          _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
        }
        final String _tmpBuildingOwner;
        if (_cursor.isNull(_cursorIndexOfBuildingOwner)) {
          _tmpBuildingOwner = null;
        } else {
          _tmpBuildingOwner = _cursor.getString(_cursorIndexOfBuildingOwner);
        }
        final String _tmpExtensionOrRenovation;
        if (_cursor.isNull(_cursorIndexOfExtensionOrRenovation)) {
          _tmpExtensionOrRenovation = null;
        } else {
          _tmpExtensionOrRenovation = _cursor.getString(_cursorIndexOfExtensionOrRenovation);
        }
        final String _tmpConstructionStartDate;
        if (_cursor.isNull(_cursorIndexOfConstructionStartDate)) {
          _tmpConstructionStartDate = null;
        } else {
          _tmpConstructionStartDate = _cursor.getString(_cursorIndexOfConstructionStartDate);
        }
        final String _tmpAntiFire;
        if (_cursor.isNull(_cursorIndexOfAntiFire)) {
          _tmpAntiFire = null;
        } else {
          _tmpAntiFire = _cursor.getString(_cursorIndexOfAntiFire);
        }
        final String _tmpStructure;
        if (_cursor.isNull(_cursorIndexOfStructure)) {
          _tmpStructure = null;
        } else {
          _tmpStructure = _cursor.getString(_cursorIndexOfStructure);
        }
        final String _tmpSteps;
        if (_cursor.isNull(_cursorIndexOfSteps)) {
          _tmpSteps = null;
        } else {
          _tmpSteps = _cursor.getString(_cursorIndexOfSteps);
        }
        final String _tmpTotalFloorArea;
        if (_cursor.isNull(_cursorIndexOfTotalFloorArea)) {
          _tmpTotalFloorArea = null;
        } else {
          _tmpTotalFloorArea = _cursor.getString(_cursorIndexOfTotalFloorArea);
        }
        final String _tmpWorkpiece;
        if (_cursor.isNull(_cursorIndexOfWorkpiece)) {
          _tmpWorkpiece = null;
        } else {
          _tmpWorkpiece = _cursor.getString(_cursorIndexOfWorkpiece);
        }
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        // Builds the result from the first row only, with the same null handling and argument
        // order as getAll.
        _result = new BaseInfoData(_tmpDataId,_tmpFortificationId,_tmpTitle,_tmpSpan,_tmpAddress,_tmpInfo,_tmpBusinessPersonName,_tmpBusinessPersonAddress,_tmpManager,_tmpAnalysisCompany,_tmpAnalysisCompanyPhone,_tmpBuildingName,_tmpBuildingOwner,_tmpExtensionOrRenovation,_tmpConstructionStartDate,_tmpAntiFire,_tmpStructure,_tmpSteps,_tmpTotalFloorArea,_tmpWorkpiece,_tmpEtc);
      } else {
        // With no match the method returns null rather than throwing, so callers have to check for
        // it.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and not-found paths, and also when a column read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column here is read and bound as a plain int or String, so
  // no type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
