/*
 * Request for ApiSegmentEnum.RESEARCH whose id defaults to 0, so ResearchInfoRequest() still sends
 * {"id":0}; the map becomes the JSON body via JSONObject.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

class ResearchInfoRequest(
    _id:Int = 0
):RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.RESEARCH
    override val data:Map<String,Any> = mutableMapOf(
        "id" to _id
    )

    // 前ドキュメント先頭のファイルパス
    override fun getFilePaths(): Array<String>? {
        // No file paths.
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()
}
