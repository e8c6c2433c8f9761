/*
 * Gathers the work plans attached to the plots of a set of drawings, matching plots to drawings by
 * the Int in each pair and work plans to plots by id.
 */
package com.valbelio.valbelio_android.Util

import com.valbelio.valbelio_android.Api.Response.DrawingDetail
import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.WorkPlanData

suspend fun collectDrawingWorkPlans(
    drawingDetailList: List<Pair<Int, DrawingDetail>>,
    plotList: List<PlotData>,
    workPlanList: List<WorkPlanData>
): List<WorkPlanData> {
    val ddWorkPlanList = mutableListOf<WorkPlanData>()

    // Output follows pair order, then plot order; two pairs with the same drawing id add that
    // drawing's work plans twice.
    drawingDetailList.forEach { dd ->
        val ddPlotList = plotList.filter {
            it.drawingId == dd.first
        }.toMutableList()
        ddPlotList.forEach { ddPlot ->
            val plotWorkPlanList = workPlanList.filter {
                it.plotId == ddPlot.id
            }
            ddWorkPlanList.addAll(plotWorkPlanList)
        }
    }
    return ddWorkPlanList
}
