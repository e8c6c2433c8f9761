/*
 * When the request has a drawing but no plot, stores the newest plot row and its dataId in the two
 * refs.
 */
package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Room.PlotDao
import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.SurveyData
import kotlin.jvm.internal.Ref

fun fetchLastInsertedPlot(request: SurveyData, plotData: Ref.ObjectRef<PlotData?>, plotDao: PlotDao, pdId: Ref.IntRef) {
    // Mirrors the test in insertPlotForDrawing; the !! throws if no plot row exists.
    if (request.plotId == 0 && request.plotDataId == 0 && request.drawingId != 0) {
        plotData.element = plotDao.getLastInsertedData()
        pdId.element = plotData.element!!.dataId
    }
}
