/*
 * Takes a new password twice and lets the user submit only while both fields are filled and
 * identical. On tap it checks that the password mixes letters and digits and is long enough, then
 * sends it to the server. Text watchers on both fields drive setResetBtnEnable. The click handler
 * either shows an error dialog or calls callApi, whose success dialog closes the screen.
 */
package com.valbelio.valbelio_android

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.ChangePwRequest
import com.valbelio.valbelio_android.Dialog.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordChangeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_change)

        val newPassword: EditText = findViewById(R.id.pass_change_new_pass)
        val rePassword: EditText = findViewById(R.id.pass_change_re_pass)
        val passChangeBtn: Button = findViewById(R.id.pass_change_btn)
        val backBtn: TextView = findViewById(R.id.pass_change_back_btn)

        // Both watchers run after the edit is applied, so setResetBtnEnable reads the final text
        // of both fields on every keystroke in either one.
        newPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setResetBtnEnable()
            }
        })
        rePassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setResetBtnEnable()
            }
        })
        passChangeBtn.setOnClickListener {
            // The two filters keep only the digits and only the letters of the new password, so an
            // empty result means that kind of character is missing. isDigit and isLetter accept
            // Unicode characters, not just ASCII ones.
            val passNum = newPassword.text.toString().filter { it.isDigit() }
            val passAlpha = newPassword.text.toString().filter { it.isLetter() }
            //숫자 영어 조합 확인
            if (passNum.isEmpty() || passAlpha.isEmpty()) {
                AlertDialog(
                    null,
                    getString(R.string.pass_change_error1),
                    getString(R.string.confirm),
                    { dialog, which ->
                        dialog.dismiss()
                    }, null,
                    null
                ).show(supportFragmentManager, "alert")
            //최소글자 확인
            }else if(newPassword.text.length < 8 && rePassword.text.length < 8){
                // This branch is reached only when both kinds of character are present. The button
                // is enabled only while the fields match, so both lengths are normally equal here:
                // "abc1234" (7 characters) is rejected and "abc12345" (8) goes on to callApi.
                AlertDialog(
                    null,
                    getString(R.string.pass_change_error2),
                    getString(R.string.confirm),
                    { dialog, which ->
                        dialog.dismiss()
                    }, null,
                    null
                ).show(supportFragmentManager, "alert")
            //성공
            }else{
                // Only the new password field is sent; the repeat field serves only the local
                // match check.
                callApi()
            }
        }
        backBtn.setOnClickListener {
            finish()
        }
    }
    /**
     * Recomputes the button state from scratch and looks the views up again on each call. A
     * mismatch disables the button and shows the error text. If either field is empty the button
     * is disabled but the error text keeps its last visibility, so clearing the repeat field after
     * a mismatch leaves the message on screen.
     */
    private fun setResetBtnEnable() {
        val newPassword: EditText = findViewById(R.id.pass_change_new_pass)
        val rePassword: EditText = findViewById(R.id.pass_change_re_pass)
        val errorText: TextView = findViewById(R.id.pass_change_error)
        val passChangeBtn: Button = findViewById(R.id.pass_change_btn)
        if (newPassword.text.isNotEmpty() && rePassword.text.isNotEmpty()) {
            if (newPassword.text.toString() == rePassword.text.toString()){
                passChangeBtn.isEnabled = true
                errorText.visibility = View.GONE
            }else{
                passChangeBtn.isEnabled = false
                errorText.visibility = View.VISIBLE
            }
        }else{
            passChangeBtn.isEnabled = false
        }
    }
    private fun callApi(){
        val newPassword: EditText = findViewById(R.id.pass_change_new_pass)
        // The scope is created per call and not tied to the activity lifecycle, so the request
        // keeps running if the screen closes. Repeated taps each launch a separate request.
        CoroutineScope(Dispatchers.Main).launch {
            val newPass = newPassword.text.toString()
            val reqData = ChangePwRequest(newPass)
            val code = OkHttpConnection(reqData, this@PasswordChangeActivity).startRequest()
            // Only status 200 gives feedback. Any other code leaves the screen unchanged with no
            // message. The dialog is added allowing state loss, since the user may have left or
            // turned the screen while the request ran.
            if (code == 200) {
                AlertDialog(
                    getString(R.string.pass_change_comp_title),
                    getString(R.string.pass_change_comp_text),
                    getString(R.string.confirm),
                    { dialog, which ->
                        dialog.dismiss()
                        // Confirming the success dialog closes this screen as well as the dialog.
                        finish()
                    }, null,
                    null
                ).showAllowingStateLoss(supportFragmentManager, "alert")
            }
        }
    }
}
