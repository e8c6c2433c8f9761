/*
 * Lets activities that extend it handle the password reset deep link when an already running
 * instance receives a new intent.
 */
package com.valbelio.valbelio_android.Base

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.valbelio.valbelio_android.PasswordResetActivity

open class BaseActivity : AppCompatActivity() {

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleDeepLink(it) }
    }

    private fun handleDeepLink(intent: Intent) {
        val appLinkAction = intent.action
        val appLinkData: Uri? = intent.data

        if (Intent.ACTION_VIEW == appLinkAction && appLinkData != null) {
            val scheme = appLinkData.scheme
            val host = appLinkData.host

            if ("valbelio-android" == scheme && "forgot" == host) {
                val id = intent.data?.getQueryParameter("id")
                id?.let {
                    val mIntent = Intent(this, PasswordResetActivity::class.java)
                    mIntent.putExtra("id", it.toInt())
                    startActivity(mIntent)
                }
            }
        }
    }
}
