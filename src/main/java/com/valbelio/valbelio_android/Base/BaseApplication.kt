/*
 * Sets up process-wide state when the app starts. It installs a crash handler that tries to send
 * the stack trace to a server and stores it locally if that fails. It opens the Room database into
 * a companion field and inserts a default blackboard format once. The database and the offline
 * flag live in the companion, so any code can reach them without an Application reference.
 */
package com.valbelio.valbelio_android.Base

import android.app.Application
import android.content.Context
import android.util.Log
import com.valbelio.valbelio_android.Api.CrashOkHttpConnection
import com.valbelio.valbelio_android.Api.Request.LogInfoRequest
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.AppDatabase
import com.valbelio.valbelio_android.Room.BlackBoardFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess

class BaseApplication : Application() {

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var database: AppDatabase
        private var offlineMode = false
        fun isOfflineMode() = offlineMode
        fun setOfflineMode(offline: Boolean) { offlineMode = offline }
    }

    override fun onCreate() {
        super.onCreate()

        val sharedPref = getSharedPreferences("mSharedPref", MODE_PRIVATE)
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            val stackTrace = "E:\n${Log.getStackTraceString(e)}"
            val params = LogInfoRequest(stackTrace, sharedPref.getString(getString(R.string.user_name), null))
            // The send is a child of runBlocking, so the crashed thread waits for it and for exitProcess.
            runBlocking {
                launch(Dispatchers.IO) {
                    // A request that throws counts as a failed send, so the log is kept.
                    val response = try { CrashOkHttpConnection(params).startRequest() } catch (e: Exception) { false }

                    // Only a result equal to 200 counts as sent. The false from the catch, or any
                    // other value, falls through to storing the log.
                    if (response == 200) {
                        exitProcess(1)
                    } else {
                        // Сохраняем лог сбоя, если отправить его не удалось
                        runBlocking {
                            // commit writes synchronously, so the log is on disk before
                            // exitProcess ends the process.
                            sharedPref.edit().putString("crash_log", stackTrace).commit()
                        }
                        exitProcess(1)
                    }
                }
            }
        }

        database = AppDatabase.getDatabase(this)
        val bbfDao = database.BlackBoardFormatDao()
        val prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        val isDataInserted = prefs.getBoolean("isDataInserted", false)

        if (!isDataInserted) {
            // Вставляем данные
            CoroutineScope(Dispatchers.IO).launch {
                bbfDao.insert(
                    BlackBoardFormat(
                        0,
                        -1,
                        getString(R.string.bb_format_default_title1),
                        getString(R.string.bb_format_default_title2)
                    )
                )
                // Устанавливаем флаг, что данные уже вставлены
                val editor = prefs.edit()
                // The flag is only set after the insert returns, so if the process dies first, the
                // default row is inserted again on the next start.
                editor.putBoolean("isDataInserted", true)
                editor.apply()
            }
        }
    }
}
