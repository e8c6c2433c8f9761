/*
 * Holds a fortification entry with ids, title, span, address and image paths, plus a selection
 * flag. Only the constructor fields go through a Parcel, in declaration order.
 */
package com.valbelio.valbelio_android.Api.Response

import android.os.Parcel
import android.os.Parcelable

data class Fortification(
  val id: Int = 0,
  val fortificationId: Int = 0,
  val title: String = "",
  val span: String = "",
  val address: String = "",
  val images: MutableList<String> = mutableListOf()
): Parcelable {
	// UI selection state; not part of equality, copy or the parcel
	var isSelect: Boolean = false

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeInt(fortificationId)
		parcel.writeString(title)
		parcel.writeString(span)
		parcel.writeString(address)
		parcel.writeStringList(images)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Fortification> {
		override fun createFromParcel(parcel: Parcel): Fortification {
			// isSelect is not read back, so a recreated instance starts with it false.
			return Fortification(
			  parcel.readInt(),
			  parcel.readInt(),
			  parcel.readString()!!,
			  parcel.readString()!!,
			  parcel.readString()!!,
			  parcel.createStringArrayList()!!
			)
		}

		override fun newArray(size: Int): Array<Fortification?> {
			return arrayOfNulls(size)
		}
	}
}
