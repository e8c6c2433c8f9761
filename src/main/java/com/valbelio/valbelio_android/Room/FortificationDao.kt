/*
 * Room data access for the fortification table: blocking snapshot reads, an observable list,
 * inserts, deletes by the id or fortificationId columns, and whole-row delete and update matched
 * on the dataId key.
 */
package com.valbelio.valbelio_android.Room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface FortificationDao {
    @Query("SELECT * FROM fortification")
    fun getAll(): List<FortificationData>

    /**
     * Room reruns this query and emits a new list whenever the fortification table changes.
     */
    @Query("SELECT * FROM fortification")
    fun getAllLiveData() : LiveData<List<FortificationData>>

    @Query("SELECT * FROM fortification WHERE id = :id")
    fun getById(id: Int): FortificationData?

    @Insert
    fun insert(fortification: FortificationData)

    @Query("DELETE FROM fortification WHERE id = :id")
    fun deleteById(id: Int)

    @Query("DELETE FROM fortification WHERE fortificationId = :id")
    fun deleteByFortificationId(id: Int)


    @Delete
    fun delete(fortification: FortificationData)
    @Update
    fun update(fortification: FortificationData)

// 테이블 애 모든 데이터 지우기
    @Query("DELETE FROM fortification")
    fun deleteAll()
}
