/*
 * Room row pairing one drawing of a fortification with its list of work plans; dataId is generated
 * on insert when left at 0.
 */
package com.valbelio.valbelio_android.Room

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = AppDatabase.DrawingDetailTable)
data class DrawingDetailData(
    @PrimaryKey(autoGenerate = true)
    val dataId: Int = 0,
    val fortificationId: Int,
    val drawingId : Int,
    val workPlans: List<WorkPlanData>,
) : Parcelable
