/*
 * Loads every fortification, work plan, drawing and survey row from the four DAOs and hands each
 * list back through its Ref.ObjectRef holder, since one function cannot return four values; the
 * caller reads each element after this suspend call completes.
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

suspend fun clearAllRoom(
    fortificationList: Ref.ObjectRef<List<FortificationData>>,
    fortificationDao: FortificationDao,
    workPlanList: Ref.ObjectRef<List<WorkPlanData>>,
    workPlanDao: WorkPlanDao,
    drawingList: Ref.ObjectRef<List<DrawingData>>,
    drawingDao: DrawingDao,
    surveyList: Ref.ObjectRef<List<SurveyData>>,
    surveyDao: SurveyDao
) {
    // Each assignment replaces whatever the holder held before rather than appending, and the four
    // queries run one after another in this order.
    fortificationList.element = fortificationDao.getAll()
    workPlanList.element = workPlanDao.getAll()
    drawingList.element = drawingDao.getAll()
    surveyList.element = surveyDao.getAll()
}
