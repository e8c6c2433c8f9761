/*
 * Room DAO for stored drawings. Insert replaces a row with a matching id, and rows can be read or
 * deleted all at once, by id, or by fortification.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DrawingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(drawingData: DrawingData)

    @Update
    fun update(drawingData: DrawingData)

    @Delete
    fun delete(drawingData: DrawingData)

    @Query("DELETE FROM ${AppDatabase.DrawingTable} WHERE id = :id")
    fun deleteById(id: Int)

    @Query("SELECT * FROM ${AppDatabase.DrawingTable}")
    fun getAll(): List<DrawingData>

    /**
     * Every drawing of one fortification (construction).
     */
    @Query("SELECT * FROM ${AppDatabase.DrawingTable} WHERE fortificationId = :id")
    fun getAllById(id: Int): List<DrawingData>

    @Query("DELETE FROM ${AppDatabase.DrawingTable}")
    fun deleteAll()

    /**
     * Removes every drawing of one fortification in a single statement; drawing detail rows for
     * that fortification are not touched here.
     */
    @Query("DELETE FROM ${AppDatabase.DrawingTable} WHERE fortificationId = :id")
    fun deleteByFortificationId(id: Int)
}
