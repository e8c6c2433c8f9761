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

            // With no format selected, the board is stored with format id 1.
            val formatId = dialog.bbFormat?.id ?: 1

            // Any other activity inserts nothing, yet the dialog is still dismissed below.
            if (dialog.activity is CameraModeActivity) {

                // A board added here is never the default (isDefault = 0). The name field is
                // stored as streetAddress and the remark field as position.
                val blackBoard = BlackBoard(
                    _id = 0,
                    _constructionId = (dialog.activity as CameraModeActivity).constructionId,
                    blackBoardType = 1,
                    isDefault = 0,
                    streetAddress = name.text.toString(),
                    position = remark.text.toString(),
                    remarks = 0,
                    _formatId = formatId,
                    placeInfo = place.text.toString(),
                    positionInfo = position.text.toString()
                )
                bbDao.insert(blackBoard)

            } else if (dialog.activity is BlackBoardSettingActivity) {
                val blackBoard = BlackBoard(
                    _id = 0,
                    _constructionId = (dialog.activity as BlackBoardSettingActivity).constructionId,
                    blackBoardType = 1,
                    isDefault = 0,
                    streetAddress = name.text.toString(),
                    position = remark.text.toString(),
                    remarks = 0,
                    _formatId = formatId,
                    placeInfo = place.text.toString(),
                    positionInfo = position.text.toString()
                )
                bbDao.insert(blackBoard)
            }
        }
        // The insert must finish first so the list shown next already contains the new board.
        job.join()
        // In camera mode the list is shown again; in settings the view is switched instead.
        if (dialog.activity is CameraModeActivity) {
            BlackBoardListDialog(dialog.activity as CameraModeActivity, 1).show(
                (dialog.activity as CameraModeActivity).supportFragmentManager, ""
            )
        } else if (dialog.activity is BlackBoardSettingActivity) {
            (dialog.activity as BlackBoardSettingActivity).setView(2)
        }
        view.dismiss()

    }
}
