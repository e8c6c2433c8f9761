/*
 * Dialog button handler that closes the dialog and then resumes the suspended request coroutine
 * with an empty string, the shared error result.
 */
package com.valbelio.valbelio_android.Api

import android.content.DialogInterface
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Parameters
 * @param {continuation} 処理のスレッドバトン
 */
class ResumeEmptyOnClickListener(private val continuation:Continuation<Any?>):DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        continuation.resume("")
    }
}
