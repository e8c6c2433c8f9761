/*
 * Gives blocking Room access to the base_info_data table, reading and deleting rows by id or by
 * fortificationId; none of the methods suspend, so callers must run them off the main thread.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface BaseInfoDao {
    /**
     * A row with the same primary key is deleted and the new one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(baseInfoData: BaseInfoData)

    @Query("SELECT * FROM base_info_data WHERE id = :id")
    fun getById(id: Int): BaseInfoData

    @Query("DELETE FROM base_info_data WHERE id = :id")
    fun deleteById(id: Int)

    @Query("DELETE FROM base_info_data WHERE fortificationId = :id")
    fun deleteByFortificationId(id: Int)

    @Query("SELECT * FROM base_info_data")
    fun getAll(): List<BaseInfoData>

    @Delete
    fun delete(baseInfoData: BaseInfoData)

    @Update
    fun update(baseInfoData: BaseInfoData)

    @Query("DELETE FROM base_info_data")
    fun deleteAll()

}
