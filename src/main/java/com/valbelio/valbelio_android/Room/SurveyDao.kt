/*
 * Declares the survey-table operations Room implements: reading all rows or those with a given
 * survey_id, deleting everything, one row or rows by fortify_id, and inserting or updating. All
 * calls are blocking, not suspend functions.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SurveyDao {
    @Query("SELECT * FROM survey")
    fun getAll(): List<SurveyData>

    @Query("SELECT * FROM survey where survey_id = :id")
    fun getAllById(id:Int): List<SurveyData>

    @Query("Delete FROM survey where fortify_id = :id")
    fun deleteByFortificationId(id: Int)

    @Query("DELETE FROM survey")
    fun deleteAll()

    @Delete
    fun delete(surveyData: SurveyData)

    @Query("DELETE FROM survey where fortify_id = :id")
    fun deleteById(id: Int)

    /**
     * With REPLACE, a row whose key clashes is removed and the new one is inserted instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(surveyData: SurveyData)

    @Update
    fun update(surveyData: SurveyData)
}
