/*
 * Holds a login result (a token, user name, company and optional parent company) so it can be
 * passed between Android components in a Parcel.
 */
package com.valbelio.valbelio_android.Api.Response

import android.os.Parcel
import android.os.Parcelable

data class Login(
  val token: String = "",
  val name: String = "",
  val company: String = "",
  val parentCompany: String? = ""
): Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(token)
    parcel.writeString(name)
    parcel.writeString(company)
    parcel.writeString(parentCompany)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Login> {
    override fun createFromParcel(parcel: Parcel): Login {
      return Login(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Login?> {
      return arrayOfNulls(size)
    }
  }
}
