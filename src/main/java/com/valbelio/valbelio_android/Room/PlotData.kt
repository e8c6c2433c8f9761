package com.valbelio.valbelio_android.Room

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * dataId defaults to 0 so Room assigns the key on insert; isDelete starts at 0.
 */
@Parcelize
@Entity(tableName = "plot")
data class PlotData(
    @PrimaryKey(autoGenerate = true) val dataId : Int = 0,
    val fortificationId: Int, // 해당 성곽의 아이디
    val drawingId : Int, //    해당  기능(선 그리기)이 동작하는 시작부터 끝나는 (선이끝남 뗌, 선 그리기 멈춤)까지의 아이디 값
    val id: Int?, // 시작 끝 던지는 아이디 값
    val r: Int,
    val g: Int,
    val b: Int,
    val posX: Int,
    val posY:Int,
    var isDelete : Int = 0
) : Parcelable
