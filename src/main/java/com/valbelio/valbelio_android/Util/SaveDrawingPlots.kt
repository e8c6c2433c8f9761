/*
 * Stores every plot of each drawing detail as a PlotData row tagged with the fortification's id
 * and the pair's drawing id.
 */
package com.valbelio.valbelio_android.Util

import com.valbelio.valbelio_android.Api.Response.DrawingDetail
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Room.PlotDao
import com.valbelio.valbelio_android.Room.PlotData

suspend fun saveDrawingPlots(
    drawingDetailList: List<Pair<Int, DrawingDetail>>,
    plotDao: PlotDao,
    fortification: Fortification
) {
    drawingDetailList.forEach {
        // One insert runs per plot, so a detail with an empty plots list stores nothing; the
        // colour components and position are copied field for field from the plot.
        it.second.plots.forEach { plot ->
            plotDao.insert(
                PlotData(
                    0,
                    fortificationId = fortification.id,
                    drawingId = it.first,
                    id = plot.id,
                    r = plot.r,
                    g = plot.g,
                    b = plot.b,
                    posX = plot.posX,
                    posY = plot.posY
                )
            )
        }
    }

}
