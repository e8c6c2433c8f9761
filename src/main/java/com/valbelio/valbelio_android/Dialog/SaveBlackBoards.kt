package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.widget.EditText
import android.widget.Spinner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

private suspend fun BBDefaultRegisterDialog.saveBlackBoards(
    name: EditText,
    remark: Spinner,
    view: Dialog
) {

    // Nothing is built when blackBoard is null.
    if (blackBoard != null) {
        var allBB: MutableList<JSONObject> = ArrayList()

        // Entries are built on Dispatchers.Default; the join keeps this function suspended until
        // they are done.
        val job = CoroutineScope(Dispatchers.Default).launch {
            buildBlackBoardEntries(allBB, name, remark, view)
        }
        job.join()
    }

}
