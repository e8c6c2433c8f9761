/*
 * Builds a work plan entry from the survey request, turning each selected id into its display name
 * through researchInfo, and writes it to the database. If activity.workPlanDataItem exists, that
 * row is updated in place. Otherwise a new row is inserted, after later entries are renumbered or
 * the next number is chosen. The row is read back into savedWorkPlanData, which
 * insertSurveyWithWorkPlan needs. The values of pX, pY, cR, cG, cB and pdId at call time go into
 * the entry.
 */
package com.valbelio.valbelio_android

import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Room.SurveyData
import com.valbelio.valbelio_android.Room.WorkPlanDao
import com.valbelio.valbelio_android.Room.WorkPlanData
import kotlin.jvm.internal.Ref

fun saveWorkPlanData(
    workPlanList: MutableList<WorkPlanData>,
    workPlanDao: WorkPlanDao,
    activity: InvestigationAdditionalActivity,
    request: SurveyData,
    researchInfo: ResearchInfo,
    pX: Ref.IntRef,
    pY: Ref.IntRef,
    cR: Ref.IntRef,
    cG: Ref.IntRef,
    cB: Ref.IntRef,
    pdId: Ref.IntRef,
    savedWorkPlanData: Ref.ObjectRef<WorkPlanData?>
) {
    // This appends rather than replaces, so any entries already in workPlanList also take part in
    // the renumbering below.
    workPlanList.addAll(workPlanDao.getAllById(activity.constructionId))
    // A dataId of 0 marks a new entry and also selects getLastInsertedData at the end.
    val dataId = if (activity.workPlanDataItem != null) activity.workPlanDataItem!!.dataId else 0
    val subDate = if (activity.workPlanDataItem != null) activity.workPlanDataItem!!.subDate else ""
    val workPlanData = WorkPlanData(
        dataId,
        request.fortificationId,
        request.workPlanId,
        request.idNo,
        activity.getNameById(researchInfo.buildings, request.buildingId),
        activity.getNameById(researchInfo.steps, request.stepId),
        activity.getNameById(researchInfo.floors, request.floorId),
        activity.getNameById(researchInfo.includes, request.includeJudgeId),
        activity.getNameById(researchInfo.levels, request.levelId),
        activity.getNameById(researchInfo.part, request.part),
        activity.getNameById(researchInfo.buildingMaterials, request.buildingMaterialId),
        activity.getNameById(researchInfo.materialNames, request.materialNameId),
        null,
        activity.getNameById(researchInfo.reasons, request.reasonId),
        activity.getNameById(researchInfo.companys, request.companyId),
        activity.getNameById(researchInfo.staffs, request.staffId),
        request.remarks,
        subDate,
        request.date,
        request.noSurveyFlag,
        request.images,
        request.plotId,
        pX.element,
        pY.element,
        cR.element,
        cG.element,
        cB.element,
        request.isNeedSpecimen,
        request.isCollectSpecimen,
        request.specimenId.toString(),
        request.thickness,
        request.drawingId,
        request.isComplete,
        pdId.element
    )
    if (activity.workPlanDataItem != null) {
        workPlanDao.update(workPlanData)
    } else {
        val idNo = request.idNo.toIntOrNull()
        if (dataId == 0 && idNo != null) {
            // Shift the ID numbers of existing entries at or after the new one up by one
            workPlanList.forEach {
                val currentIdNo = it.idWorkPlan?.toIntOrNull()
                // For example, inserting idNo 3 among entries 2, 3 and 4 turns them into 2, 4 and
                // 5, while entries with non-numeric ids are skipped.
                if (currentIdNo != null && currentIdNo >= idNo) {
                    workPlanDao.updateIdNo(it.dataId, (currentIdNo + 1).toString())
                }
            }
        } else {
            // This runs when idNo is not a number: if the last list entry is this literal label,
            // numbering starts at 1, otherwise it is the last plus one, so "7" gives "8".
            if (activity.workPlanIdList.last() == "末尾に追加") {
                workPlanData.idWorkPlan = "1"
            } else {
                workPlanData.idWorkPlan = (activity.workPlanIdList.last().toInt() + 1).toString()
            }
        }
        workPlanDao.insert(workPlanData)
    }
    // A new row is read back with getLastInsertedData to get its generated id, and an existing row
    // is read by its dataId.
    savedWorkPlanData.element = if (dataId == 0) workPlanDao.getLastInsertedData() else workPlanDao.getById(dataId)
}
