/*
 * Request for ApiSegmentEnum.DRAWING_DETAIL carrying one id; getRequestJson writes the data map as
 * JSON, so id 12 gives {"id":12}.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

class DrawingDetailRequest(
    _id:Int
):RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.DRAWING_DETAIL
    override val data: Map<String, Any> = mutableMapOf(
        "id" to _id
    )

    // 前ドキュメント先頭のファイルパス
    override fun getFilePaths(): Array<String>? {
        // Sends no files, so only the JSON body is built.
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()

}
