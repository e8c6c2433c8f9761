/*
 * Builds a paged fetch for ApiSegmentEnum.FORTIFICATION: item_num and page are required, while
 * search_name and search_date have defaults, so every instance has all four keys.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum
import org.json.JSONObject

/**
 * 現場の投稿取得リクエストクラス
 * デフォルト値をつけることでオーバーロード扱いになる
 */
class FortificationRequest(
    _item_num:Int,
    _page:Int,
    _search_name:String = "",
    _search_date:String = ""
) : RequestInterface {

    // メンバ変数
    override val mEnum: ApiSegmentEnum = ApiSegmentEnum.FORTIFICATION
    /**
     * Calling with only 20 and 1 gives item_num 20 and page 1, and the two search keys still
     * appear in the JSON, as empty strings.
     */
    override val data:Map<String,Any> = mutableMapOf(
        "item_num" to _item_num,
        "page" to _page,
        "search_name" to _search_name,
        "search_date" to _search_date
    )

    // 前ドキュメント先頭のファイルパス
    override fun getFilePaths(): Array<String>? {
        return null
    }

    // 前ドキュメントを除いたリクエストjson
    override fun getRequestJson(): String = JSONObject(data).toString()
}
