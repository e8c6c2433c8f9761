/*
 * Saves the dialog's fields through UpdateBlackBoard on a background coroutine and waits for it,
 * then refreshes the host and dismisses the dialog. A camera-mode host shows the default board
 * list, and a settings host switches its view.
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

suspend fun BBCustomRegisterDialog.saveAndDismiss(view: Dialog, name: EditText, remark: EditText, place: EditText, position: EditText){
    val saveAndDismiss = CoroutineScope(Dispatchers.Default).launch {
        UpdateBlackBoard(this@saveAndDismiss, name, remark, place, position).run()
    }
    saveAndDismiss.join()

    if(activity is CameraModeActivity) {
        // The screen change is handed to the main thread, because ShowDefaultBlackBoardList runs on
        // the UI.
        runBlocking {
            // runBlocking does not wait for this launch, because the job belongs to a separate
            // scope rather than to runBlocking's own.
            CoroutineScope(Dispatchers.Main).launch {
                ShowDefaultBlackBoardList(this@saveAndDismiss).run()
            }
        }
    }
    else if(activity is BlackBoardSettingActivity){
        activity.setView(2)
    }
    // The dialog is closed for any host, including one of neither type.
    view.dismiss()
}
