/*
 * Stores one research record as a Room row of twelve Choice lists plus two ids, and lets the same
 * object travel between Android components as a Parcelable. writeToParcel writes the two ids and
 * then, for each list, its size followed by that many Choice entries. createFromParcel reads these
 * back positionally in exactly the same order. The two methods therefore form one format: adding,
 * removing or reordering a field on one side without the other shifts every later read.
 */
package com.valbelio.valbelio_android.Room

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valbelio.valbelio_android.Api.Response.Choice

@Entity(tableName = "researchInfo")
data class ResearchInfoData(
    @PrimaryKey @ColumnInfo(name = "data_id") val dataId: Int = 0,
    @ColumnInfo(name = "fortification_id") val fortificationId:Int,
    @ColumnInfo(name = "buildings") val buildings: List<Choice>,
    @ColumnInfo(name = "steps") val steps:List<Choice>,
    @ColumnInfo(name = "floors") val floors: List<Choice>,
    @ColumnInfo(name = "includes") val includes: List<Choice>,
    @ColumnInfo(name = "reasons") val reasons: List<Choice>,
    @ColumnInfo(name = "levels") val levels: List<Choice>,
    @ColumnInfo(name = "material_names") val materialNames:List<Choice>,
    @ColumnInfo(name = "building_materials") val buildingMaterials: List<Choice>,
    @ColumnInfo(name = "survey_method") val surveyMethod: List<Choice>,
    @ColumnInfo(name = "staffs") val staffs:List<Choice>,
    @ColumnInfo(name = "company") val company: List<Choice>,
    @ColumnInfo(name = "part") val part: List<Choice>,
): Parcelable {
    /**
     * Naming the companion CREATOR makes Kotlin emit a static field with that name on the class,
     * which is where the Parcelable machinery looks for it.
     */
    companion object CREATOR : Parcelable.Creator<ResearchInfoData> {
        override fun createFromParcel(parcel: Parcel): ResearchInfoData {
            // Arguments are consumed in constructor order, and MutableList(n) runs its lambda n
            // times in index order, so each list reads its Choices one after another; for example,
            // a stored size of 2 reads two Choices before the next list's size int.
            return ResearchInfoData(
                parcel.readInt(),
                parcel.readInt(),
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
                MutableList(parcel.readInt()){Choice.CREATOR.createFromParcel(parcel)},
            )
        }

        /**
         * Returns an all-null array of the requested length, which the Parcel framework fills
         * itself.
         */
        override fun newArray(size: Int): Array<ResearchInfoData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Choice receives the same flags, so the Choice format must stay compatible with
     * Choice.CREATOR on the read side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dataId)
        parcel.writeInt(fortificationId)
        // The size must come before the elements because the reader uses it as the element count;
        // an empty list writes only 0 and reads back as an empty list.
        parcel.writeInt(buildings.size)
        buildings.forEach{it.writeToParcel(parcel,flags)}
        parcel.writeInt(steps.size)
        steps.forEach{it.writeToParcel(parcel,flags)}
        parcel.writeInt(floors.size)
        floors.forEach{it.writeToParcel(parcel,flags)}
        parcel.writeInt(includes.size)
        includes.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(reasons.size)
        reasons.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(levels.size)
        levels.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(materialNames.size)
        materialNames.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(buildingMaterials.size)
        buildingMaterials.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(surveyMethod.size)
        surveyMethod.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(staffs.size)
        staffs.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(company.size)
        company.forEach{it.writeToParcel(parcel, flags)}
        parcel.writeInt(part.size)
        part.forEach{it.writeToParcel(parcel, flags)}
    }


}
