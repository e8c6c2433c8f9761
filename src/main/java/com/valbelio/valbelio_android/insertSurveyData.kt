/*
 * Ties a survey row to its saved work plan by copying the plan's dataId, so the plan must be
 * inserted first.
 */
package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Room.SurveyDao
import com.valbelio.valbelio_android.Room.SurveyData
import com.valbelio.valbelio_android.Room.WorkPlanData

internal suspend fun insertSurveyData(
    request: SurveyData,
    savedWorkPlanData: WorkPlanData,
    surveyDao: SurveyDao
) {
    request.workPlanDataId = savedWorkPlanData.dataId
    surveyDao.insert(request)
}
