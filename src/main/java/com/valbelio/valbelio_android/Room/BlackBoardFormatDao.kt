/*
 * Room DAO for the board layout table. On an id clash, insert overwrites the existing row. Rows
 * are removed one at a time, by id, or all at once. Reads return every row or the rows of one
 * fortification.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface BlackBoardFormatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(blackBoardFormat: BlackBoardFormat)

    @Update
    fun update(blackBoardFormat: BlackBoardFormat)

    @Delete
    fun delete(blackBoardFormat: BlackBoardFormat)

    @Query("DELETE FROM ${AppDatabase.BlackBoardFormatTable} WHERE id = :id")
    fun deleteById(id: Int)

    @Query("SELECT * FROM ${AppDatabase.BlackBoardFormatTable}")
    fun getAll(): List<BlackBoardFormat>

    /**
     * Unlike getAllById, this lookup ignores isDelete, so it can return a row flagged as deleted.
     */
    @Query("SELECT * FROM ${AppDatabase.BlackBoardFormatTable} WHERE fortificationId = :id")
    fun getByFortificationId(id: Int) : BlackBoardFormat

    /**
     * The formats of one fortification (construction) that are not flagged as deleted.
     */
    @Query("SELECT * FROM ${AppDatabase.BlackBoardFormatTable} WHERE fortificationId = :id AND isDelete = 0")
    fun getAllById(id: Int): List<BlackBoardFormat>

    @Query("DELETE FROM ${AppDatabase.BlackBoardFormatTable}")
    fun deleteAll()
}
