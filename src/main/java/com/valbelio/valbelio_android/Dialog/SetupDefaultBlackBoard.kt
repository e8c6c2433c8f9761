/*
 * Launches a main-thread coroutine that loads the construction's default board and picks its
 * format, then shows the board on the camera screen and opens the board list dialog. The database
 * work runs on Dispatchers.Default and stores its results in dialog.newDefaultBB and
 * dialog.defaultBBF. The main-thread steps read these only after withContext returns.
 */
package com.valbelio.valbelio_android.Dialog

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.Room.BlackBoardFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The new CoroutineScope belongs to no lifecycle, and the returned Job is the only handle for
 * cancelling it.
 */
fun setupDefaultBlackBoard(dialog: BBCustomRegisterDialog) = CoroutineScope(Dispatchers.Main).launch {
    val info = dialog.activity.getSharedPreferences("mSharedPref", Context.MODE_PRIVATE).getString("bbDefaultInfo", "")
    val type=object : TypeToken<Map<String, Int>>(){}.type
    val bbDefaultInfo = Gson().fromJson<Map<String, Int>>(info, type)

    withContext(Dispatchers.Default) {
        // 기본값 칠판 객체 저장 및 불러오기
        val bbDao = BaseApplication.database.BlackBoardDao()
        val bbfDao = BaseApplication.database.BlackBoardFormatDao()
        // Throws if the construction has no board flagged default; the cast also needs a
        // CameraModeActivity host.
        dialog.newDefaultBB = bbDao.getByIsDefault((dialog.activity as CameraModeActivity).constructionId, 1)!!

        val newList = arrayListOf<BlackBoardFormat>()
        // The format fetched with -1 goes first, followed by this construction's own formats.
        newList.add(bbfDao.getByFortificationId(-1))
        newList.addAll(bbfDao.getAllById(dialog.activity.constructionId))

        // 일치하는 양식이 없으면 첫 번째 양식 사용
        dialog.defaultBBF = newList[0]
        // For formatId 5 and list ids [2, 5, 5], the loop picks the first id-5 entry and stops.
        for (bbf in newList) {
            if(dialog.newDefaultBB.formatId == bbf.id) {
                dialog.defaultBBF = bbf
                break
            }
        }
    }

    val cameraActivity = dialog.activity as CameraModeActivity
    cameraActivity.showBlackBoard(dialog.newDefaultBB, dialog.defaultBBF, bbDefaultInfo)

    // 칠판 변경 dialog
    val bbListDialog = BlackBoardListDialog(dialog.activity, 1)
    bbListDialog.show(dialog.activity.supportFragmentManager, "")
}
