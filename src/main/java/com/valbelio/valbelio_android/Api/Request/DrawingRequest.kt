/*
 * Request for ApiSegmentEnum.DRAWING carrying one id; getRequestJson wraps the data map in a
 * JSONObject, so id 8 gives {"id":8}.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

class DrawingRequest(
    _id:Int
):RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.DRAWING
    override val data: Map<String, Any> = mutableMapOf(
        "id" to _id
    )

    // 前ドキュメント先頭のファイルパス (!!必ず先頭ドキュメント!!)
    override fun getFilePaths(): Array<String>? {
        // Always null: this request lists no file paths.
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()

}
