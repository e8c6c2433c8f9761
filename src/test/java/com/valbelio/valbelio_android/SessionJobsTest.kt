/*
 * Runs login, token refresh, crash reporting, password reset and change, logout and the materials
 * page, each from the app's launch. Every test checks both the screens it reaches and what the
 * server recorded, read through the server field that AppTest supplies. prefs opens the shared
 * preference file the app writes, which tests read to check the token, the saved crash log and
 * what logout clears.
 */
package com.valbelio.valbelio_android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.valbelio.valbelio_android.Base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.security.Permission
import java.util.concurrent.atomic.AtomicInteger

/** The session jobs (J1 refresh, J2, J3, J5, J6, J9, J10, J11), each from the start against the stand-in server. */
class SessionJobsTest : AppTest() {

    /**
     * This file name and mode must match the ones the app writes, or every preference check would
     * read an empty file.
     */
    private fun prefs(context: Context) = context.getSharedPreferences("mSharedPref", Context.MODE_PRIVATE)

    @Test
    fun storedTokenIsRefreshedAndOpensMainScreen() {
        val main = AppHost.logIn()
        val stored = prefs(main).getString(main.getString(R.string.token1), "")!!
        // The token saved under token1 must be non-empty and must not contain "demo".
        assertTrue(stored.isNotEmpty() && !stored.contains("demo"))

        // On this second launch the saved token leads straight to the main screen without the
        // form.
        val login = AppHost.launch() // the next start
        AppHost.waitFor { shadowOf(login).peekNextStartedActivity() != null }
        assertTrue(AppHost.next(login) is MainActivity)
        // The refresh replaced the saved token.
        assertFalse(stored == prefs(main).getString(main.getString(R.string.token1), ""))
    }

    @Test
    fun loginOpensMainScreenWithTheUsersHeader() {
        val main = AppHost.logIn()
        assertTrue(main is MainActivity)
        // The header shows the user's company and name together, and the company account line
        // shows the parent company.
        assertEquals("架空調査株式会社 山田 太郎", main.findViewById<TextView>(R.id.main_user_account).text.toString())
        assertEquals("架空ホールディングス株式会社", main.findViewById<TextView>(R.id.main_company_account).text.toString())
    }

    @Test
    fun badPasswordShowsTheServersErrorAndStaysOnTheForm() {
        assertTrue(AppHost.logIn(password = "wrong") is LoginActivity)
        // The server's error code comes first, followed by a newline.
        assertTrue(AppHost.dialogMessage().startsWith("エラーコード：E100001\n"))
    }

