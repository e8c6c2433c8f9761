/*
 * Holds the new password for ApiSegmentEnum.CHANGE_PW and serializes it with org.json, so a
 * password of abc becomes {"password":"abc"}.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

/**
 * パスワード変更リクエストクラス
 */
class ChangePwRequest(
    _password:String
):RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.CHANGE_PW
    override val data:Map<String,Any> = mutableMapOf(
        "password" to _password
    )

    // 前ドキュメント先頭のファイルパス
    override fun getFilePaths(): Array<String>? {
        // Null means this request carries no files, only the JSON body.
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()
}
