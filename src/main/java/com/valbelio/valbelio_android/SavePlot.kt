/*
 * Writes a changed plot back through the DAO's update call.
 */
package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Room.PlotDao
import com.valbelio.valbelio_android.Room.PlotData

suspend fun savePlot(plotDao: PlotDao, plot: PlotData){
    plotDao.update(plot)
}
