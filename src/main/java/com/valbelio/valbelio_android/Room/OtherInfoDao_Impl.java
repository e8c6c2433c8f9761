/*
 * Saves and reads OtherInfoData objects as rows of the OtherInfoData table, running SQLite
 * statements on one RoomDatabase. The constructor builds one statement holder per write operation
 * and keeps each in a final field. Each public write method then runs one statement inside its own
 * transaction and commits only if that statement returns without throwing. Writes bind object
 * fields to numbered parameters in the same column order as the SQL text. The two reads walk a
 * cursor column by column and rebuild objects through the 23-argument OtherInfoData constructor,
 * releasing pooled statements and query objects in finally blocks.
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
 * Hides unchecked and deprecation warnings for the whole class; nothing at run time depends on
 * this annotation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OtherInfoDao_Impl implements OtherInfoDao {
  // The database that every statement, transaction and query below runs against; each adapter and
  // shared statement is built on this same instance.
  private final RoomDatabase __db;

  // Holds the INSERT text and the bind logic that copies all 23 fields of an object into its
  // parameters; insert uses it once per call.
  private final EntityInsertionAdapter<OtherInfoData> __insertionAdapterOfOtherInfoData;

  // Holds the DELETE-by-entity statement; only the dataId of the object passed in decides which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter<OtherInfoData> __deletionAdapterOfOtherInfoData;

  // Holds the UPDATE-by-entity statement; it rewrites every column of the row whose dataId equals
  // the object's dataId.
  private final EntityDeletionOrUpdateAdapter<OtherInfoData> __updateAdapterOfOtherInfoData;

  // Reusable statement with no parameters, used by deleteAll to empty the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement with one parameter, used by deleteById to match the dataId column.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable statement with one parameter, used by deleteByFortificationId to match the
  // fortificationId column, which can cover several rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFortificationId;

  // Stores the database and builds the six statement holders; nothing here reads or writes the
  // table, since each holder only supplies its SQL text and bind rules for later calls.
  public OtherInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOtherInfoData = new EntityInsertionAdapter<OtherInfoData>(__db) {
      @Override
      public String createQuery() {
        // The dataId parameter is wrapped in nullif, so a dataId of 0 is sent as NULL and any
        // other value, such as 5, is stored as given; SQLite picks a new key when NULL goes into
        // an INTEGER PRIMARY KEY column. OR ABORT makes a constraint conflict, such as a duplicate
        // dataId, throw and undo this statement.
        return "INSERT OR ABORT INTO `OtherInfoData` (`dataId`,`fortificationId`,`hasHistory`,`researchOrganization`,`surveyPeriod`,`analysisCompany`,`hasReport`,`information`,`completionDate`,`reconstructionHistoriesDate1`,`reconstructionHistoriesStatus1`,`reconstructionHistoriesRoom1`,`asbestosBookHistoriesDate1`,`asbestosBookHistoriesStatus1`,`asbestosBookHistoriesRoom1`,`asbestosBookHistoriesDisposalMethod1`,`reconstructionHistoriesDate2`,`reconstructionHistoriesStatus2`,`reconstructionHistoriesRoom2`,`asbestosBookHistoriesDate2`,`asbestosBookHistoriesStatus2`,`asbestosBookHistoriesRoom2`,`asbestosBookHistoriesDisposalMethod2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherInfoData value) {
        // Parameter 1 feeds the nullif above, so whether dataId is 0 or not decides if the
        // caller's key is kept.
        stmt.bindLong(1, value.getDataId());
        // fortificationId is bound straight away with no null check, unlike the text fields that
        // follow.
        stmt.bindLong(2, value.getFortificationId());
        // Every text field below follows this pattern: a null getter result is bound as SQL NULL,
        // because bindString rejects null, and any other value is stored as text at its fixed
        // position.
        if (value.getHasHistory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHasHistory());
        }
        if (value.getResearchOrganization() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResearchOrganization());
        }
        if (value.getSurveyPeriod() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSurveyPeriod());
        }
        if (value.getAnalysisCompany() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnalysisCompany());
        }
        // Parameters 7 to 9 hold the report flag, free information text and completion date; their
        // positions must stay in step with the column list in createQuery.
        if (value.getHasReport() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHasReport());
        }
        if (value.getInformation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInformation());
        }
        if (value.getCompletionDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCompletionDate());
        }
        // Parameters 10 to 16 hold the first reconstruction and asbestos-book group. If a bind
        // index moves without the matching column name, values land in the wrong column with no
        // error.
        if (value.getReconstructionHistoriesDate1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReconstructionHistoriesDate1());
        }
        if (value.getReconstructionHistoriesStatus1() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReconstructionHistoriesStatus1());
        }
        if (value.getReconstructionHistoriesRoom1() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReconstructionHistoriesRoom1());
        }
        if (value.getAsbestosBookHistoriesDate1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAsbestosBookHistoriesDate1());
        }
        if (value.getAsbestosBookHistoriesStatus1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAsbestosBookHistoriesStatus1());
        }
        if (value.getAsbestosBookHistoriesRoom1() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAsbestosBookHistoriesRoom1());
        }
        if (value.getAsbestosBookHistoriesDisposalMethod1() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAsbestosBookHistoriesDisposalMethod1());
        }
        // Parameters 17 to 23 hold the second group in the same order as the first, so group 2
        // sits exactly seven positions after group 1.
        if (value.getReconstructionHistoriesDate2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReconstructionHistoriesDate2());
        }
        if (value.getReconstructionHistoriesStatus2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReconstructionHistoriesStatus2());
        }
        if (value.getReconstructionHistoriesRoom2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReconstructionHistoriesRoom2());
        }
        if (value.getAsbestosBookHistoriesDate2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAsbestosBookHistoriesDate2());
        }
        if (value.getAsbestosBookHistoriesStatus2() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAsbestosBookHistoriesStatus2());
        }
        if (value.getAsbestosBookHistoriesRoom2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAsbestosBookHistoriesRoom2());
        }
        // Parameter 23 is the last one; the VALUES list has exactly 23 placeholders, so adding a
        // field means adding a column name, a placeholder and a bind here together.
        if (value.getAsbestosBookHistoriesDisposalMethod2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAsbestosBookHistoriesDisposalMethod2());
        }
      }
    };
    // Adapter that deletes one row by entity; the other 22 fields of the object play no part in
    // the match.
    this.__deletionAdapterOfOtherInfoData = new EntityDeletionOrUpdateAdapter<OtherInfoData>(__db) {
      @Override
      public String createQuery() {
        // Backtick-quoted names keep the exact table and column spelling; the WHERE clause has a
        // single parameter.
        return "DELETE FROM `OtherInfoData` WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherInfoData value) {
        // Only the key is bound. For example, an object with dataId 9 deletes the row keyed 9
        // whatever its other fields hold.
        stmt.bindLong(1, value.getDataId());
      }
    };
    // Adapter that overwrites a whole row, found by its key.
    this.__updateAdapterOfOtherInfoData = new EntityDeletionOrUpdateAdapter<OtherInfoData>(__db) {
      @Override
      public String createQuery() {
        // SET lists all 23 columns, dataId included, and the WHERE clause adds a 24th parameter.
        // OR ABORT makes a constraint conflict throw instead of changing the row.
        return "UPDATE OR ABORT `OtherInfoData` SET `dataId` = ?,`fortificationId` = ?,`hasHistory` = ?,`researchOrganization` = ?,`surveyPeriod` = ?,`analysisCompany` = ?,`hasReport` = ?,`information` = ?,`completionDate` = ?,`reconstructionHistoriesDate1` = ?,`reconstructionHistoriesStatus1` = ?,`reconstructionHistoriesRoom1` = ?,`asbestosBookHistoriesDate1` = ?,`asbestosBookHistoriesStatus1` = ?,`asbestosBookHistoriesRoom1` = ?,`asbestosBookHistoriesDisposalMethod1` = ?,`reconstructionHistoriesDate2` = ?,`reconstructionHistoriesStatus2` = ?,`reconstructionHistoriesRoom2` = ?,`asbestosBookHistoriesDate2` = ?,`asbestosBookHistoriesStatus2` = ?,`asbestosBookHistoriesRoom2` = ?,`asbestosBookHistoriesDisposalMethod2` = ? WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherInfoData value) {
        // Unlike the insert, there is no nullif here, so a dataId of 0 is bound as 0 and only
        // matches a row actually stored with key 0.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        // Text fields again become SQL NULL when their getter returns null, so an update can clear
        // a column by passing null.
        if (value.getHasHistory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHasHistory());
        }
        if (value.getResearchOrganization() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResearchOrganization());
        }
        if (value.getSurveyPeriod() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSurveyPeriod());
        }
        if (value.getAnalysisCompany() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnalysisCompany());
        }
        if (value.getHasReport() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHasReport());
        }
        if (value.getInformation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInformation());
        }
        if (value.getCompletionDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCompletionDate());
        }
        // Parameters 10 to 23 repeat the insert's group order exactly; both bind methods must
        // change together when a column is added or moved.
        if (value.getReconstructionHistoriesDate1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReconstructionHistoriesDate1());
        }
        if (value.getReconstructionHistoriesStatus1() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReconstructionHistoriesStatus1());
        }
        if (value.getReconstructionHistoriesRoom1() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReconstructionHistoriesRoom1());
        }
        if (value.getAsbestosBookHistoriesDate1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAsbestosBookHistoriesDate1());
        }
        if (value.getAsbestosBookHistoriesStatus1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAsbestosBookHistoriesStatus1());
        }
        if (value.getAsbestosBookHistoriesRoom1() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAsbestosBookHistoriesRoom1());
        }
        if (value.getAsbestosBookHistoriesDisposalMethod1() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAsbestosBookHistoriesDisposalMethod1());
        }
        if (value.getReconstructionHistoriesDate2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReconstructionHistoriesDate2());
        }
        if (value.getReconstructionHistoriesStatus2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReconstructionHistoriesStatus2());
        }
        if (value.getReconstructionHistoriesRoom2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReconstructionHistoriesRoom2());
        }
        if (value.getAsbestosBookHistoriesDate2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAsbestosBookHistoriesDate2());
        }
        if (value.getAsbestosBookHistoriesStatus2() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAsbestosBookHistoriesStatus2());
        }
        if (value.getAsbestosBookHistoriesRoom2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAsbestosBookHistoriesRoom2());
        }
        if (value.getAsbestosBookHistoriesDisposalMethod2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAsbestosBookHistoriesDisposalMethod2());
        }
        // Parameter 24 fills the WHERE clause. For example, an object with dataId 12 binds 12 at
        // position 1 and again at 24, so the key stays 12 while the other columns are replaced.
        stmt.bindLong(24, value.getDataId());
      }
    };
    // The lowercase table name still finds the OtherInfoData table, since SQLite matches table
    // names without regard to case.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row in the table.
        final String _query = "delete from otherinfodata";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled with the int passed to deleteById.
        final String _query = "delete from otherinfodata where dataId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFortificationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // fortificationId is not the key, so one call can remove any number of rows, including
        // none.
        final String _query = "delete from otherinfodata where fortificationId = ?";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction. If the adapter throws, for example on an OR ABORT
  // conflict, setTransactionSuccessful is skipped, endTransaction rolls back, and the exception
  // reaches the caller.
  @Override
  public void insert(final OtherInfoData otherInfoData) {
    // Fails early if a suspending transaction is active on this thread, before any transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's insert returns nothing here, so the key chosen for a dataId of 0 is not
      // passed back to the caller.
      __insertionAdapterOfOtherInfoData.insert(otherInfoData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the object's dataId inside a transaction. An object whose key matches no row
  // changes nothing and raises no error.
  @Override
  public void delete(final OtherInfoData otherInfoData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, either 0 or 1 for a key match; that count is
      // dropped here.
      __deletionAdapterOfOtherInfoData.handle(otherInfoData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the row keyed by the object's dataId. If no row has that key, nothing is written
  // and no row is inserted in its place.
  @Override
  public void update(final OtherInfoData otherInfoData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the count of changed rows from handle is dropped, so callers cannot tell a
      // miss from a hit.
      __updateAdapterOfOtherInfoData.handle(otherInfoData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table within a transaction, using the shared statement so the SQL is not prepared
  // again on every call.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the holder before the transaction begins and must be released
    // afterwards, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows went; the result is ignored, so an already empty
      // table gives the same outcome.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction in the same finally block, so the statement goes back to
      // its holder even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes the row whose dataId equals id, binding the parameter before the transaction starts.
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int id is widened to long for bindLong. For example, deleteById(7) runs the delete with
    // dataId = 7 and removes at most one row.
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

  // Removes every row with the given fortificationId. For example, if three rows carry
  // fortificationId 4, deleteByFortificationId(4) removes all three in one transaction, and a
  // value with no rows leaves the table untouched.
  @Override
  public void deleteByFortificationId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFortificationId.acquire();
    int _argIndex = 1;
    // The parameter is bound on the shared statement, and release later clears it for the next
    // caller.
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

  // Reads the whole table without opening a transaction and turns each row into an OtherInfoData.
  // An empty table yields an empty list, never null.
  @Override
  public List<OtherInfoData> getAll() {
    final String _sql = "select * from otherinfodata";
    // Borrows a pooled query object with zero arguments; it is returned to the pool by release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on this database. false asks for the cursor as is rather than a
    // copied one, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, so each row is read by index.
      // getColumnIndexOrThrow throws if the table lacks any of the 23 named columns.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfHasHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "hasHistory");
      final int _cursorIndexOfResearchOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "researchOrganization");
      final int _cursorIndexOfSurveyPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyPeriod");
      final int _cursorIndexOfAnalysisCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisCompany");
      final int _cursorIndexOfHasReport = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReport");
      final int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
      final int _cursorIndexOfCompletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completionDate");
      final int _cursorIndexOfReconstructionHistoriesDate1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesDate1");
      final int _cursorIndexOfReconstructionHistoriesStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesStatus1");
      final int _cursorIndexOfReconstructionHistoriesRoom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesRoom1");
      final int _cursorIndexOfAsbestosBookHistoriesDate1 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesDate1");
      final int _cursorIndexOfAsbestosBookHistoriesStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesStatus1");
      final int _cursorIndexOfAsbestosBookHistoriesRoom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesRoom1");
      final int _cursorIndexOfAsbestosBookHistoriesDisposalMethod1 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesDisposalMethod1");
      final int _cursorIndexOfReconstructionHistoriesDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesDate2");
      final int _cursorIndexOfReconstructionHistoriesStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesStatus2");
      final int _cursorIndexOfReconstructionHistoriesRoom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesRoom2");
      final int _cursorIndexOfAsbestosBookHistoriesDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesDate2");
      final int _cursorIndexOfAsbestosBookHistoriesStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesStatus2");
      final int _cursorIndexOfAsbestosBookHistoriesRoom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesRoom2");
      final int _cursorIndexOfAsbestosBookHistoriesDisposalMethod2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesDisposalMethod2");
      // The list is sized from the row count up front, so it does not need to grow while rows are
      // added.
      final List<OtherInfoData> _result = new ArrayList<OtherInfoData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop once
      // it returns false after the last row.
      while (_cursor.moveToNext()) {
        final OtherInfoData _item;
        final int _tmpDataId;
        // The two integer columns are read with getInt and no null check, unlike the text columns
        // below.
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final String _tmpHasHistory;
        // Each text column is checked with isNull first, so SQL NULL comes back as a Java null
        // rather than going through getString.
        if (_cursor.isNull(_cursorIndexOfHasHistory)) {
          _tmpHasHistory = null;
        } else {
          _tmpHasHistory = _cursor.getString(_cursorIndexOfHasHistory);
        }
        final String _tmpResearchOrganization;
        if (_cursor.isNull(_cursorIndexOfResearchOrganization)) {
          _tmpResearchOrganization = null;
        } else {
          _tmpResearchOrganization = _cursor.getString(_cursorIndexOfResearchOrganization);
        }
        final String _tmpSurveyPeriod;
        if (_cursor.isNull(_cursorIndexOfSurveyPeriod)) {
          _tmpSurveyPeriod = null;
        } else {
          _tmpSurveyPeriod = _cursor.getString(_cursorIndexOfSurveyPeriod);
        }
        final String _tmpAnalysisCompany;
        if (_cursor.isNull(_cursorIndexOfAnalysisCompany)) {
          _tmpAnalysisCompany = null;
        } else {
          _tmpAnalysisCompany = _cursor.getString(_cursorIndexOfAnalysisCompany);
        }
        final String _tmpHasReport;
        if (_cursor.isNull(_cursorIndexOfHasReport)) {
          _tmpHasReport = null;
        } else {
          _tmpHasReport = _cursor.getString(_cursorIndexOfHasReport);
        }
        final String _tmpInformation;
        if (_cursor.isNull(_cursorIndexOfInformation)) {
          _tmpInformation = null;
        } else {
          _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
        }
        final String _tmpCompletionDate;
        if (_cursor.isNull(_cursorIndexOfCompletionDate)) {
          _tmpCompletionDate = null;
        } else {
          _tmpCompletionDate = _cursor.getString(_cursorIndexOfCompletionDate);
        }
        // The first reconstruction and asbestos-book group is read in the same order the writes
        // bind it, parameters 10 to 16.
        final String _tmpReconstructionHistoriesDate1;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesDate1)) {
          _tmpReconstructionHistoriesDate1 = null;
        } else {
          _tmpReconstructionHistoriesDate1 = _cursor.getString(_cursorIndexOfReconstructionHistoriesDate1);
        }
        final String _tmpReconstructionHistoriesStatus1;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesStatus1)) {
          _tmpReconstructionHistoriesStatus1 = null;
        } else {
          _tmpReconstructionHistoriesStatus1 = _cursor.getString(_cursorIndexOfReconstructionHistoriesStatus1);
        }
        final String _tmpReconstructionHistoriesRoom1;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesRoom1)) {
          _tmpReconstructionHistoriesRoom1 = null;
        } else {
          _tmpReconstructionHistoriesRoom1 = _cursor.getString(_cursorIndexOfReconstructionHistoriesRoom1);
        }
        final String _tmpAsbestosBookHistoriesDate1;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesDate1)) {
          _tmpAsbestosBookHistoriesDate1 = null;
        } else {
          _tmpAsbestosBookHistoriesDate1 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesDate1);
        }
        final String _tmpAsbestosBookHistoriesStatus1;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesStatus1)) {
          _tmpAsbestosBookHistoriesStatus1 = null;
        } else {
          _tmpAsbestosBookHistoriesStatus1 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesStatus1);
        }
        final String _tmpAsbestosBookHistoriesRoom1;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesRoom1)) {
          _tmpAsbestosBookHistoriesRoom1 = null;
        } else {
          _tmpAsbestosBookHistoriesRoom1 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesRoom1);
        }
        final String _tmpAsbestosBookHistoriesDisposalMethod1;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesDisposalMethod1)) {
          _tmpAsbestosBookHistoriesDisposalMethod1 = null;
        } else {
          _tmpAsbestosBookHistoriesDisposalMethod1 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesDisposalMethod1);
        }
        // The second group mirrors the first, matching write parameters 17 to 23.
        final String _tmpReconstructionHistoriesDate2;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesDate2)) {
          _tmpReconstructionHistoriesDate2 = null;
        } else {
          _tmpReconstructionHistoriesDate2 = _cursor.getString(_cursorIndexOfReconstructionHistoriesDate2);
        }
        final String _tmpReconstructionHistoriesStatus2;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesStatus2)) {
          _tmpReconstructionHistoriesStatus2 = null;
        } else {
          _tmpReconstructionHistoriesStatus2 = _cursor.getString(_cursorIndexOfReconstructionHistoriesStatus2);
        }
        final String _tmpReconstructionHistoriesRoom2;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesRoom2)) {
          _tmpReconstructionHistoriesRoom2 = null;
        } else {
          _tmpReconstructionHistoriesRoom2 = _cursor.getString(_cursorIndexOfReconstructionHistoriesRoom2);
        }
        final String _tmpAsbestosBookHistoriesDate2;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesDate2)) {
          _tmpAsbestosBookHistoriesDate2 = null;
        } else {
          _tmpAsbestosBookHistoriesDate2 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesDate2);
        }
        final String _tmpAsbestosBookHistoriesStatus2;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesStatus2)) {
          _tmpAsbestosBookHistoriesStatus2 = null;
        } else {
          _tmpAsbestosBookHistoriesStatus2 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesStatus2);
        }
        final String _tmpAsbestosBookHistoriesRoom2;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesRoom2)) {
          _tmpAsbestosBookHistoriesRoom2 = null;
        } else {
          _tmpAsbestosBookHistoriesRoom2 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesRoom2);
        }
        final String _tmpAsbestosBookHistoriesDisposalMethod2;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesDisposalMethod2)) {
          _tmpAsbestosBookHistoriesDisposalMethod2 = null;
        } else {
          _tmpAsbestosBookHistoriesDisposalMethod2 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesDisposalMethod2);
        }
        // Constructor arguments follow the same order as the write binds, dataId first and the
        // second disposal method last; passing two String arguments in the wrong order would
        // compile but swap fields.
        _item = new OtherInfoData(_tmpDataId,_tmpFortificationId,_tmpHasHistory,_tmpResearchOrganization,_tmpSurveyPeriod,_tmpAnalysisCompany,_tmpHasReport,_tmpInformation,_tmpCompletionDate,_tmpReconstructionHistoriesDate1,_tmpReconstructionHistoriesStatus1,_tmpReconstructionHistoriesRoom1,_tmpAsbestosBookHistoriesDate1,_tmpAsbestosBookHistoriesStatus1,_tmpAsbestosBookHistoriesRoom1,_tmpAsbestosBookHistoriesDisposalMethod1,_tmpReconstructionHistoriesDate2,_tmpReconstructionHistoriesStatus2,_tmpReconstructionHistoriesRoom2,_tmpAsbestosBookHistoriesDate2,_tmpAsbestosBookHistoriesStatus2,_tmpAsbestosBookHistoriesRoom2,_tmpAsbestosBookHistoriesDisposalMethod2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to its pool even when a column lookup
      // or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Despite the parameter name, the query matches id against the fortificationId column, not
  // dataId. It returns one object built from the first matching row, or null when there is none.
  @Override
  public OtherInfoData getById(final int id) {
    final String _sql = "select * from otherinfodata where fortificationId = ?";
    // Borrows a pooled query object that holds one argument, the value bound to the single
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds id at position 1. For example, getById(4) selects rows whose fortificationId is 4.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 23 column lookups as getAll, done once because at most one row is read.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfHasHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "hasHistory");
      final int _cursorIndexOfResearchOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "researchOrganization");
      final int _cursorIndexOfSurveyPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyPeriod");
      final int _cursorIndexOfAnalysisCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisCompany");
      final int _cursorIndexOfHasReport = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReport");
      final int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
      final int _cursorIndexOfCompletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completionDate");
      final int _cursorIndexOfReconstructionHistoriesDate1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesDate1");
      final int _cursorIndexOfReconstructionHistoriesStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesStatus1");
      final int _cursorIndexOfReconstructionHistoriesRoom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesRoom1");
      final int _cursorIndexOfAsbestosBookHistoriesDate1 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesDate1");
      final int _cursorIndexOfAsbestosBookHistoriesStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesStatus1");
      final int _cursorIndexOfAsbestosBookHistoriesRoom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesRoom1");
      final int _cursorIndexOfAsbestosBookHistoriesDisposalMethod1 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesDisposalMethod1");
      final int _cursorIndexOfReconstructionHistoriesDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesDate2");
      final int _cursorIndexOfReconstructionHistoriesStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesStatus2");
      final int _cursorIndexOfReconstructionHistoriesRoom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reconstructionHistoriesRoom2");
      final int _cursorIndexOfAsbestosBookHistoriesDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesDate2");
      final int _cursorIndexOfAsbestosBookHistoriesStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesStatus2");
      final int _cursorIndexOfAsbestosBookHistoriesRoom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesRoom2");
      final int _cursorIndexOfAsbestosBookHistoriesDisposalMethod2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asbestosBookHistoriesDisposalMethod2");
      final OtherInfoData _result;
      // Only the first row is used. If two rows share fortificationId 4, getById(4) returns
      // whichever the cursor yields first; the query has no ORDER BY to fix that choice.
      if(_cursor.moveToFirst()) {
        final int _tmpDataId;
        // The key and fortificationId are read as ints, and every text column is then read with
        // the same null check as in getAll.
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final String _tmpHasHistory;
        if (_cursor.isNull(_cursorIndexOfHasHistory)) {
          _tmpHasHistory = null;
        } else {
          _tmpHasHistory = _cursor.getString(_cursorIndexOfHasHistory);
        }
        final String _tmpResearchOrganization;
        if (_cursor.isNull(_cursorIndexOfResearchOrganization)) {
          _tmpResearchOrganization = null;
        } else {
          _tmpResearchOrganization = _cursor.getString(_cursorIndexOfResearchOrganization);
        }
        final String _tmpSurveyPeriod;
        if (_cursor.isNull(_cursorIndexOfSurveyPeriod)) {
          _tmpSurveyPeriod = null;
        } else {
          _tmpSurveyPeriod = _cursor.getString(_cursorIndexOfSurveyPeriod);
        }
        final String _tmpAnalysisCompany;
        if (_cursor.isNull(_cursorIndexOfAnalysisCompany)) {
          _tmpAnalysisCompany = null;
        } else {
          _tmpAnalysisCompany = _cursor.getString(_cursorIndexOfAnalysisCompany);
        }
        final String _tmpHasReport;
        if (_cursor.isNull(_cursorIndexOfHasReport)) {
          _tmpHasReport = null;
        } else {
          _tmpHasReport = _cursor.getString(_cursorIndexOfHasReport);
        }
        final String _tmpInformation;
        if (_cursor.isNull(_cursorIndexOfInformation)) {
          _tmpInformation = null;
        } else {
          _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
        }
        final String _tmpCompletionDate;
        if (_cursor.isNull(_cursorIndexOfCompletionDate)) {
          _tmpCompletionDate = null;
        } else {
          _tmpCompletionDate = _cursor.getString(_cursorIndexOfCompletionDate);
        }
        final String _tmpReconstructionHistoriesDate1;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesDate1)) {
          _tmpReconstructionHistoriesDate1 = null;
        } else {
          _tmpReconstructionHistoriesDate1 = _cursor.getString(_cursorIndexOfReconstructionHistoriesDate1);
        }
        final String _tmpReconstructionHistoriesStatus1;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesStatus1)) {
          _tmpReconstructionHistoriesStatus1 = null;
        } else {
          _tmpReconstructionHistoriesStatus1 = _cursor.getString(_cursorIndexOfReconstructionHistoriesStatus1);
        }
        final String _tmpReconstructionHistoriesRoom1;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesRoom1)) {
          _tmpReconstructionHistoriesRoom1 = null;
        } else {
          _tmpReconstructionHistoriesRoom1 = _cursor.getString(_cursorIndexOfReconstructionHistoriesRoom1);
        }
        final String _tmpAsbestosBookHistoriesDate1;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesDate1)) {
          _tmpAsbestosBookHistoriesDate1 = null;
        } else {
          _tmpAsbestosBookHistoriesDate1 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesDate1);
        }
        final String _tmpAsbestosBookHistoriesStatus1;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesStatus1)) {
          _tmpAsbestosBookHistoriesStatus1 = null;
        } else {
          _tmpAsbestosBookHistoriesStatus1 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesStatus1);
        }
        final String _tmpAsbestosBookHistoriesRoom1;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesRoom1)) {
          _tmpAsbestosBookHistoriesRoom1 = null;
        } else {
          _tmpAsbestosBookHistoriesRoom1 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesRoom1);
        }
        final String _tmpAsbestosBookHistoriesDisposalMethod1;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesDisposalMethod1)) {
          _tmpAsbestosBookHistoriesDisposalMethod1 = null;
        } else {
          _tmpAsbestosBookHistoriesDisposalMethod1 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesDisposalMethod1);
        }
        final String _tmpReconstructionHistoriesDate2;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesDate2)) {
          _tmpReconstructionHistoriesDate2 = null;
        } else {
          _tmpReconstructionHistoriesDate2 = _cursor.getString(_cursorIndexOfReconstructionHistoriesDate2);
        }
        final String _tmpReconstructionHistoriesStatus2;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesStatus2)) {
          _tmpReconstructionHistoriesStatus2 = null;
        } else {
          _tmpReconstructionHistoriesStatus2 = _cursor.getString(_cursorIndexOfReconstructionHistoriesStatus2);
        }
        final String _tmpReconstructionHistoriesRoom2;
        if (_cursor.isNull(_cursorIndexOfReconstructionHistoriesRoom2)) {
          _tmpReconstructionHistoriesRoom2 = null;
        } else {
          _tmpReconstructionHistoriesRoom2 = _cursor.getString(_cursorIndexOfReconstructionHistoriesRoom2);
        }
        final String _tmpAsbestosBookHistoriesDate2;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesDate2)) {
          _tmpAsbestosBookHistoriesDate2 = null;
        } else {
          _tmpAsbestosBookHistoriesDate2 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesDate2);
        }
        final String _tmpAsbestosBookHistoriesStatus2;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesStatus2)) {
          _tmpAsbestosBookHistoriesStatus2 = null;
        } else {
          _tmpAsbestosBookHistoriesStatus2 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesStatus2);
        }
        final String _tmpAsbestosBookHistoriesRoom2;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesRoom2)) {
          _tmpAsbestosBookHistoriesRoom2 = null;
        } else {
          _tmpAsbestosBookHistoriesRoom2 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesRoom2);
        }
        final String _tmpAsbestosBookHistoriesDisposalMethod2;
        if (_cursor.isNull(_cursorIndexOfAsbestosBookHistoriesDisposalMethod2)) {
          _tmpAsbestosBookHistoriesDisposalMethod2 = null;
        } else {
          _tmpAsbestosBookHistoriesDisposalMethod2 = _cursor.getString(_cursorIndexOfAsbestosBookHistoriesDisposalMethod2);
        }
        // Builds the single result with the same argument order as getAll, so both reads yield
        // objects shaped the same way.
        _result = new OtherInfoData(_tmpDataId,_tmpFortificationId,_tmpHasHistory,_tmpResearchOrganization,_tmpSurveyPeriod,_tmpAnalysisCompany,_tmpHasReport,_tmpInformation,_tmpCompletionDate,_tmpReconstructionHistoriesDate1,_tmpReconstructionHistoriesStatus1,_tmpReconstructionHistoriesRoom1,_tmpAsbestosBookHistoriesDate1,_tmpAsbestosBookHistoriesStatus1,_tmpAsbestosBookHistoriesRoom1,_tmpAsbestosBookHistoriesDisposalMethod1,_tmpReconstructionHistoriesDate2,_tmpReconstructionHistoriesStatus2,_tmpReconstructionHistoriesRoom2,_tmpAsbestosBookHistoriesDate2,_tmpAsbestosBookHistoriesStatus2,_tmpAsbestosBookHistoriesRoom2,_tmpAsbestosBookHistoriesDisposalMethod2);
      } else {
        // No matching row gives null, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on every path, including the null result, so the query object always goes
      // back to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, since every column here is bound and read directly as an int or String
  // without any type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
