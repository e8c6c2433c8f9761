/*
 * Carries login_id and password for ApiSegmentEnum.LOGIN; getRequestJson serializes both entries,
 * so (u1, pw) becomes a JSON object with login_id u1 and password pw.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

/**
 * ログインリクエストクラス
 */
class LoginRequest (
    _loginId:String,
    _password:String
) : RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.LOGIN
    override val data: Map<String,Any> = mutableMapOf(
        "login_id" to _loginId,
        "password" to _password
    )

    // 前ドキュメント先頭のファイルパス
    override fun getFilePaths(): Array<String>? {
        // No files are sent with a login.
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()
}
