/*
 * Deletes stored surveys linked to the request's work plan or work plan data, removing images
 * first and then the row.
 */
package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Room.SurveyDao
import com.valbelio.valbelio_android.Room.SurveyData
import com.valbelio.valbelio_android.Util.Functions

fun deleteMatchingSurveys(surveyDao: SurveyDao, request: SurveyData) {
    val surveyList = surveyDao.getAll()
    surveyList.forEach {
        // Zero ids never match, so unlinked surveys are kept even when the request's id is zero.
        if ((it.workPlanId != 0 && it.workPlanId == request.workPlanId) || (it.workPlanDataId != 0 && it.workPlanDataId == request.workPlanDataId)) {
            Functions().deleteAllImage(it.images)
            surveyDao.deleteById(it.dataId)
        }
    }
}
