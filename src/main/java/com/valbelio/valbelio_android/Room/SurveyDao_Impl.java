/*
 * Stores SurveyData objects as rows of a Room-managed SQLite table and reads them back. The
 * constructor builds one insert adapter, one delete adapter, one update adapter and three shared
 * delete statements, all against the same RoomDatabase. Each write method runs the same sequence:
 * check that the calling thread is not inside a suspending transaction, begin a transaction, run
 * one adapter or statement, mark the transaction successful, then end it in finally. The two read
 * methods run a SELECT, look up every column index by name once, and turn each cursor row into a
 * new SurveyData. A single Converter instance turns the images list into one text column and back
 * for both writes and reads.
 */
package com.valbelio.valbelio_android.Room;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
public final class SurveyDao_Impl implements SurveyDao {
  // Shared by the insert and update binders (toString on the images list) and by both readers
  // (fromString on the stored text), so the written and read formats always go through the same
  // object.
  private final Converter __converter = new Converter();

  // Every adapter and shared statement below is bound to this handle, and every write method opens
  // and closes its transaction on it.
  private final RoomDatabase __db;

  // Writes a whole SurveyData as one new row; insert uses it through a single insert call.
  private final EntityInsertionAdapter<SurveyData> __insertionAdapterOfSurveyData;

  // Only the entity's dataId is bound, so a delete matches rows by that value alone and ignores
  // all other fields.
  private final EntityDeletionOrUpdateAdapter<SurveyData> __deletionAdapterOfSurveyData;

  // Rewrites all 34 columns of the row whose dataId matches the passed entity.
  private final EntityDeletionOrUpdateAdapter<SurveyData> __updateAdapterOfSurveyData;

  // Shared statements are acquired before use and released afterwards, so the three bulk deletes
  // can reuse their compiled SQL across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFortificationId;

