/*
 * Builds and sends one API request for a request object and its hosting activity, suspending the
 * caller until the OkHttp callback resumes it. startRequest first picks canned test data or a real
 * call, then attaches a decrypted bearer token from shared preferences. It builds either a
 * multipart body (a JSON part plus image files) or a plain request for the segment's method, and
 * enqueues it with a RequestCallback, which resumes the coroutine. toMap is shared with that
 * callback to turn the JSON response into nested maps and lists. The activity is used by the
 * callback and the dialog listeners to show dialogs and open LoginActivity, so one instance is
 * tied to one screen.
 */
package com.valbelio.valbelio_android.Api

import android.content.Context.MODE_PRIVATE
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.valbelio.valbelio_android.Api.Request.RequestInterface
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Dialog.ProgressDialog
import com.valbelio.valbelio_android.LoginActivity
import com.valbelio.valbelio_android.R
import com.rd.local_currency_android.Util.KeyStoreProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/*********************************************************************
 *
 * 通信クラス
 *
 ********************************************************************/

class OkHttpConnection(_request: RequestInterface, _parent: AppCompatActivity) {
    private val JSON_MEDIA = "application/json; charset=utf-8".toMediaType()
    private val mediaType = "multipart/form-data; charset=utf-8".toMediaTypeOrNull()

    // APIリクエストメンバ
    // The setting valbelio.api.url (a system property) may point the API elsewhere; its default is https://api.service.example.
    private val apiBaseUrl = (System.getProperty("valbelio.api.url") ?: "https://api.service.example").toHttpUrl()
    /**
     * makeHttpUrl rebuilds every URL from the scheme, port and this host, so any path in the base
     * URL is not used.
     */
    private val apiHostUrl = apiBaseUrl.host
    private val request            = _request
    /**
     * The segment sets the HTTP method, the path, the token rules and test-data routing, and
     * RequestCallback reads it for LOGOUT handling and response conversion.
     */
    internal val apiSegment: ApiSegmentEnum  = _request.mEnum
    /**
     * Read once at construction, so the JSON sent is the one present when this connection was
     * created.
     */
    private val requestJson        = _request.getRequestJson()
    /**
     * These become query parameters in makeHttpUrl for every method, including POST and PUT.
     */
    private val requestParams      = _request.data


    /**
     * Shared with RequestCallback and the dialog listeners, which use it to show dialogs and start
     * LoginActivity.
     */
    internal val activity           = _parent

    // 通信設定
    private val client: OkHttpClient = OkHttpClient.Builder().build()

    /**
     * When true, startRequest returns TestResponse data for every segment.
     */
    private var isTestMode = false // テストデータを使う場合true

    /**
     * HttpRequest
     *
     * @param isShowProgress True if display the progress dialog.
     * @return Converted response data or the HTTP response code; "" on error, null if there is no token.
     */

