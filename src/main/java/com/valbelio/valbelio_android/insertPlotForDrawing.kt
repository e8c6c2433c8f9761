/*
 * Inserts a new plot for the request's drawing, with its colour and position, when the request has
 * neither a plot id nor a plot data id.
 */
package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Room.PlotDao
import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.SurveyData

fun insertPlotForDrawing(
    activity: InvestigationAdditionalActivity,
    request: SurveyData,
    plotDao: PlotDao
) {
    if (request.plotId == 0 && request.plotDataId == 0 && request.drawingId != 0) {
        // plotX and plotY must be non-null here, or the !! throws before anything is inserted.
        val newPlot = PlotData(
            0,
            activity.constructionId,
            request.drawingId,
            -1,
            request.plotColorR,
            request.plotColorG,
            request.plotColorB,
            request.plotX!!,
            request.plotY!!
        )
        plotDao.insert(newPlot)
    }
}
