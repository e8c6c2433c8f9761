/*
 * Inserts a new board row built from the dialog's four text fields, then refreshes the screen that
 * opened the dialog and closes it. The insert runs in a job on Dispatchers.Default, and run joins
 * that job before it shows BlackBoardListDialog in camera mode or calls setView(2) in the settings
 * activity, so the refreshed view is built after the insert returns. The construction id for the
 * row comes from whichever of the two activities opened the dialog, and the format comes from the
 * dialog's selected format.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.widget.EditText
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.Room.BlackBoard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveBlackBoardShowListAndDismiss(
    private val dialog: BBCustomRegisterDialog,
    private val view: Dialog,
    private val name: EditText,
    private val remark: EditText,
    private val place: EditText,
    private val position: EditText
) {
    suspend fun run() {
        val job = CoroutineScope(Dispatchers.Default).launch {
            val bbDao = BaseApplication.database.BlackBoardDao()

            // With no format chosen on the dialog, format id 1 is used; for example, a null
            // bbFormat gives formatId = 1.
            val formatId = dialog.bbFormat?.id ?: 1

            if (dialog.activity is CameraModeActivity) {

                // A board added here is never the default (isDefault = 0).
                val blackBoard = BlackBoard(
                    id = 0,
                    fortificationId = dialog.activity.constructionId,
                    type = 1,
                    isDefault = 0,
                    name = name.text.toString(),
                    remark = remark.text.toString(),
                    isDelete = 0,
                    formatId = formatId,
                    place = place.text.toString(),
                    position = position.text.toString()
                )
                bbDao.insert(blackBoard)

            } else if (dialog.activity is BlackBoardSettingActivity) {
                // This builds the same row as the camera branch, with the construction id read
                // from the settings activity; an activity of any other type inserts nothing.
                val blackBoard = BlackBoard(
                    id = 0,
                    fortificationId = dialog.activity.constructionId,
                    type = 1,
                    isDefault = 0,
                    name = name.text.toString(),
                    remark = remark.text.toString(),
                    isDelete = 0,
                    formatId = formatId,
                    place = place.text.toString(),
                    position = position.text.toString()
                )
                bbDao.insert(blackBoard)
            }
        }
        job.join()
        if (dialog.activity is CameraModeActivity) {
            BlackBoardListDialog(dialog.activity, 1).show(
                dialog.activity.supportFragmentManager, ""
            )
        } else if (dialog.activity is BlackBoardSettingActivity) {
            dialog.activity.setView(2)
        }
        // Dismiss runs for every activity type, even when no insert or refresh took place.
        view.dismiss()

    }
}
