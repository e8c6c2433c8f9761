/*
 * Sends one API call described by a RequestInterface and suspends until OkHttp answers. The
 * endpoint enum, JSON body and query parameters are captured once at construction. startRequest
 * builds the URL, enqueues the call and resumes the coroutine from the callback. A reply's JSON is
 * turned into nested maps and lists, and its data part goes to ResponseConversion. Each instance
 * owns its own OkHttpClient.
 */
package com.valbelio.valbelio_android.Api

import android.util.Log

import com.valbelio.valbelio_android.Api.Request.RequestInterface

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

/**
 * getRequestJson and data are read once, when this object is built, not when startRequest
 * runs.
 */
class CrashOkHttpConnection(private val request : RequestInterface)
{
    private val apiSegment = request.mEnum
    private val requestJson = request.getRequestJson()
    private val requestParams = request.data

    private val JSON_MEDIA: MediaType = "application/json; charset=utf-8".toMediaType()
    // The setting valbelio.crash.url (a system property) may point the API elsewhere; its default is https://api.example.
    private val apiBaseUrl = (System.getProperty("valbelio.crash.url") ?: "https://api.example").toHttpUrl()
    private val apiHostUrl = apiBaseUrl.host

    private val client = OkHttpClient.Builder().build()

    /**
     * Returns ResponseConversion's result when that is not an empty string. If it is empty, the
     * HTTP status code is returned instead. A transport failure, an unparsable body or a nonzero
     * error code gives false.
     */
    suspend fun startRequest(): Any? {
        val builder = Request.Builder()
        val requestBody = requestJson.toRequestBody(JSON_MEDIA)
        var endPoint : Request
        
        if (apiSegment.method == "POST")
        {
            endPoint = builder.url(makeHttpUrl())
                .post(requestBody)
                .build()
        }
        else
        {
            endPoint = builder.url(makeHttpUrl())
                .delete(requestBody)
                .build()
        }

        return try
        {
            // Every path in onResponse and onFailure resumes exactly once, because a second resume
            // on this continuation would throw.
            suspendCoroutine<Any?> { continuation ->
                client.newCall(endPoint).enqueue(object : Callback
                {
                    override fun onResponse(call: Call, response: Response)
                    {
                        try
                        {
                            // A missing body becomes an empty string, which JSONObject rejects.
                            // That exception is caught below and resolves to false.
                            val responseBody = response.body?.string() ?: ""
                            val jsonObj = JSONObject(responseBody)
                            val map = jsonObj.toMap()
                            var mapData = map["data"]
                            // A reply without a header object fails this cast and also resolves to
                            // false.
                            val mapError = map["header"] as Map<*, *>

                            // Scalar data such as a string or number is dropped, so
                            // ResponseConversion only sees a map, a list or null.
                            if(mapData !is Map<*, *> && mapData !is List<*>){
                                mapData = null
                            }

                            // Only the number 0, a missing code or an empty string counts as
                            // success. For example, errorCode 0 passes, while the string "0" does
                            // not.
                            if (mapError["errorCode"] == 0 || mapError["errorCode"] == null || mapError["errorCode"] == "")
                            {
                                val returnData = ResponseConversion(mapData, apiSegment).convertResponse()
                                if(returnData != ""){
                                    continuation.resume(returnData)
                                } else {
                                    continuation.resume(response.code)
                                }
                            }
                            else{
                                continuation.resume(false)
                            }
                        }
                        catch (e: Exception)
                        {
                            Log.e("ApiException", e.toString())
                            continuation.resume(false)
                        }
                    }

                    override fun onFailure(call: Call, e: IOException)
                    {
                        Log.e("ApiError", e.toString())
                        continuation.resume(false)
                    }
                })
            }
        }
        catch (e: Exception)
        {
            // Errors inside the callbacks are handled there; this catches ones thrown while
            // creating or enqueueing the call.
            Log.e("ApiRequestError", e.toString())
            false
        }
    }

    /**
     * Only the scheme, port and host are taken from the base URL, so any path on the base URL is
     * dropped. addPathSegments splits the enum path at each slash.
     */
    private fun makeHttpUrl(): HttpUrl
    {
        var httpUrlBuilder = HttpUrl.Builder()
            .scheme(apiBaseUrl.scheme)
            .port(apiBaseUrl.port)
            .addPathSegments(apiSegment.segment)
            .host(apiHostUrl)

        // Each entry becomes a query parameter in its value's toString form; a null map adds none.
        requestParams?.forEach {
            httpUrlBuilder.addQueryParameter(it.key, it.value.toString())
        }

        return httpUrlBuilder.build()
    }

    private fun JSONObject.toMap(): Map<String, Any?>
    {
        val map = mutableMapOf<String, Any?>()
        val keysItr = this.keys()

        while(keysItr.hasNext())
        {
            val key = keysItr.next()
            var value = this.get(key)

            when(value)
            {
                is JSONArray->{
                    // Index the array elements so they convert recursively, then keep them in order as a list
                    val tempMap = mutableMapOf<String, Any?>()

                    for(i in 0 until value.length()){
                        tempMap[i.toString()] = value.get(i)
                    }
                    // For example, [1, {"b": 2}] is indexed as "0" and "1", each value converts
                    // recursively, and the result comes back as a list of 1 and a map of b to 2.
                    value = JSONObject(tempMap).toMap().values.toList()
                }
                is JSONObject->{
                    value = value.toMap()
                }
                // Explicit JSON nulls become Kotlin null, while absent keys never appear in the
                // map.
                JSONObject.NULL->{
                    value = null
                }
            }
            map[key] = value
        }
        return map
    }
}
