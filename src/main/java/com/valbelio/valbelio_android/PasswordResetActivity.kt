/*
 * Lets a user set a new password for the user ID passed in the intent's "id" extra. Both fields'
 * watchers re-run setResetBtnEnable after every edit, so the reset button is enabled only while
 * the two entries are non-empty and identical. Pressing it sends a ResetPwRequest through
 * OkHttpConnection, and only a 200 result moves on to PasswordResetCompletedActivity.
 */
package com.valbelio.valbelio_android

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.ResetPwRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordResetActivity : AppCompatActivity() {

    private var id = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_reset)

        // init view
        val password = findViewById<EditText>(R.id.reset_password)
        val rePassword = findViewById<EditText>(R.id.reset_password_re)
        val resetBtn = findViewById<Button>(R.id.reset_btn)
        val resetBackBtn = findViewById<TextView>(R.id.reset_back_btn)

        // init value
        id = intent.getIntExtra("id", 0)

        // setting
        password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                setResetBtnEnable()
            }

        })
        rePassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                setResetBtnEnable()
            }

        })
        resetBtn.setOnClickListener { callApi(id, password.text.toString()) }
        resetBackBtn.setOnClickListener { onBackPressed() }
    }

    /**
     * Looks its views up again on each call because onCreate keeps them only in locals.
     */
    private fun setResetBtnEnable() {
        val password = findViewById<EditText>(R.id.reset_password)
        val rePassword = findViewById<EditText>(R.id.reset_password_re)
        val errorText = findViewById<TextView>(R.id.reset_password_error)
        val resetBtn = findViewById<Button>(R.id.reset_btn)

        // For example, "abc" and "abd" disable the button and show the error, while "abc" twice
        // enables it and hides the error. If either field is empty, the button is disabled and the
        // error text keeps its current visibility.
        if (password.text.isNotEmpty() && rePassword.text.isNotEmpty()) {
            if (password.text.toString() == rePassword.text.toString()) {
                resetBtn.isEnabled = true
                errorText.visibility = View.GONE
            } else {
                resetBtn.isEnabled = false
                errorText.visibility = View.VISIBLE
            }
        } else {
            resetBtn.isEnabled = false
        }
    }

    private fun callApi(userId: Int, password: String) {
        // Runs on the main dispatcher so the next activity can be started directly from the
        // result.
        CoroutineScope(Dispatchers.Main).launch {
            // call API
            val request = ResetPwRequest(password, userId)
            val apiConnection = OkHttpConnection(request, this@PasswordResetActivity)
            val res = apiConnection.startRequest()

            // handle response
            if (res is Int && res == 200) {
                val intent = Intent(this@PasswordResetActivity, PasswordResetCompletedActivity::class.java)
                startActivity(intent)
                // Finishing removes this screen so going back does not return to the reset form.
                finish()
            }
        }
    }
}
