/*
 * Checks the start of the app and its login screen. At first start the app inserts the default
 * blackboard format once and records this with a flag in "MyPrefs". A database left at schema
 * version 7 must also end up with that format after the update. The login button follows what is
 * typed in both fields, and the help button shows its text.
 */
package com.valbelio.valbelio_android

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.valbelio.valbelio_android.Base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

class LoginActivityTest : AppTest() {

    @Test
    fun startOpensDatabaseInsertsDefaultFormatOnceAndShowsLoginForm() {
        val activity = AppHost.launch()
        assertTrue(activity is LoginActivity)
        val prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        // The insert runs after launch, so the test waits for the flag that marks it as done.
        AppHost.waitFor { prefs.getBoolean("isDataInserted", false) }
        val dao = BaseApplication.database.BlackBoardFormatDao()
        assertEquals(1, AppHost.io { dao.getAll() }.size)

        // Calling onCreate again imitates the next start of the app. Because the flag is already
        // set, the format count must stay at 1.
        RuntimeEnvironment.getApplication().onCreate() // the next start
        AppHost.idleFor(300)
        assertEquals(1, AppHost.io { dao.getAll() }.size)
        assertTrue(activity.findViewById<EditText>(R.id.login_id).isShown)
    }

    @Test
    fun anUpdateFromAVersion7DatabaseStartsWithTheDefaultFormat() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.waitFor { app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("isDataInserted", false) }
        AppHost.closeDatabase()
        // Room's connection is closed first. The file's user_version is then set to 7 so that the
        // next open has to migrate from version 7, and use closes this connection too.
        SQLiteDatabase.openDatabase(app.getDatabasePath("app_database").path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 7 }
        app.onCreate() // the updated app's start, on the database an older release left
        // After the migration exactly one format exists, and it has fortification id -1.
        assertEquals(listOf(-1), AppHost.io { BaseApplication.database.BlackBoardFormatDao().getAll() }.map { it.fortificationId })
    }

    @Test
    fun loginIsEnabledOnlyWhileBothFieldsAreFilled() {
        val activity = AppHost.launch()
        val id = activity.findViewById<EditText>(R.id.login_id)
        val password = activity.findViewById<EditText>(R.id.login_password)
        val login = activity.findViewById<Button>(R.id.login_btn)
        // The login button is enabled only while both fields are filled. Filling only one leaves
        // it disabled, and clearing one disables it again.
        assertFalse(login.isEnabled)
        id.setText("demo@example.com")
        assertFalse(login.isEnabled)
        password.setText("demo1234")
        assertTrue(login.isEnabled)
        id.setText("")
        assertFalse(login.isEnabled)
    }

    @Test
    fun helpShowsTheHelpDialog() {
        val activity = AppHost.launch()
        activity.findViewById<ImageButton>(R.id.login_help_btn).performClick()
        AppHost.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The help is an alert whose message view holds the login_help_text string.
        assertEquals(activity.getString(R.string.login_help_text),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
