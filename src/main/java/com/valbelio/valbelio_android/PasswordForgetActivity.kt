/*
 * Takes an e-mail address and sends it in a password-reset request. On a 200 reply a dialog says
 * the mail was sent, and confirming it opens the login screen in place of this one. A text watcher
 * ties the send button to whether the field is empty, and the click handler passes the current
 * text straight to callApi.
 */
package com.valbelio.valbelio_android

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.ForgetRequest
import com.valbelio.valbelio_android.Base.BaseActivity
import com.valbelio.valbelio_android.Dialog.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordForgetActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_forget)

        val mail: EditText = findViewById(R.id.forget_email)
        val sendBtn: Button = findViewById(R.id.forget_btn)
        val backBtn: TextView = findViewById(R.id.forget_back_btn)
        mail.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only emptiness is checked, so any non-empty text, even without an @, enables
                // sending.
                sendBtn.isEnabled = mail.text.isNotEmpty()
            }
        })
        // Back takes the same path as the system back key instead of calling finish directly.
        backBtn.setOnClickListener { onBackPressed() }

        sendBtn.setOnClickListener {
            callApi(mail.text.toString())
        }
    }
    private fun callApi(mail: String){
        // The scope is new per call and not bound to the activity, so the request continues after
        // the screen closes. The button stays enabled, so repeated taps send repeated requests.
        CoroutineScope(Dispatchers.Main).launch {
            val reqData = ForgetRequest(mail)
            val code = OkHttpConnection(reqData, this@PasswordForgetActivity).startRequest()
            // Only status 200 shows the dialog. Other codes give the user no feedback. The dialog is
            // added allowing state loss, since the user may have left or turned the screen meanwhile.
            if(code == 200){
                AlertDialog(
                    getString(R.string.forget_send_mail_title),
                    getString(R.string.forget_send_mail_text),
                    getString(R.string.confirm),
                    { dialog, which ->
                        val intent = Intent(application, LoginActivity::class.java)
                        // This activity finishes after starting LoginActivity, so going back from
                        // the login screen does not return to the form.
                        startActivity(intent)
                        finish()
                        dialog.dismiss()
                    }, null, null
                ).showAllowingStateLoss(supportFragmentManager, "alert")
            }
        }
    }
}
