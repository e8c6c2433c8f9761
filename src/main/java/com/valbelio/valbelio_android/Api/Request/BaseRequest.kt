/*
 * Builds the request for ApiSegmentEnum.BASE: the constructor stores the id in data, and
 * getRequestJson turns that map into a JSON object string.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

/**
 * ベースリクエストクラス
 */
class BaseRequest(
    _id:Int
) : RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.BASE
    override val data:Map<String,Any> = mutableMapOf(
        "id" to _id
    )

    // 前ドキュメント先頭のファイルパス
    override fun getFilePaths(): Array<String>? {
        // No attachment paths, so callers get null, the same as the interface default; id 5
        // therefore sends only the body {"id":5}.
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()
}
