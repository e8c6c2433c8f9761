/*
 * Room row and Parcelable for a fortification entry, keyed by the generated dataId.
 */
package com.valbelio.valbelio_android.Room

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "fortification")
data class FortificationData(
    @PrimaryKey(autoGenerate = true) val dataId : Int,
    val id: Int,
    val fortificationId: Int, // 성곽(보루) 아이디
    val title: String,
    val span: String,
    val address: String,
    val imagePaths: List<String>,
) : Parcelable {
    /**
     * Kept out of both the table and the parcel, so it is false again after loading or
     * unparceling.
     */
    @IgnoredOnParcel
    @Ignore
    var isSelect = false
}
