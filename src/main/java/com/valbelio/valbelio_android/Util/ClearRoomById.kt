/*
 * Fetches one fortification and the work plans, drawings and surveys that share its id, writing
 * each into the matching Ref.ObjectRef holder so the caller can read them once the suspend call
 * returns.
 */
package com.valbelio.valbelio_android.Util

import com.valbelio.valbelio_android.Room.DrawingDao
import com.valbelio.valbelio_android.Room.DrawingData
import com.valbelio.valbelio_android.Room.FortificationDao
import com.valbelio.valbelio_android.Room.FortificationData
import com.valbelio.valbelio_android.Room.SurveyDao
import com.valbelio.valbelio_android.Room.SurveyData
import com.valbelio.valbelio_android.Room.WorkPlanDao
import com.valbelio.valbelio_android.Room.WorkPlanData
import kotlin.jvm.internal.Ref

suspend fun clearRoomById(
    fortification: Ref.ObjectRef<FortificationData>,
    fortificationDao: FortificationDao,
    fortificationId: Int,
    workPlan: Ref.ObjectRef<List<WorkPlanData>>,
    workPlanDao: WorkPlanDao,
    drawing: Ref.ObjectRef<List<DrawingData>>,
    drawingDao: DrawingDao,
    surveyList: Ref.ObjectRef<List<SurveyData>>,
    surveyDao: SurveyDao
) {
    // One fortificationId keys all four lookups, so the holders describe a single fortification;
    // this holder takes one row while the other three take lists.
    fortification.element = fortificationDao.getById(fortificationId)
    workPlan.element = workPlanDao.getAllById(fortificationId)
    drawing.element = drawingDao.getAllById(fortificationId)
    surveyList.element = surveyDao.getAllById(fortificationId)

}
