/*
 * Runs the app's entry screen behind a splash screen that stays up until this screen decides where
 * to go. onCreate first sends a matching deep link to PasswordResetActivity, then, if an encrypted
 * token is stored and the device is online, refreshes it and opens MainActivity; otherwise it
 * drops the splash and shows the login form. A successful login encrypts the returned token with
 * KeyStoreProvider and saves it with the user fields in "mSharedPref" before opening MainActivity.
 * Offline mode needs locally stored FortificationData and clears those same fields first. onResume
 * uploads a saved "crash_log" and keeps it until the server answers 200.
 */
package com.valbelio.valbelio_android

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.valbelio.valbelio_android.Api.CrashOkHttpConnection
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.LogInfoRequest
import com.valbelio.valbelio_android.Api.Request.LoginRequest
import com.valbelio.valbelio_android.Api.Request.RefreshRequest
import com.valbelio.valbelio_android.Api.Response.Login
import com.valbelio.valbelio_android.Api.Response.Refresh
import com.valbelio.valbelio_android.Base.BaseActivity
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Room.FortificationData
import com.valbelio.valbelio_android.Util.Functions
import com.rd.local_currency_android.Util.KeyStoreProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Handle Splash Screen
        val splashScreen = installSplashScreen()
        // installSplashScreen is called before super.onCreate, as the AndroidX splash screen
        // library requires.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Keep the splash screen visible until the app is ready
        splashScreen.setKeepOnScreenCondition { true }

        // Handle deep link
        // The deep link is checked before the session check, so PasswordResetActivity is started
        // first.
        handleDeepLink(intent, splashScreen)

        // Delete the cache directory
        Thread {
            // The cache is deleted on a separate thread so file I/O does not hold up onCreate, and
            // it runs alongside the rest of this method.
            cacheDir.deleteRecursively()
        }.start()

        // Get the SharedPreferences object for the current user
        val sharedPref = getSharedPreferences("mSharedPref", MODE_PRIVATE)

        // If the user has an active session, navigate to MainActivity directly
        val token = sharedPref.getString(getString(R.string.token1), "")
        // Offline mode writes null for this key, which removes it, so getString falls back to ""
        // and the refresh is skipped. Offline with a stored token also skips it and shows the
        // login form.
        if (token != "" && Functions().isDeviceOnline(this)) {
            // Launch new coroutine
            CoroutineScope(Dispatchers.Main).launch {
                val refreshRequest = OkHttpConnection(RefreshRequest(), this@LoginActivity)
                // A result other than Refresh, such as a failed request, keeps the user here with
                // the splash removed.
                val refresh =  refreshRequest.startRequest(false)
                if(refresh is Refresh) {
                    // The new token replaces the stored one before MainActivity starts, and the
                    // splash condition stays true because this screen is being left.
                    refreshAccessToken(refresh)
                    val intent = Intent(this@LoginActivity, MainActivity::class.java)
                    startActivity(intent)
                }
                else {
                    // Dismiss the splash screen
                    splashScreen.setKeepOnScreenCondition { false }
                }
            }
        }
        else {
            // Dismiss the splash screen
            splashScreen.setKeepOnScreenCondition { false }
        }

        // Set backPressedCallback
        val backPressedCallback = object : OnBackPressedCallback(true) {
            // The empty handler consumes every back press, so back does nothing on this screen.
            override fun handleOnBackPressed() {}
        }
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Get views from the layout file
        val loginId = findViewById<EditText>(R.id.login_id)
        val password = findViewById<EditText>(R.id.login_password)
        val loginBtn = findViewById<Button>(R.id.login_btn)
        val loginForget = findViewById<TextView>(R.id.login_forget_btn)
        val offlineBtn = findViewById<Button>(R.id.login_offline_btn)
        val helpBtn = findViewById<ImageButton>(R.id.login_help_btn)

        // Enable login button when conditions are met
        loginId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each watcher checks both fields because either can change; for example, an id of
                // "a" and an empty password keep the button disabled.
                loginBtn.isEnabled = (loginId.text.isNotEmpty() && password.text.isNotEmpty())
            }
        })
        password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                loginBtn.isEnabled = (loginId.text.isNotEmpty() && password.text.isNotEmpty())
            }
        })

        // Set the loginBtn
        loginBtn.setOnClickListener {
            // The credentials are read when the button is clicked, not when the fields are edited.
            val loginRequest =  LoginRequest(loginId.text.toString(), password.text.toString())
            // Launch new coroutine
            CoroutineScope(Dispatchers.Main).launch {
                val okHttpConnection =  OkHttpConnection(loginRequest, this@LoginActivity)
                val login = okHttpConnection.startRequest()
                if(login is Login) {
                    // The token is saved before MainActivity starts; apply updates the in-memory
                    // preferences at once, even though the disk write happens later.
                    setAccessToken(login)
                    // A login always leaves offline mode, even if an earlier offline session set
                    // it.
                    BaseApplication.setOfflineMode(false)
                    val intent = Intent(this@LoginActivity, MainActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        // Navigate to PasswordForgetActivity when loginForget is clicked
        loginForget.setOnClickListener {
            val intent = Intent(this, PasswordForgetActivity::class.java)
            startActivity(intent)
        }

        // Start offline mode when offlineBtn is clicked
        offlineBtn.setOnClickListener {
            var fortificationList: List<FortificationData> = ArrayList()

            // runBlocking holds the click handler until join returns, so the DAO read on
            // Dispatchers.Default has replaced fortificationList before it is checked.
            runBlocking {
                val job = CoroutineScope(Dispatchers.Default).launch {
                    val fortificationDao = BaseApplication.database.FortificationDao()
                    fortificationList = fortificationDao.getAll()
                }
                job.join()
                // With no stored fortifications, offline mode has nothing to show, so only a
                // dialog appears and the user stays here.
                if(fortificationList.isEmpty()) {
                    val title = getString(R.string.login_offline_error_title)
                    val text = getString(R.string.login_offline_error_text)
                    val positiveButtonText = getString(R.string.confirm)
                    val positiveButtonCallback = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }

                    // Show the alert dialog
                    val alertDialog = AlertDialog(title, text, positiveButtonText, positiveButtonCallback, null, null)
                    alertDialog.show(supportFragmentManager, "")
                }
                else {
                    // Remove sensitive information from shared preferences
                    val sharedPrefEdit = getSharedPreferences("mSharedPref", MODE_PRIVATE).edit()
                    // These are the four keys setAccessToken writes; putting null removes each
                    // one, so the next launch finds no token and shows the login form.
                    sharedPrefEdit.putString(getString(R.string.user_name), null)
                    sharedPrefEdit.putString(getString(R.string.user_company), null)
                    sharedPrefEdit.putString(getString(R.string.token1), null)
                    sharedPrefEdit.putString(getString(R.string.user_parent_company), null)
                    sharedPrefEdit.apply()

                    // Set offlineMode
                    BaseApplication.setOfflineMode(true)

                    val intent = Intent(this@LoginActivity, MainActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        // Set the helpBtn
        helpBtn.setOnClickListener {
            val title = getString(R.string.help)
            val text = getString(R.string.login_help_text)
            val positiveButtonText = getString(R.string.confirm)
            val positiveButtonCallback = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }

            // Show the alert dialog
            val alertDialog = AlertDialog(title, text, positiveButtonText, positiveButtonCallback, null, null)
            alertDialog.show(supportFragmentManager, "")
        }
    }

    override fun onResume() {
        super.onResume()
        // Crash upload is tried on every resume while online, so a failed send is retried on a
        // later resume.
        if (Functions().isDeviceOnline(this)) {
            // Get the SharedPreferences object for sending crash
            val sharedPref = getSharedPreferences("mSharedPref", MODE_PRIVATE)
            // A missing key yields "", which the next check treats as no crash to send.
            val crashLog = sharedPref.getString("crash_log", "").toString()
            // userName is null when nobody is logged in, for example after offline mode cleared
            // it.
            val userName = sharedPref.getString(getString(R.string.user_name), null)
            if (crashLog != "") {
                // Send in a different thread (for networking)
                CoroutineScope(Dispatchers.IO).launch {
                    // Pass to CrashOkHttpConnection
                    val logInfoRequest = LogInfoRequest(crashLog, userName)
                    val crashOkHttpConnection = CrashOkHttpConnection(logInfoRequest)
                    // The request runs on Dispatchers.IO because it is network work and must stay
                    // off the main thread.
                    val response = crashOkHttpConnection.startRequest()
                    // Crash has been successfully reported, so remove it
                    if (response is Int && response == 200) {
                        // The log is removed only on an Int response of 200; any other reply
                        // leaves it for the next attempt.
                        sharedPref.edit().remove("crash_log").apply()
                    }
                }
            }
        }
    }

    // Save the access token for future network calls
    internal fun setAccessToken(login: Login) {
        val sharedPref = getSharedPreferences("mSharedPref", MODE_PRIVATE)
        val keyStoreProvider = KeyStoreProvider()

        val keyAlias = getString(R.string.key_store_alias)
        // Only the encrypted form is stored; the plain token from the response is never written to
        // preferences.
        val cryptographicToken =  keyStoreProvider.encrypt(login.token, keyAlias)

        val sharedPrefEdit = sharedPref.edit()
        // token1 is the key onCreate checks to decide whether a session exists.
        sharedPrefEdit.putString(getString(R.string.token1), cryptographicToken)
        sharedPrefEdit.putString(getString(R.string.user_name), login.name)
        sharedPrefEdit.putString(getString(R.string.user_company), login.company)
        sharedPrefEdit.putString(getString(R.string.user_parent_company), login.parentCompany)
        sharedPrefEdit.apply()
    }

    /**
     * Only the token is replaced on refresh, so the name and company fields from the last login
     * are kept.
     */
    private fun refreshAccessToken(refresh: Refresh) {
        val sharedPref = getSharedPreferences("mSharedPref", MODE_PRIVATE)
        val keyStoreProvider = KeyStoreProvider()

        val keyAlias = getString(R.string.key_store_alias)
        // The refresh token goes into the same token1 slot as the login token, encrypted under the
        // same key alias.
        val cryptographicToken =  keyStoreProvider.encrypt(refresh.refresh_token, keyAlias)

        val sharedPrefEdit = sharedPref.edit()
        sharedPrefEdit.putString(getString(R.string.token1), cryptographicToken)
        sharedPrefEdit.apply()
    }

    private fun handleDeepLink(intent: Intent, splashScreen: SplashScreen) {
        val action: String? = intent.action
        val uri: Uri? = intent.data
        // Only a VIEW intent that carries a URI is handled; a normal launcher start has no data
        // and falls through.
        if (Intent.ACTION_VIEW == action && uri != null) {
            val scheme: String? = uri.scheme
            val host: String? = uri.host
            if ("valbelio-android" == scheme && "forgot" == host) {
                // An id that is not a decimal integer is ignored, like a missing one.
                val id: Int? = uri.getQueryParameter("id")?.toIntOrNull()
                if (id != null) {
                    val mIntent = Intent(this, PasswordResetActivity::class.java)
                    // The id is passed as an Int extra, so the receiving screen must read it as an
                    // Int under the key "id".
                    mIntent.putExtra("id", id)
                    startActivity(mIntent)
                }
            }
        }
    }
}
