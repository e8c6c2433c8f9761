/*
 * Stores WorkPlanData entities as rows of the WorkPlanData table and reads them back, implementing
 * the WorkPlanDao operations on a Room database. Writes go through three entity adapters (insert,
 * delete by dataId, full-row update) and four reusable statements. Each write runs in its own
 * transaction, which commits only if the statement finishes without throwing. Reads take a pooled
 * query, bind at most one int argument, look up every column index by name once, then build one
 * WorkPlanData per cursor row, closing the cursor and releasing the query in finally. Writing and
 * reading share one fixed list of 34 columns: booleans are stored as 0/1, and the image path list
 * passes through one shared Converter in both directions.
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
 * Each instance stays bound to the RoomDatabase given to its constructor, because the adapters and
 * shared statements built there all wrap that database and every method below runs through them.
 * Methods work synchronously on the calling thread and return plain values, lists or nothing, so
 * callers choose the thread. Room's own checks inside beginTransaction and query reject
 * main-thread calls unless the database was configured to allow them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkPlanDao_Impl implements WorkPlanDao {
  // Target of every transaction and query below. At the start of each method it is asked to
  // confirm that the call is not running inside a suspending transaction, where a blocking call
  // like these is rejected.
  private final RoomDatabase __db;

  // Holds the INSERT text and the 34-column binding; insert() passes it one entity per call. The
  // statement behind it is compiled the first time it is acquired, not when the field is set.
  private final EntityInsertionAdapter<WorkPlanData> __insertionAdapterOfWorkPlanData;

  // One Converter shared by both binding adapters and all seven read methods. Its toString result
  // is what the imagePaths column stores, and its fromString turns that text back into a
  // List<String>. The two must stay inverse of each other, because rows written with one format
  // are later read with whatever fromString is current.
  private final Converter __converter = new Converter();

  // Deletes by dataId alone; every other field of the entity passed in is ignored when picking the
  // row.
  private final EntityDeletionOrUpdateAdapter<WorkPlanData> __deletionAdapterOfWorkPlanData;

  // Overwrites all 34 columns of the row whose dataId equals the entity's dataId. It is a separate
  // object from the deletion adapter, although both share the same base type.
  private final EntityDeletionOrUpdateAdapter<WorkPlanData> __updateAdapterOfWorkPlanData;

  // Reusable compiled statement for deleteAll. Room's acquire returns this shared statement when
  // it is free and a new one when another call still holds it, so every acquire must be matched by
  // a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable delete keyed on dataId, used by deleteById; its single argument is rebound on every
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable delete keyed on fortificationId, used by deleteByFortificationId; one call can remove
  // many rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFortificationId;

  // Reusable statement that changes only idWorkPlan on one row, used by updateIdNo. Its two
  // placeholders take the new text first and the dataId second.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIdNo;

  // Builds the seven write helpers around the given database. Nothing is compiled or executed
  // here, since each helper prepares its SQL the first time a method acquires it. A schema
  // mismatch therefore does not fail construction; it surfaces on the first call that uses the
  // affected statement.
  public WorkPlanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter. Its insert method acquires the compiled INSERT, calls bind below with the
    // entity, executes it and releases the statement. The transaction around it is opened by
    // insert() in this class, not by the adapter.
    this.__insertionAdapterOfWorkPlanData = new EntityInsertionAdapter<WorkPlanData>(__db) {
      @Override
      public String createQuery() {
        // Columns and placeholders are paired by position: placeholder N receives whatever bind
        // puts at index N. The 34 names here, the 34 bind calls below and the table's columns must
        // therefore stay in the same order. nullif(?, 0) turns a dataId of 0 into NULL before it
        // reaches the table. OR ABORT makes a constraint violation, such as a dataId that already
        // exists, throw and undo this one statement.
        return "INSERT OR ABORT INTO `WorkPlanData` (`dataId`,`fortificationId`,`id`,`idWorkPlan`,`building`,`step`,`floors`,`include`,`level`,`part`,`buildingMaterial`,`materialName`,`method`,`evidence`,`company`,`manager`,`etc`,`subDate`,`mainDate`,`noSurveyFlag`,`imagePaths`,`plotId`,`plotX`,`plotY`,`plotColorR`,`plotColorG`,`plotColorB`,`isNeedSpecimen`,`isCollectSpecimen`,`specimenId`,`thickness`,`drawingId`,`editByApp`,`plotDataId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 34 placeholders from the entity's getters in column order. Strings and nullable
      // Integers are checked for null and bound as SQL NULL. Values whose getters are not checked
      // are bound directly with bindLong, and booleans become 1 or 0 first.
      @Override
      public void bind(SupportSQLiteStatement stmt, WorkPlanData value) {
        // Bound as is; the nullif in the INSERT decides whether it becomes NULL. Example: dataId 0
        // binds 0, nullif yields NULL, and SQLite supplies a row key when dataId is the table's
        // integer primary key. dataId 42 binds 42 and is kept as 42.
        stmt.bindLong(1, value.getDataId());
        // fortificationId and id are bound without a null check, so their getters must always
        // yield a number. fortificationId is what getAllById and deleteByFortificationId match on.
        stmt.bindLong(2, value.getFortificationId());
        stmt.bindLong(3, value.getId());
        // Pattern for the sixteen text columns from idWorkPlan (index 4) through mainDate (index
        // 19): a null field becomes SQL NULL, and any other value is bound as text exactly as
        // held. No trimming, length limit or validation happens here.
        if (value.getIdWorkPlan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdWorkPlan());
        }
        if (value.getBuilding() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBuilding());
        }
        if (value.getStep() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStep());
        }
        if (value.getFloors() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFloors());
        }
        if (value.getInclude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInclude());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLevel());
        }
        if (value.getPart() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPart());
        }
        if (value.getBuildingMaterial() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBuildingMaterial());
        }
        if (value.getMaterialName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaterialName());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMethod());
        }
        if (value.getEvidence() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEvidence());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompany());
        }
        if (value.getManager() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getManager());
        }
        if (value.getEtc() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEtc());
        }
        // subDate and mainDate are stored as plain text and nothing here parses them. Any SQL
        // comparison or ORDER BY on these columns follows text order, which matches calendar order
        // only if the stored format sorts that way.
        if (value.getSubDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSubDate());
        }
        if (value.getMainDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMainDate());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers accept any
        // non-zero value as true, but this class only ever writes these two values.
        final int _tmp;
        _tmp = value.getNoSurveyFlag() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        // The list is flattened to one string by the shared Converter before binding. If toString
        // yields null, the column receives SQL NULL; otherwise the returned text is stored
        // unchanged.
        final String _tmp_1 = __converter.toString(value.getImagePaths());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        // plotId is a nullable Integer: null binds SQL NULL, and a value is unboxed and widened to
        // long. Rows stored with NULL here never match getAllByPlotId, since SQL equality with
        // NULL is never true.
        if (value.getPlotId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getPlotId());
        }
        // Plot position and the three colour channels are bound directly with no range check. A
        // channel value of 300 or -1, for example, would be stored as given, so any clamping to a
        // colour range has to happen before the entity reaches this adapter.
        stmt.bindLong(23, value.getPlotX());
        stmt.bindLong(24, value.getPlotY());
        stmt.bindLong(25, value.getPlotColorR());
        stmt.bindLong(26, value.getPlotColorG());
        stmt.bindLong(27, value.getPlotColorB());
        // Same 1/0 encoding as noSurveyFlag, applied to the two specimen flags at indices 28 and
        // 29.
        final int _tmp_2;
        _tmp_2 = value.isNeedSpecimen() ? 1 : 0;
        stmt.bindLong(28, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isCollectSpecimen() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        // specimenId is text, unlike the numeric id columns, and follows the same null-to-NULL
        // rule as the strings above.
        if (value.getSpecimenId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSpecimenId());
        }
        // thickness and drawingId are nullable Integers handled like plotId. A null drawingId
        // means the row can never be returned by getByDrawingId.
        if (value.getThickness() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getThickness());
        }
        if (value.getDrawingId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getDrawingId());
        }
        // editByApp and plotDataId close the column list and are bound without a null check. Rows
        // written by this adapter therefore always carry a plotDataId number, which
        // getAllByPlotDataId filters on.
        stmt.bindLong(33, value.getEditByApp());
        stmt.bindLong(34, value.getPlotDataId());
      }
    };
    // Deletion adapter. Its handle method acquires the statement, binds the entity, runs the
    // DELETE and returns the number of rows removed; delete() in this class discards that count.
    this.__deletionAdapterOfWorkPlanData = new EntityDeletionOrUpdateAdapter<WorkPlanData>(__db) {
      @Override
      public String createQuery() {
        // Rows are chosen by dataId only. Deleting an entity that still holds dataId 0, as before
        // its first insert, removes nothing unless a stored row has 0 there.
        return "DELETE FROM `WorkPlanData` WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkPlanData value) {
        // The query has only one placeholder, so only the key is bound. Example: an entity with
        // dataId 7 deletes stored row 7 even if its other fields differ from what is stored.
        stmt.bindLong(1, value.getDataId());
      }
    };
    // Update adapter. Like the deletion adapter, handle runs the statement and returns the
    // affected row count, which update() discards. A dataId that matches no row changes nothing
    // and raises no error.
    this.__updateAdapterOfWorkPlanData = new EntityDeletionOrUpdateAdapter<WorkPlanData>(__db) {
      @Override
      public String createQuery() {
        // SET names every column, dataId included, and WHERE matches on dataId, giving 35
        // placeholders: 34 in the same order as the INSERT, followed by the key. OR ABORT makes a
        // constraint failure throw and undo just this statement.
        return "UPDATE OR ABORT `WorkPlanData` SET `dataId` = ?,`fortificationId` = ?,`id` = ?,`idWorkPlan` = ?,`building` = ?,`step` = ?,`floors` = ?,`include` = ?,`level` = ?,`part` = ?,`buildingMaterial` = ?,`materialName` = ?,`method` = ?,`evidence` = ?,`company` = ?,`manager` = ?,`etc` = ?,`subDate` = ?,`mainDate` = ?,`noSurveyFlag` = ?,`imagePaths` = ?,`plotId` = ?,`plotX` = ?,`plotY` = ?,`plotColorR` = ?,`plotColorG` = ?,`plotColorB` = ?,`isNeedSpecimen` = ?,`isCollectSpecimen` = ?,`specimenId` = ?,`thickness` = ?,`drawingId` = ?,`editByApp` = ?,`plotDataId` = ? WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkPlanData value) {
        // There is no nullif here, so a dataId of 0 is written as 0. Index 1 and index 35 both
        // come from getDataId, so the row's key is set to the value it was found by and never
        // changes through this path.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getFortificationId());
        stmt.bindLong(3, value.getId());
        // Every field is rewritten, not merged: a field that is null on the entity clears the
        // stored column to NULL. A caller changing one field therefore needs the other fields
        // loaded first, or they are blanked.
        if (value.getIdWorkPlan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdWorkPlan());
        }
        // building through mainDate follow the same null-to-NULL rule as in the INSERT binding, so
        // each one is overwritten whether or not the caller changed it.
        if (value.getBuilding() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBuilding());
        }
        if (value.getStep() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStep());
        }
        if (value.getFloors() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFloors());
        }
        if (value.getInclude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInclude());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLevel());
        }
        if (value.getPart() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPart());
        }
        if (value.getBuildingMaterial() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBuildingMaterial());
        }
        if (value.getMaterialName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaterialName());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMethod());
        }
        if (value.getEvidence() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEvidence());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompany());
        }
        if (value.getManager() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getManager());
        }
        if (value.getEtc() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEtc());
        }
        if (value.getSubDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSubDate());
        }
        if (value.getMainDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMainDate());
        }
        // Flags use the same 1/0 encoding as the INSERT, so a row written by either path reads
        // back the same way.
        final int _tmp;
        _tmp = value.getNoSurveyFlag() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        // The list goes through the same Converter as on insert. If toString returns null, the
        // stored paths are replaced with NULL rather than kept.
        final String _tmp_1 = __converter.toString(value.getImagePaths());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        // Nullable integers follow the insert rules. Setting plotId, thickness or drawingId to
        // null on the entity removes the stored value, and the row then drops out of
        // getAllByPlotId or getByDrawingId results.
        if (value.getPlotId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getPlotId());
        }
        // Plot fields are rewritten unconditionally, so an entity carrying 0 for a coordinate
        // overwrites the stored position with 0.
        stmt.bindLong(23, value.getPlotX());
        stmt.bindLong(24, value.getPlotY());
        stmt.bindLong(25, value.getPlotColorR());
        stmt.bindLong(26, value.getPlotColorG());
        stmt.bindLong(27, value.getPlotColorB());
        final int _tmp_2;
        _tmp_2 = value.isNeedSpecimen() ? 1 : 0;
        stmt.bindLong(28, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isCollectSpecimen() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        // A null specimenId on the entity clears the stored one; there is no keep-if-null
        // behaviour anywhere in this update.
        if (value.getSpecimenId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSpecimenId());
        }
        if (value.getThickness() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getThickness());
        }
        if (value.getDrawingId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getDrawingId());
        }
        // editByApp and plotDataId are overwritten on every update. Changing plotDataId moves the
        // row from one getAllByPlotDataId result set to another.
        stmt.bindLong(33, value.getEditByApp());
        stmt.bindLong(34, value.getPlotDataId());
        // WHERE key. Example: an entity with dataId 7 binds 7 at index 1 and again here, giving
        // SET dataId = 7 ... WHERE dataId = 7. If no row 7 exists, the update touches zero rows.
        stmt.bindLong(35, value.getDataId());
      }
    };
    // Shared statement for deleteAll. The lower-case table name in this and the following
    // statements refers to the same table as `WorkPlanData` in the adapters, since SQLite table
    // names are case-insensitive.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of the table is removed, and an empty table simply yields
        // zero changes.
        final String _query = "delete from workplandata";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches dataId, the same key the adapters use, so only rows holding that key are
        // removed.
        final String _query = "delete from workplandata where dataId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFortificationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches fortificationId, which is not the key: every row sharing the value is removed at
        // once, and none if no row has it.
        final String _query = "delete from workplandata where fortificationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIdNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only idWorkPlan changes. Placeholder 1 is the new value and placeholder 2 the dataId,
        // the reverse of updateIdNo's parameter order.
        final String _query = "UPDATE workplandata SET idWorkPlan = ? WHERE dataId = ? ";
        return _query;
      }
    };
  }

  // Inserts one entity inside its own transaction. If the adapter throws, for instance on a
  // duplicate key under OR ABORT, setTransactionSuccessful is skipped. endTransaction in finally
  // then rolls back before the exception leaves this method. The new row's key is not returned;
  // getLastInsertedData reads the row with the largest dataId afterwards.
  @Override
  public void insert(final WorkPlanData workPlanData) {
    // Runs before the transaction opens, so a call from a disallowed context fails before anything
    // is written.
    __db.assertNotSuspendingTransaction();
    // Every write method follows the same order: beginTransaction, the work,
    // setTransactionSuccessful, then endTransaction in finally. endTransaction commits only if
    // setTransactionSuccessful ran after the work, and rolls back otherwise.
    __db.beginTransaction();
    try {
      // The adapter's plain insert is used, which acquires the compiled INSERT, binds, executes
      // and releases, but hands back no row id.
      __insertionAdapterOfWorkPlanData.insert(workPlanData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the entity's dataId in its own transaction. An entity with no matching
  // row is not an error: zero rows are removed and the method returns normally. The caller cannot
  // tell these two outcomes apart.
  @Override
  public void delete(final WorkPlanData workPlanData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the dataId through the deletion adapter's bind and executes the DELETE.
      // The row count it returns is not kept.
      __deletionAdapterOfWorkPlanData.handle(workPlanData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every column of the entity over the row with the same dataId, inside its own
  // transaction. As with delete, a missing row leaves the table unchanged and raises nothing. A
  // constraint failure rolls the transaction back and propagates to the caller.
  @Override
  public void update(final WorkPlanData workPlanData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle acquires the UPDATE, binds all 35 values through the update adapter's bind,
      // executes it and releases the statement, all before this transaction ends.
      __updateAdapterOfWorkPlanData.handle(workPlanData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row in one transaction using the shared DELETE. The statement is acquired before
  // the transaction starts and released only after it ends, so no other caller receives it while
  // this transaction may still use it.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try: if acquire itself fails, no transaction has begun and there is
    // nothing to release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; the method returns void, so the
      // count is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and inside finally, so the shared statement becomes
      // free again even when the DELETE throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes by dataId, not by the id column. Example: deleteById(5) runs delete from workplandata
  // where dataId = 5 and removes that row, or nothing if no row has 5.
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // Binding happens before the transaction opens; it only sets the statement's argument and
    // touches no table. The int is widened to long, so every int value, negatives included, binds
    // unchanged.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected-row count from executeUpdateDelete is not returned, so callers cannot learn
      // whether the key existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Deletes every row whose fortificationId equals the argument, in one statement and one
  // transaction, so on failure none of the matching rows are removed. Example: with three rows
  // under fortificationId 2, deleteByFortificationId(2) removes all three.
  @Override
  public void deleteByFortificationId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFortificationId.acquire();
    int _argIndex = 1;
    // The single placeholder receives the fortification value, widened from int to long.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, as in deleteAll, so a failing DELETE cannot leave the
      // shared statement held.
      __preparedStmtOfDeleteByFortificationId.release(_stmt);
    }
  }

  // Sets idWorkPlan on the row whose dataId equals id and leaves every other column as stored.
  // Example: updateIdNo(12, "A-3") runs UPDATE workplandata SET idWorkPlan = 'A-3' WHERE dataId =
  // 12. With no row 12, nothing changes and no error is raised.
  @Override
  public void updateIdNo(final int id, final String idNo) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding. Binding happens on this statement object, so two calls in progress
    // at once each hold their own statement and cannot overwrite each other's arguments.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIdNo.acquire();
    int _argIndex = 1;
    // A null idNo binds SQL NULL, which clears idWorkPlan instead of leaving it unchanged. The
    // branch keeps null away from bindString.
    if (idNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idNo);
    }
    // Index 2 is the WHERE argument. Swapping the two indices would write the dataId into
    // idWorkPlan and match rows against the text instead.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Runs the UPDATE inside the transaction; the row count it returns is discarded, so a
      // missing row goes unnoticed by the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the shared slot only after the transaction has ended, whether it committed or
      // rolled back.
      __preparedStmtOfUpdateIdNo.release(_stmt);
    }
  }

  // Returns every row as a new list. There is no ORDER BY, so the list follows whatever order
  // SQLite reads the table in, and callers should not rely on that order. An empty table yields an
  // empty list, never null.
  @Override
  public List<WorkPlanData> getAll() {
    final String _sql = "select * from workplandata";
    // Takes a pooled query object sized for zero arguments; release in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query. With copying turned off (false), the returned cursor reads directly from the
    // database; the null leaves the query without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the mapping does not
      // depend on the order in which SELECT * returns columns. If the table lacks any of the 34
      // names, getColumnIndexOrThrow throws IllegalArgumentException, and finally still closes the
      // cursor.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdWorkPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "idWorkPlan");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfFloors = CursorUtil.getColumnIndexOrThrow(_cursor, "floors");
      final int _cursorIndexOfInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "include");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfBuildingMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingMaterial");
      final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "materialName");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "evidence");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final int _cursorIndexOfSubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "subDate");
      final int _cursorIndexOfMainDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDate");
      final int _cursorIndexOfNoSurveyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "noSurveyFlag");
      final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfPlotX = CursorUtil.getColumnIndexOrThrow(_cursor, "plotX");
      final int _cursorIndexOfPlotY = CursorUtil.getColumnIndexOrThrow(_cursor, "plotY");
      final int _cursorIndexOfPlotColorR = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorR");
      final int _cursorIndexOfPlotColorG = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorG");
      final int _cursorIndexOfPlotColorB = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorB");
      final int _cursorIndexOfIsNeedSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedSpecimen");
      final int _cursorIndexOfIsCollectSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollectSpecimen");
      final int _cursorIndexOfSpecimenId = CursorUtil.getColumnIndexOrThrow(_cursor, "specimenId");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfEditByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "editByApp");
      final int _cursorIndexOfPlotDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotDataId");
      // Presized to the cursor's row count; zero rows give an empty list.
      final List<WorkPlanData> _result = new ArrayList<WorkPlanData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and reports whether a
      // row exists; the body runs once per row.
      while(_cursor.moveToNext()) {
        final WorkPlanData _item;
        final int _tmpDataId;
        // Whole-number columns are read with getInt, so values are taken as 32-bit ints.
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdWorkPlan;
        // Text columns check isNull first so that a stored NULL becomes Java null in the entity.
        // All sixteen text columns and specimenId follow this pattern.
        if (_cursor.isNull(_cursorIndexOfIdWorkPlan)) {
          _tmpIdWorkPlan = null;
        } else {
          _tmpIdWorkPlan = _cursor.getString(_cursorIndexOfIdWorkPlan);
        }
        final String _tmpBuilding;
        if (_cursor.isNull(_cursorIndexOfBuilding)) {
          _tmpBuilding = null;
        } else {
          _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        }
        final String _tmpStep;
        if (_cursor.isNull(_cursorIndexOfStep)) {
          _tmpStep = null;
        } else {
          _tmpStep = _cursor.getString(_cursorIndexOfStep);
        }
        final String _tmpFloors;
        if (_cursor.isNull(_cursorIndexOfFloors)) {
          _tmpFloors = null;
        } else {
          _tmpFloors = _cursor.getString(_cursorIndexOfFloors);
        }
        final String _tmpInclude;
        if (_cursor.isNull(_cursorIndexOfInclude)) {
          _tmpInclude = null;
        } else {
          _tmpInclude = _cursor.getString(_cursorIndexOfInclude);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        final String _tmpPart;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmpPart = null;
        } else {
          _tmpPart = _cursor.getString(_cursorIndexOfPart);
        }
        final String _tmpBuildingMaterial;
        if (_cursor.isNull(_cursorIndexOfBuildingMaterial)) {
          _tmpBuildingMaterial = null;
        } else {
          _tmpBuildingMaterial = _cursor.getString(_cursorIndexOfBuildingMaterial);
        }
        final String _tmpMaterialName;
        if (_cursor.isNull(_cursorIndexOfMaterialName)) {
          _tmpMaterialName = null;
        } else {
          _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        }
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        final String _tmpEvidence;
        if (_cursor.isNull(_cursorIndexOfEvidence)) {
          _tmpEvidence = null;
        } else {
          _tmpEvidence = _cursor.getString(_cursorIndexOfEvidence);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpManager;
        if (_cursor.isNull(_cursorIndexOfManager)) {
          _tmpManager = null;
        } else {
          _tmpManager = _cursor.getString(_cursorIndexOfManager);
        }
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        final String _tmpSubDate;
        if (_cursor.isNull(_cursorIndexOfSubDate)) {
          _tmpSubDate = null;
        } else {
          _tmpSubDate = _cursor.getString(_cursorIndexOfSubDate);
        }
        final String _tmpMainDate;
        if (_cursor.isNull(_cursorIndexOfMainDate)) {
          _tmpMainDate = null;
        } else {
          _tmpMainDate = _cursor.getString(_cursorIndexOfMainDate);
        }
        final boolean _tmpNoSurveyFlag;
        final int _tmp;
        // Any non-zero integer reads as true: a stored 1 or 2 gives true, and only 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfNoSurveyFlag);
        _tmpNoSurveyFlag = _tmp != 0;
        final List<String> _tmpImagePaths;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfImagePaths);
        }
        // fromString receives null when the column is NULL. Which list, if any, it returns in that
        // case is up to the Converter.
        _tmpImagePaths = __converter.fromString(_tmp_1);
        final Integer _tmpPlotId;
        // The isNull check keeps a missing plotId as null. getInt on a NULL column does not signal
        // that the value is absent, so reading it directly would hand the entity a number instead
        // of null. thickness and drawingId are read the same way.
        if (_cursor.isNull(_cursorIndexOfPlotId)) {
          _tmpPlotId = null;
        } else {
          _tmpPlotId = _cursor.getInt(_cursorIndexOfPlotId);
        }
        final int _tmpPlotX;
        _tmpPlotX = _cursor.getInt(_cursorIndexOfPlotX);
        final int _tmpPlotY;
        _tmpPlotY = _cursor.getInt(_cursorIndexOfPlotY);
        final int _tmpPlotColorR;
        _tmpPlotColorR = _cursor.getInt(_cursorIndexOfPlotColorR);
        final int _tmpPlotColorG;
        _tmpPlotColorG = _cursor.getInt(_cursorIndexOfPlotColorG);
        final int _tmpPlotColorB;
        _tmpPlotColorB = _cursor.getInt(_cursorIndexOfPlotColorB);
        final boolean _tmpIsNeedSpecimen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedSpecimen);
        _tmpIsNeedSpecimen = _tmp_2 != 0;
        final boolean _tmpIsCollectSpecimen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCollectSpecimen);
        _tmpIsCollectSpecimen = _tmp_3 != 0;
        final String _tmpSpecimenId;
        if (_cursor.isNull(_cursorIndexOfSpecimenId)) {
          _tmpSpecimenId = null;
        } else {
          _tmpSpecimenId = _cursor.getString(_cursorIndexOfSpecimenId);
        }
        final Integer _tmpThickness;
        if (_cursor.isNull(_cursorIndexOfThickness)) {
          _tmpThickness = null;
        } else {
          _tmpThickness = _cursor.getInt(_cursorIndexOfThickness);
        }
        final Integer _tmpDrawingId;
        if (_cursor.isNull(_cursorIndexOfDrawingId)) {
          _tmpDrawingId = null;
        } else {
          _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        }
        final int _tmpEditByApp;
        _tmpEditByApp = _cursor.getInt(_cursorIndexOfEditByApp);
        final int _tmpPlotDataId;
        _tmpPlotDataId = _cursor.getInt(_cursorIndexOfPlotDataId);
        // The 34 values go to the WorkPlanData constructor by position. Many neighbours share a
        // type, such as the runs of Strings and ints, so two swapped arguments would still compile
        // and silently land in the wrong field. This order must match the constructor's parameter
        // order.
        _item = new WorkPlanData(_tmpDataId,_tmpFortificationId,_tmpId,_tmpIdWorkPlan,_tmpBuilding,_tmpStep,_tmpFloors,_tmpInclude,_tmpLevel,_tmpPart,_tmpBuildingMaterial,_tmpMaterialName,_tmpMethod,_tmpEvidence,_tmpCompany,_tmpManager,_tmpEtc,_tmpSubDate,_tmpMainDate,_tmpNoSurveyFlag,_tmpImagePaths,_tmpPlotId,_tmpPlotX,_tmpPlotY,_tmpPlotColorR,_tmpPlotColorG,_tmpPlotColorB,_tmpIsNeedSpecimen,_tmpIsCollectSpecimen,_tmpSpecimenId,_tmpThickness,_tmpDrawingId,_tmpEditByApp,_tmpPlotDataId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both sit in finally, so they run whether
      // the mapping returns or throws. The cursor is closed first, then the query goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  // The argument is matched against fortificationId, not dataId, so the method returns every row
  // stored under that fortificationId. Example: getAllById(3) returns all rows stored with
  // fortificationId 3, or an empty list if none exist.
  @Override
  public List<WorkPlanData> getAllById(final int id) {
    final String _sql = "SELECT * FROM workplandata WHERE fortificationId = ?";
    // Pooled query sized for one argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound before the query runs; the int is widened to long, so every int value is accepted.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name column lookup and row mapping as getAll. Each of the seven read methods
      // carries its own copy, so any change to the columns has to be repeated in all of them.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdWorkPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "idWorkPlan");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfFloors = CursorUtil.getColumnIndexOrThrow(_cursor, "floors");
      final int _cursorIndexOfInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "include");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfBuildingMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingMaterial");
      final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "materialName");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "evidence");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final int _cursorIndexOfSubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "subDate");
      final int _cursorIndexOfMainDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDate");
      final int _cursorIndexOfNoSurveyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "noSurveyFlag");
      final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfPlotX = CursorUtil.getColumnIndexOrThrow(_cursor, "plotX");
      final int _cursorIndexOfPlotY = CursorUtil.getColumnIndexOrThrow(_cursor, "plotY");
      final int _cursorIndexOfPlotColorR = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorR");
      final int _cursorIndexOfPlotColorG = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorG");
      final int _cursorIndexOfPlotColorB = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorB");
      final int _cursorIndexOfIsNeedSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedSpecimen");
      final int _cursorIndexOfIsCollectSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollectSpecimen");
      final int _cursorIndexOfSpecimenId = CursorUtil.getColumnIndexOrThrow(_cursor, "specimenId");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfEditByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "editByApp");
      final int _cursorIndexOfPlotDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotDataId");
      // Returns an empty list, not null, when no row belongs to that fortificationId.
      final List<WorkPlanData> _result = new ArrayList<WorkPlanData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkPlanData _item;
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdWorkPlan;
        if (_cursor.isNull(_cursorIndexOfIdWorkPlan)) {
          _tmpIdWorkPlan = null;
        } else {
          _tmpIdWorkPlan = _cursor.getString(_cursorIndexOfIdWorkPlan);
        }
        final String _tmpBuilding;
        if (_cursor.isNull(_cursorIndexOfBuilding)) {
          _tmpBuilding = null;
        } else {
          _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        }
        final String _tmpStep;
        if (_cursor.isNull(_cursorIndexOfStep)) {
          _tmpStep = null;
        } else {
          _tmpStep = _cursor.getString(_cursorIndexOfStep);
        }
        final String _tmpFloors;
        if (_cursor.isNull(_cursorIndexOfFloors)) {
          _tmpFloors = null;
        } else {
          _tmpFloors = _cursor.getString(_cursorIndexOfFloors);
        }
        final String _tmpInclude;
        if (_cursor.isNull(_cursorIndexOfInclude)) {
          _tmpInclude = null;
        } else {
          _tmpInclude = _cursor.getString(_cursorIndexOfInclude);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        final String _tmpPart;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmpPart = null;
        } else {
          _tmpPart = _cursor.getString(_cursorIndexOfPart);
        }
        final String _tmpBuildingMaterial;
        if (_cursor.isNull(_cursorIndexOfBuildingMaterial)) {
          _tmpBuildingMaterial = null;
        } else {
          _tmpBuildingMaterial = _cursor.getString(_cursorIndexOfBuildingMaterial);
        }
        final String _tmpMaterialName;
        if (_cursor.isNull(_cursorIndexOfMaterialName)) {
          _tmpMaterialName = null;
        } else {
          _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        }
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        final String _tmpEvidence;
        if (_cursor.isNull(_cursorIndexOfEvidence)) {
          _tmpEvidence = null;
        } else {
          _tmpEvidence = _cursor.getString(_cursorIndexOfEvidence);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpManager;
        if (_cursor.isNull(_cursorIndexOfManager)) {
          _tmpManager = null;
        } else {
          _tmpManager = _cursor.getString(_cursorIndexOfManager);
        }
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        final String _tmpSubDate;
        if (_cursor.isNull(_cursorIndexOfSubDate)) {
          _tmpSubDate = null;
        } else {
          _tmpSubDate = _cursor.getString(_cursorIndexOfSubDate);
        }
        final String _tmpMainDate;
        if (_cursor.isNull(_cursorIndexOfMainDate)) {
          _tmpMainDate = null;
        } else {
          _tmpMainDate = _cursor.getString(_cursorIndexOfMainDate);
        }
        // Same decoding as getAll: any non-zero flag value reads as true.
        final boolean _tmpNoSurveyFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNoSurveyFlag);
        _tmpNoSurveyFlag = _tmp != 0;
        final List<String> _tmpImagePaths;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfImagePaths);
        }
        // The image paths pass through the same Converter as every other reader, so the list form
        // is identical across methods.
        _tmpImagePaths = __converter.fromString(_tmp_1);
        final Integer _tmpPlotId;
        if (_cursor.isNull(_cursorIndexOfPlotId)) {
          _tmpPlotId = null;
        } else {
          _tmpPlotId = _cursor.getInt(_cursorIndexOfPlotId);
        }
        final int _tmpPlotX;
        _tmpPlotX = _cursor.getInt(_cursorIndexOfPlotX);
        final int _tmpPlotY;
        _tmpPlotY = _cursor.getInt(_cursorIndexOfPlotY);
        final int _tmpPlotColorR;
        _tmpPlotColorR = _cursor.getInt(_cursorIndexOfPlotColorR);
        final int _tmpPlotColorG;
        _tmpPlotColorG = _cursor.getInt(_cursorIndexOfPlotColorG);
        final int _tmpPlotColorB;
        _tmpPlotColorB = _cursor.getInt(_cursorIndexOfPlotColorB);
        final boolean _tmpIsNeedSpecimen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedSpecimen);
        _tmpIsNeedSpecimen = _tmp_2 != 0;
        final boolean _tmpIsCollectSpecimen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCollectSpecimen);
        _tmpIsCollectSpecimen = _tmp_3 != 0;
        final String _tmpSpecimenId;
        if (_cursor.isNull(_cursorIndexOfSpecimenId)) {
          _tmpSpecimenId = null;
        } else {
          _tmpSpecimenId = _cursor.getString(_cursorIndexOfSpecimenId);
        }
        final Integer _tmpThickness;
        if (_cursor.isNull(_cursorIndexOfThickness)) {
          _tmpThickness = null;
        } else {
          _tmpThickness = _cursor.getInt(_cursorIndexOfThickness);
        }
        final Integer _tmpDrawingId;
        if (_cursor.isNull(_cursorIndexOfDrawingId)) {
          _tmpDrawingId = null;
        } else {
          _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        }
        final int _tmpEditByApp;
        _tmpEditByApp = _cursor.getInt(_cursorIndexOfEditByApp);
        final int _tmpPlotDataId;
        _tmpPlotDataId = _cursor.getInt(_cursorIndexOfPlotDataId);
        // Same positional constructor call as getAll; its argument order must stay in step with
        // the WorkPlanData constructor here too.
        _item = new WorkPlanData(_tmpDataId,_tmpFortificationId,_tmpId,_tmpIdWorkPlan,_tmpBuilding,_tmpStep,_tmpFloors,_tmpInclude,_tmpLevel,_tmpPart,_tmpBuildingMaterial,_tmpMaterialName,_tmpMethod,_tmpEvidence,_tmpCompany,_tmpManager,_tmpEtc,_tmpSubDate,_tmpMainDate,_tmpNoSurveyFlag,_tmpImagePaths,_tmpPlotId,_tmpPlotX,_tmpPlotY,_tmpPlotColorR,_tmpPlotColorG,_tmpPlotColorB,_tmpIsNeedSpecimen,_tmpIsCollectSpecimen,_tmpSpecimenId,_tmpThickness,_tmpDrawingId,_tmpEditByApp,_tmpPlotDataId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then the pooled query released, whether or not the mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose plotDataId equals the argument. Insert and update in this class always
  // bind plotDataId as a number, so every row they write has a value to compare. Example:
  // getAllByPlotDataId(8) returns each row with plotDataId 8 in table order, or an empty list.
  @Override
  public List<WorkPlanData> getAllByPlotDataId(final int id) {
    final String _sql = "SELECT * FROM workplandata WHERE plotDataId = ?";
    // The slot count passed to acquire must equal the number of ? placeholders in the SQL, here
    // one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, as in getAll, before any row is read.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdWorkPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "idWorkPlan");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfFloors = CursorUtil.getColumnIndexOrThrow(_cursor, "floors");
      final int _cursorIndexOfInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "include");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfBuildingMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingMaterial");
      final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "materialName");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "evidence");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final int _cursorIndexOfSubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "subDate");
      final int _cursorIndexOfMainDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDate");
      final int _cursorIndexOfNoSurveyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "noSurveyFlag");
      final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfPlotX = CursorUtil.getColumnIndexOrThrow(_cursor, "plotX");
      final int _cursorIndexOfPlotY = CursorUtil.getColumnIndexOrThrow(_cursor, "plotY");
      final int _cursorIndexOfPlotColorR = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorR");
      final int _cursorIndexOfPlotColorG = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorG");
      final int _cursorIndexOfPlotColorB = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorB");
      final int _cursorIndexOfIsNeedSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedSpecimen");
      final int _cursorIndexOfIsCollectSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollectSpecimen");
      final int _cursorIndexOfSpecimenId = CursorUtil.getColumnIndexOrThrow(_cursor, "specimenId");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfEditByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "editByApp");
      final int _cursorIndexOfPlotDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotDataId");
      // Capacity comes from getCount; no matching rows leaves the list empty.
      final List<WorkPlanData> _result = new ArrayList<WorkPlanData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkPlanData _item;
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdWorkPlan;
        if (_cursor.isNull(_cursorIndexOfIdWorkPlan)) {
          _tmpIdWorkPlan = null;
        } else {
          _tmpIdWorkPlan = _cursor.getString(_cursorIndexOfIdWorkPlan);
        }
        final String _tmpBuilding;
        if (_cursor.isNull(_cursorIndexOfBuilding)) {
          _tmpBuilding = null;
        } else {
          _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        }
        final String _tmpStep;
        if (_cursor.isNull(_cursorIndexOfStep)) {
          _tmpStep = null;
        } else {
          _tmpStep = _cursor.getString(_cursorIndexOfStep);
        }
        final String _tmpFloors;
        if (_cursor.isNull(_cursorIndexOfFloors)) {
          _tmpFloors = null;
        } else {
          _tmpFloors = _cursor.getString(_cursorIndexOfFloors);
        }
        final String _tmpInclude;
        if (_cursor.isNull(_cursorIndexOfInclude)) {
          _tmpInclude = null;
        } else {
          _tmpInclude = _cursor.getString(_cursorIndexOfInclude);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        final String _tmpPart;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmpPart = null;
        } else {
          _tmpPart = _cursor.getString(_cursorIndexOfPart);
        }
        final String _tmpBuildingMaterial;
        if (_cursor.isNull(_cursorIndexOfBuildingMaterial)) {
          _tmpBuildingMaterial = null;
        } else {
          _tmpBuildingMaterial = _cursor.getString(_cursorIndexOfBuildingMaterial);
        }
        final String _tmpMaterialName;
        if (_cursor.isNull(_cursorIndexOfMaterialName)) {
          _tmpMaterialName = null;
        } else {
          _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        }
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        final String _tmpEvidence;
        if (_cursor.isNull(_cursorIndexOfEvidence)) {
          _tmpEvidence = null;
        } else {
          _tmpEvidence = _cursor.getString(_cursorIndexOfEvidence);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpManager;
        if (_cursor.isNull(_cursorIndexOfManager)) {
          _tmpManager = null;
        } else {
          _tmpManager = _cursor.getString(_cursorIndexOfManager);
        }
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        final String _tmpSubDate;
        if (_cursor.isNull(_cursorIndexOfSubDate)) {
          _tmpSubDate = null;
        } else {
          _tmpSubDate = _cursor.getString(_cursorIndexOfSubDate);
        }
        final String _tmpMainDate;
        if (_cursor.isNull(_cursorIndexOfMainDate)) {
          _tmpMainDate = null;
        } else {
          _tmpMainDate = _cursor.getString(_cursorIndexOfMainDate);
        }
        final boolean _tmpNoSurveyFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNoSurveyFlag);
        // Flag decoding matches the 1/0 encoding the adapters write.
        _tmpNoSurveyFlag = _tmp != 0;
        final List<String> _tmpImagePaths;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfImagePaths);
        }
        _tmpImagePaths = __converter.fromString(_tmp_1);
        final Integer _tmpPlotId;
        if (_cursor.isNull(_cursorIndexOfPlotId)) {
          _tmpPlotId = null;
        } else {
          _tmpPlotId = _cursor.getInt(_cursorIndexOfPlotId);
        }
        final int _tmpPlotX;
        _tmpPlotX = _cursor.getInt(_cursorIndexOfPlotX);
        final int _tmpPlotY;
        _tmpPlotY = _cursor.getInt(_cursorIndexOfPlotY);
        final int _tmpPlotColorR;
        _tmpPlotColorR = _cursor.getInt(_cursorIndexOfPlotColorR);
        final int _tmpPlotColorG;
        _tmpPlotColorG = _cursor.getInt(_cursorIndexOfPlotColorG);
        final int _tmpPlotColorB;
        _tmpPlotColorB = _cursor.getInt(_cursorIndexOfPlotColorB);
        final boolean _tmpIsNeedSpecimen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedSpecimen);
        _tmpIsNeedSpecimen = _tmp_2 != 0;
        final boolean _tmpIsCollectSpecimen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCollectSpecimen);
        _tmpIsCollectSpecimen = _tmp_3 != 0;
        final String _tmpSpecimenId;
        if (_cursor.isNull(_cursorIndexOfSpecimenId)) {
          _tmpSpecimenId = null;
        } else {
          _tmpSpecimenId = _cursor.getString(_cursorIndexOfSpecimenId);
        }
        final Integer _tmpThickness;
        if (_cursor.isNull(_cursorIndexOfThickness)) {
          _tmpThickness = null;
        } else {
          _tmpThickness = _cursor.getInt(_cursorIndexOfThickness);
        }
        final Integer _tmpDrawingId;
        if (_cursor.isNull(_cursorIndexOfDrawingId)) {
          _tmpDrawingId = null;
        } else {
          _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        }
        final int _tmpEditByApp;
        _tmpEditByApp = _cursor.getInt(_cursorIndexOfEditByApp);
        final int _tmpPlotDataId;
        _tmpPlotDataId = _cursor.getInt(_cursorIndexOfPlotDataId);
        _item = new WorkPlanData(_tmpDataId,_tmpFortificationId,_tmpId,_tmpIdWorkPlan,_tmpBuilding,_tmpStep,_tmpFloors,_tmpInclude,_tmpLevel,_tmpPart,_tmpBuildingMaterial,_tmpMaterialName,_tmpMethod,_tmpEvidence,_tmpCompany,_tmpManager,_tmpEtc,_tmpSubDate,_tmpMainDate,_tmpNoSurveyFlag,_tmpImagePaths,_tmpPlotId,_tmpPlotX,_tmpPlotY,_tmpPlotColorR,_tmpPlotColorG,_tmpPlotColorB,_tmpIsNeedSpecimen,_tmpIsCollectSpecimen,_tmpSpecimenId,_tmpThickness,_tmpDrawingId,_tmpEditByApp,_tmpPlotDataId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup order matches the other readers: cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose plotId equals the argument. Rows with NULL plotId are never returned,
  // because SQL equality with NULL is never true, so rows without a plotId cannot be found this
  // way. Example: getAllByPlotId(4) yields each row stored with plotId 4.
  @Override
  public List<WorkPlanData> getAllByPlotId(final int id) {
    final String _sql = "SELECT * FROM workplandata WHERE plotId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound to the only placeholder before the assert and the query run.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdWorkPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "idWorkPlan");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfFloors = CursorUtil.getColumnIndexOrThrow(_cursor, "floors");
      final int _cursorIndexOfInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "include");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfBuildingMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingMaterial");
      final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "materialName");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "evidence");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final int _cursorIndexOfSubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "subDate");
      final int _cursorIndexOfMainDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDate");
      final int _cursorIndexOfNoSurveyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "noSurveyFlag");
      final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfPlotX = CursorUtil.getColumnIndexOrThrow(_cursor, "plotX");
      final int _cursorIndexOfPlotY = CursorUtil.getColumnIndexOrThrow(_cursor, "plotY");
      final int _cursorIndexOfPlotColorR = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorR");
      final int _cursorIndexOfPlotColorG = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorG");
      final int _cursorIndexOfPlotColorB = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorB");
      final int _cursorIndexOfIsNeedSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedSpecimen");
      final int _cursorIndexOfIsCollectSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollectSpecimen");
      final int _cursorIndexOfSpecimenId = CursorUtil.getColumnIndexOrThrow(_cursor, "specimenId");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfEditByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "editByApp");
      final int _cursorIndexOfPlotDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotDataId");
      // The result is sized from the cursor; zero matches give an empty list.
      final List<WorkPlanData> _result = new ArrayList<WorkPlanData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkPlanData _item;
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdWorkPlan;
        if (_cursor.isNull(_cursorIndexOfIdWorkPlan)) {
          _tmpIdWorkPlan = null;
        } else {
          _tmpIdWorkPlan = _cursor.getString(_cursorIndexOfIdWorkPlan);
        }
        final String _tmpBuilding;
        if (_cursor.isNull(_cursorIndexOfBuilding)) {
          _tmpBuilding = null;
        } else {
          _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        }
        final String _tmpStep;
        if (_cursor.isNull(_cursorIndexOfStep)) {
          _tmpStep = null;
        } else {
          _tmpStep = _cursor.getString(_cursorIndexOfStep);
        }
        final String _tmpFloors;
        if (_cursor.isNull(_cursorIndexOfFloors)) {
          _tmpFloors = null;
        } else {
          _tmpFloors = _cursor.getString(_cursorIndexOfFloors);
        }
        final String _tmpInclude;
        if (_cursor.isNull(_cursorIndexOfInclude)) {
          _tmpInclude = null;
        } else {
          _tmpInclude = _cursor.getString(_cursorIndexOfInclude);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        final String _tmpPart;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmpPart = null;
        } else {
          _tmpPart = _cursor.getString(_cursorIndexOfPart);
        }
        final String _tmpBuildingMaterial;
        if (_cursor.isNull(_cursorIndexOfBuildingMaterial)) {
          _tmpBuildingMaterial = null;
        } else {
          _tmpBuildingMaterial = _cursor.getString(_cursorIndexOfBuildingMaterial);
        }
        final String _tmpMaterialName;
        if (_cursor.isNull(_cursorIndexOfMaterialName)) {
          _tmpMaterialName = null;
        } else {
          _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        }
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        final String _tmpEvidence;
        if (_cursor.isNull(_cursorIndexOfEvidence)) {
          _tmpEvidence = null;
        } else {
          _tmpEvidence = _cursor.getString(_cursorIndexOfEvidence);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpManager;
        if (_cursor.isNull(_cursorIndexOfManager)) {
          _tmpManager = null;
        } else {
          _tmpManager = _cursor.getString(_cursorIndexOfManager);
        }
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        final String _tmpSubDate;
        if (_cursor.isNull(_cursorIndexOfSubDate)) {
          _tmpSubDate = null;
        } else {
          _tmpSubDate = _cursor.getString(_cursorIndexOfSubDate);
        }
        final String _tmpMainDate;
        if (_cursor.isNull(_cursorIndexOfMainDate)) {
          _tmpMainDate = null;
        } else {
          _tmpMainDate = _cursor.getString(_cursorIndexOfMainDate);
        }
        final boolean _tmpNoSurveyFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNoSurveyFlag);
        _tmpNoSurveyFlag = _tmp != 0;
        final List<String> _tmpImagePaths;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfImagePaths);
        }
        _tmpImagePaths = __converter.fromString(_tmp_1);
        final Integer _tmpPlotId;
        // For returned rows plotId always equals the argument, so this NULL branch cannot fire
        // here. The read still goes through the same nullable path as in the other readers.
        if (_cursor.isNull(_cursorIndexOfPlotId)) {
          _tmpPlotId = null;
        } else {
          _tmpPlotId = _cursor.getInt(_cursorIndexOfPlotId);
        }
        final int _tmpPlotX;
        _tmpPlotX = _cursor.getInt(_cursorIndexOfPlotX);
        final int _tmpPlotY;
        _tmpPlotY = _cursor.getInt(_cursorIndexOfPlotY);
        final int _tmpPlotColorR;
        _tmpPlotColorR = _cursor.getInt(_cursorIndexOfPlotColorR);
        final int _tmpPlotColorG;
        _tmpPlotColorG = _cursor.getInt(_cursorIndexOfPlotColorG);
        final int _tmpPlotColorB;
        _tmpPlotColorB = _cursor.getInt(_cursorIndexOfPlotColorB);
        final boolean _tmpIsNeedSpecimen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedSpecimen);
        _tmpIsNeedSpecimen = _tmp_2 != 0;
        final boolean _tmpIsCollectSpecimen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCollectSpecimen);
        _tmpIsCollectSpecimen = _tmp_3 != 0;
        final String _tmpSpecimenId;
        if (_cursor.isNull(_cursorIndexOfSpecimenId)) {
          _tmpSpecimenId = null;
        } else {
          _tmpSpecimenId = _cursor.getString(_cursorIndexOfSpecimenId);
        }
        final Integer _tmpThickness;
        if (_cursor.isNull(_cursorIndexOfThickness)) {
          _tmpThickness = null;
        } else {
          _tmpThickness = _cursor.getInt(_cursorIndexOfThickness);
        }
        final Integer _tmpDrawingId;
        if (_cursor.isNull(_cursorIndexOfDrawingId)) {
          _tmpDrawingId = null;
        } else {
          _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        }
        final int _tmpEditByApp;
        _tmpEditByApp = _cursor.getInt(_cursorIndexOfEditByApp);
        final int _tmpPlotDataId;
        _tmpPlotDataId = _cursor.getInt(_cursorIndexOfPlotDataId);
        // Positional construction, identical to the other readers.
        _item = new WorkPlanData(_tmpDataId,_tmpFortificationId,_tmpId,_tmpIdWorkPlan,_tmpBuilding,_tmpStep,_tmpFloors,_tmpInclude,_tmpLevel,_tmpPart,_tmpBuildingMaterial,_tmpMaterialName,_tmpMethod,_tmpEvidence,_tmpCompany,_tmpManager,_tmpEtc,_tmpSubDate,_tmpMainDate,_tmpNoSurveyFlag,_tmpImagePaths,_tmpPlotId,_tmpPlotX,_tmpPlotY,_tmpPlotColorR,_tmpPlotColorG,_tmpPlotColorB,_tmpIsNeedSpecimen,_tmpIsCollectSpecimen,_tmpSpecimenId,_tmpThickness,_tmpDrawingId,_tmpEditByApp,_tmpPlotDataId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the largest dataId, or null on an empty table. The choice rests only on
  // dataId order, not on any time column. When SQLite assigns keys for a zero dataId this is
  // normally the row added by the latest insert(). A row inserted last with an explicit dataId
  // below the current maximum would not be the one returned.
  @Override
  public WorkPlanData getLastInsertedData() {
    // DESC sorts the largest dataId first and LIMIT 1 keeps only it, so the cursor holds zero or
    // one row.
    final String _sql = "SELECT * FROM workplandata ORDER BY dataId DESC LIMIT 1";
    // No arguments, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdWorkPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "idWorkPlan");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfFloors = CursorUtil.getColumnIndexOrThrow(_cursor, "floors");
      final int _cursorIndexOfInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "include");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfBuildingMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingMaterial");
      final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "materialName");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "evidence");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final int _cursorIndexOfSubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "subDate");
      final int _cursorIndexOfMainDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDate");
      final int _cursorIndexOfNoSurveyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "noSurveyFlag");
      final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfPlotX = CursorUtil.getColumnIndexOrThrow(_cursor, "plotX");
      final int _cursorIndexOfPlotY = CursorUtil.getColumnIndexOrThrow(_cursor, "plotY");
      final int _cursorIndexOfPlotColorR = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorR");
      final int _cursorIndexOfPlotColorG = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorG");
      final int _cursorIndexOfPlotColorB = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorB");
      final int _cursorIndexOfIsNeedSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedSpecimen");
      final int _cursorIndexOfIsCollectSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollectSpecimen");
      final int _cursorIndexOfSpecimenId = CursorUtil.getColumnIndexOrThrow(_cursor, "specimenId");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfEditByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "editByApp");
      final int _cursorIndexOfPlotDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotDataId");
      // Single result, assigned exactly once in one of the two branches below.
      final WorkPlanData _result;
      // moveToFirst returns false on an empty cursor, which leads to the null branch, so callers
      // must check for null before use.
      if (_cursor.moveToFirst()) {
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdWorkPlan;
        if (_cursor.isNull(_cursorIndexOfIdWorkPlan)) {
          _tmpIdWorkPlan = null;
        } else {
          _tmpIdWorkPlan = _cursor.getString(_cursorIndexOfIdWorkPlan);
        }
        final String _tmpBuilding;
        if (_cursor.isNull(_cursorIndexOfBuilding)) {
          _tmpBuilding = null;
        } else {
          _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        }
        final String _tmpStep;
        if (_cursor.isNull(_cursorIndexOfStep)) {
          _tmpStep = null;
        } else {
          _tmpStep = _cursor.getString(_cursorIndexOfStep);
        }
        final String _tmpFloors;
        if (_cursor.isNull(_cursorIndexOfFloors)) {
          _tmpFloors = null;
        } else {
          _tmpFloors = _cursor.getString(_cursorIndexOfFloors);
        }
        final String _tmpInclude;
        if (_cursor.isNull(_cursorIndexOfInclude)) {
          _tmpInclude = null;
        } else {
          _tmpInclude = _cursor.getString(_cursorIndexOfInclude);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        final String _tmpPart;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmpPart = null;
        } else {
          _tmpPart = _cursor.getString(_cursorIndexOfPart);
        }
        final String _tmpBuildingMaterial;
        if (_cursor.isNull(_cursorIndexOfBuildingMaterial)) {
          _tmpBuildingMaterial = null;
        } else {
          _tmpBuildingMaterial = _cursor.getString(_cursorIndexOfBuildingMaterial);
        }
        final String _tmpMaterialName;
        if (_cursor.isNull(_cursorIndexOfMaterialName)) {
          _tmpMaterialName = null;
        } else {
          _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        }
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        final String _tmpEvidence;
        if (_cursor.isNull(_cursorIndexOfEvidence)) {
          _tmpEvidence = null;
        } else {
          _tmpEvidence = _cursor.getString(_cursorIndexOfEvidence);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpManager;
        if (_cursor.isNull(_cursorIndexOfManager)) {
          _tmpManager = null;
        } else {
          _tmpManager = _cursor.getString(_cursorIndexOfManager);
        }
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        final String _tmpSubDate;
        if (_cursor.isNull(_cursorIndexOfSubDate)) {
          _tmpSubDate = null;
        } else {
          _tmpSubDate = _cursor.getString(_cursorIndexOfSubDate);
        }
        final String _tmpMainDate;
        if (_cursor.isNull(_cursorIndexOfMainDate)) {
          _tmpMainDate = null;
        } else {
          _tmpMainDate = _cursor.getString(_cursorIndexOfMainDate);
        }
        final boolean _tmpNoSurveyFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNoSurveyFlag);
        _tmpNoSurveyFlag = _tmp != 0;
        final List<String> _tmpImagePaths;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfImagePaths);
        }
        // The image path list is rebuilt by the shared Converter, as in the list readers.
        _tmpImagePaths = __converter.fromString(_tmp_1);
        final Integer _tmpPlotId;
        if (_cursor.isNull(_cursorIndexOfPlotId)) {
          _tmpPlotId = null;
        } else {
          _tmpPlotId = _cursor.getInt(_cursorIndexOfPlotId);
        }
        final int _tmpPlotX;
        _tmpPlotX = _cursor.getInt(_cursorIndexOfPlotX);
        final int _tmpPlotY;
        _tmpPlotY = _cursor.getInt(_cursorIndexOfPlotY);
        final int _tmpPlotColorR;
        _tmpPlotColorR = _cursor.getInt(_cursorIndexOfPlotColorR);
        final int _tmpPlotColorG;
        _tmpPlotColorG = _cursor.getInt(_cursorIndexOfPlotColorG);
        final int _tmpPlotColorB;
        _tmpPlotColorB = _cursor.getInt(_cursorIndexOfPlotColorB);
        final boolean _tmpIsNeedSpecimen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedSpecimen);
        _tmpIsNeedSpecimen = _tmp_2 != 0;
        final boolean _tmpIsCollectSpecimen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCollectSpecimen);
        _tmpIsCollectSpecimen = _tmp_3 != 0;
        final String _tmpSpecimenId;
        if (_cursor.isNull(_cursorIndexOfSpecimenId)) {
          _tmpSpecimenId = null;
        } else {
          _tmpSpecimenId = _cursor.getString(_cursorIndexOfSpecimenId);
        }
        final Integer _tmpThickness;
        if (_cursor.isNull(_cursorIndexOfThickness)) {
          _tmpThickness = null;
        } else {
          _tmpThickness = _cursor.getInt(_cursorIndexOfThickness);
        }
        final Integer _tmpDrawingId;
        if (_cursor.isNull(_cursorIndexOfDrawingId)) {
          _tmpDrawingId = null;
        } else {
          _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        }
        final int _tmpEditByApp;
        _tmpEditByApp = _cursor.getInt(_cursorIndexOfEditByApp);
        final int _tmpPlotDataId;
        _tmpPlotDataId = _cursor.getInt(_cursorIndexOfPlotDataId);
        // The same positional constructor call as the list readers, applied to the single row.
        _result = new WorkPlanData(_tmpDataId,_tmpFortificationId,_tmpId,_tmpIdWorkPlan,_tmpBuilding,_tmpStep,_tmpFloors,_tmpInclude,_tmpLevel,_tmpPart,_tmpBuildingMaterial,_tmpMaterialName,_tmpMethod,_tmpEvidence,_tmpCompany,_tmpManager,_tmpEtc,_tmpSubDate,_tmpMainDate,_tmpNoSurveyFlag,_tmpImagePaths,_tmpPlotId,_tmpPlotX,_tmpPlotY,_tmpPlotColorR,_tmpPlotColorG,_tmpPlotColorB,_tmpIsNeedSpecimen,_tmpIsCollectSpecimen,_tmpSpecimenId,_tmpThickness,_tmpDrawingId,_tmpEditByApp,_tmpPlotDataId);
      } else {
        // Empty table: null is returned, rather than an exception or a default entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by dataId. Example: getById(7) returns the entity stored with dataId 7, and
  // null if none exists.
  @Override
  public WorkPlanData getById(final int id) {
    final String _sql = "SELECT * FROM workplandata WHERE dataId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument fills the single placeholder, widened to long.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdWorkPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "idWorkPlan");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfFloors = CursorUtil.getColumnIndexOrThrow(_cursor, "floors");
      final int _cursorIndexOfInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "include");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfBuildingMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingMaterial");
      final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "materialName");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "evidence");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final int _cursorIndexOfSubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "subDate");
      final int _cursorIndexOfMainDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDate");
      final int _cursorIndexOfNoSurveyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "noSurveyFlag");
      final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfPlotX = CursorUtil.getColumnIndexOrThrow(_cursor, "plotX");
      final int _cursorIndexOfPlotY = CursorUtil.getColumnIndexOrThrow(_cursor, "plotY");
      final int _cursorIndexOfPlotColorR = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorR");
      final int _cursorIndexOfPlotColorG = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorG");
      final int _cursorIndexOfPlotColorB = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorB");
      final int _cursorIndexOfIsNeedSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedSpecimen");
      final int _cursorIndexOfIsCollectSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollectSpecimen");
      final int _cursorIndexOfSpecimenId = CursorUtil.getColumnIndexOrThrow(_cursor, "specimenId");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfEditByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "editByApp");
      final int _cursorIndexOfPlotDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotDataId");
      final WorkPlanData _result;
      // Only the first row of the cursor is read; any further rows sharing the dataId would be
      // ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdWorkPlan;
        if (_cursor.isNull(_cursorIndexOfIdWorkPlan)) {
          _tmpIdWorkPlan = null;
        } else {
          _tmpIdWorkPlan = _cursor.getString(_cursorIndexOfIdWorkPlan);
        }
        final String _tmpBuilding;
        if (_cursor.isNull(_cursorIndexOfBuilding)) {
          _tmpBuilding = null;
        } else {
          _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        }
        final String _tmpStep;
        if (_cursor.isNull(_cursorIndexOfStep)) {
          _tmpStep = null;
        } else {
          _tmpStep = _cursor.getString(_cursorIndexOfStep);
        }
        final String _tmpFloors;
        if (_cursor.isNull(_cursorIndexOfFloors)) {
          _tmpFloors = null;
        } else {
          _tmpFloors = _cursor.getString(_cursorIndexOfFloors);
        }
        final String _tmpInclude;
        if (_cursor.isNull(_cursorIndexOfInclude)) {
          _tmpInclude = null;
        } else {
          _tmpInclude = _cursor.getString(_cursorIndexOfInclude);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        final String _tmpPart;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmpPart = null;
        } else {
          _tmpPart = _cursor.getString(_cursorIndexOfPart);
        }
        final String _tmpBuildingMaterial;
        if (_cursor.isNull(_cursorIndexOfBuildingMaterial)) {
          _tmpBuildingMaterial = null;
        } else {
          _tmpBuildingMaterial = _cursor.getString(_cursorIndexOfBuildingMaterial);
        }
        final String _tmpMaterialName;
        if (_cursor.isNull(_cursorIndexOfMaterialName)) {
          _tmpMaterialName = null;
        } else {
          _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        }
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        final String _tmpEvidence;
        if (_cursor.isNull(_cursorIndexOfEvidence)) {
          _tmpEvidence = null;
        } else {
          _tmpEvidence = _cursor.getString(_cursorIndexOfEvidence);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpManager;
        if (_cursor.isNull(_cursorIndexOfManager)) {
          _tmpManager = null;
        } else {
          _tmpManager = _cursor.getString(_cursorIndexOfManager);
        }
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        final String _tmpSubDate;
        if (_cursor.isNull(_cursorIndexOfSubDate)) {
          _tmpSubDate = null;
        } else {
          _tmpSubDate = _cursor.getString(_cursorIndexOfSubDate);
        }
        final String _tmpMainDate;
        if (_cursor.isNull(_cursorIndexOfMainDate)) {
          _tmpMainDate = null;
        } else {
          _tmpMainDate = _cursor.getString(_cursorIndexOfMainDate);
        }
        final boolean _tmpNoSurveyFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNoSurveyFlag);
        _tmpNoSurveyFlag = _tmp != 0;
        final List<String> _tmpImagePaths;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfImagePaths);
        }
        _tmpImagePaths = __converter.fromString(_tmp_1);
        final Integer _tmpPlotId;
        if (_cursor.isNull(_cursorIndexOfPlotId)) {
          _tmpPlotId = null;
        } else {
          _tmpPlotId = _cursor.getInt(_cursorIndexOfPlotId);
        }
        final int _tmpPlotX;
        _tmpPlotX = _cursor.getInt(_cursorIndexOfPlotX);
        final int _tmpPlotY;
        _tmpPlotY = _cursor.getInt(_cursorIndexOfPlotY);
        final int _tmpPlotColorR;
        _tmpPlotColorR = _cursor.getInt(_cursorIndexOfPlotColorR);
        final int _tmpPlotColorG;
        _tmpPlotColorG = _cursor.getInt(_cursorIndexOfPlotColorG);
        final int _tmpPlotColorB;
        _tmpPlotColorB = _cursor.getInt(_cursorIndexOfPlotColorB);
        final boolean _tmpIsNeedSpecimen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedSpecimen);
        _tmpIsNeedSpecimen = _tmp_2 != 0;
        final boolean _tmpIsCollectSpecimen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCollectSpecimen);
        _tmpIsCollectSpecimen = _tmp_3 != 0;
        final String _tmpSpecimenId;
        if (_cursor.isNull(_cursorIndexOfSpecimenId)) {
          _tmpSpecimenId = null;
        } else {
          _tmpSpecimenId = _cursor.getString(_cursorIndexOfSpecimenId);
        }
        final Integer _tmpThickness;
        if (_cursor.isNull(_cursorIndexOfThickness)) {
          _tmpThickness = null;
        } else {
          _tmpThickness = _cursor.getInt(_cursorIndexOfThickness);
        }
        final Integer _tmpDrawingId;
        if (_cursor.isNull(_cursorIndexOfDrawingId)) {
          _tmpDrawingId = null;
        } else {
          _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        }
        final int _tmpEditByApp;
        _tmpEditByApp = _cursor.getInt(_cursorIndexOfEditByApp);
        final int _tmpPlotDataId;
        _tmpPlotDataId = _cursor.getInt(_cursorIndexOfPlotDataId);
        _result = new WorkPlanData(_tmpDataId,_tmpFortificationId,_tmpId,_tmpIdWorkPlan,_tmpBuilding,_tmpStep,_tmpFloors,_tmpInclude,_tmpLevel,_tmpPart,_tmpBuildingMaterial,_tmpMaterialName,_tmpMethod,_tmpEvidence,_tmpCompany,_tmpManager,_tmpEtc,_tmpSubDate,_tmpMainDate,_tmpNoSurveyFlag,_tmpImagePaths,_tmpPlotId,_tmpPlotX,_tmpPlotY,_tmpPlotColorR,_tmpPlotColorG,_tmpPlotColorB,_tmpIsNeedSpecimen,_tmpIsCollectSpecimen,_tmpSpecimenId,_tmpThickness,_tmpDrawingId,_tmpEditByApp,_tmpPlotDataId);
      } else {
        // No row with that dataId: null is returned, the same signal getLastInsertedData gives for
        // an empty table.
        _result = null;
      }
      // Returns the mapped entity or null; in both cases the cursor and pooled query are released
      // in finally.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose drawingId equals the argument. drawingId is nullable, so rows stored
  // without one never match, and the int parameter cannot ask for them. Example: getByDrawingId(2)
  // lists each row with drawingId 2, or an empty list.
  @Override
  public List<WorkPlanData> getByDrawingId(final int id) {
    final String _sql = "SELECT * FROM workplandata WHERE drawingId = ?";
    // One argument slot for the single drawingId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdWorkPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "idWorkPlan");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfFloors = CursorUtil.getColumnIndexOrThrow(_cursor, "floors");
      final int _cursorIndexOfInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "include");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfBuildingMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingMaterial");
      final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "materialName");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "evidence");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
      final int _cursorIndexOfEtc = CursorUtil.getColumnIndexOrThrow(_cursor, "etc");
      final int _cursorIndexOfSubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "subDate");
      final int _cursorIndexOfMainDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mainDate");
      final int _cursorIndexOfNoSurveyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "noSurveyFlag");
      final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
      final int _cursorIndexOfPlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotId");
      final int _cursorIndexOfPlotX = CursorUtil.getColumnIndexOrThrow(_cursor, "plotX");
      final int _cursorIndexOfPlotY = CursorUtil.getColumnIndexOrThrow(_cursor, "plotY");
      final int _cursorIndexOfPlotColorR = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorR");
      final int _cursorIndexOfPlotColorG = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorG");
      final int _cursorIndexOfPlotColorB = CursorUtil.getColumnIndexOrThrow(_cursor, "plotColorB");
      final int _cursorIndexOfIsNeedSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedSpecimen");
      final int _cursorIndexOfIsCollectSpecimen = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollectSpecimen");
      final int _cursorIndexOfSpecimenId = CursorUtil.getColumnIndexOrThrow(_cursor, "specimenId");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfDrawingId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingId");
      final int _cursorIndexOfEditByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "editByApp");
      final int _cursorIndexOfPlotDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "plotDataId");
      // Presized from getCount. The list is a new ArrayList on every call, so callers can modify
      // it without affecting the table or other callers.
      final List<WorkPlanData> _result = new ArrayList<WorkPlanData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkPlanData _item;
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdWorkPlan;
        if (_cursor.isNull(_cursorIndexOfIdWorkPlan)) {
          _tmpIdWorkPlan = null;
        } else {
          _tmpIdWorkPlan = _cursor.getString(_cursorIndexOfIdWorkPlan);
        }
        final String _tmpBuilding;
        if (_cursor.isNull(_cursorIndexOfBuilding)) {
          _tmpBuilding = null;
        } else {
          _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        }
        final String _tmpStep;
        if (_cursor.isNull(_cursorIndexOfStep)) {
          _tmpStep = null;
        } else {
          _tmpStep = _cursor.getString(_cursorIndexOfStep);
        }
        final String _tmpFloors;
        if (_cursor.isNull(_cursorIndexOfFloors)) {
          _tmpFloors = null;
        } else {
          _tmpFloors = _cursor.getString(_cursorIndexOfFloors);
        }
        final String _tmpInclude;
        if (_cursor.isNull(_cursorIndexOfInclude)) {
          _tmpInclude = null;
        } else {
          _tmpInclude = _cursor.getString(_cursorIndexOfInclude);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        final String _tmpPart;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmpPart = null;
        } else {
          _tmpPart = _cursor.getString(_cursorIndexOfPart);
        }
        final String _tmpBuildingMaterial;
        if (_cursor.isNull(_cursorIndexOfBuildingMaterial)) {
          _tmpBuildingMaterial = null;
        } else {
          _tmpBuildingMaterial = _cursor.getString(_cursorIndexOfBuildingMaterial);
        }
        final String _tmpMaterialName;
        if (_cursor.isNull(_cursorIndexOfMaterialName)) {
          _tmpMaterialName = null;
        } else {
          _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        }
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        final String _tmpEvidence;
        if (_cursor.isNull(_cursorIndexOfEvidence)) {
          _tmpEvidence = null;
        } else {
          _tmpEvidence = _cursor.getString(_cursorIndexOfEvidence);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpManager;
        if (_cursor.isNull(_cursorIndexOfManager)) {
          _tmpManager = null;
        } else {
          _tmpManager = _cursor.getString(_cursorIndexOfManager);
        }
        final String _tmpEtc;
        if (_cursor.isNull(_cursorIndexOfEtc)) {
          _tmpEtc = null;
        } else {
          _tmpEtc = _cursor.getString(_cursorIndexOfEtc);
        }
        final String _tmpSubDate;
        if (_cursor.isNull(_cursorIndexOfSubDate)) {
          _tmpSubDate = null;
        } else {
          _tmpSubDate = _cursor.getString(_cursorIndexOfSubDate);
        }
        final String _tmpMainDate;
        if (_cursor.isNull(_cursorIndexOfMainDate)) {
          _tmpMainDate = null;
        } else {
          _tmpMainDate = _cursor.getString(_cursorIndexOfMainDate);
        }
        final boolean _tmpNoSurveyFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNoSurveyFlag);
        _tmpNoSurveyFlag = _tmp != 0;
        final List<String> _tmpImagePaths;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfImagePaths);
        }
        _tmpImagePaths = __converter.fromString(_tmp_1);
        final Integer _tmpPlotId;
        if (_cursor.isNull(_cursorIndexOfPlotId)) {
          _tmpPlotId = null;
        } else {
          _tmpPlotId = _cursor.getInt(_cursorIndexOfPlotId);
        }
        final int _tmpPlotX;
        _tmpPlotX = _cursor.getInt(_cursorIndexOfPlotX);
        final int _tmpPlotY;
        _tmpPlotY = _cursor.getInt(_cursorIndexOfPlotY);
        final int _tmpPlotColorR;
        _tmpPlotColorR = _cursor.getInt(_cursorIndexOfPlotColorR);
        final int _tmpPlotColorG;
        _tmpPlotColorG = _cursor.getInt(_cursorIndexOfPlotColorG);
        final int _tmpPlotColorB;
        _tmpPlotColorB = _cursor.getInt(_cursorIndexOfPlotColorB);
        final boolean _tmpIsNeedSpecimen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedSpecimen);
        _tmpIsNeedSpecimen = _tmp_2 != 0;
        final boolean _tmpIsCollectSpecimen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCollectSpecimen);
        _tmpIsCollectSpecimen = _tmp_3 != 0;
        final String _tmpSpecimenId;
        if (_cursor.isNull(_cursorIndexOfSpecimenId)) {
          _tmpSpecimenId = null;
        } else {
          _tmpSpecimenId = _cursor.getString(_cursorIndexOfSpecimenId);
        }
        final Integer _tmpThickness;
        if (_cursor.isNull(_cursorIndexOfThickness)) {
          _tmpThickness = null;
        } else {
          _tmpThickness = _cursor.getInt(_cursorIndexOfThickness);
        }
        final Integer _tmpDrawingId;
        // The NULL branch cannot fire for rows this query returns, because a NULL drawingId never
        // equals the argument.
        if (_cursor.isNull(_cursorIndexOfDrawingId)) {
          _tmpDrawingId = null;
        } else {
          _tmpDrawingId = _cursor.getInt(_cursorIndexOfDrawingId);
        }
        final int _tmpEditByApp;
        _tmpEditByApp = _cursor.getInt(_cursorIndexOfEditByApp);
        final int _tmpPlotDataId;
        _tmpPlotDataId = _cursor.getInt(_cursorIndexOfPlotDataId);
        // Builds the entity with the same positional argument list as every other reader.
        _item = new WorkPlanData(_tmpDataId,_tmpFortificationId,_tmpId,_tmpIdWorkPlan,_tmpBuilding,_tmpStep,_tmpFloors,_tmpInclude,_tmpLevel,_tmpPart,_tmpBuildingMaterial,_tmpMaterialName,_tmpMethod,_tmpEvidence,_tmpCompany,_tmpManager,_tmpEtc,_tmpSubDate,_tmpMainDate,_tmpNoSurveyFlag,_tmpImagePaths,_tmpPlotId,_tmpPlotX,_tmpPlotY,_tmpPlotColorR,_tmpPlotColorG,_tmpPlotColorB,_tmpIsNeedSpecimen,_tmpIsCollectSpecimen,_tmpSpecimenId,_tmpThickness,_tmpDrawingId,_tmpEditByApp,_tmpPlotDataId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs in finally: the cursor is closed first and the pooled query returned,
      // whatever happened while mapping rows.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so Room passes no converter instances into this class. The Converter it
  // uses is created directly in the __converter field, and nothing outside the class supplies or
  // replaces it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
