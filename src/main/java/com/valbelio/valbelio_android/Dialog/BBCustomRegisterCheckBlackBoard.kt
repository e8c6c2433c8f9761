/*
 * Checks that a construction keeps more than one black board before a custom board is dropped,
 * then moves the screen on. The database work runs in a coroutine on the default dispatcher, and
 * the caller stays suspended until it ends. With one board or none, it only shows an error alert,
 * whose confirm button calls setScreenTransition. Otherwise it rewrites the board from the four
 * text fields, makes the first board of a fresh read the default, and passes that list to
 * setScreenTransition on the UI thread.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.AlertDialog
import android.app.Dialog
import android.widget.EditText
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Room.BlackBoard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun BBCustomRegisterDialog.checkBlackBoard(
    name: EditText,
    remark: EditText,
    place: EditText,
    position: EditText,
    view: Dialog
) {
    // With no blackBoard set, nothing is read or written and no transition happens.
    if (blackBoard != null) {
        var allBB: List<BlackBoard> = mutableListOf()
        val checkData = CoroutineScope(Dispatchers.Default).launch {
            val bbDao = BaseApplication.database.BlackBoardDao()
            // The construction id comes from either host activity, and any other host reads the
            // rows for id 0.
            val id: Int = if(activity is CameraModeActivity) {
                activity.constructionId
            } else if (activity is BlackBoardSettingActivity) {
                activity.constructionId
            } else {
                0
            }
            allBB = bbDao.getAllById(id)
            // For example, a construction with a single board goes to the alert, so this call
            // never marks that last board as deleted.
            if(allBB.size <= 1){
                activity.runOnUiThread {
                    AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.bb_error))
                        .setPositiveButton(activity.getString(R.string.confirm)) { dialog, _ ->
                            dialog.dismiss()
                            // The list passed here is the one read before any change, since this
                            // branch writes nothing.
                            setScreenTransition(allBB, view)
                        }
                        .show()
                }
            } else {
                // Overwrites the row with blackBoard.id, using fixed type 1, isDefault 0 and
                // isDelete 1.
                if(activity is CameraModeActivity) {
                    bbDao.update(
                        BlackBoard(
                            id = blackBoard.id,
                            fortificationId = activity.constructionId,
                            type = 1,
                            isDefault = 0,
                            name = name.text.toString(),
                            remark = remark.text.toString(),
                            isDelete = 1,
                            formatId = blackBoard.formatId,
                            place = place.text.toString(),
                            position = position.text.toString()
                        )
                    )
                } else if (activity is BlackBoardSettingActivity){
                    bbDao.update(
                        BlackBoard(
                            id = blackBoard.id,
                            fortificationId = activity.constructionId,
                            type = 1,
                            isDefault = 0,
                            name = name.text.toString(),
                            remark = remark.text.toString(),
                            isDelete = 1,
                            formatId = blackBoard.formatId,
                            place = place.text.toString(),
                            position = position.text.toString()
                        )
                    )
                }

                // The rows are read again so the list reflects the update above.
                allBB = bbDao.getAllById(id)
                val initialBB = allBB[0]
                // Whichever row the query returns first becomes the default, and only that row is
                // written here.
                initialBB.isDefault = 1
                bbDao.update(initialBB)

                activity.runOnUiThread {
                    setScreenTransition(allBB, view)
                }
            }
        }
        // join keeps the caller suspended until the database work is done and the UI callbacks are
        // posted.
        checkData.join()
    }
}
