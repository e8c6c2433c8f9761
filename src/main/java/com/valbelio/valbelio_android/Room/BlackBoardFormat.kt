/*
 * Room row for a board layout belonging to one fortification, with two titles and an isDelete flag
 * where 0 means live; also Parcelable.
 */
package com.valbelio.valbelio_android.Room

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = AppDatabase.BlackBoardFormatTable)
data class BlackBoardFormat
    (
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val fortificationId: Int = 0,
    val title1: String,
    val title2: String,
    val isDelete: Int = 0,
) : Parcelable