    suspend fun startRequest(isShowProgress: Boolean = true): Any? {
        // テストデータを返す
        if (isTestMode || !isRequestedFromApi()) return TestResponse().getTestResponse(apiSegment)

        // The dialog is created even when it is not shown, because RequestCallback always receives
        // it and dismisses it only when isShowProgress is true.
        val progressDialog = ProgressDialog()
        if(isShowProgress){
            progressDialog.show(activity.supportFragmentManager, "progress")
        }
        val builder = Request.Builder()

        // リクエスト設定変数
        var request: Request
        // Used as the body for PUT, POST and DELETE; GET and multipart requests do not send it.
        val requestBody: RequestBody = requestJson.toRequestBody(JSON_MEDIA)
        // Stays null unless the request has file paths; whether it is null decides between
        // multipart and the method switch below.
        var requestBuilder : MultipartBody.Builder? = null

        // キーストア
        val keyStore = KeyStoreProvider()
        // The same alias that was used to encrypt the stored token must be used to decrypt it.
        val alias = activity.getString(R.string.key_store_alias)

        // トークンをヘッダ追加
        val mSharedPref = activity.getSharedPreferences("mSharedPref", MODE_PRIVATE)
        // The token is stored encrypted, and an empty string means no token has been saved.
        val token = mSharedPref.getString(activity.getString(R.string.token1),"") as String
        // Every segment except LOGIN, FORGET, RESET_PW and LOGINFO gets the token; for example, a
        // saved token with PLAN adds the header Authorization: Bearer followed by the decrypted
        // token.
        if(token != "" && apiSegment != ApiSegmentEnum.LOGIN && apiSegment != ApiSegmentEnum.FORGET
                && apiSegment != ApiSegmentEnum.RESET_PW && apiSegment != ApiSegmentEnum.LOGINFO){
            val tokenDecrypt = keyStore.decrypt(token, alias)
            builder.addHeader("Authorization", "Bearer $tokenDecrypt")
        }else if(token == "" && apiSegment != ApiSegmentEnum.LOGIN && apiSegment != ApiSegmentEnum.FORGET
                && apiSegment != ApiSegmentEnum.RESET_PW) {
            // With no token, LOGIN, FORGET, RESET_PW and LOGINFO continue without a header, while
            // any other segment stops here with the token error.
            if (isShowProgress) {
                progressDialog.dismiss()
            }
            // The alert's button opens LoginActivity and finishes the current screen.
            makeErrorTokenFailed()

            // null tells the caller that no request was sent because there is no token.
            return null
        }

        // ファイルが存在する場合、multipart/form-data形式でリクエストを作成
        this.request.getFilePaths()?.let { filePaths ->
            val boundary = "app_boundary${System.currentTimeMillis()}"
            // multipart/form-dataで新しくリクエストを作る
            MultipartBody.Builder(boundary)
                .setType(MultipartBody.FORM) // formにtypeを設定すると、自動でmediatypeをmultipart/form-dataにしてくれます。
                .addFormDataPart("json", null,
                    requestJson.toRequestBody("application/json".toMediaType()))
                .also {
                    // Keeping the builder marks the request as multipart even if no file can be
                    // read, so unreadable paths still send just the JSON part.
                    requestBuilder = it
                    filePaths.forEach { path  ->
                        try{
                            val file = File(path)
                            // The whole file is read into memory; every file is labelled
                            // image/jpeg with the file name a.jpg, whatever its real type or name.
                            val tmp: ByteArray = FileInputStream(file).use { it.readBytes() }
                            val image = tmp.toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, tmp.size)
                            // Every file goes under the same field name, image[].
                            it.addFormDataPart("image[]", "a.jpg", image)
                        }catch (e: IOException){
                            // 読み込めないファイルは送信しない
                        }
                    }
                }
        }

        // マルチパート形式のリクエストを作成
        if (requestBuilder != null) {
            // Multipart requests are always sent as POST, whatever the segment's method; in the
            // plain branch, any method other than GET, PUT or POST is sent as DELETE with the JSON
            // body.
            request = builder.url(makeHttpUrl())
                .post(requestBuilder!!.build())
                .addHeader("Content-Type", mediaType.toString())
                .build()
        } else {
            // multipart形式以外のリクエストを作成
            request = when (apiSegment.method) {
                "GET" -> builder.url(makeHttpUrl()).get().build()
                "PUT" -> builder.url(makeHttpUrl()).put(requestBody).build()
                "POST" -> builder.url(makeHttpUrl()).post(requestBody).build()
                else -> builder.url(makeHttpUrl()).delete(requestBody).build()
            }
        }

