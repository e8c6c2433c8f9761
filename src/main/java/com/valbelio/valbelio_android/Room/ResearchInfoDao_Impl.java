/*
 * Stores ResearchInfoData records in the ResearchInfoData table and reads them back. Writes go
 * through adapters and statements that the constructor builds once and keeps in fields: insert,
 * delete and update take a whole entity, and three shared delete statements remove all rows, rows
 * by dataId or rows by fortificationId. Every write runs inside a begin/setSuccessful/end
 * transaction. The twelve Choice-list properties are stored as text: one converter instance turns
 * them into JSON when writing and back into lists when reading. Reads run without a transaction,
 * map each cursor row onto the fourteen-argument ResearchInfoData constructor, and close the
 * cursor and release the query in a finally block.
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

import com.valbelio.valbelio_android.Api.Response.Choice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResearchInfoDao_Impl implements ResearchInfoDao {
  // Database that every adapter and statement below is bound to, and on which each method opens
  // its transaction or runs its query.
  private final RoomDatabase __db;

  // Builds and binds the INSERT statement; used only by insert().
  private final EntityInsertionAdapter<ResearchInfoData> __insertionAdapterOfResearchInfoData;

  // One converter instance shared by the insert and update binders and by both readers, so each
  // list column is written and read through the same toJson/fromJson pair.
  private final ChoiceListTypeConverter __choiceListTypeConverter = new ChoiceListTypeConverter();

  // Deletes by the entity's dataId alone; the other fields of the passed object play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<ResearchInfoData> __deletionAdapterOfResearchInfoData;

  // Rewrites every column of the row whose dataId matches the entity's dataId.
  private final EntityDeletionOrUpdateAdapter<ResearchInfoData> __updateAdapterOfResearchInfoData;

  // Each of these reusable statements is handed out by acquire() and must be returned with
  // release() once it has run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFortificationId;

  public ResearchInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter fixes the column order. The bind() indexes 1 to 14 must follow that same
    // order, so adding a column means changing both the query and the binder.
    this.__insertionAdapterOfResearchInfoData = new EntityInsertionAdapter<ResearchInfoData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL when dataId is 0. If dataId is an integer primary key, SQLite
        // then picks the key itself. Any other dataId is stored as given. With OR ABORT, a
        // constraint conflict such as a duplicate key makes the insert throw.
        return "INSERT OR ABORT INTO `ResearchInfoData` (`dataId`,`fortificationId`,`buildings`,`steps`,`floors`,`includes`,`reasons`,`levels`,`materialNames`,`buildingMaterials`,`surveyMethod`,`staffs`,`company`,`part`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResearchInfoData value) {
        // Both ids are ints bound as longs, so the stored values equal the Java values.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        // A list property is bound as NULL whenever toJson returns null, and as its JSON text
        // otherwise. The same two-way choice repeats for each of the twelve list columns, indexes
        // 3 to 14.
        final String _tmp = __choiceListTypeConverter.toJson(value.getBuildings());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __choiceListTypeConverter.toJson(value.getSteps());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __choiceListTypeConverter.toJson(value.getFloors());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = __choiceListTypeConverter.toJson(value.getIncludes());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __choiceListTypeConverter.toJson(value.getReasons());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5 = __choiceListTypeConverter.toJson(value.getLevels());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6 = __choiceListTypeConverter.toJson(value.getMaterialNames());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7 = __choiceListTypeConverter.toJson(value.getBuildingMaterials());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        final String _tmp_8 = __choiceListTypeConverter.toJson(value.getSurveyMethod());
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_8);
        }
        final String _tmp_9 = __choiceListTypeConverter.toJson(value.getStaffs());
        if (_tmp_9 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_9);
        }
        final String _tmp_10 = __choiceListTypeConverter.toJson(value.getCompany());
        if (_tmp_10 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_10);
        }
        final String _tmp_11 = __choiceListTypeConverter.toJson(value.getPart());
        if (_tmp_11 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_11);
        }
      }
    };
    this.__deletionAdapterOfResearchInfoData = new EntityDeletionOrUpdateAdapter<ResearchInfoData>(__db) {
      @Override
      public String createQuery() {
        // Only dataId is bound here, so a row with a matching fortificationId but a different
        // dataId is left alone.
        return "DELETE FROM `ResearchInfoData` WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResearchInfoData value) {
        // If no row has this dataId, the statement deletes nothing and no error is raised.
        stmt.bindLong(1, value.getDataId());
      }
    };
    this.__updateAdapterOfResearchInfoData = new EntityDeletionOrUpdateAdapter<ResearchInfoData>(__db) {
      @Override
      public String createQuery() {
        // The statement has fifteen placeholders: fourteen for SET in the same order as the
        // insert, and one more for the WHERE clause.
        return "UPDATE OR ABORT `ResearchInfoData` SET `dataId` = ?,`fortificationId` = ?,`buildings` = ?,`steps` = ?,`floors` = ?,`includes` = ?,`reasons` = ?,`levels` = ?,`materialNames` = ?,`buildingMaterials` = ?,`surveyMethod` = ?,`staffs` = ?,`company` = ?,`part` = ? WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResearchInfoData value) {
        // Index 1 writes dataId back into the row it is matched on, so the key keeps its value.
        // The WHERE value is bound again separately at index 15.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        final String _tmp = __choiceListTypeConverter.toJson(value.getBuildings());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __choiceListTypeConverter.toJson(value.getSteps());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __choiceListTypeConverter.toJson(value.getFloors());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = __choiceListTypeConverter.toJson(value.getIncludes());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __choiceListTypeConverter.toJson(value.getReasons());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5 = __choiceListTypeConverter.toJson(value.getLevels());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6 = __choiceListTypeConverter.toJson(value.getMaterialNames());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7 = __choiceListTypeConverter.toJson(value.getBuildingMaterials());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        final String _tmp_8 = __choiceListTypeConverter.toJson(value.getSurveyMethod());
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_8);
        }
        final String _tmp_9 = __choiceListTypeConverter.toJson(value.getStaffs());
        if (_tmp_9 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_9);
        }
        final String _tmp_10 = __choiceListTypeConverter.toJson(value.getCompany());
        if (_tmp_10 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_10);
        }
        final String _tmp_11 = __choiceListTypeConverter.toJson(value.getPart());
        if (_tmp_11 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_11);
        }
        // Binds the key that chooses the row. For an entity with dataId 7, this runs SET dataId =
        // 7, ... WHERE dataId = 7. If no row has dataId 7, nothing changes and no error is raised.
        stmt.bindLong(15, value.getDataId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in one statement. Because of the transaction in deleteAll, either all
        // rows go or none do.
        final String _query = "delete from researchinfodata";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder is bound per call in deleteById before the statement runs.
        final String _query = "delete from researchinfodata where dataId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFortificationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose fortificationId matches, which may be zero, one or several rows.
        final String _query = "delete from researchinfodata where fortificationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ResearchInfoData researchInfoData) {
    // Each method starts with this Room check before it touches the database on the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
      // finally block rolls the insert back.
      __insertionAdapterOfResearchInfoData.insert(researchInfoData);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally means it is closed whether the write succeeded or threw.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ResearchInfoData researchInfoData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the entity's dataId and runs the DELETE once.
      __deletionAdapterOfResearchInfoData.handle(researchInfoData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ResearchInfoData researchInfoData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the UPDATE once. A failure from OR ABORT leaves the transaction unmarked, so
      // the change is rolled back.
      __updateAdapterOfResearchInfoData.handle(researchInfoData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after the
    // transaction ends, so no other caller gets it while it is in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE. The count of removed rows that it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside the same finally block, so the statement goes back
      // even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id must be bound before execution on every call, because the acquired statement may be
    // one reused from an earlier call.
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
    // Binds the fortificationId to match against. All rows with that value are removed within one
    // transaction.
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
  public List<ResearchInfoData> getAll() {
    final String _sql = "select * from researchinfodata";
    // RoomSQLiteQuery.acquire takes the number of bind arguments, here 0. The object it returns
    // must be released once the cursor is finished with.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the writes, this read is not wrapped in a transaction here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and reused for every row. A missing
      // column throws at this point instead of partway through the rows.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfBuildings = CursorUtil.getColumnIndexOrThrow(_cursor, "buildings");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfFloors = CursorUtil.getColumnIndexOrThrow(_cursor, "floors");
      final int _cursorIndexOfIncludes = CursorUtil.getColumnIndexOrThrow(_cursor, "includes");
      final int _cursorIndexOfReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "reasons");
      final int _cursorIndexOfLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "levels");
      final int _cursorIndexOfMaterialNames = CursorUtil.getColumnIndexOrThrow(_cursor, "materialNames");
      final int _cursorIndexOfBuildingMaterials = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingMaterials");
      final int _cursorIndexOfSurveyMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyMethod");
      final int _cursorIndexOfStaffs = CursorUtil.getColumnIndexOrThrow(_cursor, "staffs");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      // The initial capacity is the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<ResearchInfoData> _result = new ArrayList<ResearchInfoData>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited once, in the order the
      // cursor returns them.
      while (_cursor.moveToNext()) {
        final ResearchInfoData _item;
        final int _tmpDataId;
        // dataId and fortificationId are read with getInt, matching the int constructor
        // parameters.
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final List<Choice> _tmpBuildings;
        final String _tmp;
        // A SQL NULL is turned into a Java null before conversion, because fromJson receives the
        // raw column text or null.
        if (_cursor.isNull(_cursorIndexOfBuildings)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBuildings);
        }
        // Each list column goes through the same null check and then fromJson. The eleven blocks
        // below differ only in the column and variable names.
        _tmpBuildings = __choiceListTypeConverter.fromJson(_tmp);
        final List<Choice> _tmpSteps;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSteps)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSteps);
        }
        _tmpSteps = __choiceListTypeConverter.fromJson(_tmp_1);
        final List<Choice> _tmpFloors;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFloors)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFloors);
        }
        _tmpFloors = __choiceListTypeConverter.fromJson(_tmp_2);
        final List<Choice> _tmpIncludes;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIncludes)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIncludes);
        }
        _tmpIncludes = __choiceListTypeConverter.fromJson(_tmp_3);
        final List<Choice> _tmpReasons;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReasons)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfReasons);
        }
        _tmpReasons = __choiceListTypeConverter.fromJson(_tmp_4);
        final List<Choice> _tmpLevels;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLevels)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLevels);
        }
        _tmpLevels = __choiceListTypeConverter.fromJson(_tmp_5);
        final List<Choice> _tmpMaterialNames;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMaterialNames)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMaterialNames);
        }
        _tmpMaterialNames = __choiceListTypeConverter.fromJson(_tmp_6);
        final List<Choice> _tmpBuildingMaterials;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfBuildingMaterials)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfBuildingMaterials);
        }
        _tmpBuildingMaterials = __choiceListTypeConverter.fromJson(_tmp_7);
        final List<Choice> _tmpSurveyMethod;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfSurveyMethod)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfSurveyMethod);
        }
        _tmpSurveyMethod = __choiceListTypeConverter.fromJson(_tmp_8);
        final List<Choice> _tmpStaffs;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfStaffs)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfStaffs);
        }
        _tmpStaffs = __choiceListTypeConverter.fromJson(_tmp_9);
        final List<Choice> _tmpCompany;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfCompany);
        }
        _tmpCompany = __choiceListTypeConverter.fromJson(_tmp_10);
        final List<Choice> _tmpPart;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfPart);
        }
        _tmpPart = __choiceListTypeConverter.fromJson(_tmp_11);
        // The constructor arguments follow the same column order used by the insert and update
        // binders.
        _item = new ResearchInfoData(_tmpDataId,_tmpFortificationId,_tmpBuildings,_tmpSteps,_tmpFloors,_tmpIncludes,_tmpReasons,_tmpLevels,_tmpMaterialNames,_tmpBuildingMaterials,_tmpSurveyMethod,_tmpStaffs,_tmpCompany,_tmpPart);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on both the return path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ResearchInfoData getById(final int id) {
    final String _sql = "SELECT * FROM researchinfodata WHERE fortificationId = ?";
    // A pool-backed query with one bind slot, filled just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfBuildings = CursorUtil.getColumnIndexOrThrow(_cursor, "buildings");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfFloors = CursorUtil.getColumnIndexOrThrow(_cursor, "floors");
      final int _cursorIndexOfIncludes = CursorUtil.getColumnIndexOrThrow(_cursor, "includes");
      final int _cursorIndexOfReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "reasons");
      final int _cursorIndexOfLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "levels");
      final int _cursorIndexOfMaterialNames = CursorUtil.getColumnIndexOrThrow(_cursor, "materialNames");
      final int _cursorIndexOfBuildingMaterials = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingMaterials");
      final int _cursorIndexOfSurveyMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyMethod");
      final int _cursorIndexOfStaffs = CursorUtil.getColumnIndexOrThrow(_cursor, "staffs");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final ResearchInfoData _result;
      // moveToFirst reads only the first row the query returns. Any later rows are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final List<Choice> _tmpBuildings;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBuildings)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBuildings);
        }
        _tmpBuildings = __choiceListTypeConverter.fromJson(_tmp);
        final List<Choice> _tmpSteps;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSteps)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSteps);
        }
        _tmpSteps = __choiceListTypeConverter.fromJson(_tmp_1);
        final List<Choice> _tmpFloors;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFloors)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFloors);
        }
        _tmpFloors = __choiceListTypeConverter.fromJson(_tmp_2);
        final List<Choice> _tmpIncludes;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIncludes)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIncludes);
        }
        _tmpIncludes = __choiceListTypeConverter.fromJson(_tmp_3);
        final List<Choice> _tmpReasons;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReasons)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfReasons);
        }
        _tmpReasons = __choiceListTypeConverter.fromJson(_tmp_4);
        final List<Choice> _tmpLevels;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLevels)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLevels);
        }
        _tmpLevels = __choiceListTypeConverter.fromJson(_tmp_5);
        final List<Choice> _tmpMaterialNames;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMaterialNames)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMaterialNames);
        }
        _tmpMaterialNames = __choiceListTypeConverter.fromJson(_tmp_6);
        final List<Choice> _tmpBuildingMaterials;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfBuildingMaterials)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfBuildingMaterials);
        }
        _tmpBuildingMaterials = __choiceListTypeConverter.fromJson(_tmp_7);
        final List<Choice> _tmpSurveyMethod;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfSurveyMethod)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfSurveyMethod);
        }
        _tmpSurveyMethod = __choiceListTypeConverter.fromJson(_tmp_8);
        final List<Choice> _tmpStaffs;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfStaffs)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfStaffs);
        }
        _tmpStaffs = __choiceListTypeConverter.fromJson(_tmp_9);
        final List<Choice> _tmpCompany;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfCompany);
        }
        _tmpCompany = __choiceListTypeConverter.fromJson(_tmp_10);
        final List<Choice> _tmpPart;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfPart);
        }
        _tmpPart = __choiceListTypeConverter.fromJson(_tmp_11);
        _result = new ResearchInfoData(_tmpDataId,_tmpFortificationId,_tmpBuildings,_tmpSteps,_tmpFloors,_tmpIncludes,_tmpReasons,_tmpLevels,_tmpMaterialNames,_tmpBuildingMaterials,_tmpSurveyMethod,_tmpStaffs,_tmpCompany,_tmpPart);
      } else {
        // When no row matches, the method returns null rather than throwing, so callers must check
        // for it.
        _result = null;
      }
      return _result;
    } finally {
      // The finally block releases the cursor and the pooled query, including when the method
      // returns null.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: the converter field is created here with new, so no converter instance
  // has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
