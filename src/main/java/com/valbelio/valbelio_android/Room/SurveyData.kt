/*
 * Defines one survey record that Room stores as a row of the SurveyData table and that can also be
 * passed through a Parcel. writeToParcel flattens the record into a fixed sequence of ints and
 * strings, and CREATOR.createFromParcel reads that sequence back into the constructor. Nothing in
 * the stream marks field boundaries, so both sides depend only on position.
 */
package com.valbelio.valbelio_android.Room

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SurveyData(
    @PrimaryKey(autoGenerate = true)
    val dataId: Int,
    val fortificationId: Int,
    val workPlanId: Int,
    val idNo: String,
    val buildingId: Int,
    val stepId: Int,
    val floorId: Int,
    val part: Int,
    val buildingMaterialId: Int,
    val companyId: Int,
    val companyType: Int?,
    val isNeedSpecimen: Boolean,
    val isCollectSpecimen: Boolean,
    val specimenId: Int,
    val materialNameId: Int,
    val includeJudgeId: Int,
    val reasonId: String,
    val levelId: Int,
    val date: String,
    val staffId: Int,
    val images: MutableList<String>,
    val drawingId: Int,
    val plotId: Int,
    val plotColorR: Int,
    val plotColorG: Int,
    val plotColorB: Int,
    val plotX: Int?,
    val plotY: Int?,
    val remarks: String,
    val noSurveyFlag: Boolean,
    val thickness: Int?,
    val isComplete: Int,
    var plotDataId: Int,
    var workPlanDataId: Int,
) : Parcelable {

    /**
     * The write order here must match the argument order in createFromParcel exactly. A field that
     * is added, removed or moved on one side only shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(dataId)
        out.writeInt(fortificationId)
        out.writeInt(workPlanId)
        out.writeString(idNo)
        out.writeInt(buildingId)
        out.writeInt(stepId)
        out.writeInt(floorId)
        out.writeInt(part)
        out.writeInt(buildingMaterialId)
        out.writeInt(companyId)
        // A nullable Int is written as a presence flag followed by the value only when present.
        // For example, companyType 5 writes 1 then 5, while null writes a single 0, so the reader
        // must consume the flag before deciding whether to read a value.
        if (companyType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(companyType)
        }
        // Booleans are written as 1 or 0. The reader treats any nonzero int as true.
        out.writeInt(if (isNeedSpecimen) 1 else 0)
        out.writeInt(if (isCollectSpecimen) 1 else 0)
        out.writeInt(specimenId)
        out.writeInt(materialNameId)
        out.writeInt(includeJudgeId)
        out.writeString(reasonId)
        out.writeInt(levelId)
        out.writeString(date)
        out.writeInt(staffId)
        // The reader rebuilds this with createStringArrayList, which gives an ArrayList and so
        // satisfies the MutableList type.
        out.writeStringList(images)
        out.writeInt(drawingId)
        out.writeInt(plotId)
        out.writeInt(plotColorR)
        out.writeInt(plotColorG)
        out.writeInt(plotColorB)
        // plotX, plotY and thickness use the same flag-then-value scheme as companyType.
        if (plotX == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(plotX)
        }
        if (plotY == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(plotY)
        }
        out.writeString(remarks)
        out.writeInt(if (noSurveyFlag) 1 else 0)
        if (thickness == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(thickness)
        }
        // isComplete is an Int and is copied as is, not through the Boolean scheme.
        out.writeInt(isComplete)
        out.writeInt(plotDataId)
        out.writeInt(workPlanDataId)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyData> = object : Parcelable.Creator<SurveyData> {
            // Kotlin evaluates arguments left to right, so each read takes the next value in write
            // order. The inline if reads a second int only when the flag is nonzero. The !! on
            // strings holds because every String field is non-null when written.
            override fun createFromParcel(parcel: Parcel): SurveyData {
                return SurveyData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.createStringArrayList()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<SurveyData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
