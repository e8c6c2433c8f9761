/*
 * Builds the ApiSegmentEnum.RESET_PW body from a password and user id; the constructor takes
 * password first while the map lists user_id first.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

class ResetPwRequest (
    _password:String,
    _user_id:Int
): RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.RESET_PW
    /**
     * Keys come from the map, so argument order does not change them: (pw, 7) yields user_id 7 and
     * password pw.
     */
    override val data:Map<String,Any> = mutableMapOf(
        "user_id" to _user_id,
        "password" to _password
    )

    // 前ドキュメント先頭のファイルパス
    override fun getFilePaths(): Array<String>? {
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()
}
