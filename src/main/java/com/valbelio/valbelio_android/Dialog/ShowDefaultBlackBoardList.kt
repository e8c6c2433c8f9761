/*
 * Reloads the default board of the camera-mode construction, picks its format, redraws the board
 * on the camera screen when it is the one the dialog was editing, and reopens the board list. The
 * default-info JSON is read from shared preferences first. The database reads then run on
 * Dispatchers.Default, and the UI calls follow back on the caller's context. The loaded board and
 * format are stored on the dialog as newDefaultBB and defaultBBF.
 */
package com.valbelio.valbelio_android.Dialog

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.Room.BlackBoardFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowDefaultBlackBoardList(
    private val dialog: BBCustomRegisterDialog
) {
    suspend fun run() {
        val bbInfoPreferences =
            dialog.activity.getSharedPreferences("mSharedPref", Context.MODE_PRIVATE)
        val bbInfoJson = bbInfoPreferences.getString("bbDefaultInfo", "")
        val type = object : TypeToken<Map<String, Int>>() {}.type
        val defaultInfo = Gson().fromJson<Map<String, Int>>(bbInfoJson, type)

        withContext(Dispatchers.Default) {
            val bbDao = BaseApplication.database.BlackBoardDao()
            val bbfDao = BaseApplication.database.BlackBoardFormatDao()
            // The cast needs a CameraModeActivity, and !! throws when the construction has no row
            // flagged isDefault = 1.
            dialog.newDefaultBB = bbDao.getByIsDefault((dialog.activity as CameraModeActivity).constructionId, 1)!!

            val allBBF = ArrayList<BlackBoardFormat>()
            // The format with fortification id -1 is added first, ahead of this construction's own
            // formats, so it is the fallback at index 0.
            allBBF.add(bbfDao.getByFortificationId(-1))
            allBBF.addAll(bbfDao.getAllById(dialog.activity.constructionId))

            // Fall back to the first format when none matches the default board
            dialog.defaultBBF = allBBF[0]
            // Every format is checked, so if several share the board's formatId, the last one in
            // the list wins.
            for (bbf in allBBF) {
                if (dialog.newDefaultBB.formatId == bbf.id)
                    dialog.defaultBBF = bbf
            }
        }
        // The board is redrawn only when the default board is the one the dialog holds; a null
        // dialog.blackBoard never matches.
        if (dialog.newDefaultBB.id == dialog.blackBoard?.id) {
            (dialog.activity as CameraModeActivity).showBlackBoard(
                dialog.newDefaultBB, dialog.defaultBBF, defaultInfo
            )
        }

        BlackBoardListDialog(dialog.activity as CameraModeActivity, 1).show(
            dialog.activity.supportFragmentManager, ""
        )
    }
}
