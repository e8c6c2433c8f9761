/*
 * Room data access for the research_info table: blocking reads, insert, update by primary key, and
 * deletes by id, by fortificationId or of the whole table.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ResearchInfoDao {
    @Query("SELECT * FROM research_info")
    fun getAll(): List<ResearchInfoData>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM research_info WHERE id = :id")
    fun getById(id: Int): ResearchInfoData?

    @Insert
    fun insert(researchInfoData: ResearchInfoData)

    @Query("DELETE FROM research_info WHERE id = :id")
    fun deleteById(id: Int)

    /**
     * Clears every research row tied to one fortification.
     */
    @Query("DELETE FROM research_info WHERE fortificationId = :id")
    fun deleteByFortificationId(id: Int)




    @Delete
    fun delete(researchInfoData: ResearchInfoData)
    @Update
    fun update(researchInfoData: ResearchInfoData)

// 테이블 애 모든 데이터 지우기
    @Query("DELETE FROM research_info")
    fun deleteAll()
}
