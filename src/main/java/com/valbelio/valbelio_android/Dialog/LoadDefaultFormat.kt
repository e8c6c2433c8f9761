/*
 * Looks up the current construction's default board and stores it on the dialog, together with the
 * format whose id equals its formatId. The candidate formats are the one fetched by fortification
 * id -1 plus the construction's own formats, and the last match wins.
 */
package com.valbelio.valbelio_android.Dialog

import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.Room.BlackBoardFormat

/**
 * dialog.activity must be a CameraModeActivity, or the cast throws ClassCastException.
 */
suspend fun loadDefaultFormat(dialog: BBCustomRegisterDialog) {
    val bbDao = BaseApplication.database.BlackBoardDao()
    val bbfDao = BaseApplication.database.BlackBoardFormatDao()
    dialog.newDefaultBB = bbDao.getByIsDefault((dialog.activity as CameraModeActivity).constructionId, 1)!!
    val allBBF = arrayListOf<BlackBoardFormat>()
    allBBF.add(bbfDao.getByFortificationId(-1))
    // No cast is needed here: the cast on the line above smart-casts dialog.activity.
    allBBF.addAll(bbfDao.getAllById(dialog.activity.constructionId))

    for (bbf in allBBF) {
        if (dialog.newDefaultBB.formatId == bbf.id) {
            dialog.defaultBBF = bbf
        }
    }
}
