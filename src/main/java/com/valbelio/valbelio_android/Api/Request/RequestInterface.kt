/*
 * Contract each request implements: a segment enum, a data map, optional file paths (null by
 * default) and a JSON body.
 */
package com.valbelio.valbelio_android.Api.Request

import com.valbelio.valbelio_android.Api.ApiSegmentEnum

interface RequestInterface {
    val mEnum: ApiSegmentEnum
    val data:Map<String,Any?>
    // 既定では添付ファイルなし
    fun getFilePaths(): Array<String>? {
        return null
    }
    fun getRequestJson(): String
}
