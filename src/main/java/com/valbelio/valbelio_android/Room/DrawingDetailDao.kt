/*
 * Room DAO for per-drawing work plan rows. Lookups and deletions go by dataId, drawingId or
 * fortificationId, and insert replaces any row with the same dataId.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DrawingDetailDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(drawingDetailData: DrawingDetailData)

    @Update
    fun update(drawingDetailData: DrawingDetailData)

    @Delete
    fun delete(drawingDetailData: DrawingDetailData)

    @Query("SELECT * FROM ${AppDatabase.DrawingDetailTable}")
    fun getAll(): List<DrawingDetailData>

    /**
     * dataId is the primary key, so this list holds at most one row.
     */
    @Query("SELECT * FROM ${AppDatabase.DrawingDetailTable} WHERE dataId = :id")
    fun getAllById(id: Int): List<DrawingDetailData>

    /**
     * If several rows share drawingId, only the first row read is returned; null when there is none.
     */
    @Query("SELECT * FROM ${AppDatabase.DrawingDetailTable} WHERE drawingId = :id")
    fun getByDrawingId(id: Int): DrawingDetailData?

    @Query("DELETE FROM ${AppDatabase.DrawingDetailTable}")
    fun deleteAll()

    @Query("DELETE FROM ${AppDatabase.DrawingDetailTable} WHERE dataId = :id")
    fun deleteById(id: Int)

    @Query("DELETE FROM ${AppDatabase.DrawingDetailTable} WHERE fortificationId = :id")
    fun deleteByFortificationId(id : Int)
}
