/*
 * Provides Room data access for BlackBoard rows. The queries name the table Blackboard, which
 * SQLite matches case-insensitively to the entity's BlackBoard table, and the per-fortification
 * list reads hide rows whose isDelete is 1.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BlackBoardDao {

    /**
     * Rows with isDelete = 1 are included here; getAllById and getAllByType leave them out.
     */
    @Query("SELECT * FROM Blackboard ORDER BY id")
    fun getAll(): List<BlackBoard>

    @Query("SELECT * FROM Blackboard WHERE fortificationId = :id and isDelete = 0")
    fun getAllById(id: Int): List<BlackBoard>

    @Query("SELECT * FROM Blackboard WHERE fortificationId = :id and type = :type and isDelete = 0")
    fun getAllByType(id: Int, type: Int): List<BlackBoard>

    /**
     * Does not filter on isDelete. It returns null when no row matches and the first row if
     * several do.
     */
    @Query("SELECT * FROM Blackboard WHERE fortificationId = :id and isDefault = :isDefault")
    fun getByIsDefault(id: Int, isDefault: Int): BlackBoard?

    @Insert
    fun insert(blackBoard: BlackBoard)

    @Delete
    fun delete(blackBoard: BlackBoard)

    @Update
    fun update(blackBoard: BlackBoard)

    /**
     * Removes the row outright, unlike setting isDelete to 1 through update.
     */
    @Query("DELETE FROM Blackboard WHERE id = :id")
    fun deleteById(id: Int)

    @Query("DELETE FROM Blackboard")
    fun deleteAll()
}
