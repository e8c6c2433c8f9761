/*
 * Turns a decoded API response, held as untyped maps and lists, into the typed response objects in
 * Api.Response, picking the expected shape from the ApiSegmentEnum given at construction. A caller
 * builds one instance per response and calls convertResponse; the instance holds only those two
 * read-only values. Most branches cast the raw value to the shape that endpoint is expected to
 * send, then copy keys into constructor arguments, filling some absent values with 0, empty lists
 * or a fixed text. Because the result is Any?, callers must know which type each enum value
 * yields, and some branches return an empty string instead of an object. The private setChoiceList
 * builds the option lists used by the research branch.
 */
package com.valbelio.valbelio_android.Api

import com.valbelio.valbelio_android.Api.Response.BaseInfo
import com.valbelio.valbelio_android.Api.Response.Choice
import com.valbelio.valbelio_android.Api.Response.Drawing
import com.valbelio.valbelio_android.Api.Response.DrawingDetail
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Api.Response.Login
import com.valbelio.valbelio_android.Api.Response.OtherInfo
import com.valbelio.valbelio_android.Api.Response.Plot
import com.valbelio.valbelio_android.Api.Response.Refresh
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Api.Response.WorkPlan

/**
 * Holds one raw response and the endpoint it came from; both are kept as private vals, so the
 * casts inside convertResponse also smart-cast responseMap for the rest of each branch.
 */
class ResponseConversion(_responseMap: Any?, _api_enum: ApiSegmentEnum) {
    private val responseMap: Any? = _responseMap
    private val apiEnum: ApiSegmentEnum = _api_enum

