/*
 * Defines a Room entity for bar or blackboard entries that belong to a fortificationId, with flag
 * columns for default selection and soft deletion, and makes it Parcelable. writeToParcel and
 * createFromParcel must follow the constructor order exactly, because ints and strings are
 * interleaved and each read takes the next value of its own type.
 */
package com.valbelio.valbelio_android.Room

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BlackBoard(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val fortificationId: Int = 0, // 토목 uid
    val type: Int, // 0: Bar, 1: Blackboard
    var isDefault: Int = 0, // 0: DefaultOff, 1: DefaultOn
    var name: String?,
    var remark: String?,
    val isDelete: Int = 0, // 0: 존재상태, 1: 삭제상태
    var formatId: Int = 0, // 데이터 uid
    var place: String? = null,
    var position: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Write your data to parcel
        writeInt(id)
        writeInt(fortificationId)
        writeInt(type)
        writeInt(isDefault)
        writeString(name)
        writeString(remark)
        writeInt(isDelete)
        writeInt(formatId)
        writeString(place)
        writeString(position)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BlackBoard> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {


            // Reads in the write order: id, fortificationId, type, isDefault, name, remark,
            // isDelete, formatId, place, position. Swapping any two reads would shift values into
            // the wrong fields.
            BlackBoard(
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readString(),
                readString(),
                readInt(),
                readInt(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BlackBoard>(size)
    }
}
