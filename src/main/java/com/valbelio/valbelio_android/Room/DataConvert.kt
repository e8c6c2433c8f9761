/*
 * Maps Room row classes back into the API response models. Each converter copies fields
 * positionally into the target constructor, so the argument order must match that constructor's
 * parameter order exactly. convertDrawingDetail is the composite entry point: it runs
 * convertWorkPlan over each work plan row and convertPlotData over each plot row, then wraps both
 * lists in one DrawingDetail. No state is kept between calls.
 */
package com.valbelio.valbelio_android.Room

import com.valbelio.valbelio_android.Api.Response.BaseInfo
import com.valbelio.valbelio_android.Api.Response.DrawingDetail
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Api.Response.OtherInfo
import com.valbelio.valbelio_android.Api.Response.Plot
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Api.Response.WorkPlan

class DataConvert {
     // FortificationData -> Fortification 변환 함수
    fun convertFortification(data: FortificationData): Fortification {
        // Arguments are positional, so swapping two same-typed fields here would compile but mix
        // up the values. imagePaths is copied into a new mutable list, so changing the result's
        // list leaves the Room row's list untouched.
        return Fortification(
            data.id,
            data.fortificationId,
            data.title,
            data.span,
            data.address,
            data.imagePaths.toMutableList() // 리스트 복사
        )
    }

    // BaseInfoData -> BaseInfo 변환 함수
    fun convertBaseInfo(baseInfoData: BaseInfoData): BaseInfo {
        // Nineteen fields are passed positionally, with no copying or defaulting.
        return BaseInfo(
            baseInfoData.title, baseInfoData.span, baseInfoData.address,
            baseInfoData.info, baseInfoData.businessPersonName, baseInfoData.businessPersonAddress,
            baseInfoData.manager, baseInfoData.analysisCompany, baseInfoData.analysisCompanyPhone,
            baseInfoData.buildingName, baseInfoData.buildingOwner,
            baseInfoData.extensionOrRenovation, baseInfoData.constructionStartDate,
            baseInfoData.antiFire, baseInfoData.structure, baseInfoData.steps,
            baseInfoData.totalFloorArea, baseInfoData.workpiece, baseInfoData.etc
        )
    }

    // OtherInfoData -> OtherInfo 변환 함수
    fun convertOtherInfo(data: OtherInfoData): OtherInfo {
        // All seven suffix-1 fields are passed before the seven suffix-2 fields. Each group runs
        // date, status and room for reconstruction, then date, status, room and disposal method
        // for asbestos.
        return OtherInfo(
            data.hasHistory,
            data.researchOrganization,
            data.surveyPeriod,
            data.analysisCompany,
            data.hasReport,
            data.information,
            data.completionDate,
            data.reconstructionHistoriesDate1,
            data.reconstructionHistoriesStatus1,
            data.reconstructionHistoriesRoom1,
            data.asbestosBookHistoriesDate1,
            data.asbestosBookHistoriesStatus1,
            data.asbestosBookHistoriesRoom1,
            data.asbestosBookHistoriesDisposalMethod1,

            // 2
            data.reconstructionHistoriesDate2,
            data.reconstructionHistoriesStatus2,
            data.reconstructionHistoriesRoom2,
            data.asbestosBookHistoriesDate2,
            data.asbestosBookHistoriesStatus2,
            data.asbestosBookHistoriesRoom2,
            data.asbestosBookHistoriesDisposalMethod2
        )
    }

    // ResearchInfoData -> ResearchInfo 변환 함수
    fun convertResearchInfo(data: ResearchInfoData): ResearchInfo {
        return ResearchInfo(
            data.buildings,
            data.steps,
            data.floors,
            data.includes,
            data.reasons,
            data.levels,
            data.materialNames,
            data.buildingMaterials,
            data.surveyMethod,
            data.staffs,
            data.company,
            data.part
        )
    }

    // WorkPlanData, PlotData 리스트 -> DrawingDetail 변환 함수
    fun convertDrawingDetail(workPlanDataList: List<WorkPlanData>, plotData: List<PlotData>): DrawingDetail {
        // Output lists keep the input order, with one converted item per input item; empty inputs
        // give empty lists.
        val workPlans = mutableListOf<WorkPlan>()
        val plots = mutableListOf<Plot>()

        workPlanDataList.forEach { workPlanData ->
            workPlans.add(convertWorkPlan(workPlanData))
        }

        plotData.forEach { plotDataItem ->
            plots.add(convertPlotData(plotDataItem))
        }
        return DrawingDetail(workPlans, plots)
    }

    // WorkPlanData -> WorkPlan 변환 함수
    fun convertWorkPlan(data: WorkPlanData): WorkPlan {
        // Colour fields go in G, B, R order here, whereas convertPlotData passes r, g, b.
        return WorkPlan(
            data.id,
            data.idWorkPlan,
            data.building,
            data.step,
            data.floors,
            data.include,
            data.level,
            data.part,
            data.buildingMaterial,
            data.materialName,
            data.method,
            data.evidence,
            data.company,
            data.manager,
            data.etc,
            data.subDate,
            data.mainDate,
            data.noSurveyFlag,
            data.imagePaths,
            data.plotId, data.plotX, data.plotY,data.plotColorG,data.plotColorB,data.plotColorR,
            data.isNeedSpecimen, data.isCollectSpecimen,
            data.specimenId, data.thickness,data.drawingId
        ).apply {
            // plotDataId is not passed to the constructor; it is assigned on the new WorkPlan
            // inside apply before it is returned.
            plotDataId = data.plotDataId // plotDataId 설정
        }
    }

    // PlotData -> Plot 변환 함수
    fun convertPlotData(data: PlotData): Plot {
        // A null row id becomes -1, e.g. a PlotData with id null yields a Plot with id -1, so
        // callers test for -1 instead of null.
        return Plot(
            data.id ?: -1,
            data.r,
            data.g,
            data.b,
            data.posX,
            data.posY,
            data.dataId,
        )
    }
}
