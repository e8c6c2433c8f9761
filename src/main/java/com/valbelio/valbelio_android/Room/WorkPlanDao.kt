/*
 * Declares Room's access to the WorkPlanData table: whole-entity insert, update and delete, plus
 * bulk deletes and lookups keyed by dataId, fortificationId, plotId, drawingId or plotDataId. None
 * of these methods suspend, so each runs synchronously on the calling thread.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface WorkPlanDao {
    @Insert
    fun insert(workPlanData: WorkPlanData)

    @Update
    fun update(workPlanData: WorkPlanData)

    @Delete
    fun delete(workPlanData: WorkPlanData)

    @Query("DELETE FROM WorkPlanData where dataId = :id")
    fun deleteById(id: Int)

    /**
     * Removes every row with this fortificationId, and does nothing if none match.
     */
    @Query("DELETE FROM WorkPlanData where fortificationId = :id")
    fun deleteByFortificationId(id: Int)

    @Query("DELETE FROM WorkPlanData")
    fun deleteAll()

    /**
     * Sorts by dataId descending and takes one row, the one with the largest dataId.
     */
    @Query("SELECT * FROM WorkPlanData ORDER BY dataId DESC LIMIT 1")
    fun getLastInsertedData(): WorkPlanData

    @Query("SELECT * FROM WorkPlanData WHERE fortificationId = :id")
    fun getAllById(id: Int): List<WorkPlanData>

    @Query("SELECT * FROM WorkPlanData WHERE plotId = :id")
    fun getAllByPlotId(id: Int): List<WorkPlanData>

    @Query("SELECT * FROM WorkPlanData WHERE dataId = :id")
    fun getById(id: Int): WorkPlanData

    @Query("SELECT * FROM WorkPlanData WHERE drawingId = :id")
    fun getByDrawingId(id: Int): List<WorkPlanData>

    @Query("SELECT * FROM WorkPlanData WHERE plotDataId = :id")
    fun getAllByPlotDataId(id: Int): List<WorkPlanData>

    @Query("SELECT * FROM WorkPlanData")
    fun getAll(): List<WorkPlanData>

    /**
     * Changes only the idNo column of the row with this dataId, and leaves other columns
     * untouched.
     */
    @Query("UPDATE WorkPlanData SET idNo = :idNo WHERE dataId = :id")
    fun updateIdNo(id: Int, idNo: String)
}
