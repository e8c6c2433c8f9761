package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Room.SurveyData
import com.valbelio.valbelio_android.Room.WorkPlanDao
import com.valbelio.valbelio_android.Room.WorkPlanData

/**
 * Loads every work plan for constructionId into workPlanList, renumbers the existing ones around
 * the new id, inserts the new plan and returns the stored row.
 */
internal suspend fun InvestigationAdditionalActivity.insertWorkPlanData(
    workPlanList: MutableList<WorkPlanData>,
    workPlanDao: WorkPlanDao,
    request: SurveyData,
    researchInfo: ResearchInfo
): WorkPlanData {
    // The list is appended to, not cleared, so callers pass an empty one.
    workPlanList.addAll(workPlanDao.getAllById(constructionId))

    val newWorkPlan = WorkPlanData(
        0,
        request.fortificationId,
        request.workPlanId,
        request.idNo,
        getNameById(researchInfo.buildings, request.buildingId),
        getNameById(researchInfo.steps, request.stepId),
        getNameById(researchInfo.floors, request.floorId),
        getNameById(researchInfo.includes, request.includeJudgeId),
        getNameById(researchInfo.levels, request.levelId),
        getNameById(researchInfo.part, request.part),
        getNameById(researchInfo.buildingMaterials, request.buildingMaterialId),
        getNameById(researchInfo.materialNames, request.materialNameId),
        null,
        getNameById(researchInfo.reasons, request.reasonId),
        getNameById(researchInfo.companys, request.companyId),
        getNameById(researchInfo.staffs, request.staffId),
        request.remarks,
        "",
        request.date,
        request.noSurveyFlag,
        request.images,
        request.plotId,
        0,
        0,
        0,
        0,
        0,
        request.isNeedSpecimen,
        request.isCollectSpecimen,
        "${request.specimenId}",
        request.thickness,
        request.drawingId,
        0,
        request.plotDataId
    )

    // With a numeric id N, rows numbered N or higher move up by one so the new plan takes slot N.
    // For example, inserting 3 over 1..4 turns 3,4 into 4,5. Only the database rows change; the
    // objects in workPlanList keep their old ids.
    request.idNo.toIntOrNull().let {
        if (it != null) {
            // Shift every work plan numbered at or after the new one up by one; ids that are not
            // numbers are never shifted.
            workPlanList.forEach {
                if (it.idWorkPlan != null) {
                    if ((it.idWorkPlan!!.toIntOrNull() ?: Int.MIN_VALUE) >= request.idNo.toInt()) {
                        it.idWorkPlan?.toIntOrNull()
                            ?.let { currentIdNo -> workPlanDao.updateIdNo(it.dataId, "${currentIdNo + 1}") }
                    }
                }
            }
        } else {
            // No numeric id given: number it after the last work plan, or 1 when the last entry is
            // no number (the "append at end" label, when there is no work plan)
            newWorkPlan.idWorkPlan = "${(workPlanIdList.last().toIntOrNull() ?: 0) + 1}"
        }
    }
    // The new plan is not in workPlanList, so it is never shifted itself.
    workPlanDao.insert(newWorkPlan)

    // The row is read back so the caller gets its stored dataId, which the survey links to.
    return workPlanDao.getLastInsertedData()
}
