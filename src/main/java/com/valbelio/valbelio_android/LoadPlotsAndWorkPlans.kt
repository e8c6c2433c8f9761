/*
 * Appends plots, then work plans, fetched through the two DAOs by the activity's constructionId
 * onto lists the caller owns.
 */
package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Room.PlotDao
import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.WorkPlanDao
import com.valbelio.valbelio_android.Room.WorkPlanData

suspend fun loadPlotsAndWorkPlans(
    plotList: MutableList<PlotData>,
    plotDao: PlotDao,
    activity: InvestigationAdditionalActivity,
    connectedWorkPlanList: MutableList<WorkPlanData>,
    workPlanDao: WorkPlanDao
){
    // The += appends without clearing, so a second call adds the rows again.
    plotList += plotDao.getByFortificationId(
        activity.constructionId
    )
    connectedWorkPlanList += workPlanDao.getAllById(
        activity.constructionId
    )
}
