/*
 * Sends a crash log and a name for ApiSegmentEnum.LOGINFO; data is typed Map<String,Any?> because
 * name may be null, unlike the other requests.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

class LogInfoRequest(
    _crash_log:String,
    _name:String?
):RequestInterface{

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.LOGINFO
    /**
     * crash_log is required; name is passed through exactly as given, null included.
     */
    override val data:Map<String,Any?> = mutableMapOf(
        "crash_log" to _crash_log,
        "name" to _name
    )

    // 前ドキュメント先頭のファイルパス (!!必ず先頭ドキュメント!!)
    override fun getFilePaths(): Array<String>? {
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()

}
