/*
 * Appends the plots and work plans stored for one fortification, both looked up by its id, onto
 * caller-owned lists, so results pile up across calls.
 */
package com.valbelio.valbelio_android.Util

import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Room.PlotDao
import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.WorkPlanDao
import com.valbelio.valbelio_android.Room.WorkPlanData

suspend fun addPlotsAndWorkPlans(
    plotList: MutableList<PlotData>,
    plotDao: PlotDao,
    fortification: Fortification,
    workPlanList: MutableList<WorkPlanData>,
    workPlanDao: WorkPlanDao
): Boolean {
    plotList.addAll(plotDao.getByFortificationId(fortification.id))
    // The result is true only when work plans were added; the plots step does not affect it.
    return workPlanList.addAll(workPlanDao.getAllById(fortification.id))
}
