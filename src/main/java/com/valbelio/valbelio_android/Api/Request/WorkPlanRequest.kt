/*
 * Carries the paging and filter values for the PLAN API segment in a map keyed by the server's
 * field names, and turns that map into a JSON string on request. id, item_num, page and own are
 * always set, while the ten filters are nullable and go to JSONObject as they stand.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum

import org.json.JSONObject

class WorkPlanRequest(
    _id: Int,
    _item_num: Int,
    _page: Int,
    _own:Boolean,
    _building_id: Int?,
    _step_id: Int?,
    _floors_id: Int?,
    _part_id: Int?,
    _plot_setting: Int?,
    _company_id: Int?,
    _company_kinds: Int?,
    _staff_id: Int?,
    _building_material_id: Int?,
    _specimen_id: Int?
) : RequestInterface {

    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.PLAN
    override val data: MutableMap<String, Any?> = mutableMapOf(
        "id" to _id,
        "item_num" to _item_num,
        "page" to _page,
        "own" to _own,
        "building_id" to _building_id,
        "step_id" to _step_id,
        "floors_id" to _floors_id,
        "part_id" to _part_id,
        "plot_setting" to _plot_setting,
        "company_id" to _company_id,
        "company_kinds" to _company_kinds,
        "staff_id" to _staff_id,
        "building_material_id" to _building_material_id,
        "specimen_id" to _specimen_id
    )


    /**
     * No Array conversion is done here, because every value in data is an Int, a Boolean or null.
     */
    override fun getRequestJson(): String {
        return JSONObject(data).toString()
    }
}
