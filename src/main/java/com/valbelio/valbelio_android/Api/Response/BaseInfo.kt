/*
 * Holds nineteen optional text fields describing a site and its building so the whole set can be
 * passed between Android components as a Parcelable. writeToParcel writes each field in
 * declaration order, and createFromParcel reads them back by position into the constructor. The
 * two lists must therefore keep the same order and length; a field added or moved in only one of
 * them shifts every later value.
 */
package com.valbelio.valbelio_android.Api.Response

import android.os.Parcel
import android.os.Parcelable

data class BaseInfo(
    val title: String? = "",
    val span: String? = "",
    val address: String? = "",
    val info: String? = "",
    val businessPersonName: String? = "",
    val businessPersonAddress: String? = "",
    val manager: String? = "",
    val analysisCompany: String? = "",
    val analysisCompanyPhone: String? = "",
    val buildingName: String? = "",
    val buildingOwner: String? = "",
    val extensionOrRenovation: String? = "",
    val constructionStartDate: String? = "",
    val antiFire: String? = "",
    val structure: String? = "",
    val steps: String? = "",
    val totalFloorArea: String? = "",
    val workpiece: String? = "",
    val etc: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(span)
            writeString(address)
            writeString(info)
            writeString(businessPersonName)
            writeString(businessPersonAddress)
            writeString(manager)
            writeString(analysisCompany)
            writeString(analysisCompanyPhone)
            writeString(buildingName)
            writeString(buildingOwner)
            writeString(extensionOrRenovation)
            writeString(constructionStartDate)
            writeString(antiFire)
            writeString(structure)
            writeString(steps)
            writeString(totalFloorArea)
            writeString(workpiece)
            writeString(etc)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor, the only special content Parcelable flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BaseInfo> {
        /**
         * readString can return null, so a field written as null comes back as null; the
         * empty-string defaults apply only when a caller leaves out a constructor argument.
         */
        override fun createFromParcel(parcel: Parcel): BaseInfo {
            return BaseInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BaseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
