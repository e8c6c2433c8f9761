/*
 * Packages one survey record for the SURVEY API segment. Constructor arguments are copied into a
 * mutable map under the server's field names. The image paths are held apart so they travel as
 * files rather than inside the JSON. getRequestJson turns the map into a JSON string, first
 * swapping any Array value for a JSONArray. getFilePaths hands back the image paths; it reads
 * separate state from getRequestJson, so the two can be called in either order.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum

import org.json.JSONArray
import org.json.JSONObject

class SurveyRequest(
    _id: Int,
    _work_plan_id: Int,
    _id_no: String,

    _building_id: Int,
    _step_id: Int,
    _floor_id: Int,
    _part: Int,

    _building_material_id: Int,
    _company_id: Int,
    _company_type: Int?,

    _is_need_specimen: Boolean,
    _is_collect_specimen: Boolean,
    _specimen_id: Int,

    _material_name_id: Int,
    _include_judge_id: Int,
    _reason_id: String,
    _level_id: Int,
    _date: String,
    _staff_id: Int,
    private val _images: Array<String>,
    _drawing_id: Int,
    _plot_id: Int,
    _plot_color_r: Int,
    _plot_color_g: Int,
    _plot_color_b: Int,
    _plot_x: Int?,
    _plot_y: Int?,
    _remarks: String,
    _no_survey_flag: Boolean,
    _is_complete: Int

) :
    RequestInterface {
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.SURVEY
    /**
     * Keys are the wire names, so _company_id and _company_type go out as check_company_vendor_id
     * and check_company_vendor_kinds; _images is left out here and reaches the caller only through
     * getFilePaths.
     */
    override val data: MutableMap<String, Any?> = mutableMapOf(
        Pair("id", _id),
        Pair("work_plan_id", _work_plan_id),
        Pair("id_no", _id_no),
        Pair("building_id", _building_id),
        Pair("step_id", _step_id),
        Pair("floor_id", _floor_id),
        Pair("part", _part),
        Pair("building_material_id", _building_material_id),
        Pair("check_company_vendor_id", _company_id),
        Pair("check_company_vendor_kinds", _company_type),
        Pair("is_need_specimen", _is_need_specimen),
        Pair("is_collect_specimen", _is_collect_specimen),
        Pair("specimen_id", _specimen_id),
        Pair("material_name_id", _material_name_id),
        Pair("include_judge_id", _include_judge_id),
        Pair("reason_id", _reason_id),
        Pair("level_id", _level_id),
        Pair("date", _date),
        Pair("staff_id", _staff_id),
        Pair("drawing_id", _drawing_id),
        Pair("plot_id", _plot_id),
        Pair("plot_color_r", _plot_color_r),
        Pair("plot_color_g", _plot_color_g),
        Pair("plot_color_b", _plot_color_b),
        Pair("plot_x", _plot_x),
        Pair("plot_y", _plot_y),
        Pair("remarks", _remarks),
        Pair("no_survey_flag", _no_survey_flag),
        Pair("is_complete", _is_complete)
    )

    override fun getRequestJson(): String {
        // Array values are wrapped so they serialize as JSON arrays
        for ((key, value) in data) {
            // Assigning to a key that already exists replaces the value without changing the map's
            // structure, so data can be updated while it is being iterated; a value that has been
            // converted is a JSONArray, so later calls leave it as it is.
            if (value is Array<*>) {
                data[key] = JSONArray(value)
            }
        }
        return JSONObject(data).toString()
    }

    override fun getFilePaths(): Array<String>? {
        return _images
    }

}
