/*
 * Room data access for the other_info table with blocking reads, insert, update and deletes of
 * single rows, of all rows tied to one fortificationId, or of the whole table.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface OtherInfoDao {
    @Query("SELECT * FROM other_info")
    fun getAll(): List<OtherInfoData>

    @Query("SELECT * FROM other_info WHERE id = :id")
    fun getById(id: Int): OtherInfoData?

    @Insert
    fun insert(otherInfoData: OtherInfoData)

    @Query("DELETE FROM other_info WHERE id = :id")
    fun deleteById(id: Int)

    @Query("DELETE FROM other_info WHERE fortificationId = :id")
    fun deleteByFortificationId(id: Int)


    /**
     * Delete and update match rows by the entity's primary key.
     */
    @Delete
    fun delete(otherInfoData: OtherInfoData)
    @Update
    fun update(otherInfoData: OtherInfoData)

// 테이블 애 모든 데이터 지우기
    @Query("DELETE FROM other_info")
    fun deleteAll()
}
