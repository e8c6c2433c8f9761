/*
 * Stores one work-plan item as a Room table row and lets it pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. Nullable Ints are written as a presence flag followed by the value only when present.
 * getImageBitmap turns one stored image path into a Bitmap through Functions. CREATOR is the entry
 * point the framework uses to rebuild instances from a Parcel.
 */
package com.valbelio.valbelio_android.Room

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valbelio.valbelio_android.Util.Functions
import java.io.IOException

/**
 * With autoGenerate, Room assigns dataId on insert when the value passed is 0, so new rows can be
 * created with dataId = 0.
 */
@Entity
data class WorkPlanData constructor(
    @PrimaryKey(autoGenerate = true) val dataId: Int,
    val fortificationId: Int,
    val id: Int,
    var idWorkPlan : String?,
    val building: String?, // 건물
    val step: String?, // 단계
    val floors:String?, // 층수
    val include: String?, // 포함구간
    val level: String?, // 레벨
    val part: String?, // 구분
    val buildingMaterial: String?, // 건축재료
    val materialName: String?, // 재료명
    val method: String?, // 공법
    val evidence: String?, // 시공근거
    val company: String?, // 시공업체
    val manager: String?, // 담당자
    val etc: String?, // 비고
    val subDate: String?, // 작업기간
    val mainDate: String?, // 작업기간


    val noSurveyFlag : Boolean,
    val imagePaths: List<String>?,

    // Plot data
    val plotId : Int? = 0,
    val plotX : Int = 0,
    val plotY : Int = 0,
    val plotColorR : Int = 0,
    val plotColorG : Int = 0,
    val plotColorB : Int = 0,

    // Collect
    val isNeedSpecimen : Boolean,       // 검체 필요한 데이터 여부
    val isCollectSpecimen : Boolean,                                // 검체 채취한건지 안한건지
    val specimenId : String?,
    val thickness : Int?,

    val drawingId : Int?,

    val editByApp : Int = 0,

    val plotDataId : Int = 0,

) : Parcelable {

    /**
     * position must be within the list's range once imagePaths is non-empty; with two paths,
     * position 2 throws IndexOutOfBoundsException rather than returning null.
     */
    fun getImageBitmap(position : Int) : Bitmap? {

        // 1. 지정한 위치의 이미지 경로를 가져옵니다. (목록이 비어 있으면 null)
        val imagePath = imagePaths.orEmpty().takeIf { it.isNotEmpty() }?.get(position)

        // 2. 이미지 로드 시도
        // Functions()를 사용하여 내부 저장소에서 Bitmap을 로드합니다.
        // 성공 시 Bitmap 반환, 실패 시 예외(IOException) 또는 파일이 없음을 나타내는 null 반환을 처리합니다.
        return imagePath?.let { path ->
            try {
                Functions().loadImageFromInternalStorage(path)
            } catch (e: IOException) {
                // 파일 로드 실패 시 예외를 무시하고 null을 반환
                null
            }
        }
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable Int consumes a
     * flag first and reads a second int only when the flag is non-zero. For example, a null plotId
     * was written as a single 0, so only that 0 is read before moving on to plotX.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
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
        parcel.readInt(),
        parcel.readInt(),

        ) {
    }

    /**
     * Any field added here must be written at the same position the constructor reads it.
     * Otherwise every later field is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dataId)
        parcel.writeInt(fortificationId)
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
        // Booleans are written as 1 or 0 and read back with != 0.
        parcel.writeInt(if (noSurveyFlag) 1 else 0)
        parcel.writeStringList(imagePaths)
        // A 0 flag means null, and no value int follows. A 1 flag is followed by the value, which
        // the constructor's paired readInt calls expect.
        parcel.writeInt(if (plotId == null) 0 else 1)
        plotId?.let { parcel.writeInt(it) }
        parcel.writeInt(plotX)
        parcel.writeInt(plotY)
        parcel.writeInt(plotColorR)
        parcel.writeInt(plotColorG)
        parcel.writeInt(plotColorB)
        parcel.writeInt(if (isNeedSpecimen) 1 else 0)
        parcel.writeInt(if (isCollectSpecimen) 1 else 0)
        parcel.writeString(specimenId)
        parcel.writeInt(if (thickness == null) 0 else 1)
        thickness?.let { parcel.writeInt(it) }
        parcel.writeInt(if(drawingId == null) 0 else 1)
        drawingId?.let { parcel.writeInt(it)}
        parcel.writeInt(editByApp)
        parcel.writeInt(plotDataId)
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    override
    fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR so the Parcelable machinery can find it. newArray
     * returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<WorkPlanData> {
        override fun createFromParcel(parcel: Parcel): WorkPlanData {
            return WorkPlanData(parcel)
        }

        override fun newArray(size: Int): Array<WorkPlanData?> {
            return arrayOfNulls(size)
        }
    }
}
