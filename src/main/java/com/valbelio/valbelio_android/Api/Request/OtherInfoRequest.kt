/*
 * Sends a single id for ApiSegmentEnum.OTHER; getRequestJson wraps data in a JSONObject, so id 3
 * produces {"id":3}.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

/**
 * 作品詳細取得リクエストクラス
 */
class OtherInfoRequest (
    _id:Int

):RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.OTHER
    override val data:Map<String,Any> = mutableMapOf(
        "id" to _id
    )

    // 前ドキュメント先頭のファイルパス (!!必ず先頭ドキュメント!!)
    override fun getFilePaths(): Array<String>? {
        // Returns null, so no file path is attached.
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()

}
