/*
 * Refreshes the camera screen with the default board, then opens the board list dialog. It reads
 * display info stored as a JSON map in shared preferences and loads the default format off the
 * main thread. Only then does it show the board. The host must be a CameraModeActivity or the cast
 * throws.
 */
package com.valbelio.valbelio_android.Dialog

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valbelio.valbelio_android.CameraModeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun screenTransitionDefaultBB(
    dialog: BBCustomRegisterDialog
) {
    // 화면전환 처리
    val info = dialog.activity.getSharedPreferences("mSharedPref", Context.MODE_PRIVATE).getString("bbDefaultInfo", "")
    val type=object : TypeToken<Map<String, Int>>(){}.type
    // When the stored string is empty, Gson returns null here, and that null is passed on to
    // showBlackBoard.
    val bbDefaultInfo = Gson().fromJson<Map<String, Int>>(info, type)

    withContext(Dispatchers.Default) {
        // withContext suspends until this returns, so the board is shown only after loading
        // finishes.
        loadDefaultFormat(dialog)
    }

    val cameraActivity = dialog.activity as CameraModeActivity
    cameraActivity.showBlackBoard(dialog.newDefaultBB, dialog.defaultBBF, bbDefaultInfo)

    // 칠판 변경 dialog
    val bbListDialog = BlackBoardListDialog(dialog.activity)
    bbListDialog.show(dialog.activity.supportFragmentManager, "")
}
