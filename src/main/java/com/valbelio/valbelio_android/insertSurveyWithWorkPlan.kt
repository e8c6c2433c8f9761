/*
 * Links the request to the saved work plan entry and to pdId's plot data id, then inserts it as a
 * survey; savedWorkPlanData must already be set.
 */
package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Room.SurveyDao
import com.valbelio.valbelio_android.Room.SurveyData
import com.valbelio.valbelio_android.Room.WorkPlanData
import kotlin.jvm.internal.Ref

fun insertSurveyWithWorkPlan(request: SurveyData, savedWorkPlanData: Ref.ObjectRef<WorkPlanData?>, pdId: Ref.IntRef, surveyDao : SurveyDao) {
    val savedData = savedWorkPlanData.element
        ?: throw UninitializedPropertyAccessException("lateinit property savedWorkPlanData has not been initialized")
    // Mutates request, so the caller's object keeps these ids too.
    request.workPlanDataId = savedData.dataId
    request.plotDataId = pdId.element
    surveyDao.insert(request)
}
