package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.widget.EditText
import android.widget.Spinner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.valbelio.valbelio_android.Room.BlackBoard
import kotlin.jvm.internal.Ref

private suspend fun BBDefaultRegisterDialog.saveBlackBoards(
    name: EditText,
    remark: Spinner,
    view: Dialog
) {

    // Nothing is updated when blackBoard is null.
    if (blackBoard != null) {
        val allBB = Ref.ObjectRef<List<BlackBoard>>()

        // The update runs on Dispatchers.Default; the join keeps this function suspended until it
        // is done.
        val job = CoroutineScope(Dispatchers.Default).launch {
            BBDefaultRegisterUpdate(this@saveBlackBoards, allBB, name, remark, view).run()
        }
        job.join()
    }

}