    /**
     * Result by endpoint: LOGIN gives Login, REFRESH gives Refresh, FORTIFICATION a list of
     * Fortification or "", PLAN a Pair of the last work plan number and a WorkPlan list, BASE
     * gives BaseInfo, DRAWING a Drawing list, DRAWING_DETAIL a DrawingDetail or an empty list,
     * OTHER gives OtherInfo, RESEARCH gives ResearchInfo, and any other value "".
     */
    fun convertResponse(): Any? {
        // A null response yields an empty string rather than null, so callers see a String here
        // just as in the empty-list and unknown-endpoint cases.
        if (responseMap == null){
            return ""
        }
        return when(apiEnum) {
            ApiSegmentEnum.LOGIN -> { // ログイン
                // Only the Map type is checked at run time because generic arguments are erased; a
                // wrong value type surfaces later at the individual casts. token, name and company
                // are non-null casts and throw if the key is absent, while parent_company may be
                // null.
                responseMap as Map<String, Any?>
                return Login(
                    responseMap["token"] as String,
                    responseMap["name"] as String ,
                    responseMap["company"] as String,
                    responseMap["parent_company"] as String?
                )
            }
            ApiSegmentEnum.REFRESH -> { // トークンリフレッシュ
                // The new token is read from the refresh_token key; a missing key makes the
                // non-null cast throw.
                responseMap as Map<String, Any?>
                return Refresh(
                    responseMap["refresh_token"] as String
                )
            }
            ApiSegmentEnum.FORTIFICATION -> { // 補強
                // An empty fortification list returns "" rather than an empty list, unlike the
                // DRAWING branch, so callers must check the type before iterating.
                responseMap as List<Map<String, Any?>>
                if (responseMap.isNotEmpty()) {
                    val responseList : MutableList<Fortification> = mutableListOf()
                    responseMap.forEach{
                        // A missing, null or non-list images value becomes a fresh empty list; the
                        // element type is not checked, so non-string entries fail only when read
                        // as String.
                        val images = if (it["images"] is MutableList<*>){
                            it["images"] as MutableList<String>
                        } else{
                            mutableListOf()
                        }

                        // id, title, span and address are required non-null casts, so one
                        // incomplete entry makes the whole conversion throw.
                        responseList.add(
                            Fortification(
                                it["id"] as Int,
                                if (it["fortification_id"] is Int){
                                    // fortification_id falls back to 0 whenever it is not an Int,
                                    // which covers both an absent key and JSON null.
                                    it["fortification_id"] as Int
                                } else{
                                    0
                                },
                                it["title"] as String,
                                it["span"] as String,
                                it["address"] as String,
                                images
                            )
                        )
                    }

                    return responseList

                } else {
                    return ""
                }
            }
            ApiSegmentEnum.PLAN -> { // 調査結果あり
                // last_workplan_idno and workplan_list are read before the emptiness check, so
                // both keys must be present or the casts throw.
                responseMap as Map<String, Any?>
                val lastWorkPlanIdNo = responseMap["last_workplan_idno"] as Int
                val workPlanMapList = responseMap["workplan_list"] as List<Map<String, Any?>>
                if (responseMap.isNotEmpty()) {
                    val responseList : MutableList<WorkPlan> = mutableListOf()
                    // Each workplan_list entry becomes one WorkPlan in list order.
                    workPlanMapList.forEach { workPlanMap ->
                        val plotMap = workPlanMap["plot"] as Map<String, Any?>?
                        val images = if (workPlanMap["images"] is MutableList<*>){
                            workPlanMap["images"] as MutableList<String>
                        } else{
                            mutableListOf()
                        }
                        // id_work_plan arrives as an Int and is passed on as text, for example 42
                        // becomes "42", while null stays null. When the nested plot map is null,
                        // plot_x, plot_y and the three colour values all become 0; when it exists,
                        // each must be an Int. The colour arguments go in green, blue, red order
                        // here. no_survey_flag, is_need_specimen and is_collect_specimen are
                        // non-null casts and must be present.
                        responseList.add(
                            WorkPlan (
                                workPlanMap["id"] as Int,
                                (workPlanMap["id_work_plan"] as Int?)?.toString(),
                                workPlanMap["building"] as String?,
                                workPlanMap["step"] as String?,
                                workPlanMap["floors"] as String?,
                                workPlanMap["include"] as String?,
                                workPlanMap["level"] as String?,
                                workPlanMap["part"] as String?,
                                workPlanMap["building_material"] as String?,
                                workPlanMap["material_name"] as String?,
                                workPlanMap["method"] as String?,
                                workPlanMap["evidence"] as String?,
                                workPlanMap["company"] as String?,
                                workPlanMap["manager"] as String?,
                                workPlanMap["etc"] as String?,
                                workPlanMap["sub_date"] as String?,
                                workPlanMap["main_date"] as String?,
                                workPlanMap["no_survey_flag"] as Boolean,
                                images,
                                workPlanMap["plot_id"] as Int?,
                                if (plotMap != null) plotMap["plot_x"] as Int else 0,
                                if (plotMap != null) plotMap["plot_y"] as Int else 0,
                                if (plotMap != null) plotMap["plot_color_g"] as Int else 0,
                                if (plotMap != null) plotMap["plot_color_b"] as Int else 0,
                                if (plotMap != null) plotMap["plot_color_r"] as Int else 0,
                                workPlanMap["is_need_specimen"] as Boolean,
                                workPlanMap["is_collect_specimen"] as Boolean,
                                workPlanMap["specimen_id"] as String?,
                                workPlanMap["thickness"] as Int?,
                                workPlanMap["drawing_id"] as Int?,
                                if (workPlanMap["is_complete"] != null) {
                                    // is_complete is only cast when non-null; a missing or null
                                    // value becomes 0. Only this branch passes it, the
                                    // DRAWING_DETAIL branch leaves it to the WorkPlan constructor.
                                    workPlanMap["is_complete"] as Int
                                }else{
                                    0
                                },
                            )
                        )
                    }
                    // The Pair pairs the server's last work plan number with the converted list,
                    // for example 17 to a list of three plans.
                    return lastWorkPlanIdNo to responseList
                } else {
                    // For an empty outer map the result is a zero number with an empty list,
                    // keeping the Pair shape callers expect from this endpoint.
                    return 0 to mutableListOf<WorkPlan>()
                }
            }
            ApiSegmentEnum.BASE -> { // 基本情報
                // Basic information arrives as a list, but only its first element is used; an
                // empty list throws an index error at the next line.
                responseMap as MutableList<Map<String, Any?>>
                // All fields are nullable except that a null or missing building_start_date is
                // replaced by the fixed text 不明.
                val respMap = responseMap[0]
                return BaseInfo(
                    respMap["title"] as String?,
                    respMap["span"] as String?,
                    respMap["address"] as String?,
                    respMap["info"] as String?,
                    respMap["bussiness_person_name"] as String?,
                    respMap["bussiness_person_address"] as String?,
                    respMap["manager"] as String?,
                    respMap["analysis_company"] as String?,
                    respMap["analysis_company_phone"] as String?,
                    respMap["building_name"] as String?,
                    respMap["building_owner"] as String?,
                    respMap["extension_or_renovation"] as String?,
                    respMap["building_start_date"] as String? ?: "不明",
                    respMap["anti_fire"] as String?,
                    respMap["structure"] as String?,
                    respMap["steps"] as String?,
                    respMap["total_floor_area"] as String?,
                    respMap["workpiece"] as String?,
                    respMap["etc"] as String?
                )
            }
            // Unlike FORTIFICATION, an empty drawing list returns an empty typed list, so callers
            // can iterate the result directly.
            ApiSegmentEnum.DRAWING -> { // 図面一覧
                responseMap as List<Map<String, Any?>>
                if (responseMap.isNotEmpty()) {
                    val responseList: MutableList<Drawing> = mutableListOf()
                    responseMap.forEach {
                        responseList.add(
                            Drawing (
                                it["id"] as Int,
                                it["name"] as String,
                                it["url"] as String
                            )
                        )
                    }
                    return responseList
                } else {
                    return mutableListOf<Drawing>()
                }
            }
            ApiSegmentEnum.DRAWING_DETAIL -> { // 調査結果プロット
                responseMap as Map<String, Any?>
                // work_plans and plots must both be present as lists before the emptiness check,
                // otherwise these casts throw.
                val workPlansMapList = responseMap["work_plans"] as List<Map<String, Any?>>
                val plotsMapList = responseMap["plots"] as List<Map<String, Any?>>
                val workPlans: MutableList<WorkPlan> = arrayListOf()
                val plots: MutableList<Plot> = arrayListOf()
                // The work plans are converted with the same key mapping and zero defaults as the
                // PLAN branch, without is_complete.
                if (responseMap.isNotEmpty()) {
                    workPlansMapList.forEach { workPlanMap ->
                        val plotMap = workPlanMap["plot"] as Map<String, Any?>?
                        val images = if (workPlanMap["images"] is MutableList<*>){
                            workPlanMap["images"] as MutableList<String>
                        } else{
                            mutableListOf()
                        }
                        workPlans.add(
                            WorkPlan (
                                workPlanMap["id"] as Int,
                                (workPlanMap["id_work_plan"] as Int?)?.toString(),
                                workPlanMap["building"] as String?,
                                workPlanMap["step"] as String?,
                                workPlanMap["floors"] as String?,
                                workPlanMap["include"] as String?,
                                workPlanMap["level"] as String?,
                                workPlanMap["part"] as String?,
                                workPlanMap["building_material"] as String?,
                                workPlanMap["material_name"] as String?,
                                workPlanMap["method"] as String?,
                                workPlanMap["evidence"] as String?,
                                workPlanMap["company"] as String?,
                                workPlanMap["manager"] as String?,
                                workPlanMap["etc"] as String?,
                                workPlanMap["sub_date"] as String?,
                                workPlanMap["main_date"] as String?,
                                workPlanMap["no_survey_flag"] as Boolean,
                                images,
                                workPlanMap["plot_id"] as Int?,
                                if (plotMap != null) plotMap["plot_x"] as Int else 0,
                                if (plotMap != null) plotMap["plot_y"] as Int else 0,
                                if (plotMap != null) plotMap["plot_color_g"] as Int else 0,
                                if (plotMap != null) plotMap["plot_color_b"] as Int else 0,
                                if (plotMap != null) plotMap["plot_color_r"] as Int else 0,
                                workPlanMap["is_need_specimen"] as Boolean,
                                workPlanMap["is_collect_specimen"] as Boolean,
                                workPlanMap["specimen_id"] as String?,
                                workPlanMap["thickness"] as Int?,
                                workPlanMap["drawing_id"] as Int?
                            )
                        )
                    }
                    // Each plot becomes a Plot whose colour arguments go in red, green, blue
                    // order, unlike the green, blue, red order used for WorkPlan above; every
                    // field is a required Int.
                    plotsMapList.forEach {
                        plots.add(
                            Plot(
                                it["id"] as Int,
                                it["plot_color_r"] as Int,
                                it["plot_color_g"] as Int,
                                it["plot_color_b"] as Int,
                                it["plot_x"] as Int,
                                it["plot_y"] as Int
                            )
                        )
                    }
                    // Work plans and plots are returned together as two separate lists, each in
                    // response order.
                    return DrawingDetail(workPlans, plots)
                } else {
                    // An empty detail map returns an empty list of DrawingDetail instead of a
                    // DrawingDetail, so the result type differs from the non-empty case.
                    return  mutableListOf<DrawingDetail>()
                }
            }
            // Every field is a nullable string, so missing keys become null; the two
            // reconstruction and asbestos history entries arrive as numbered flat keys with
            // suffixes 1 and 2.
            ApiSegmentEnum.OTHER -> { // その他
                responseMap as Map<String, Any?>
                return OtherInfo(
                    responseMap["has_history"] as String?,
                    responseMap["research_organization"] as String?,
                    responseMap["survey_period"] as String?,
                    responseMap["analysis_company"] as String?,
                    responseMap["has_report"] as String?,
                    responseMap["information"] as String?,
                    responseMap["completion_date"] as String?,
                    responseMap["reconstruction_histories_date_1"] as String?,
                    responseMap["reconstruction_histories_status_1"] as String?,
                    responseMap["reconstruction_histories_room_1"] as String?,
                    responseMap["asbestos_book_histories_date_1"] as String?,
                    responseMap["asbestos_book_histories_status_1"] as String?,
                    responseMap["asbestos_book_histories_room_1"] as String?,
                    responseMap["asbestos_book_histories_disposal_method_1"] as String?,
                    responseMap["reconstruction_histories_date_2"] as String?,
                    responseMap["reconstruction_histories_status_2"] as String?,
                    responseMap["reconstruction_histories_room_2"] as String?,
                    responseMap["asbestos_book_histories_date_2"] as String?,
                    responseMap["asbestos_book_histories_status_2"] as String?,
                    responseMap["asbestos_book_histories_room_2"] as String?,
                    responseMap["asbestos_book_histories_disposal_method_2"] as String?
                )
            }
            // Builds the option lists for the survey result input screen from one map.
            ApiSegmentEnum.RESEARCH -> { // 調査結果入力
                responseMap as Map<String, Any?>

                // Each key goes through setChoiceList, so a missing, null or empty option list
                // becomes an empty list instead of throwing.
                return ResearchInfo(
                    setChoiceList(responseMap["buildings"]),
                    setChoiceList(responseMap["steps"]),
                    setChoiceList(responseMap["floors"]),
                    setChoiceList(responseMap["includes"]),
                    setChoiceList(responseMap["reasons"]),
                    setChoiceList(responseMap["levels"]),
                    setChoiceList(responseMap["material_names"]),
                    setChoiceList(responseMap["building_materials"]),
                    setChoiceList(responseMap["survey_method"]),
                    setChoiceList(responseMap["staffs"]),
                    setChoiceList(responseMap["companys"]),
                    setChoiceList(
                        responseMap["part"]
                    )
                )
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Converts a raw list of option maps into Choice objects in input order; anything that is not
     * a non-empty list yields an empty list.
     */
    private fun setChoiceList(map: Any?): MutableList<Choice> {
        val choiceList: MutableList<Choice> = mutableListOf()
        if (map is List<*> && map.isNotEmpty()) {
            // The element type is not checked at run time, so an entry that is not a map fails at
            // the first key lookup.
            map as List<Map<String, Any?>>
            map.forEach {
                val id = it["id"]
                var choice: Choice
                // A string id is parsed to an Int and also kept as text in the fifth argument, for
                // example "12" gives 12 and "12"; a non-numeric string makes toInt throw.
                if (id is String) {
                    choice = Choice (
                        id.toInt(),
                        it["name"] as String,
                        it["info"] as String?,
                        it["parent_id"] as Int?,
                        it["id"] as String?
                    )
                }else{
                    // An Int id uses the four-argument form, so no text id is passed; name must be
                    // a non-null string in both forms.
                    choice = Choice (
                        it["id"] as Int,
                        it["name"] as String,
                        it["info"] as String?,
                        it["parent_id"] as Int?
                    )
                }
                choiceList.add(
                    choice
                )
            }

        }
        // A fresh list is returned on every call, so callers may change it without affecting other
        // results.
        return choiceList
    }
}
