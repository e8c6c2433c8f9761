/*
 * Holds a drawing's id, name and url and sends them through a Parcel in that order, with
 * createFromParcel reading them back in the same order.
 */
package com.valbelio.valbelio_android.Api.Response

import android.os.Parcel
import android.os.Parcelable

data class Drawing(val id: Int, val name: String, val url: String): Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(name)
    parcel.writeString(url)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Drawing> {
    override fun createFromParcel(parcel: Parcel): Drawing {
      // Both strings use !!, which holds for parcels written by writeToParcel because the
      // constructor only accepts non-null strings.
      return Drawing(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<Drawing?> {
      return arrayOfNulls(size)
    }
  }
}
