/*
 * Carries one work plan row for drawing and lets it pass between Android components as a
 * Parcelable. The init block turns the optional image string into a Bitmap, and the parcel methods
 * write and read the twelve constructor values in one fixed order.
 */
package com.valbelio.valbelio_android.Api.Response

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.valbelio.valbelio_android.Util.Functions

data class WorkPlanForDrawing(
    val id: Int,
    val plotId: Int,
    val building: String,
    val step: String,
    val floors: String,
    val include: String,
    val level: Int,
    val name: String,
    val company: String,
    val manager: String,
    val date: String,
    val image: String?
) : Parcelable {

    /**
     * Not written to the parcel. A copy built by CREATOR still gets it back, because the
     * constructor runs init again on image.
     */
    var bm: Bitmap? = null

    init {
        if (!image.isNullOrEmpty())
            bm = Functions().getImageBitmap(image).first
    }

    /**
     * The write order here must match the read order in createFromParcel exactly. Swapping two
     * writes of the same type would silently swap their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(plotId)
        parcel.writeString(building)
        parcel.writeString(step)
        parcel.writeString(floors)
        parcel.writeString(include)
        parcel.writeInt(level)
        parcel.writeString(name)
        parcel.writeString(company)
        parcel.writeString(manager)
        parcel.writeString(date)
        parcel.writeString(image)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkPlanForDrawing> {
            // Every string except image is read with !!, so a null in any other string slot fails
            // the read.
            override fun createFromParcel(parcel: Parcel) = WorkPlanForDrawing(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<WorkPlanForDrawing>(size)
        }
    }
}
