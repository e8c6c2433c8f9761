/*
 * Writes the dialog's edited text fields back over an existing board row and keeps that row's
 * default flag. The construction id comes from the camera or settings activity, and the current
 * default board for that construction is looked up. The edited board stays default only if its id
 * matches that board's id. Both activity branches build the same row with type 1 and isDelete 0
 * and call update. run does not switch dispatcher, so the DAO calls run on the caller's coroutine
 * context.
 */
package com.valbelio.valbelio_android.Dialog

import android.widget.EditText
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.Room.BlackBoard

class UpdateBlackBoard(
    private val dialog: BBCustomRegisterDialog,
    private val name: EditText,
    private val remark: EditText,
    private val place: EditText,
    private val position: EditText
) {
    suspend fun run() {
        val bbDao = BaseApplication.database.BlackBoardDao()

        // This holds the construction id. It is 0 for any other activity.
        val constructionId =
            if (dialog.activity is CameraModeActivity) dialog.activity.constructionId
            else if (dialog.activity is BlackBoardSettingActivity) dialog.activity.constructionId
            else 0

        val defaultBB = bbDao.getByIsDefault(constructionId, 1)

        // For example, a default board with id 5 and an edited board with id 5 give isDefault 1,
        // while an edited id of 7 gives 0. The !! throws when no default board was found.
        val isDefault = if (defaultBB!!.id == dialog.blackBoard?.id) 1 else 0
        if (dialog.activity is CameraModeActivity) {
            // The id is the edited board's id, so update overwrites that row. dialog.blackBoard
            // and dialog.bbFormat must be non-null here or !! throws.
            val bb = BlackBoard(
                id = dialog.blackBoard?.id!!,
                fortificationId = dialog.activity.constructionId,
                type = 1,
                isDefault = isDefault,
                name = name.text.toString(),
                remark = remark.text.toString(),
                isDelete = 0,
                formatId = dialog.bbFormat!!.id,
                place = place.text.toString(),
                position = position.text.toString()
            )
            bbDao.update(bb)

        } else if (dialog.activity is BlackBoardSettingActivity) {
            // This mirrors the camera branch with the settings activity's construction id; for any
            // other activity no update is made.
            val bb = BlackBoard(
                id = dialog.blackBoard?.id!!,
                fortificationId = dialog.activity.constructionId,
                type = 1,
                isDefault = isDefault,
                name = name.text.toString(),
                remark = remark.text.toString(),
                isDelete = 0,
                formatId = dialog.bbFormat!!.id,
                place = place.text.toString(),
                position = position.text.toString()
            )
            bbDao.update(bb)
        }
    }
}
