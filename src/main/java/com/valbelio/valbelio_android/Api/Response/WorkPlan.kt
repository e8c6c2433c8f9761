/*
 * Carries one work plan record between Android components as a Parcelable. writeToParcel writes
 * every constructor property in declaration order, and the Parcel constructor reads them back in
 * that same order when CREATOR is invoked. Booleans travel as 0/1 ints, and the three nullable
 * ints travel as a presence flag. The two methods must stay in lockstep: adding, removing or
 * reordering a field on only one side shifts every later read.
 */
package com.valbelio.valbelio_android.Api.Response

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the primary-constructor properties take part in the generated equals, hashCode, copy and
 * the parcel.
 */
data class WorkPlan(val id: Int,
                    val idWorkPlan: String?,
                    val building: String?,
                    val step: String?,
                    val floors: String?,
                    val include:String?,
                    val level:String?, //dong
                    val part:String?,
                    val buildingMaterial:String?,
                    val materialName:String?,
                    val method:String?,
                    val evidence:String?,
                    val company:String?,
                    val manager:String?,
                    val etc:String?,
                    val subDate:String?,
                    val mainDate:String?,
                    val noSurveyFlag : Boolean,
                    val images: List<String>?,
                    val plotId:Int? = 0,
                    val plotX: Int = 0,
                    val plotY: Int = 0,
                    val plotColorG: Int = 0,
                    val plotColorB: Int = 0,
                    val plotColorR: Int = 0,
                    val isNeedSpecimen:Boolean,
                    val isCollectSpecimen:Boolean,
                    val specimenId:String?,
                    val thickness:Int?,
                    val drawingId:Int? = 0,
                    val editByApp:Int =0): Parcelable {//도면 선택코드


    /**
     * Argument order here mirrors writeToParcel one to one; createStringArrayList returns null
     * when a null images list was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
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
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        // nullable ints are written as a presence flag followed by the value
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Declared in the body, so it is neither compared by the data class nor parceled, and it
     * resets to 0 after a round trip.
     */
    var plotDataId:Int = 0

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(idWorkPlan)
        parcel.writeString(building)
        parcel.writeString(step)
        parcel.writeString(floors)
        parcel.writeString(include)
        parcel.writeString(level)
        parcel.writeString(part)
        parcel.writeString(buildingMaterial)
        parcel.writeString(materialName)
        parcel.writeString(method)
        parcel.writeString(evidence)
        parcel.writeString(company)
        parcel.writeString(manager)
        parcel.writeString(etc)
        parcel.writeString(subDate)
        parcel.writeString(mainDate)
        parcel.writeInt(if (noSurveyFlag) 1 else 0)
        // A null list is allowed here and reads back as null.
        parcel.writeStringList(images)

        // For example, plotId 5 writes 1 then 5, while null writes only 0, so the next read is
        // plotX; the default 0 is not null and writes 1 then 0.
        if (plotId == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeInt(plotId)
        }

        parcel.writeInt(plotX)
        parcel.writeInt(plotY)
        parcel.writeInt(plotColorG)
        parcel.writeInt(plotColorB)
        parcel.writeInt(plotColorR)
        parcel.writeInt(if (isNeedSpecimen) 1 else 0)
        parcel.writeInt(if (isCollectSpecimen) 1 else 0)
        parcel.writeString(specimenId)

        // Uses the same flag-then-value pattern as plotId, matching the reader's conditional read.
        if (thickness == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeInt(thickness)
        }

        if (drawingId == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeInt(drawingId)
        }

        // Written last, so it must remain the final read in the Parcel constructor.
        parcel.writeInt(editByApp)
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances, which is why the
     * companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<WorkPlan> {
        override fun createFromParcel(parcel: Parcel): WorkPlan {
            return WorkPlan(parcel)
        }

        override fun newArray(size: Int): Array<WorkPlan?> {
            // Slots start null; the framework fills them as it unparcels each element.
            return arrayOfNulls(size)
        }
    }

}
