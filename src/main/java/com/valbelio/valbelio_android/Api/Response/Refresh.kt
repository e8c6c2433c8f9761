/*
 * Wraps a refresh token string so it can pass through a Parcel; the token is written as one string
 * and read back as one, and it defaults to empty when no argument is given.
 */
package com.valbelio.valbelio_android.Api.Response

import android.os.Parcel
import android.os.Parcelable

data class Refresh(
    val refresh_token: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refresh_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Refresh> {
        override fun createFromParcel(parcel: Parcel): Refresh {
            return Refresh(parcel)
        }

        override fun newArray(size: Int): Array<Refresh?> {
            return arrayOfNulls(size)
        }
    }


}
