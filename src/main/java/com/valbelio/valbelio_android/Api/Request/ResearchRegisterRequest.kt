/*
 * Collects six required fields for ApiSegmentEnum.RESEARCH_REGISTER and serializes them through
 * JSONObject into one JSON body.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

class ResearchRegisterRequest(
    _id:Int,
    _kind:Int,
    _data_id:Int,
    _name:String,
    _info:String,
    _parent_id:Int
):RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.RESEARCH_REGISTER
    /**
     * Each argument maps to the key of the same name without its leading underscore, so _parent_id
     * 4 becomes parent_id 4.
     */
    override val data:Map<String,Any> = mutableMapOf(
        "id" to _id,
        "kind" to _kind,
        "data_id" to _data_id,
        "name" to _name,
        "info" to _info,
        "parent_id" to _parent_id
    )

    // 前ドキュメント先頭のファイルパス
    override fun getFilePaths(): Array<String>? {
        // No files are attached.
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()
}
