package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.WorkPlanData
import kotlin.jvm.internal.Ref

// Flags the plot as tied when a work plan refers to it by plot id or by plot data id.
suspend fun markPlotTying(connectedWorkPlanList: List<WorkPlanData>, plot: PlotData, isTying: Ref.BooleanRef){
    connectedWorkPlanList.forEach{
            // Infix and/or have no precedence and run left to right, so a data id match alone sets
            // the flag. The flag is never reset.
            if ((it.plotId == null || it.plotId != -1) and (plot.id == it.plotId) or
                (plot.dataId == it.plotDataId)
            ){
                isTying.element = true
            }
        }
}