  // No SQL runs here; each anonymous subclass only supplies its SQL text and, for the adapters, a
  // binder that maps fields to placeholders.
  public SurveyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyData = new EntityInsertionAdapter<SurveyData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate dataId, fail the statement
        // with an exception. That exception skips setTransactionSuccessful in insert, so the
        // transaction rolls back. nullif(?, 0) sends NULL instead of a dataId of 0, and SQLite
        // assigns a new key for a NULL value when the column is an integer primary key. For
        // example, dataId 0 becomes NULL, while dataId 7 is stored as 7.
        return "INSERT OR ABORT INTO `SurveyData` (`dataId`,`fortificationId`,`workPlanId`,`idNo`,`buildingId`,`stepId`,`floorId`,`part`,`buildingMaterialId`,`companyId`,`companyType`,`isNeedSpecimen`,`isCollectSpecimen`,`specimenId`,`materialNameId`,`includeJudgeId`,`reasonId`,`levelId`,`date`,`staffId`,`images`,`drawingId`,`plotId`,`plotColorR`,`plotColorG`,`plotColorB`,`plotX`,`plotY`,`remarks`,`noSurveyFlag`,`thickness`,`isComplete`,`plotDataId`,`workPlanDataId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SurveyData value) {
        // Placeholder positions follow the column list above, one to one from 1 to 34. Reordering
        // either side without the other stores values in the wrong columns without any error. For
        // example, position 4 must stay idNo and position 21 must stay images.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        stmt.bindLong(3, value.getWorkPlanId());
        // Nullable text fields get an explicit bindNull, so a missing value is stored as SQL NULL
        // rather than passed to bindString.
        if(value.getIdNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdNo());
        }
        stmt.bindLong(5, value.getBuildingId());
        stmt.bindLong(6, value.getStepId());
        stmt.bindLong(7, value.getFloorId());
        stmt.bindLong(8, value.getPart());
        stmt.bindLong(9, value.getBuildingMaterialId());
        stmt.bindLong(10, value.getCompanyId());
        // companyType is an Integer. Calling bindLong with a null value would unbox it and throw
        // NullPointerException, so null is bound as NULL instead.
        if(value.getCompanyType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCompanyType());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers turn any
        // non-zero value back into true.
        _tmp = value.isNeedSpecimen() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCollectSpecimen() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getSpecimenId());
        stmt.bindLong(15, value.getMaterialNameId());
        stmt.bindLong(16, value.getIncludeJudgeId());
        if(value.getReasonId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReasonId());
        }
        stmt.bindLong(18, value.getLevelId());
        if(value.getDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDate());
        }
        stmt.bindLong(20, value.getStaffId());
        // The whole images list becomes one text value through the converter. If the converter
        // returns null, the column is stored as NULL.
        final String _tmp_2 = __converter.toString(value.getImages());
        if(_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        stmt.bindLong(22, value.getDrawingId());
        stmt.bindLong(23, value.getPlotId());
        stmt.bindLong(24, value.getPlotColorR());
        stmt.bindLong(25, value.getPlotColorG());
        stmt.bindLong(26, value.getPlotColorB());
        // plotX and plotY are nullable Integers, so a missing coordinate stays NULL and is kept
        // distinct from a stored 0.
        if(value.getPlotX() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getPlotX());
        }
        if(value.getPlotY() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getPlotY());
        }
        if(value.getRemarks() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRemarks());
        }
        final int _tmp_3;
        // Same 1/0 encoding as the other boolean columns.
        _tmp_3 = value.getNoSurveyFlag() ? 1 : 0;
        stmt.bindLong(30, _tmp_3);
        // thickness is an Integer and follows the same null rule as companyType, so it is never
        // unboxed when null.
        if(value.getThickness() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getThickness());
        }
        // isComplete is an int, not a boolean, so its exact value is stored and read back
        // unchanged, without any 0/1 mapping.
        stmt.bindLong(32, value.isComplete());
        stmt.bindLong(33, value.getPlotDataId());
        stmt.bindLong(34, value.getWorkPlanDataId());
      }
    };
    this.__deletionAdapterOfSurveyData = new EntityDeletionOrUpdateAdapter<SurveyData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // If no row has this dataId, nothing is deleted and no error is raised.
        return "DELETE FROM `SurveyData` WHERE `dataId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SurveyData value) {
        stmt.bindLong(1, value.getDataId());
      }
    };
    this.__updateAdapterOfSurveyData = new EntityDeletionOrUpdateAdapter<SurveyData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There are 35 placeholders: the first 34 carry the new values, and the 35th is the dataId
        // used in the WHERE clause. The row is found by the passed entity's dataId. If no row
        // matches, nothing changes and no row is inserted. OR ABORT turns a constraint conflict
        // into an exception.
        return "UPDATE OR ABORT `SurveyData` SET `dataId` = ?,`fortificationId` = ?,`workPlanId` = ?,`idNo` = ?,`buildingId` = ?,`stepId` = ?,`floorId` = ?,`part` = ?,`buildingMaterialId` = ?,`companyId` = ?,`companyType` = ?,`isNeedSpecimen` = ?,`isCollectSpecimen` = ?,`specimenId` = ?,`materialNameId` = ?,`includeJudgeId` = ?,`reasonId` = ?,`levelId` = ?,`date` = ?,`staffId` = ?,`images` = ?,`drawingId` = ?,`plotId` = ?,`plotColorR` = ?,`plotColorG` = ?,`plotColorB` = ?,`plotX` = ?,`plotY` = ?,`remarks` = ?,`noSurveyFlag` = ?,`thickness` = ?,`isComplete` = ?,`plotDataId` = ?,`workPlanDataId` = ? WHERE `dataId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SurveyData value) {
        // Positions 1 to 34 use the same order and null handling as the insert binder, so the two
        // binders must be changed together.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        stmt.bindLong(3, value.getWorkPlanId());
        if(value.getIdNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdNo());
        }
        stmt.bindLong(5, value.getBuildingId());
        stmt.bindLong(6, value.getStepId());
        stmt.bindLong(7, value.getFloorId());
        stmt.bindLong(8, value.getPart());
        stmt.bindLong(9, value.getBuildingMaterialId());
        stmt.bindLong(10, value.getCompanyId());
        if(value.getCompanyType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCompanyType());
        }
        final int _tmp;
        _tmp = value.isNeedSpecimen() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCollectSpecimen() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getSpecimenId());
        stmt.bindLong(15, value.getMaterialNameId());
        stmt.bindLong(16, value.getIncludeJudgeId());
        if(value.getReasonId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReasonId());
        }
        stmt.bindLong(18, value.getLevelId());
        if(value.getDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDate());
        }
        stmt.bindLong(20, value.getStaffId());
        final String _tmp_2 = __converter.toString(value.getImages());
        if(_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        stmt.bindLong(22, value.getDrawingId());
        stmt.bindLong(23, value.getPlotId());
        stmt.bindLong(24, value.getPlotColorR());
        stmt.bindLong(25, value.getPlotColorG());
        stmt.bindLong(26, value.getPlotColorB());
        if(value.getPlotX() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getPlotX());
        }
        if(value.getPlotY() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getPlotY());
        }
        if(value.getRemarks() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRemarks());
        }
        final int _tmp_3;
        _tmp_3 = value.getNoSurveyFlag() ? 1 : 0;
        stmt.bindLong(30, _tmp_3);
        if(value.getThickness() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getThickness());
        }
        stmt.bindLong(32, value.isComplete());
        stmt.bindLong(33, value.getPlotDataId());
        stmt.bindLong(34, value.getWorkPlanDataId());
        // Binds the same dataId as position 1, so an update never changes a row's key; it only
        // rewrites the other columns of that row.
        stmt.bindLong(35, value.getDataId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite table names ignore case, so this lower-case name reaches the same SurveyData
        // table the adapters write to. With no WHERE clause, every row is removed.
        final String _query = "delete from surveydata";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is bound by deleteById before the statement runs.
        final String _query = "delete from surveydata where dataId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFortificationId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Can remove many rows at once: every row with the given fortificationId, or none.
        final String _query = "delete from surveydata where fortificationId = ?";
        return _query;
      }
    };
  }

  // Inserts one row inside its own transaction. If the insert throws, setTransactionSuccessful is
  // skipped and endTransaction in finally rolls back, so a failed insert leaves the table
  // unchanged.
  @Override
  public void insert(final SurveyData surveyData) {
    // Fails fast if the calling thread is inside a suspending transaction, before any transaction
    // is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveyData.insert(surveyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SurveyData surveyData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected. That count is discarded here, so callers
      // cannot tell whether any row matched.
      __deletionAdapterOfSurveyData.handle(surveyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SurveyData surveyData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As in delete, the affected-row count is dropped. Updating an entity that has no matching
      // row quietly does nothing.
      __updateAdapterOfSurveyData.handle(surveyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends. The shared statement is therefore handed back even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The returned row count is ignored. On an empty table this deletes 0 rows and still
      // succeeds.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow endTransaction and happen on every path. Without it, the shared
      // statement would stay marked as in use for later calls.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int id widens to a long. It is bound before the transaction opens, and the binding stays
    // on the statement until release.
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
  public List<SurveyData> getAll() {
    // There is no ORDER BY, so the order of the returned list depends on SQLite and is not
    // guaranteed.
    final String _sql = "select * from surveydata";
    // Gets a query object from a shared pool, declared with 0 arguments. It must be released in
    // finally and not used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs as one statement without an explicit transaction. The false argument asks for
    // the cursor as returned rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by column name once, before the loop, so the mapping does not
      // depend on the column order SELECT * produces. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfWorkPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "workPlanId");
      final int _cursorIndexOfIdNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idNo");
      final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
      final int _cursorIndexOfStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfBuildingMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingMaterialId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
      final int _cursorIndexOfNeedSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedSpecimen");
      final int _cursorIndexOfCollectSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollectSpecimen");
      final int _cursorIndexOfSpecimenId = CursorUtil.getColumnIndexOrThrow(_cursor, "specimenId");
      final int _cursorIndexOfMaterialNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialNameId");
      final int _cursorIndexOfIncludeJudgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "includeJudgeId");
      final int _cursorIndexOfReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonId");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfPlotColorR = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorR");
      final int _cursorIndexOfPlotColorG = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorG");
      final int _cursorIndexOfPlotColorB = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorB");
      final int _cursorIndexOfPlotX = CursorUtil.getColumnIndexOrThrow(_cursor, "plotX");
      final int _cursorIndexOfPlotY = CursorUtil.getColumnIndexOrThrow(_cursor, "plotY");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfNoSurveyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "noSurveyFlag");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
      final int _cursorIndexOfPlotDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotDataId");
      final int _cursorIndexOfWorkPlanDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "workPlanDataId");
      // The list is sized from the row count up front. An empty table gives an empty list, never
      // null.
      final List<SurveyData> _result = new ArrayList<SurveyData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyData _item;
        final int _tmpDataId;
        // Non-null int fields are read directly with getInt, without an isNull check.
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpWorkPlanId;
        _tmpWorkPlanId = _cursor.getInt(_cursorIndexOfWorkPlanId);
        final String _tmpIdNo;
        // Checking isNull first keeps an SQL NULL as a Java null for each nullable field.
        if (_cursor.isNull(_cursorIndexOfIdNo)) {
          _tmpIdNo = null;
        } else {
          _tmpIdNo = _cursor.getString(_cursorIndexOfIdNo);
        }
        final int _tmpBuildingId;
        _tmpBuildingId = _cursor.getInt(_cursorIndexOfBuildingId);
        final int _tmpStepId;
        _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
        final int _tmpFloorId;
        _tmpFloorId = _cursor.getInt(_cursorIndexOfFloorId);
        final int _tmpPart;
        _tmpPart = _cursor.getInt(_cursorIndexOfPart);
        final int _tmpBuildingMaterialId;
        _tmpBuildingMaterialId = _cursor.getInt(_cursorIndexOfBuildingMaterialId);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final Integer _tmpCompanyType;
        // Without this check, getInt would return a number for a NULL column, and a missing
        // companyType would turn into a real value.
        if (_cursor.isNull(_cursorIndexOfCompanyType)) {
          _tmpCompanyType = null;
        } else {
          _tmpCompanyType = _cursor.getInt(_cursorIndexOfCompanyType);
        }
        final boolean _tmpNeedSpecimen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNeedSpecimen);
        // Any non-zero value counts as true: 1 gives true, 0 gives false, and a stray 2 also gives
        // true.
        _tmpNeedSpecimen = _tmp != 0;
        final boolean _tmpCollectSpecimen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCollectSpecimen);
        _tmpCollectSpecimen = _tmp_1 != 0;
        final int _tmpSpecimenId;
        _tmpSpecimenId = _cursor.getInt(_cursorIndexOfSpecimenId);
        final int _tmpMaterialNameId;
        _tmpMaterialNameId = _cursor.getInt(_cursorIndexOfMaterialNameId);
        final int _tmpIncludeJudgeId;
        _tmpIncludeJudgeId = _cursor.getInt(_cursorIndexOfIncludeJudgeId);
        final String _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getString(_cursorIndexOfReasonId);
        }
        final int _tmpLevelId;
        _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpStaffId;
        _tmpStaffId = _cursor.getInt(_cursorIndexOfStaffId);
        final List<String> _tmpImages;
        final String _tmp_2;
        // A NULL images column is passed to fromString as null; what list, if any, comes back is
        // up to the converter.
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfImages);
        }
        _tmpImages = __converter.fromString(_tmp_2);
        final int _tmpDrawingId;
        _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        final int _tmpPlotId;
        _tmpPlotId = _cursor.getInt(_cursorIndexOfPlotId);
        final int _tmpPlotColorR;
        _tmpPlotColorR = _cursor.getInt(_cursorIndexOfPlotColorR);
        final int _tmpPlotColorG;
        _tmpPlotColorG = _cursor.getInt(_cursorIndexOfPlotColorG);
        final int _tmpPlotColorB;
        _tmpPlotColorB = _cursor.getInt(_cursorIndexOfPlotColorB);
        final Integer _tmpPlotX;
        // plotX, plotY and thickness use the same isNull check, so a stored 0 and a missing value
        // stay distinct.
        if (_cursor.isNull(_cursorIndexOfPlotX)) {
          _tmpPlotX = null;
        } else {
          _tmpPlotX = _cursor.getInt(_cursorIndexOfPlotX);
        }
        final Integer _tmpPlotY;
        if (_cursor.isNull(_cursorIndexOfPlotY)) {
          _tmpPlotY = null;
        } else {
          _tmpPlotY = _cursor.getInt(_cursorIndexOfPlotY);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final boolean _tmpNoSurveyFlag;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNoSurveyFlag);
        _tmpNoSurveyFlag = _tmp_3 != 0;
        final Integer _tmpThickness;
        if (_cursor.isNull(_cursorIndexOfThickness)) {
          _tmpThickness = null;
        } else {
          _tmpThickness = _cursor.getInt(_cursorIndexOfThickness);
        }
        final int _tmpIsComplete;
        // Read back as the plain int the insert binder wrote, with no boolean mapping.
        _tmpIsComplete = _cursor.getInt(_cursorIndexOfIsComplete);
        final int _tmpPlotDataId;
        _tmpPlotDataId = _cursor.getInt(_cursorIndexOfPlotDataId);
        final int _tmpWorkPlanDataId;
        _tmpWorkPlanDataId = _cursor.getInt(_cursorIndexOfWorkPlanDataId);
        // Arguments are positional and follow the same field order as the insert column list. They
        // must match the order of SurveyData's constructor parameters, or values end up in the
        // wrong fields without any error.
        _item = new SurveyData(_tmpDataId,_tmpFortificationId,_tmpWorkPlanId,_tmpIdNo,_tmpBuildingId,_tmpStepId,_tmpFloorId,_tmpPart,_tmpBuildingMaterialId,_tmpCompanyId,_tmpCompanyType,_tmpNeedSpecimen,_tmpCollectSpecimen,_tmpSpecimenId,_tmpMaterialNameId,_tmpIncludeJudgeId,_tmpReasonId,_tmpLevelId,_tmpDate,_tmpStaffId,_tmpImages,_tmpDrawingId,_tmpPlotId,_tmpPlotColorR,_tmpPlotColorG,_tmpPlotColorB,_tmpPlotX,_tmpPlotY,_tmpRemarks,_tmpNoSurveyFlag,_tmpThickness,_tmpIsComplete,_tmpPlotDataId,_tmpWorkPlanDataId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SurveyData> getAllById(final int id) {
    final String _sql = "SELECT * FROM surveydata WHERE fortificationId = ?";
    // Declares one argument, which matches the single placeholder bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // From here on, column lookup, row mapping and cleanup work exactly as in getAll, only over
      // the filtered rows.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfWorkPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "workPlanId");
      final int _cursorIndexOfIdNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idNo");
      final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
      final int _cursorIndexOfStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfBuildingMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingMaterialId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
      final int _cursorIndexOfNeedSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedSpecimen");
      final int _cursorIndexOfCollectSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollectSpecimen");
      final int _cursorIndexOfSpecimenId = CursorUtil.getColumnIndexOrThrow(_cursor, "specimenId");
      final int _cursorIndexOfMaterialNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialNameId");
      final int _cursorIndexOfIncludeJudgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "includeJudgeId");
      final int _cursorIndexOfReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonId");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfPlotColorR = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorR");
      final int _cursorIndexOfPlotColorG = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorG");
      final int _cursorIndexOfPlotColorB = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorB");
      final int _cursorIndexOfPlotX = CursorUtil.getColumnIndexOrThrow(_cursor, "plotX");
      final int _cursorIndexOfPlotY = CursorUtil.getColumnIndexOrThrow(_cursor, "plotY");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfNoSurveyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "noSurveyFlag");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
      final int _cursorIndexOfPlotDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotDataId");
      final int _cursorIndexOfWorkPlanDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "workPlanDataId");
      // If no row has this fortificationId, the result is an empty list, not null.
      final List<SurveyData> _result = new ArrayList<SurveyData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyData _item;
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpWorkPlanId;
        _tmpWorkPlanId = _cursor.getInt(_cursorIndexOfWorkPlanId);
        final String _tmpIdNo;
        if (_cursor.isNull(_cursorIndexOfIdNo)) {
          _tmpIdNo = null;
        } else {
          _tmpIdNo = _cursor.getString(_cursorIndexOfIdNo);
        }
        final int _tmpBuildingId;
        _tmpBuildingId = _cursor.getInt(_cursorIndexOfBuildingId);
        final int _tmpStepId;
        _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
        final int _tmpFloorId;
        _tmpFloorId = _cursor.getInt(_cursorIndexOfFloorId);
        final int _tmpPart;
        _tmpPart = _cursor.getInt(_cursorIndexOfPart);
        final int _tmpBuildingMaterialId;
        _tmpBuildingMaterialId = _cursor.getInt(_cursorIndexOfBuildingMaterialId);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final Integer _tmpCompanyType;
        if (_cursor.isNull(_cursorIndexOfCompanyType)) {
          _tmpCompanyType = null;
        } else {
          _tmpCompanyType = _cursor.getInt(_cursorIndexOfCompanyType);
        }
        final boolean _tmpNeedSpecimen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNeedSpecimen);
        _tmpNeedSpecimen = _tmp != 0;
        final boolean _tmpCollectSpecimen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCollectSpecimen);
        _tmpCollectSpecimen = _tmp_1 != 0;
        final int _tmpSpecimenId;
        _tmpSpecimenId = _cursor.getInt(_cursorIndexOfSpecimenId);
        final int _tmpMaterialNameId;
        _tmpMaterialNameId = _cursor.getInt(_cursorIndexOfMaterialNameId);
        final int _tmpIncludeJudgeId;
        _tmpIncludeJudgeId = _cursor.getInt(_cursorIndexOfIncludeJudgeId);
        final String _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getString(_cursorIndexOfReasonId);
        }
        final int _tmpLevelId;
        _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpStaffId;
        _tmpStaffId = _cursor.getInt(_cursorIndexOfStaffId);
        final List<String> _tmpImages;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfImages);
        }
        _tmpImages = __converter.fromString(_tmp_2);
        final int _tmpDrawingId;
        _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        final int _tmpPlotId;
        _tmpPlotId = _cursor.getInt(_cursorIndexOfPlotId);
        final int _tmpPlotColorR;
        _tmpPlotColorR = _cursor.getInt(_cursorIndexOfPlotColorR);
        final int _tmpPlotColorG;
        _tmpPlotColorG = _cursor.getInt(_cursorIndexOfPlotColorG);
        final int _tmpPlotColorB;
        _tmpPlotColorB = _cursor.getInt(_cursorIndexOfPlotColorB);
        final Integer _tmpPlotX;
        if (_cursor.isNull(_cursorIndexOfPlotX)) {
          _tmpPlotX = null;
        } else {
          _tmpPlotX = _cursor.getInt(_cursorIndexOfPlotX);
        }
        final Integer _tmpPlotY;
        if (_cursor.isNull(_cursorIndexOfPlotY)) {
          _tmpPlotY = null;
        } else {
          _tmpPlotY = _cursor.getInt(_cursorIndexOfPlotY);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final boolean _tmpNoSurveyFlag;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNoSurveyFlag);
        _tmpNoSurveyFlag = _tmp_3 != 0;
        final Integer _tmpThickness;
        if (_cursor.isNull(_cursorIndexOfThickness)) {
          _tmpThickness = null;
        } else {
          _tmpThickness = _cursor.getInt(_cursorIndexOfThickness);
        }
        final int _tmpIsComplete;
        _tmpIsComplete = _cursor.getInt(_cursorIndexOfIsComplete);
        final int _tmpPlotDataId;
        _tmpPlotDataId = _cursor.getInt(_cursorIndexOfPlotDataId);
        final int _tmpWorkPlanDataId;
        _tmpWorkPlanDataId = _cursor.getInt(_cursorIndexOfWorkPlanDataId);
        // Uses the same positional constructor order as getAll, so both must be kept in step with
        // the insert column list.
        _item = new SurveyData(_tmpDataId,_tmpFortificationId,_tmpWorkPlanId,_tmpIdNo,_tmpBuildingId,_tmpStepId,_tmpFloorId,_tmpPart,_tmpBuildingMaterialId,_tmpCompanyId,_tmpCompanyType,_tmpNeedSpecimen,_tmpCollectSpecimen,_tmpSpecimenId,_tmpMaterialNameId,_tmpIncludeJudgeId,_tmpReasonId,_tmpLevelId,_tmpDate,_tmpStaffId,_tmpImages,_tmpDrawingId,_tmpPlotId,_tmpPlotColorR,_tmpPlotColorG,_tmpPlotColorB,_tmpPlotX,_tmpPlotY,_tmpRemarks,_tmpNoSurveyFlag,_tmpThickness,_tmpIsComplete,_tmpPlotDataId,_tmpWorkPlanDataId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters have to be supplied from outside. The Converter used here is
  // created by this class's own field initializer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
