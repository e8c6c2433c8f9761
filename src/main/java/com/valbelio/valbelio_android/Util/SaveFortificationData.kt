/*
 * Converts a fortification's API responses into Room entities and inserts them in a fixed order:
 * fortification, base info, work plans, drawings, other info, then research info. Each response
 * goes through Functions().convertData with the fortification id, and the result is cast to the
 * entity type its DAO expects. All DAOs come from BaseApplication.database except the work plan
 * DAO, which the caller supplies.
 */
package com.valbelio.valbelio_android.Util

import androidx.appcompat.app.AppCompatActivity
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Api.Response.WorkPlan
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Room.BaseInfoData
import com.valbelio.valbelio_android.Room.DrawingData
import com.valbelio.valbelio_android.Room.FortificationData
import com.valbelio.valbelio_android.Room.OtherInfoData
import com.valbelio.valbelio_android.Room.ResearchInfoData
import com.valbelio.valbelio_android.Room.WorkPlanDao
import com.valbelio.valbelio_android.Room.WorkPlanData

suspend fun saveFortificationData(
    fortification: Fortification,
    activity: AppCompatActivity,
    baseResponse: Any?,
    workPlanAllResponse: List<WorkPlan>,
    workPlanDao: WorkPlanDao,
    drawingResponse: Any?,
    otherInfoResponse: Any?,
    researchInfoResponse: Any?
) {
    val fortificationDao = BaseApplication.database.FortificationDao()
    val baseInfoDao = BaseApplication.database.BaseInfoDao()
    val drawingDao = BaseApplication.database.DrawingDao()
    val otherInfoDao = BaseApplication.database.OtherInfoDao()
    val researchInfoDao = BaseApplication.database.ResearchInfoDao()

    val fortificationData =
        Functions().convertData(fortification, fortification.id, activity.applicationContext)
    fortificationDao.insert(fortificationData as FortificationData)
    // The !! throws NullPointerException when this response is null, and the inserts that follow
    // are skipped; the same holds for the drawing, other info and research info responses.
    val baseInfoData = Functions().convertData(baseResponse!!, fortification.id)
    baseInfoDao.insert(baseInfoData as BaseInfoData)
    val workPlanData =
        Functions().convertData(workPlanAllResponse, fortification.id, activity.applicationContext)
    // List results are inserted row by row, and a non-list result inserts nothing, whereas the
    // single-entity casts throw ClassCastException on a type mismatch.
    if (workPlanData is MutableList<*>) {
        (workPlanData as MutableList<WorkPlanData>).forEach { workPlanDao.insert(it) }
    }
    val drawingData =
        Functions().convertData(drawingResponse!!, fortification.id, activity.applicationContext)
    if (drawingData is MutableList<*>) {
        (drawingData as MutableList<DrawingData>).forEach { drawingDao.insert(it) }
    }
    val otherInfoData = Functions().convertData(otherInfoResponse!!, fortification.id)
    otherInfoDao.insert(otherInfoData as OtherInfoData)
    val researchInfoData = Functions().convertData(researchInfoResponse!!, fortification.id)
    researchInfoDao.insert(researchInfoData as ResearchInfoData)
}
