/*
 * Wraps the mail address for ApiSegmentEnum.FORGET; the single entry is serialized by JSONObject,
 * so an address x yields {"mail":"x"}.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

/**
 * パスワードを忘れた際のリクエストクラス
 */
class ForgetRequest(
    _mail:String
) : RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.FORGET
    override val data:Map<String,Any> = mutableMapOf(
        "mail" to _mail
    )

    // 前ドキュメント先頭のファイルパス
    override fun getFilePaths(): Array<String>? {
        // No attachments are returned, only the mail entry is sent.
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()
}
