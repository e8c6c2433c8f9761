/*
 * Maps BlackBoardFormat objects to rows of the BlackBoardFormat table and back. The constructor
 * builds one statement holder for each kind of write: insert, update, delete by object, delete by
 * id and delete all. Each write method runs its holder inside a Room transaction, which commits
 * only if the statement returns without throwing. The three reads take a pooled query, find
 * columns by name on the cursor and rebuild objects through the five-argument constructor. They
 * close the cursor and return the query to the pool in finally. All holders share the one
 * RoomDatabase passed to the constructor.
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
 * Room data access for the BlackBoardFormat table, written by hand in the form of the other *_Impl
 * classes. Every method runs synchronously on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlackBoardFormatDao_Impl implements BlackBoardFormatDao {
  // Database whose transactions and statement caches every method here uses; supplied once by the
  // caller and never replaced.
  private final RoomDatabase __db;

  // Holds the compiled INSERT and reuses it on each insert call instead of compiling it again.
  private final EntityInsertionAdapter<BlackBoardFormat> __insertionAdapterOfBlackBoardFormat;

  private final EntityDeletionOrUpdateAdapter<BlackBoardFormat> __deletionAdapterOfBlackBoardFormat;

  private final EntityDeletionOrUpdateAdapter<BlackBoardFormat> __updateAdapterOfBlackBoardFormat;

  // Reusable compiled DELETE by id: acquire hands it out for binding and release returns it, and a
  // caller that finds it busy gets a fresh statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the holders; no SQL is compiled until a holder is first acquired.
  public BlackBoardFormatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlackBoardFormat = new EntityInsertionAdapter<BlackBoardFormat>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite assigns the next key (the first
        // format, the default one, gets 1). A row with an existing id is replaced.
        return "INSERT OR REPLACE INTO `BlackBoardFormat` (`id`,`fortificationId`,`title1`,`title2`,`isDelete`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlackBoardFormat value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFortificationId());
        // bindString rejects null, so title1 and title2 must be set before insert or update, or
        // the call throws and the transaction rolls back.
        stmt.bindString(3, value.getTitle1());
        stmt.bindString(4, value.getTitle2());
        // isDelete is stored as an int flag; getAllById shows only rows where it is exactly 0.
        stmt.bindLong(5, value.isDelete());
      }
    };
    this.__deletionAdapterOfBlackBoardFormat = new EntityDeletionOrUpdateAdapter<BlackBoardFormat>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BlackBoardFormat` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlackBoardFormat value) {
        // Only the key is bound, so the other fields of the passed object need not match the
        // stored row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBlackBoardFormat = new EntityDeletionOrUpdateAdapter<BlackBoardFormat>(__db) {
      @Override
      public String createQuery() {
        // id is bound both as the new value and in WHERE, so an update never changes the key. An
        // object whose id matches no row changes nothing and raises no error. Under OR ABORT a
        // constraint failure throws, and the enclosing transaction rolls back.
        return "UPDATE OR ABORT `BlackBoardFormat` SET `id` = ?,`fortificationId` = ?,`title1` = ?,`title2` = ?,`isDelete` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlackBoardFormat value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFortificationId());
        stmt.bindString(3, value.getTitle1());
        stmt.bindString(4, value.getTitle2());
        stmt.bindLong(5, value.isDelete());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BlackBoardFormat WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BlackBoardFormat";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BlackBoardFormat blackBoardFormat) {
    // Guards against running this blocking call inside a coroutine-based Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The key SQLite picks for an id of 0 is neither returned nor written back to the object;
      // re-read with getAll or getAllById to learn it.
      __insertionAdapterOfBlackBoardFormat.insert(blackBoardFormat);
      __db.setTransactionSuccessful();
    } finally {
      // If the statement threw, setTransactionSuccessful was skipped and this rolls back. Inside
      // an outer transaction, the outer one decides whether anything is committed.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BlackBoardFormat blackBoardFormat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBlackBoardFormat.handle(blackBoardFormat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BlackBoardFormat blackBoardFormat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row for good, unlike setting isDelete through update, which keeps the row but
      // hides it from getAllById.
      __deletionAdapterOfBlackBoardFormat.handle(blackBoardFormat);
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
    // Bound before the transaction opens; an id with no row deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction and in finally, so the statement is free for the next
      // call even when execution throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<BlackBoardFormat> getAll() {
    final String _sql = "SELECT * FROM BlackBoardFormat";
    // Takes a query object with 0 arguments from Room's shared pool; it must go back through
    // release in finally and must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as SQLite returns it instead of copying it into memory; null means
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so table column order does not matter. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title1");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title2");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      // The count only sizes the list; an empty table yields an empty list, never null.
      final List<BlackBoardFormat> _result = new ArrayList<BlackBoardFormat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlackBoardFormat _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final String _tmpTitle1;
        // A NULL title comes back as null here, while a NULL int column reads as 0.
        _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
        final String _tmpTitle2;
        _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item = new BlackBoardFormat(_tmpId,_tmpFortificationId,_tmpTitle1,_tmpTitle2,_tmpIsDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Only the first matching row is read; null when none matches.
  @Override
  public BlackBoardFormat getByFortificationId(final int id) {
    // With no ORDER BY, when several formats share one fortification the row returned is whichever
    // SQLite yields first. There is no isDelete filter, so a format flagged as deleted can come
    // back. For example, if fortification 7 has only a row with isDelete 1, this returns that row,
    // while getAllById(7) returns an empty list.
    final String _sql = "SELECT * FROM BlackBoardFormat WHERE fortificationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title1");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title2");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final BlackBoardFormat _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final String _tmpTitle1;
        _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
        final String _tmpTitle2;
        _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result = new BlackBoardFormat(_tmpId,_tmpFortificationId,_tmpTitle1,_tmpTitle2,_tmpIsDelete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The id is a fortification (construction) id; formats flagged as deleted are left out.
  @Override
  public List<BlackBoardFormat> getAllById(final int id) {
    // isDelete = 0 matches only exactly 0, so a flag of 1 or 2 is hidden alike; a fortification
    // with no shown formats gives an empty list, not null.
    final String _sql = "SELECT * FROM BlackBoardFormat WHERE fortificationId = ? AND isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFortificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "fortificationId");
      final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title1");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "title2");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final List<BlackBoardFormat> _result = new ArrayList<BlackBoardFormat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlackBoardFormat _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFortificationId;
        _tmpFortificationId = _cursor.getInt(_cursorIndexOfFortificationId);
        final String _tmpTitle1;
        _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
        final String _tmpTitle2;
        _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item = new BlackBoardFormat(_tmpId,_tmpFortificationId,_tmpTitle1,_tmpTitle2,_tmpIsDelete);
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
      // Empties the table for every fortification at once, including formats flagged as deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // No type converter classes are needed, since every column maps straight to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
