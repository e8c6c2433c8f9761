package com.valbelio.valbelio_android.Room

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * The index on fortificationId lets the per-fortification queries find rows without scanning the
 * table.
 */
@Parcelize
@Entity(tableName = "OtherInfo")
data class OtherInfoData(@PrimaryKey @ColumnInfo(name = "dataId") val dataId: Int,
                         @ColumnInfo(name = "fortificationId" ,index = true) val fortificationId: Int,
                         @ColumnInfo(name = "hasHistory") val hasHistory:String? = "", // 有 無
                         @ColumnInfo(name = "researchOrganization") val researchOrganization:String? = "",
                         @ColumnInfo(name = "surveyPeriod") val surveyPeriod:String? = "",
                         @ColumnInfo(name = "analysisCompany") val analysisCompany:String? = "",
                         @ColumnInfo(name = "hasReport") val hasReport:String? = "",//  有 無 不明
                         @ColumnInfo(name = "information") val information:String? = "",
                         @ColumnInfo(name = "completionDate") val completionDate:String? = "",
                         @ColumnInfo(name = "reconstructionHistoriesDate1") val reconstructionHistoriesDate1:String? = "",
                         @ColumnInfo(name = "reconstructionHistoriesStatus1") val reconstructionHistoriesStatus1:String? = "",
                         @ColumnInfo(name = "reconstructionHistoriesRoom1") val reconstructionHistoriesRoom1:String? = "",
                         @ColumnInfo(name = "asbestosBookHistoriesDate1") val asbestosBookHistoriesDate1:String? = "",
                         @ColumnInfo(name = "asbestosBookHistoriesStatus1") val asbestosBookHistoriesStatus1:String? = "",
                         @ColumnInfo(name = "asbestosBookHistoriesRoom1") val asbestosBookHistoriesRoom1:String? = "",
                         @ColumnInfo(name = "asbestosBookHistoriesDisposalMethod1") val asbestosBookHistoriesDisposalMethod1:String? = "",
                         @ColumnInfo(name = "reconstructionHistoriesDate2") val reconstructionHistoriesDate2:String? = "",
                         @ColumnInfo(name = "reconstructionHistoriesStatus2") val reconstructionHistoriesStatus2:String? = "",
                         @ColumnInfo(name = "reconstructionHistoriesRoom2") val reconstructionHistoriesRoom2:String? = "",
                         @ColumnInfo(name = "asbestosBookHistoriesDate2") val asbestosBookHistoriesDate2:String? = "",
                         @ColumnInfo(name = "asbestosBookHistoriesStatus2") val asbestosBookHistoriesStatus2:String? = "",
                         @ColumnInfo(name = "asbestosBookHistoriesRoom2") val asbestosBookHistoriesRoom2:String? = "",
                         @ColumnInfo(name = "asbestosBookHistoriesDisposalMethod2") val asbestosBookHistoriesDisposalMethod2:String? = ""
):Parcelable
