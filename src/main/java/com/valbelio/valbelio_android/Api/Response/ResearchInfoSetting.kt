/*
 * Carries a building choice, plus an optional floor, room and free-text info, between Android
 * components as a Parcelable. The parcel constructor reads fields back in the same order that
 * writeToParcel writes them.
 */
package com.valbelio.valbelio_android.Api.Response

import android.os.Parcel
import android.os.Parcelable

data class ResearchInfoSetting(
    val building: Choice,
    val floor: Choice? = null,
    val room: Choice? = null,
    val info: String? = null
) : Parcelable {
    // Optional choices are preceded by a 0/1 presence marker.
    constructor(parcel: Parcel) : this(
        Choice.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Choice.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Choice.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    )

    /**
     * Write order is the wire format: building, floor, room, info. Changing it without matching
     * the constructor misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // building cannot be null, so no presence marker precedes it.
        building.writeToParcel(parcel, flags)
        if (floor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            floor.writeToParcel(parcel, flags)
        }
        if (room == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            room.writeToParcel(parcel, flags)
        }
        // info may be null, which writeString preserves for readString.
        parcel.writeString(info)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR lets Android find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ResearchInfoSetting> {
        override fun createFromParcel(parcel: Parcel): ResearchInfoSetting {
            return ResearchInfoSetting(parcel)
        }

        override fun newArray(size: Int): Array<ResearchInfoSetting?> {
            return arrayOfNulls(size)
        }
    }
}
