/*
 * Defines the Room row stored in table BaseInfoDataTotal, a record of descriptive text fields tied
 * to a fortificationId, and lets that row pass between Android components as a Parcelable.
 * writeToParcel flattens the fields in declaration order, and CREATOR.createFromParcel rebuilds
 * them positionally through the primary constructor. The write order, the read order and the
 * constructor's parameter order must therefore stay aligned, so adding, removing or reordering a
 * property needs the same change in all three places.
 */
package com.valbelio.valbelio_android.Room

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates dataId when a row is inserted with dataId 0. fortificationId has no explicit
 * column name, so its column is named after the property, and every string column may hold null.
 */
@Entity(tableName = "BaseInfoDataTotal")
data class BaseInfoData(
    @PrimaryKey(autoGenerate = true) val dataId: Int, // 데이터 uid
    @ColumnInfo val fortificationId: Int = 0, // 토목 uid
    @ColumnInfo(name = "title") val title: String? = "",
    @ColumnInfo(name = "span") val span: String? = "",
    @ColumnInfo(name = "address") val address: String? = "",
    @ColumnInfo(name = "info") val info: String? = "",
    @ColumnInfo(name = "businessPersonName") val businessPersonName: String? = "",
    @ColumnInfo(name = "businessPersonAddress") val businessPersonAddress: String? = "",
    @ColumnInfo(name = "manager") val manager: String? = "",
    @ColumnInfo(name = "analysisCompany") val analysisCompany: String? = "",
    @ColumnInfo(name = "analysisCompanyPhone") val analysisCompanyPhone: String? = "",
    @ColumnInfo(name = "buildingName") val buildingName: String? = "",
    @ColumnInfo(name = "buildingOwner") val buildingOwner: String? = "",
    @ColumnInfo(name = "extensionOrRenovation") val extensionOrRenovation: String? = "",
    @ColumnInfo(name = "constructionStartDate") val constructionStartDate: String? = "",
    @ColumnInfo(name = "antiFire") val antiFire: String? = "",
    @ColumnInfo(name = "structure") val structure: String? = "",
    @ColumnInfo(name = "steps") val steps: String? = "",
    @ColumnInfo(name = "totalFloorArea") val totalFloorArea: String? = "",
    @ColumnInfo(name = "workpiece") val workpiece: String? = "",
    @ColumnInfo(name = "etc") val etc: String? = ""
) : Parcelable {

    // Writes two ints and then nineteen strings. A null string is written as a null marker, which
    // readString turns back into null rather than the empty-string default.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Write your data to parcel
        writeInt(dataId)
        writeInt(fortificationId)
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

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BaseInfoData> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Arguments are positional: the first readInt is dataId, the second is
            // fortificationId, and each readString fills the next string property in declaration
            // order, so the Kotlin defaults never apply here.
            BaseInfoData(
                readInt() ,
                readInt(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BaseInfoData>(size)
    }
}
