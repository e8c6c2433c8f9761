/*
 * Holds a plot's id, its colour as separate r, g and b ints, an X/Y position and an optional
 * dataId, and flattens it into a Parcel. The reading constructor takes the ints back in exactly
 * the order writeToParcel writes them.
 */
package com.valbelio.valbelio_android.Api.Response

import android.os.Parcel
import android.os.Parcelable

// 플롯 좌표와 색상 정보
data class Plot (
    val id: Int,
    val r: Int,
    val g: Int,
    val b: Int,
    val posX: Int,
    val posY: Int,
    val dataId: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() } // dataId가 null인 경우 처리
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(r)
        parcel.writeInt(g)
        parcel.writeInt(b)
        parcel.writeInt(posX)
        parcel.writeInt(posY)
        // dataId가 null인 경우 0만 기록
        if (dataId == null) {
            parcel.writeInt(0)
        } else {
            // The flag 1 tells the reading constructor that a second int follows: a dataId of 7 is
            // written as 1 then 7, while null writes only 0.
            parcel.writeInt(1)
            parcel.writeInt(dataId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Plot> {
        override fun createFromParcel(parcel: Parcel): Plot {
            return Plot(parcel)
        }

        override fun newArray(size: Int): Array<Plot?> {
            return arrayOfNulls(size)
        }
    }
}
