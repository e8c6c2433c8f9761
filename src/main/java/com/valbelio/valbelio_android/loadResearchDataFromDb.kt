/*
 * Reads the research row and drawings on the Default dispatcher, waits for that job, then converts
 * the row and hands it to setView.
 */
package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Room.DataConvert
import com.valbelio.valbelio_android.Room.ResearchInfoData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun InvestigationAdditionalActivity.loadResearchDataFromDb() {
    var researchData: ResearchInfoData? = null
    CoroutineScope(Dispatchers.Default).launch {
        researchData = fetchResearchInfoData()
    }.join()
    // A null row leaves the view unchanged.
    researchData?.let {
        val dataConvert = DataConvert()
        setView(dataConvert.convertResearchInfo(it))
    }
}
