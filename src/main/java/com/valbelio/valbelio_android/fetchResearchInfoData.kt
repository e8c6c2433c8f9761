package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Room.ResearchInfoData

/**
 * Also stores the drawings for constructionId in drawingData. The research row may be null.
 */
internal suspend fun InvestigationAdditionalActivity.fetchResearchInfoData(): ResearchInfoData? {
    val researchDao = BaseApplication.database.ResearchInfoDao()
    val researchData = researchDao.getById(constructionId)
    val drawingDao = BaseApplication.database.DrawingDao()
    this.drawingData = drawingDao.getAllById(constructionId)
    return researchData
}
