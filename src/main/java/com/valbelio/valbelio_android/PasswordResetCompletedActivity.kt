/*
 * Shows the password reset confirmation, whose only button opens LoginActivity.
 */
package com.valbelio.valbelio_android

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class PasswordResetCompletedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_reset_completed)

        // init view & listener
        val backBtn = findViewById<Button>(R.id.reset_completed_back_btn)
        backBtn.setOnClickListener {
            val intent = Intent(this,  LoginActivity::class.java)
            startActivity(intent)
            // Finishing here drops this confirmation screen from the back stack, so going back
            // from the login screen does not return to it.
            finish()
        }
    }
}
