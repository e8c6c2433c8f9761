/*
 * Click handler for error dialogs that only dismisses the dialog it is attached to.
 */
package com.valbelio.valbelio_android.Api

import android.content.DialogInterface

/**
 * エラーダイアログを閉じるリスナー
 */
object ErrorDismissOnClickListener:DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
