/*
 * OkHttp callback that ends one OkHttpConnection request by passing a result to the suspended
 * startRequest coroutine or by showing a dialog. A failed call shows a connection-error alert
 * whose button resumes the caller with an empty string, except for LOGOUT, which goes to
 * LoginActivity. A response is parsed as JSON with connection.toMap. A header errorCode that is
 * not 0, null or empty raises an alert; otherwise the data section goes through
 * ResponseConversion. The failure path dismisses the progress dialog at its start, and the
 * response path dismisses it in its finally block.
 */
package com.valbelio.valbelio_android.Api

import android.content.Intent
import android.util.Log
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Dialog.ProgressDialog
import com.valbelio.valbelio_android.LoginActivity
import com.valbelio.valbelio_android.R
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class RequestCallback(private val connection: OkHttpConnection,private val continuation:Continuation<Any?>,private val isShowProgress:Boolean,private val progressDialog: ProgressDialog):Callback {

    /**
     * OkHttp calls this on its own callback thread when the call could not finish, for example
     * with no network or a timeout.
     */
    override fun onFailure(call: Call, e: IOException) {
        Log.e("ApiError", e.toString())

        if(isShowProgress){
            progressDialog.dismiss()
        }
        // For LOGOUT the user is sent to the login screen; for any other segment the alert's
        // button resumes the caller with an empty string, so startRequest stays suspended while
        // the alert is open.
        if (connection.apiSegment == ApiSegmentEnum.LOGOUT){

            // ログアウトのエラー処理
            val intent = Intent(connection.activity.application, LoginActivity::class.java)
            connection.activity.startActivity(intent)
            connection.activity.finish()

        }else {
            // 通信エラー処理
            AlertDialog(
                connection.activity.getString(R.string.api_error_title),
                connection.activity.getString(R.string.api_error_connect),
                connection.activity.getString(R.string.confirm),
                ResumeEmptyOnClickListener(continuation),
                null,
                null
            ).show(connection.activity.supportFragmentManager, "alert")
        }
    }

    /**
     * Every HTTP status ends up here; success is decided by the JSON header's errorCode, not by
     * the status code.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            val returnData: Any?
            try {
                // A missing body becomes an empty string, which JSONObject rejects, so the catch
                // below handles it.
                val responseBody = response.body?.string() ?: ""
                val jsonObj = JSONObject(responseBody)
                val map = connection.toMap(jsonObj)
                var mapData = map["data"]
                // The response must have a header object; if it is missing or not an object, the
                // cast throws and the catch shows the exception.
                val mapError = map["header"] as Map<*, *>
                // A data value that is neither an object nor an array, such as a string or a
                // number, is passed on as null.
                mapData = when(mapData){
                    is Map<*, *>,
                    is List<*> ->{
                        mapData
                    }
                    else -> null
                }

                // headerにエラーがあった場合、returnDataは""
                if (mapError["errorCode"] != 0 && mapError["errorCode"] != null && mapError["errorCode"] != "") {
                    // Only Int, Long and String codes are kept; a code of any other type shows as
                    // null in the message.
                    val errorCode = when(mapError["errorCode"]){
                        is Int     -> mapError["errorCode"] as Int
                        is Long    -> mapError["errorCode"] as Long
                        is String  -> mapError["errorCode"] as String
                        else -> null
                    }
                    // errorMessage must be a string; if it is missing, the cast throws and the
                    // catch handles it.
                    val errorMessage = mapError["errorMessage"] as String

                    // For example, code E1 with message Bad gives the code line, then Bad on the
                    // second line.
                    val errorText = "エラーコード：$errorCode" + "\n" + errorMessage

                    // Only the string code E200001 takes this branch; numeric codes never match
                    // it.
                    if(errorCode == "E200001") {

                        // loginactivity以外の時はダイアログ表示、loginactivityの時は無視
                        if(connection.activity is LoginActivity){
                            // On the login screen this code shows no dialog, and the caller gets
                            // an empty string.
                            continuation.resume("")
                        }else {
                            // On any other screen the alert's button sends the user to
                            // LoginActivity.
                            AlertDialog(
                                connection.activity.getString(R.string.api_error_title),
                                errorText,
                                connection.activity.getString(R.string.confirm),
                                LoginRedirectOnClickListener(connection),
                                null,
                                null
                            ).show(connection.activity.supportFragmentManager, "alert")
                        }
                    }else {
                        // Any other code shows its message and resumes the caller with an empty
                        // string at once, without waiting for the button.
                        AlertDialog(
                            connection.activity.getString(R.string.api_error_title),
                            errorText,
                            connection.activity.getString(R.string.confirm),
                            ErrorDismissOnClickListener,
                            null,
                            null
                        ).show(connection.activity.supportFragmentManager, "alert")

                        continuation.resume("")
                    }
                }else{
                    // ResponseConversion turns the data into the result for this segment.
                    returnData = ResponseConversion(mapData,connection.apiSegment).convertResponse()
                    // An empty conversion result is replaced by the HTTP status, for example 200,
                    // so the caller can tell success without data apart from the empty-string
                    // error.
                    if (returnData != "") {
                        continuation.resume(returnData)
                    }else{
                        continuation.resume(response.code)
                    }
                }
            } catch (e: Exception) {
                // Any parse, cast or conversion failure shows the exception text and resumes the
                // caller with an empty string.
                Log.e("ApiException", e.toString())
                AlertDialog(
                    connection.activity.getString(R.string.api_error_title),
                    e.toString(),
                    connection.activity.getString(R.string.confirm),
                    ExceptionDismissOnClickListener,
                    null,
                    null
                ).show(connection.activity.supportFragmentManager, "alert")
                continuation.resume("")

            }
        }finally {
            // プログレスバーを閉じる
            // Not for a destroyed screen, whose dialog went with it; state loss is allowed, since the
            // user may have left or turned the screen while the request ran.
            if(isShowProgress && !connection.activity.isDestroyed){
                progressDialog.dismissAllowingStateLoss()
            }
        }
    }
}
