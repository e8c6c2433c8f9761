/*
 * Passes the dialog and its four text fields to saveBlackBoard in a job on Dispatchers.Default,
 * waits for that job, then refreshes the screen that opened the dialog and closes it. In camera
 * mode the refresh is ShowDefaultBlackBoardList and in the settings activity it is setView(2). For
 * any other activity only the dismiss happens.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.widget.EditText
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SaveBlackBoardAndDismiss(
    private val dialog: BBCustomRegisterDialog,
    private val view: Dialog,
    private val name: EditText,
    private val remark: EditText,
    private val place: EditText,
    private val position: EditText
) {
    suspend fun run() {
        val job = CoroutineScope(Dispatchers.Default).launch() {
            saveBlackBoard(
                dialog,
                name,
                remark,
                place,
                position
            )
        }
        // Waiting for the save makes the reload or setView below see the new default board.
        job.join()
        if (dialog.activity is CameraModeActivity) {
            // runBlocking holds the calling thread until the list refresh finishes, so the dismiss
            // below runs only after the list dialog is shown.
            runBlocking { ShowDefaultBlackBoardList(dialog).run() }
        } else if (dialog.activity is BlackBoardSettingActivity) {
            dialog.activity.setView(2)
        }
        view.dismiss()
    }

}
