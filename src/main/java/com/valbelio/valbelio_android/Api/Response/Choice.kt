/*
 * Holds one selectable option with an id, a name and an optional info text, parent id and string
 * id, and carries it through an Android Parcel. writeToParcel and createFromParcel must keep the
 * same field order, because the parcel stores no field names.
 */
package com.valbelio.valbelio_android.Api.Response

import android.os.Parcel
import android.os.Parcelable

data class Choice(
  val id: Int,
  val name: String,
  val info: String? = null,
  val parentId: Int? = null,
  val idStr: String? = null
): Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(name)
    parcel.writeString(info)
    // presence flag, followed by the value when set
    if (parentId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(parentId)
    }
    parcel.writeString(idStr)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Choice> {
    override fun createFromParcel(parcel: Parcel): Choice {
      return Choice(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Choice?> {
      return arrayOfNulls(size)
    }
  }
}