        // 非同期処理の開始
        try{
            // The coroutine stays suspended until RequestCallback or one of its dialog buttons
            // resumes the continuation; the catch below covers only exceptions thrown while
            // creating or enqueueing the call.
            return suspendCoroutine { continuation ->

                val call = client.newCall(request)
                // The callback takes the flag and the dialog so it can close the progress dialog
                // once the call ends.
                call.enqueue(RequestCallback(this,continuation,isShowProgress,progressDialog))
            }
        }catch (e: Exception){
            // On this path the user sees the request-error alert and the caller gets an empty
            // string.
            Log.e("ApiRequestError", e.toString())
            AlertDialog(
                activity.getString(R.string.api_error_title),
                activity.getString(R.string.api_error_request_text),
                activity.getString(R.string.confirm),
                DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() },
                null,
                null
            ).show(activity.supportFragmentManager, "alert")
            if(isShowProgress){
                progressDialog.dismiss()
            }
        }

        // An empty string is the error result that startRequest and RequestCallback both return.
        return ""
    }

    /**
     * Create a request url.
     *
     * @return HttpUrl with the request parameters as query parameters.
     */
    private fun makeHttpUrl() : HttpUrl{
        val httpUrlBuilder = HttpUrl.Builder()
            .scheme(apiBaseUrl.scheme) // http or https
            .port(apiBaseUrl.port)
            .addPathSegments(apiSegment.segment)
            .host(apiHostUrl)

        // クエリを発行
        requestParams?.forEach { (key, value) ->
            httpUrlBuilder.addQueryParameter(key, value.toString())
        }

        return httpUrlBuilder.build()
    }

    /**
     * Convert a JSONObject to a Map.
     *
     * @param json -> JSONObject
     * @return Map which key=String, value = Any?
     */

    internal fun toMap(json: JSONObject): Map<String, Any?> {
        // Recurses through nested objects and arrays, so the result holds only maps, lists, plain
        // JSON values and null.
        val map = mutableMapOf<String, Any?>()
        for (key in json.keys()) {
            var value = json.get(key)
            value = when (value) {
                is JSONArray -> {
                    // An array is turned into an object keyed by index, converted, and read back
                    // as its values; for example, [1,{"a":2}] becomes a list of 1 and a map with
                    // a=2.
                    toMap(JSONObject((0 until value.length()).associate { i -> i.toString() to (value as JSONArray).get(i) })).values.toList()
                }
                is JSONObject -> toMap(value)
                // The JSONObject.NULL marker is matched by equality and becomes Kotlin null.
                JSONObject.NULL -> null
                else -> value
            }
            map[key] = value
        }

        // Returns a read-only copy of the built map.
        return map.toMap()
    }

    /**
     * Shows the missing-token alert, whose button sends the user to LoginActivity in the same way
     * as LoginRedirectOnClickListener.
     */
    private fun makeErrorTokenFailed(){
        AlertDialog(
            activity.getString(R.string.api_not_token_error),
            activity.getString(R.string.api_not_token_error_message),
            activity.getString(R.string.confirm),
            DialogInterface.OnClickListener { dialog, which ->
                val intent = Intent(activity.application, LoginActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
                dialog.dismiss()
            },
            null,
            null
        ).show(activity.supportFragmentManager, "alert")
    }


    /**
     * Check whether the segment is requested from the API.
     *
     * @return True if the segment is requested from the API, false if test data is used.
     */

    private fun isRequestedFromApi(): Boolean {
        // Only the segments listed here go to the network; every other segment gets TestResponse
        // data, even when isTestMode is false.
        return when (apiSegment) {
            ApiSegmentEnum.LOGIN,
            ApiSegmentEnum.LOGOUT,
            ApiSegmentEnum.REFRESH,
            ApiSegmentEnum.RESET_PW,
            ApiSegmentEnum.CHANGE_PW,
            ApiSegmentEnum.FORGET,
            ApiSegmentEnum.FORTIFICATION,
            ApiSegmentEnum.BASE,
            ApiSegmentEnum.DRAWING,
            ApiSegmentEnum.DRAWING_DETAIL,
            ApiSegmentEnum.PLAN,
            ApiSegmentEnum.RESEARCH,
            ApiSegmentEnum.SURVEY,
            ApiSegmentEnum.RESEARCH_REGISTER,
            ApiSegmentEnum.OTHER,
            ApiSegmentEnum.LOGINFO-> true
            else-> false
        }
    }
}
