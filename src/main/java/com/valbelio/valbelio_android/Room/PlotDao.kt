/*
 * Room data access for the plot table, where each row is one drawn point with color and position,
 * grouped into strokes by drawingId and by fortification through fortificationId.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PlotDao {
    @Query("SELECT * FROM plot")
    fun getAll(): List<PlotData>

    /**
     * Rows whose nullable id is null never match this equality.
     */
    @Query("SELECT * FROM plot WHERE id = :id")
    fun getByPlotId(id: Int): PlotData?

    @Query("SELECT * FROM plot WHERE dataId = :id")
    fun getByDataId(id: Int): PlotData?

    @Query("SELECT * FROM plot WHERE drawingId = :id")
    fun getByDrawingId(id: Int): List<PlotData>

    @Query("SELECT * FROM plot WHERE fortificationId = :id")
    fun getByFortificationId(id: Int): List<PlotData>

    @Insert
    fun insert(plotData: PlotData)

    @Query("DELETE FROM plot WHERE id = :id")
    fun deleteById(id: Int)

    @Query("DELETE FROM plot WHERE fortificationId = :id")
    fun deleteByFortificationId(id: Int)


    @Delete
    fun delete(plotData: PlotData)
    @Update
    fun update(plotData: PlotData)

    // 테이블 애 모든 데이터 지우기
    @Query("DELETE FROM plot")
    fun deleteAll()

    /**
     * Newest row by generated key, or null when the table is empty.
     */
    @Query("SELECT * FROM plot ORDER BY dataId DESC LIMIT 1")
    fun getLastInsertedData(): PlotData?
}
