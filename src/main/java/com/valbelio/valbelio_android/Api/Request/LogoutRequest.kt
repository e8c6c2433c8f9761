/*
 * Logout request for ApiSegmentEnum.LOGOUT whose data map is empty, so getRequestJson always
 * returns {}.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

/**
 * ログアウトリクエストクラス
 */
class LogoutRequest() : RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.LOGOUT
    override val data: Map<String,Any> = mutableMapOf(
    )

    // 前ドキュメント先頭のファイルパス
    override fun getFilePaths(): Array<String>? {
        // No attachments either, so the request is the segment plus an empty body.
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()

}
