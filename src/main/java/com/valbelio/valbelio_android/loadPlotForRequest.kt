/*
 * Loads the request's plot into plotData by plot id, or else by plot data id, reading the lookup
 * keys from the activity.
 */
package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Room.PlotDao
import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.SurveyData
import kotlin.jvm.internal.Ref

fun loadPlotForRequest(activity : InvestigationAdditionalActivity, request : SurveyData, plotData : Ref.ObjectRef<PlotData?>, plotDao : PlotDao) {
    // If neither request id is positive, plotData keeps its previous value.
    if (request.plotId > 0) {
        plotData.element = plotDao.getByPlotId(activity.plotId)
    } else if (request.plotDataId > 0) {
        plotData.element = plotDao.getByDataId(activity.plotDataId)
    }
}
