/*
 * Carries twelve lists of Choice values and lets the whole set travel through an Android Parcel.
 * writeToParcel writes the lists in declaration order, each as an element count followed by its
 * elements, and CREATOR.createFromParcel reads the same sequence back to rebuild the object. A
 * Parcel holds no field names or boundaries, so the two methods must stay in step: adding,
 * removing or reordering a list on one side without the other shifts every later read and mixes
 * data between lists.
 */
package com.valbelio.valbelio_android.Api.Response

import android.os.Parcel
import android.os.Parcelable

data class ResearchInfo(
    val buildings: List<Choice>,
    val steps: List<Choice>,
    val floors: List<Choice>,
    val includes: List<Choice>,
    val reasons: List<Choice>,
    val levels: List<Choice>,
    val materialNames: List<Choice>,
    val buildingMaterials: List<Choice>,
    val surveyMethod: List<Choice>,
    val staffs: List<Choice>,
    val companys: List<Choice>,
    val part: List<Choice>
) : Parcelable {

    /**
     * Each list is written as its size and then its elements in list order, so the reader knows
     * how many Choice records to read before the next size int; an empty list writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buildings.size)
        for (item in buildings) {
            // Each Choice writes its own fields, and the flags value is passed through unchanged.
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(steps.size)
        for (item in steps) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(floors.size)
        for (item in floors) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(includes.size)
        for (item in includes) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(reasons.size)
        for (item in reasons) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(levels.size)
        for (item in levels) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(materialNames.size)
        for (item in materialNames) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(buildingMaterials.size)
        for (item in buildingMaterials) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(surveyMethod.size)
        for (item in surveyMethod) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(staffs.size)
        for (item in staffs) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(companys.size)
        for (item in companys) {
            item.writeToParcel(parcel, flags)
        }
        // part is written last, so createFromParcel must also read it last.
        parcel.writeInt(part.size)
        for (item in part) {
            item.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 reports that no special contents, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResearchInfo> {
        /**
         * Reads the twelve size-prefixed lists back in the order writeToParcel wrote them:
         * buildings, steps, floors, includes, reasons, levels, materialNames, buildingMaterials,
         * surveyMethod, staffs, companys, part.
         */
        override fun createFromParcel(parcel: Parcel): ResearchInfo {

            // The count is read before any element; with a count of 3, the loop below calls
            // Choice.CREATOR.createFromParcel three times, and each call moves the parcel past one
            // Choice.
            val list_size_building = parcel.readInt()
            val list_buildings: MutableList<Choice> = mutableListOf()
            // A count of 0 makes the range empty, so the list stays empty and reading moves on to
            // the next count.
            for (i in 0 until list_size_building) {
                list_buildings.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }

            // The steps block follows the buildings block directly; if the building loop read too
            // few or too many Choice records, this count would be taken from the wrong position.
            val list_size_steps = parcel.readInt()
            val list_steps: MutableList<Choice> = mutableListOf()
            for (i in 0 until list_size_steps) {
                list_steps.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }
            val list_size_floors = parcel.readInt()
            val list_floors: MutableList<Choice> = mutableListOf()
            for (i in 0 until list_size_floors) {
                list_floors.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }
            val list_size_includes = parcel.readInt()
            val list_includes: MutableList<Choice> = mutableListOf()
            for (i in 0 until list_size_includes) {
                list_includes.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }
            val list_size_reasons = parcel.readInt()
            val list_reasons: MutableList<Choice> = mutableListOf()
            for (i in 0 until list_size_reasons) {
                list_reasons.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }
            val list_size_levels = parcel.readInt()
            val list_levels: MutableList<Choice> = mutableListOf()
            for (i in 0 until list_size_levels) {
                list_levels.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }
            val list_size_materialNames = parcel.readInt()
            val list_materialNames: MutableList<Choice> = mutableListOf()
            for (i in 0 until list_size_materialNames) {
                list_materialNames.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }
            val list_size_buildingMaterials = parcel.readInt()
            val list_buildingMaterials: MutableList<Choice> = mutableListOf()
            for (i in 0 until list_size_buildingMaterials) {
                list_buildingMaterials.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }
            val list_size_surveyMethod = parcel.readInt()
            val list_surveyMethod: MutableList<Choice> = mutableListOf()
            for (i in 0 until list_size_surveyMethod) {
                list_surveyMethod.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }
            val list_size_staffs = parcel.readInt()
            val list_staffs: MutableList<Choice> = mutableListOf()
            for (i in 0 until list_size_staffs) {
                list_staffs.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }
            val list_size_companys = parcel.readInt()
            val list_companys: MutableList<Choice> = mutableListOf()
            for (i in 0 until list_size_companys) {
                list_companys.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }
            val list_size_part = parcel.readInt()
            val list_part: MutableList<Choice> = mutableListOf()
            for (i in 0 until list_size_part) {
                list_part.add(
                    Choice.CREATOR.createFromParcel(parcel)
                )
            }
            // Arguments go in constructor order; swapping two lists here would still compile,
            // since all are List<Choice>, but it would put the data in the wrong fields.
            return ResearchInfo(list_buildings,list_steps,list_floors,list_includes,list_reasons,list_levels,
            list_materialNames,list_buildingMaterials,list_surveyMethod,list_staffs,list_companys,list_part)
        }

        /**
         * Returns an array of the requested size with every slot null; no ResearchInfo is created
         * here.
         */
        override fun newArray(size: Int): Array<ResearchInfo?> {
            return arrayOfNulls(size)
        }
    }

}
