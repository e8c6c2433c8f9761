/*
 * Dialog button handler that sends the user to LoginActivity from the connection's activity, then
 * closes that screen and the dialog.
 */
package com.valbelio.valbelio_android.Api

import android.content.DialogInterface
import android.content.Intent
import com.valbelio.valbelio_android.LoginActivity

/**
 * Parameters
 * @param {connection} このクラスを呼び出し元のConnectionクラス
 */
class LoginRedirectOnClickListener(private val connection: OkHttpConnection): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(connection.activity.application, LoginActivity::class.java)
        connection.activity.startActivity(intent)
        // Finishing the calling screen keeps it out of the back stack behind the login screen.
        connection.activity.finish()
        dialog.dismiss()
    }
}