    @Test
    fun crashIsReportedOrKeptAndResentOnTheNextResume() {
        // Keeps the app's handler so crash() can call it directly and the finally block can
        // restore it.
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()!!
        val exits = AtomicInteger()
        val late = AtomicInteger() // exits blocked after the handler had returned, whose exceptions end here
        // Only SecurityExceptions, those thrown by the blocked exits, are counted here; anything
        // else is ignored.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (e is SecurityException) late.incrementAndGet() }
        var crashes = 0
        var blocked = 0
        fun crash(message: String) {
            crashes++
            // The crashed thread stays in the handler until the process ends (here, until the blocked exit).
            assertThrows(SecurityException::class.java) { appHandler.uncaughtException(Thread.currentThread(), IllegalStateException(message)) }
            blocked++
        }
        // checkPermission allows everything, and checkExit counts each exit attempt and throws, so
        // the handler's exit cannot end the JVM running the test.
        System.setSecurityManager(object : SecurityManager() { // the handler ends the process; keep the test's
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exits.incrementAndGet()
                throw SecurityException("exit $status")
            }
        })
        val prefs = prefs(RuntimeEnvironment.getApplication())
        try {
            crash("boom")
            assertEquals(1, exits.get())
            // The first crash was sent at once: the server has exactly one log containing "boom",
            // and nothing was kept on the device.
            assertTrue(server.logs().single()["crash_log"].toString().contains("boom"))
            assertFalse(prefs.contains("crash_log"))

            server.stop() // the send fails: the log is kept
            crash("second")
            assertEquals(2, exits.get())
            // With the server stopped the send fails, so the log is saved under crash_log.
            assertTrue(prefs.getString("crash_log", "")!!.contains("second"))
        } finally {
            // Waits until every crash has tried to exit and every exit is accounted for, either in
            // crash() or by the late handler, before removing the guard.
            AppHost.waitFor { exits.get() >= crashes && blocked + late.get() == exits.get() } // or a late one would reach the app's handler
            System.setSecurityManager(null)
            Thread.setDefaultUncaughtExceptionHandler(appHandler)
        }
        // A fresh server is started because the old one was stopped; it has no logs yet.
        server = AppHost.startStandIns()
        AppHost.launch() // onResume resends it
        AppHost.waitFor { !prefs.contains("crash_log") }
        // Only the kept second crash is sent, and it leaves crash_log.
        assertTrue(server.logs().single()["crash_log"].toString().contains("second"))
    }

    @Test
    fun forgottenPasswordSendsTheMailThenReturnsToLogin() {
        val login = AppHost.launch()
        login.findViewById<TextView>(R.id.login_forget_btn).performClick()
        val forget = AppHost.next(login)!!
        val send = forget.findViewById<Button>(R.id.forget_btn)
        // The send button stays disabled until an email is entered.
        assertFalse(send.isEnabled)
        forget.findViewById<EditText>(R.id.forget_email).setText("demo@example.com")
        send.performClick()
        assertEquals(forget.getString(R.string.forget_send_mail_text), AppHost.dialogMessage())
        assertEquals(1, server.mails().size)
        AppHost.confirmDialog()
        // Confirming the sent-mail dialog returns to login and finishes this screen.
        assertTrue(AppHost.next(forget) is LoginActivity)
        assertTrue(forget.isFinishing)
    }

    @Test
    fun forgottenPasswordAnsweredAfterTheScreenTurned() {
        val login = AppHost.launch()
        login.findViewById<TextView>(R.id.login_forget_btn).performClick()
        val forget = AppHost.next(login)!!
        forget.findViewById<EditText>(R.id.forget_email).setText("demo@example.com")
        // The request goes out while the screen turns. The asserts below show the answer still
        // reaches a dialog and exactly one mail is recorded.
        AppHost.turnWhileWorking(forget, R.id.forget_btn)
        assertEquals(forget.getString(R.string.forget_send_mail_text), AppHost.dialogMessage())
        assertEquals(1, server.mails().size)
    }

    @Test
    fun resetLinkOpensResetScreenWhichChangesThePassword() {
        // Launching login with this valbelio-android link opens the reset screen instead of the
        // login form.
        val login = AppHost.start(Intent(Intent.ACTION_VIEW, Uri.parse("valbelio-android://forgot?id=1")))
        val reset = AppHost.next(login)!!
        assertTrue(reset is PasswordResetActivity)
        val error = reset.findViewById<TextView>(R.id.reset_password_error)
        val button = reset.findViewById<Button>(R.id.reset_btn)
        reset.findViewById<EditText>(R.id.reset_password).setText("newpass99")
        reset.findViewById<EditText>(R.id.reset_password_re).setText("newpass98")
        assertEquals(View.VISIBLE, error.visibility)
        // Mismatched passwords show the error and disable the button.
        assertFalse(button.isEnabled)
        reset.findViewById<EditText>(R.id.reset_password_re).setText("newpass99")
        assertEquals(View.GONE, error.visibility)
        button.performClick()
        AppHost.waitFor { shadowOf(reset).peekNextStartedActivity() != null }
        // The server now holds the new password for the demo account.
        assertEquals("newpass99", server.password("demo@example.com"))
        val completed = AppHost.next(reset)!!
        completed.findViewById<Button>(R.id.reset_completed_back_btn).performClick()
        assertTrue(AppHost.next(completed) is LoginActivity)
    }

    @Test
    fun logoutClearsPreferencesAndReturnsToLogin() {
        val main = AppHost.logIn()
        main.findViewById<NavigationView>(R.id.main_side_menu_view).menu.performIdentifierAction(R.id.nav_item_logout, 0)
        AppHost.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        // Logout with the server running removes every saved preference.
        assertTrue(prefs(main).all.isEmpty())
        assertTrue(AppHost.next(main) is LoginActivity)
    }

    @Test
    fun offlineLogoutSkipsTheServer() {
        val main = AppHost.logIn()
        server.stop()
        BaseApplication.setOfflineMode(true)
        main.findViewById<NavigationView>(R.id.main_side_menu_view).menu.performIdentifierAction(R.id.nav_item_logout, 0)
        assertTrue(AppHost.next(main) is LoginActivity)
        // Offline, logout still returns to login but leaves the saved user name in place.
        assertTrue(prefs(main).getString(main.getString(R.string.user_name), "")!!.isNotEmpty())
    }

    @Test
    fun passwordChangeChecksEachRuleThenChangesIt() {
        val main = AppHost.logIn()
        main.findViewById<NavigationView>(R.id.main_side_menu_view).menu.performIdentifierAction(R.id.nav_item_password_reset, 0)
        val change = AppHost.next(main)!!
        val newPass = change.findViewById<EditText>(R.id.pass_change_new_pass)
        val rePass = change.findViewById<EditText>(R.id.pass_change_re_pass)
        val button = change.findViewById<Button>(R.id.pass_change_btn)
        // The button is tapped only when enabled, so a mismatch, which disables it, sends nothing.
        fun attempt(first: String, second: String = first) {
            newPass.setText(first)
            rePass.setText(second)
            if (button.isEnabled) button.performClick()
            AppHost.idle()
        }
        attempt("abcdefgh1", "abcdefgh2")
        assertEquals(View.VISIBLE, change.findViewById<TextView>(R.id.pass_change_error).visibility)
        assertFalse(button.isEnabled)
        attempt("abcdefghij")
        // Letters alone, with no digit, give the first error.
        assertEquals(change.getString(R.string.pass_change_error1), AppHost.dialogMessage())
        AppHost.confirmDialog()
        attempt("abc12")
        // Five characters give the second error.
        assertEquals(change.getString(R.string.pass_change_error2), AppHost.dialogMessage())
        AppHost.confirmDialog()
        attempt("abcdef12")
        // Eight characters with digits pass, and the server records the new password.
        assertEquals(change.getString(R.string.pass_change_comp_text), AppHost.dialogMessage())
        assertEquals("abcdef12", server.password("demo@example.com"))
        AppHost.confirmDialog()
        assertTrue(change.isFinishing)
    }

    @Test
    fun passwordChangeAnsweredAfterTheScreenTurned() {
        val main = AppHost.logIn()
        main.findViewById<NavigationView>(R.id.main_side_menu_view).menu.performIdentifierAction(R.id.nav_item_password_reset, 0)
        val change = AppHost.next(main)!!
        change.findViewById<EditText>(R.id.pass_change_new_pass).setText("abcdef12")
        change.findViewById<EditText>(R.id.pass_change_re_pass).setText("abcdef12")
        AppHost.turnWhileWorking(change, R.id.pass_change_btn)
        assertEquals(change.getString(R.string.pass_change_comp_text), AppHost.dialogMessage())
        assertEquals("abcdef12", server.password("demo@example.com"))
    }

    @Test
    fun materialsDatabaseOpensItsPage() {
        val main = AppHost.logIn()
        main.findViewById<NavigationView>(R.id.main_side_menu_view).menu.performIdentifierAction(R.id.nav_item_materials_database, 0)
        val web = AppHost.next(main)!!
        assertTrue(web is WebViewActivity)
        // The page loaded is the server's base URL followed by /materials.
        assertEquals(server.baseUrl() + "/materials", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
