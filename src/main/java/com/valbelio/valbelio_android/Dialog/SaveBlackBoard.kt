/*
 * Makes the dialog's board the construction's default. It first clears the flag on the board
 * currently marked default, then writes the dialog's board back with the four inputs' text and the
 * flag set. The construction id comes from whichever of the two activity types hosts the dialog,
 * and both branches build the same record.
 */
package com.valbelio.valbelio_android.Dialog

import android.widget.EditText
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.Room.BlackBoard

// 새로운 칠판 저장
// 기존 칠판의 isDefault 변경
suspend fun saveBlackBoard(
    dialog: BBCustomRegisterDialog,
    name: EditText,
    remark: EditText,
    place: EditText,
    position: EditText
) {
    val bbDao = BaseApplication.database.BlackBoardDao()
    val activity = dialog.activity
    // Any other host activity gives id 0.
    val id = when (activity) {
        is CameraModeActivity -> activity.constructionId
        is BlackBoardSettingActivity -> activity.constructionId
        else -> 0
    }
    // The !! throws if no board for this id has isDefault 1.
    val currentDefaultBB = bbDao.getByIsDefault(id, 1)!!

    // 기존 칠판 isDefault 변경
    currentDefaultBB.isDefault = 0
    // Runs before the new board is written, so the old default is already cleared when the new one
    // gets its flag.
    bbDao.update(currentDefaultBB)

    if (activity is CameraModeActivity) {
        // Keeps the dialog board's id, so update overwrites that existing row instead of adding a
        // new one.
        val newDefaultBB = BlackBoard(
            dialog.blackBoard!!.id, activity.constructionId,
            1, 1, name.text.toString(), remark.text.toString(), 0,
            dialog.bbFormat!!.id, place.text.toString(), position.text.toString())
        bbDao.update(newDefaultBB)
    } else if (activity is BlackBoardSettingActivity) {
        val newDefaultBB = BlackBoard(
            dialog.blackBoard!!.id, activity.constructionId,
            1, 1, name.text.toString(), remark.text.toString(), 0,
            dialog.bbFormat!!.id, place.text.toString(), position.text.toString())
        bbDao.update(newDefaultBB)
    }
}
