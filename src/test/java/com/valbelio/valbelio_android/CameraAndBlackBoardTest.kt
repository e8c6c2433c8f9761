/*
 * Drives the blackboard settings screen and the camera screen through their real views under
 * Robolectric, then checks what each action leaves in shared preferences, in the Room tables and
 * on screen. Each test gets to its screen the way a user would: it logs in, chooses the first
 * construction, opens its detail on the work plans tab, and then presses either the blackboard
 * settings button or the survey form's photo and camera buttons. The private helpers pair every
 * click with AppHost.idle so that posted work runs before the next assertion, and assertSoon polls
 * for results that background threads write. A shadow of the capture session stores the last
 * repeating request in a static field, which is cleared before each test, so camera tests can read
 * the focus and flash modes the app asked for.
 */
package com.valbelio.valbelio_android

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Handler
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.BlackBoardFormatListDialog
import com.valbelio.valbelio_android.Dialog.BlackBoardListDialog
import com.valbelio.valbelio_android.Room.BlackBoard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowDialog
import kotlin.math.abs

/** The camera (J21) and the blackboards (J24–J27), each from the start against the stand-in server. */
@Config(shadows = [CameraAndBlackBoardTest.Session::class])
class CameraAndBlackBoardTest : AppTest() {
    /** The host camera's capture session, keeping the repeating request that the app sets last. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    class Session : ShadowCameraCaptureSessionImpl() {
        /**
         * Under Robolectric this replaces the capture session's own setRepeatingRequest. No
         * capture starts; the method only records the request and returns a fixed value.
         */
        @Implementation
        override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
            // Each call overwrites the field, so after a torch toggle the field holds the request
            // from that toggle and not the first preview request.
            repeating = request
            return 1
        }

        /**
         * The field lives in a companion object because the app, not the test, creates the session
         * instance. Tests reach it through the class, and its value lasts from one test to the
         * next.
         */
        companion object {
            var repeating: CaptureRequest? = null
        }
    }

    /**
     * The first helper that needs this field sets it, and it is then reused for the rest of the
     * test. boards() reads its constructionId, so that helper must have run before boards() is
     * called.
     */
    private lateinit var detail: ConstructionDetailActivity

    @Before
    fun forgetRepeating() {
        // Without this reset, a request recorded by an earlier test would satisfy the wait for
        // Session.repeating != null in the permission test before the new activity had set its own
        // request.
        Session.repeating = null
    }

    /** Logs in, picks the first construction in the list, opens its detail and the work plans tab. */
    private fun workPlansTab() {
        // The order is fixed: the login and construction choice come first, then the detail is
        // opened from that choice, and only then is the work plans tab shown, because its buttons
        // belong to that tab.
        detail = AppHost.workPlansTab(AppHost.openDetail(AppHost.chooseConstruction()))
    }

    /** The blackboard settings screen, from the work plans tab's blackboard button. */
    private fun blackBoardSettings(): BlackBoardSettingActivity {
        // The navigation runs only once per test. Calling this helper a second time opens a fresh
        // settings screen from the same detail, which lets a test read back what the first screen
        // stored.
        if (!::detail.isInitialized) workPlansTab()
        detail.findViewById<Button>(R.id.work_plan_setting_bb_btn).performClick()
        // The cast fails the test at once if the screen started from the detail is not the
        // settings activity.
        return AppHost.next(detail) as BlackBoardSettingActivity
    }

    /**
     * The survey form and the intent it started are kept so the photo test can hand the camera's
     * result back to this same form with the matching request.
     */
    private lateinit var form: InvestigationAdditionalActivity
    private lateinit var cameraIntent: Intent

    /** The camera, from the work plans tab's add button, the survey form's photo button and its camera choice. */
    private fun camera(granted: Boolean = true): ActivityController<CameraModeActivity> {
        if (!::detail.isInitialized) workPlansTab()
        detail.findViewById<Button>(R.id.work_plan_add_survey_btn).performClick()
        form = AppHost.next(detail) as InvestigationAdditionalActivity
        // The form fills its company choices asynchronously. The test waits for that adapter so
        // the photo button is pressed only after the form has finished loading.
        AppHost.waitFor { form.findViewById<Spinner>(R.id.investigation_company).adapter != null }
        form.findViewById<View>(R.id.investigation_add_image_btn).performClick()
        // The photo button opens a dialog asking where the image comes from. Choosing its camera
        // button makes the form start the camera for a result.
        latest().click(R.id.investigation_dialog_camera_btn)
        // The test does not let Robolectric run the started activity. It takes the intent from the
        // form's shadow and builds the camera activity itself, which lets it decide the permission
        // state first.
        cameraIntent = shadowOf(form).nextStartedActivityForResult.intent
        // The permission is granted before setup, so the activity sees it when it is created. With
        // granted = false the activity has to ask for it, which the permission test checks.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // setup takes the activity through create, start and resume, so the camera screen's views
        // exist and are laid out when the controller returns.
        val camera = Robolectric.buildActivity(CameraModeActivity::class.java, cameraIntent).setup()
        AppHost.giveCamera(camera.get())
        return camera
    }

    /** The page of the settings screen at [tab], once shown. */
    private inline fun <reified F : Fragment> BlackBoardSettingActivity.page(tab: Int): View {
        // Tab indexes as these tests use them: 0 is the display settings, 1 is the default boards
        // and 2 is the custom boards. The !! fails if the index has no tab.
        findViewById<TabLayout>(R.id.bb_activity_list_tab).getTabAt(tab)!!.select()
        AppHost.idle()
        // Switching tabs or restoring the screen can leave more than one fragment of the same
        // type. Only the attached one is on screen, and last picks the newest of those. The call
        // throws if no fragment of the type is attached.
        return supportFragmentManager.fragments.filterIsInstance<F>().last { it.view?.isAttachedToWindow == true }.requireView()
    }

    private fun latest(): Dialog {
        // Idling first lets dialogs that posted work shows be counted as the latest one.
        AppHost.idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        AppHost.idle()
    }

    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        AppHost.idle()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * getChildAt counts the rows that are laid out, not adapter positions. It returns null when
     * the row is not on screen yet, which is why the polling callers use ?. with it.
     */
    private fun row(page: View, list: Int, index: Int): View? = page.findViewById<RecyclerView>(list).getChildAt(index)

    /** Asserts [expected] once the app's background work lets [actual] reach it (or the wait ends). */
    private fun <T> assertSoon(expected: T, actual: () -> T) {
        // The inner runCatching turns exceptions thrown by actual, such as a missing row, into
        // null so polling goes on. The outer one swallows the wait's timeout, so the assertEquals
        // that follows reports the value actually reached.
        runCatching { AppHost.waitFor(5_000) { runCatching { actual() }.getOrNull() == expected } }
        assertEquals(expected, actual())
    }

    /**
     * The table can hold boards of other constructions, so only this detail's boards are kept.
     * Deleted boards stay in the list with their isDelete flag, and the order is whatever getAll
     * returns; the assertions below compare lists in that order.
     */
    private fun boards(): List<BlackBoard> = AppHost.io { BaseApplication.database.BlackBoardDao().getAll() }
        .filter { it.fortificationId == detail.constructionId }

    /**
     * A row counts as highlighted only if its background is a ColorDrawable of shallow_yellow. Any
     * other kind of background gives false.
     */
    private fun highlighted(view: View) = (view.background as? ColorDrawable)?.color == view.context.getColor(R.color.shallow_yellow)

    /**
     * Gson reads an untyped JSON object into a Map whose numbers are Doubles. That is why the
     * assertions compare against values such as 2.0 and 1.0 rather than Ints.
     */
    private fun settings(activity: Activity): Map<*, *> = Gson().fromJson(
        activity.getSharedPreferences("mSharedPref", 0).getString("bbDefaultInfo", ""), Map::class.java)

    @Test
    fun displaySettingsAreStoredThenCancelCloses() {
        val screen = blackBoardSettings()
        val page = screen.page<BBDefaultSettingFragment>(0)
        assertTrue(page.findViewById<RadioButton>(R.id.default_bb_setting_radio4).isChecked) // the detail's first defaults
        // Choosing the second radio button and scale button 5, then checking the date box, should
        // give position 2.0, scale 5.0 and notShowDate 1.0 in the stored JSON.
        page.findViewById<RadioButton>(R.id.default_bb_setting_radio2).performClick()
        page.click(R.id.default_bb_setting_scale5)
        page.click(R.id.default_bb_setting_checkbox_date)
        page.findViewById<EditText>(R.id.default_bb_edittext_company).setText("架空解体株式会社")
        page.click(R.id.default_bb_setting_set_btn)
        // Saving asks for confirmation first. The stored values are checked only after that dialog
        // is confirmed.
        assertEquals(screen.getString(R.string.default_bb_confirm), AppHost.dialogMessage())
        AppHost.confirmDialog()
        // Worked values: radio2 gives position 2, scale5 gives scale 5, and the checked date box
        // gives notShowDate 1. The untouched company box stays 0 and isShowFirst keeps the 1 the
        // detail seeded.
        assertEquals(mapOf("position" to 2.0, "scale" to 5.0, "notShowDate" to 1.0, "notShowCompany" to 0.0, "isShowFirst" to 1.0), settings(screen))
        // The company text is not part of the JSON. It is stored under a key of its own in the
        // same preferences file.
        assertEquals("架空解体株式会社", screen.getSharedPreferences("mSharedPref", 0).getString("bbDefaultCompany", ""))
        page.click(R.id.default_bb_setting_cancel_btn)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theStoredScaleIsShownAndKeptWhenOtherSettingsAreSaved() {
        // First the scale is stored as 2 and confirmed. Then a second settings screen is opened so
        // it has to read that value back.
        var page = blackBoardSettings().page<BBDefaultSettingFragment>(0)
        page.click(R.id.default_bb_setting_scale2)
        page.click(R.id.default_bb_setting_set_btn)
        AppHost.confirmDialog()
        val screen = blackBoardSettings()
        page = screen.page<BBDefaultSettingFragment>(0)
        // The stored scale shows as the button_yellow background of its button on the reopened
        // screen.
        assertEquals(screen.getColor(R.color.button_yellow), (page.findViewById<View>(R.id.default_bb_setting_scale2).background as ColorDrawable).color)
        page.click(R.id.default_bb_setting_checkbox_company)
        page.click(R.id.default_bb_setting_set_btn)
        // Only the company box changed on the second save. The scale must still read 2.0, so
        // saving other settings keeps the scale that was loaded.
        assertEquals(2.0, settings(screen)["scale"])
        assertEquals(1.0, settings(screen)["notShowCompany"])
    }

    @Test
    fun defaultBoardsAreAddedOverwrittenAndMadeTheDefault() {
        val screen = blackBoardSettings()
        var page = screen.page<BBDefaultListFragment>(1)
        // The board the detail seeds is named after the construction, and as the only board it
        // starts as the default, shown highlighted.
        assertEquals(detail.constructionName, row(page, R.id.default_bb_list_recyclerview, 0)!!.text(R.id.default_bb_list_construction_name))
        assertTrue(highlighted(row(page, R.id.default_bb_list_recyclerview, 0)!!))

        page.click(R.id.default_bb_list_add_btn)
        var dialog = latest()
        dialog.findViewById<EditText>(R.id.default_bb_register_name).setText("外壁北面")
        assertEquals("外壁北面", dialog.findViewById<TextView>(R.id.bb_name).text.toString()) // the live preview
        // Index 2 picks the third remarks choice. The check on the next lines expects that
        // choice's text in the preview.
        dialog.findViewById<Spinner>(R.id.default_bb_register_remarks).setSelection(2)
        AppHost.idle()
        assertEquals("採取後", dialog.findViewById<TextView>(R.id.bb_remarks).text.toString())
        dialog.click(R.id.default_bb_save_btn)
        // A newly added board does not take the default: the seeded board keeps isDefault 1 and
        // the new one gets 0.
        assertSoon(listOf(1, 0)) { boards().map { it.isDefault } }
        assertSoon("採取後") { row(screen.page<BBDefaultListFragment>(1), R.id.default_bb_list_recyclerview, 1)?.text(R.id.default_bb_list_remarks) }

        // The page is looked up again before each row access because after the list reloads, the
        // visible fragment and its rows can be new views.
        row(screen.page<BBDefaultListFragment>(1), R.id.default_bb_list_recyclerview, 1)!!.click(R.id.default_bb_list_edit_btn)
        dialog = latest()
        dialog.findViewById<EditText>(R.id.default_bb_register_name).setText("外壁南面")
        // The overwrite button updates the existing row rather than adding one, so the second
        // board in the table gets the new name.
        dialog.click(R.id.default_bb_overwrite_save_btn)
        assertSoon("外壁南面") { boards()[1].name }
        assertSoon("外壁南面") { row(screen.page<BBDefaultListFragment>(1), R.id.default_bb_list_recyclerview, 1)?.text(R.id.default_bb_list_construction_name) }

        row(screen.page<BBDefaultListFragment>(1), R.id.default_bb_list_recyclerview, 1)!!.click(R.id.default_bb_list_edit_btn)
        latest().click(R.id.default_bb_default_setting)
        // Making the second board the default clears the flag on the first. Worked: the flags go
        // from [1, 0] to [0, 1], so only one board is the default at a time.
        assertSoon(listOf(0, 1)) { boards().map { it.isDefault } }
        assertSoon(true) { highlighted(row(screen.page<BBDefaultListFragment>(1), R.id.default_bb_list_recyclerview, 1)!!) }
    }

    @Test
    fun deletingTheLastBoardIsRefusedAndDeletingTheDefaultMovesIt() {
        val screen = blackBoardSettings()
        row(screen.page<BBDefaultListFragment>(1), R.id.default_bb_list_recyclerview, 0)!!.click(R.id.default_bb_list_edit_btn)
        // Deleting the only board is refused with the bb_error alert.
        latest().click(R.id.default_bb_delete_btn)
        // While no AlertDialog is showing, the safe calls end in null and toString turns that into
        // "null", so the polling keeps failing until the alert with its message appears.
        assertSoon(screen.getString(R.string.bb_error)) { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text.toString() }
        AppHost.confirmDialog()
        // The refused delete leaves the single board with isDelete 0.
        assertEquals(listOf(0), boards().map { it.isDelete })

        screen.page<BBDefaultListFragment>(1).click(R.id.default_bb_list_add_btn)
        latest().click(R.id.default_bb_save_btn)
        // The let turns the second row, once it exists, into 2. This waits for the added board to
        // be listed without comparing row contents.
        assertSoon(2) { row(screen.page<BBDefaultListFragment>(1), R.id.default_bb_list_recyclerview, 1)?.let { 2 } }
        row(screen.page<BBDefaultListFragment>(1), R.id.default_bb_list_recyclerview, 0)!!.click(R.id.default_bb_list_edit_btn)
        latest().click(R.id.default_bb_delete_btn)
        // Deleting the default board only flags it: it gets isDelete 1 and isDefault 0, and the
        // remaining board becomes the default. Worked: the pairs become (1, 0) and (0, 1).
        assertSoon(listOf(1 to 0, 0 to 1)) { boards().map { it.isDelete to it.isDefault } }
        // Flagged boards are left out of the list, so one row remains.
        assertSoon(1) { screen.page<BBDefaultListFragment>(1).findViewById<RecyclerView>(R.id.default_bb_list_recyclerview).childCount }
    }

    @Test
    fun customBoardWithANewFormatIsMadeTheDefaultAndShownInTheCamera() {
        val screen = blackBoardSettings()
        var page = screen.page<BBCustomListFragment>(2)
        page.click(R.id.custom_bb_list_add_btn)
        latest().click(R.id.custom_bb_new_format_btn)
        var formats = latest()
        val formatList = formats.findViewById<RecyclerView>(R.id.bb_format_list_recyclerview)
        // The first row of the format list is the built-in format, whose first title is the
        // bb_format_default_title1 string.
        assertEquals(screen.getString(R.string.bb_format_default_title1), formatList.getChildAt(0).text(R.id.bb_format_list_title1))
        formats.click(R.id.bb_format_list_add_btn)
        val register = latest()
        register.findViewById<EditText>(R.id.bb_format_title1).setText("除去工事")
        register.findViewById<EditText>(R.id.bb_format_title2).setText("作業状況")
        register.click(R.id.bb_format_save_btn)
        formats = latest()
        // The format just registered is listed second, after the built-in one.
        val newFormat = formats.findViewById<RecyclerView>(R.id.bb_format_list_recyclerview).getChildAt(1)
        assertEquals("作業状況", newFormat.text(R.id.bb_format_list_title2))
        // Applying a format opens the custom board dialog with that format's titles already in its
        // preview.
        newFormat.click(R.id.bb_format_list_application_btn)

        var dialog = latest()
        assertEquals("除去工事", dialog.findViewById<TextView>(R.id.bb_title1).text.toString())
        dialog.findViewById<EditText>(R.id.custom_bb_register_name).setText("機械室")
        dialog.findViewById<EditText>(R.id.custom_bb_register_place).setText("B1")
        dialog.findViewById<EditText>(R.id.custom_bb_register_position).setText("天井")
        dialog.findViewById<EditText>(R.id.custom_bb_register_remarks).setText("吹付け材")
        assertEquals("天井", dialog.findViewById<TextView>(R.id.bb_position).text.toString())
        dialog.click(R.id.custom_bb_save_btn)
        page = screen.page<BBCustomListFragment>(2)
        // The row's title1 view shows the format's first title followed by a slash.
        assertEquals("除去工事/", row(page, R.id.custom_bb_list_recyclerview, 0)!!.text(R.id.custom_bb_list_construction_title1))

        row(page, R.id.custom_bb_list_recyclerview, 0)!!.click(R.id.custom_bb_list_edit_btn)
        dialog = latest()
        dialog.findViewById<EditText>(R.id.custom_bb_register_place).setText("B2")
        dialog.click(R.id.custom_bb_overwrite_save_btn)
        page = screen.page<BBCustomListFragment>(2)
        row(page, R.id.custom_bb_list_recyclerview, 0)!!.click(R.id.custom_bb_list_edit_btn)
        latest().click(R.id.custom_bb_default_setting)
        // type 1 marks custom boards. single fails unless this construction has exactly one of
        // them.
        val custom = boards().single { it.type == 1 }
        // The place comes from the overwrite, and the flag comes from the default setting button.
        assertEquals(listOf("B2", 1), listOf(custom.place, custom.isDefault))
        assertTrue(highlighted(row(screen.page<BBCustomListFragment>(2), R.id.custom_bb_list_recyclerview, 0)!!))
        screen.page<BBCustomListFragment>(2).click(R.id.custom_bb_list_cancel)

        // The camera is opened from the same detail after the settings screen is cancelled. Its
        // overlay shows the default board, which is now the custom one, with its format's titles.
        val camera = camera().get()
        val board = camera.findViewById<LinearLayout>(R.id.camera_black_board)
        assertEquals(View.VISIBLE, board.visibility)
        assertEquals(listOf("除去工事", "作業状況", "機械室", "B2", "天井"),
            listOf(R.id.bb_title1, R.id.bb_title2, R.id.bb_name, R.id.bb_place, R.id.bb_position).map { board.text(it) })
    }

    @Test
    fun formatTitlesAreRequiredANewFormatKeepsTheDefaultAndDeletesMoveTheirBoards() {
        val screen = blackBoardSettings()
        screen.page<BBCustomListFragment>(2).click(R.id.custom_bb_list_add_btn)
        latest().click(R.id.custom_bb_new_format_btn)
        latest().click(R.id.bb_format_list_add_btn)
        val register = latest()
        register.findViewById<EditText>(R.id.bb_format_title1).setText("除去工事")
        register.click(R.id.bb_format_save_btn)
        // A format with only its first title is refused with an error alert.
        assertEquals(screen.getString(R.string.error_bb_format_no_text_message), AppHost.dialogMessage())
        AppHost.confirmDialog()
        // After that alert the same register dialog is still in use, so filling the second title
        // and saving again succeeds.
        register.findViewById<EditText>(R.id.bb_format_title2).setText("作業状況")
        register.click(R.id.bb_format_save_btn)
        val dao = BaseApplication.database.BlackBoardFormatDao()
        // The format stored with fortification id -1 is the one inserted at first start, as the
        // login test checks. It keeps id 1 here.
        assertEquals(1, AppHost.io { dao.getByFortificationId(-1) }.id)
        // The new format belongs to this construction; single fails if saving made none or
        // several.
        val added = AppHost.io { dao.getAllById(detail.constructionId) }.single()

        latest().findViewById<RecyclerView>(R.id.bb_format_list_recyclerview).getChildAt(1).click(R.id.bb_format_list_application_btn)
        latest().click(R.id.custom_bb_save_btn)
        // A custom board saved with the applied format refers to that format by its id.
        assertEquals(added.id, boards().single { it.type == 1 }.formatId)
        row(screen.page<BBCustomListFragment>(2), R.id.custom_bb_list_recyclerview, 0)!!.click(R.id.custom_bb_list_edit_btn)
        latest().click(R.id.custom_bb_new_format_btn)
        latest().findViewById<RecyclerView>(R.id.bb_format_list_recyclerview).getChildAt(1).click(R.id.bb_format_list_edit_btn)
        latest().click(R.id.bb_format_delete_btn)
        // Deleting the format moves its boards back to the format with id 1 instead of leaving a
        // dangling formatId.
        assertEquals(1, boards().single { it.type == 1 }.formatId)
        assertTrue(AppHost.io { dao.getAllById(detail.constructionId) }.isEmpty())
        // One row remains in the format list, the built-in format.
        assertEquals(1, latest().findViewById<RecyclerView>(R.id.bb_format_list_recyclerview).childCount)

        latest().click(R.id.bb_format_list_cancel) // then the custom board itself is deleted; the default stays put
        row(screen.page<BBCustomListFragment>(2), R.id.custom_bb_list_recyclerview, 0)!!.click(R.id.custom_bb_list_edit_btn)
        latest().click(R.id.custom_bb_delete_btn)
        // Order follows boards(): the seeded default board is still not deleted and still the
        // default, while the custom board is flagged deleted and not the default.
        assertEquals(listOf(0 to 1, 1 to 0), boards().map { it.isDelete to it.isDefault })
    }

    @Test
    fun aRestoreKeepsTheSettingsPagesAndTheFormatDialogsWorking() {
        val screen = blackBoardSettings()
        // The default list page is visited so that its fragment exists before the restore and has
        // to be brought back by it.
        screen.page<BBDefaultListFragment>(1)
        screen.page<BBCustomListFragment>(2).click(R.id.custom_bb_list_add_btn)
        latest().click(R.id.custom_bb_new_format_btn)
        latest().click(R.id.bb_format_list_add_btn)
        // The restore happens while the format register dialog is open, so the dialogs must come
        // back attached to the new activity.
        val again = AppHost.restore(screen) as BlackBoardSettingActivity // as after a rotation
        val register = latest()
        register.findViewById<EditText>(R.id.bb_format_title1).setText("除去工事")
        register.findViewById<EditText>(R.id.bb_format_title2).setText("作業状況")
        register.click(R.id.bb_format_save_btn)
        // After saving in the restored register dialog, the format list shows the built-in format
        // and the new one.
        assertEquals(2, latest().findViewById<RecyclerView>(R.id.bb_format_list_recyclerview).childCount)
        // Only one format list dialog fragment exists after the restore, not one from before it
        // and another one after.
        assertEquals(1, again.supportFragmentManager.fragments.filterIsInstance<BlackBoardFormatListDialog>().size)
        assertEquals(detail.constructionName, row(again.page<BBDefaultListFragment>(1), R.id.default_bb_list_recyclerview, 0)!!.text(R.id.default_bb_list_construction_name))
    }

    @Test
    fun aRestoreKeepsTheCameraBoardListWorking() {
        val camera = camera().get()
        camera.findViewById<View>(R.id.camera_black_bord_button).performClick()
        AppHost.idle()
        AppHost.restore(camera) // as after a rotation
        val list = latest()
        // After the restore, the board list's add button still works: it closes the list and opens
        // the register dialog.
        list.click(R.id.default_bb_list_add_btn)
        assertFalse(list.isShowing)
        // The new board's name starts as the construction's name.
        assertEquals(detail.constructionName, latest().findViewById<EditText>(R.id.default_bb_register_name).text.toString())
    }

    @Test
    fun afterAShotWithNoImageTheShutterWorksAgain() {
        // When permission is not granted no camera opens, so pressing the shutter has no image to
        // return.
        val camera = camera(granted = false).get() // no camera, so the shutter gets no image
        camera.findViewById<View>(R.id.camera_shutter_btn).performClick()
        // The error alert must appear, and once it is confirmed the shutter button must be enabled
        // and visible again so another shot can be taken.
        assertEquals(camera.getString(R.string.error_shutter_text), AppHost.dialogMessage())
        AppHost.confirmDialog()
        assertTrue(camera.findViewById<View>(R.id.camera_shutter_btn).run { isEnabled && isShown })
    }

    @Test
    fun theLightWithNoCameraOpenIsIgnored() {
        val camera = camera(granted = false).get() // no camera opened
        camera.findViewById<View>(R.id.camera_menu_btn).performClick()
        camera.findViewById<View>(R.id.camera_light_button).performClick()
        // Toggling the light with no camera open must leave the screen running.
        assertFalse(camera.isFinishing)
    }

    @Test
    fun thePreviewTurnedUprightFillsItsView() {
        val view = camera().get().findViewById<TextureView>(R.id.texture_view)
        // getTransform(null) returns a new matrix. The view's own rectangle is mapped through it
        // to get the area the preview covers.
        val shown = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()).also { view.getTransform(null).mapRect(it) }
        // Rounding to whole pixels absorbs float error. Rotating and scaling the preview must map
        // the view's rectangle exactly back onto it, with no gap or overflow.
        assertEquals(Rect(0, 0, view.width, view.height), Rect().also { shown.round(it) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // image decoding needs the native graphics
    fun cameraAsksForItsPermissionThenPreviewsWithTheBoardAndReturnsThePhoto() {
        val controller = camera(granted = false)
        val denied = controller.get()
        // Only the camera permission is requested.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(denied).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The grant is delivered through the callback with the activity's own request code, as the
        // system would deliver it.
        denied.onRequestPermissionsResult(CameraModeActivity.REQUEST_CAMERA_PERMISSION, arrayOf(Manifest.permission.CAMERA),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppHost.idle()
        val camera = controller.get()
        // After the grant, the controller holds a new activity instance, so the screen was
        // recreated rather than continuing in the denied one.
        assertNotSame(denied, camera)
        AppHost.giveCamera(camera)
        // The preview's repeating request is set after the camera opens. The test waits until the
        // shadow has recorded one.
        AppHost.waitFor { Session.repeating != null }
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE, Session.repeating!![CaptureRequest.CONTROL_AF_MODE])

        val board = camera.findViewById<LinearLayout>(R.id.camera_black_board)
        // Without custom boards, the board shows the built-in format's first title and the seeded
        // board named after the construction.
        assertEquals(listOf(camera.getString(R.string.bb_format_default_title1), detail.constructionName),
            listOf(board.text(R.id.bb_title1), board.text(R.id.bb_name)))
        // The board's date is the date typed in the survey form that opened the camera.
        assertEquals(form.findViewById<EditText>(R.id.investigation_date).text.toString(), board.text(R.id.bb_date))

        camera.findViewById<View>(R.id.camera_menu_btn).performClick()
        camera.findViewById<View>(R.id.camera_light_button).performClick()
        // Each light toggle sends a new repeating request: the first turns the torch on and the
        // second sets the flash off.
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, Session.repeating!![CaptureRequest.FLASH_MODE])
        camera.findViewById<View>(R.id.camera_light_button).performClick()
        assertEquals(CaptureRequest.FLASH_MODE_OFF, Session.repeating!![CaptureRequest.FLASH_MODE])

        camera.findViewById<View>(R.id.camera_shutter_btn).performClick()
        latest().click(R.id.shutter_result_yes)
        // Accepting the shot in the result dialog finishes the camera with a result intent.
        assertTrue(camera.isFinishing)
        val result = shadowOf(camera).resultIntent
        // The uri is expected to come from the app's file provider.
        val uri = result.getParcelableExtra("uri", Uri::class.java)!!
        assertEquals("com.valbelio.provider.fileprovider", uri.authority)
        val jpeg = camera.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // The returned file must start with the JPEG start-of-image marker, the bytes FF D8.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), jpeg.take(2))
        // The result goes back to the form with the same intent the form used to start the camera.
        shadowOf(form).receiveResult(cameraIntent, Activity.RESULT_OK, result)
        AppHost.idle()
        assertEquals(1, form.findViewById<RecyclerView>(R.id.investigation_image_recyclerview).adapter!!.itemCount)
        val photo = form.images.single() // the board is drawn onto it, where the overlay showed it
        val overlay = camera.findViewById<View>(R.id.camera_flame_layout)
        val at = IntArray(2).also { board.getLocationInWindow(it) }
        val origin = IntArray(2).also { overlay.getLocationInWindow(it) }
        // The photo is centred on the overlay, so a point's x in the photo is (photo.width −
        // overlay.width)/2 plus the board's x relative to the overlay, plus 2 to land inside the
        // board's corner. Worked: a 1000 px photo, an 800 px overlay and a board 50 px into the
        // overlay give x = 100 + 50 + 2 = 152. y is found the same way.
        val pixel = photo.getPixel((photo.width - overlay.width) / 2 + at[0] - origin[0] + 2, (photo.height - overlay.height) / 2 + at[1] - origin[1] + 2)
        val boardColor = camera.getColor(R.color.black_board)
        // The shifts by 16, 8 and 0 pick out the red, green and blue channels. Each must be within
        // 23 of the board colour, which allows for JPEG's loss.
        assertTrue(listOf(16, 8, 0).all { abs((pixel shr it and 0xFF) - (boardColor shr it and 0xFF)) < 24 })
    }

    @Test
    fun cameraMenuEditsPlacesAndHidesTheBoard() {
        val camera = camera().get()
        val board = camera.findViewById<LinearLayout>(R.id.camera_black_board)
        // Tapping the board on the preview opens its edit dialog.
        board.performClick()
        var dialog = latest()
        dialog.findViewById<EditText>(R.id.bb_register_name).setText("外壁北面")
        dialog.click(R.id.bb_register_checkbox_date)
        // Unchecking the date option clears the date in the dialog's preview at once.
        assertEquals("", dialog.findViewById<TextView>(R.id.bb_date).text.toString())
        dialog.click(R.id.bb_overwrite_save_btn)
        // The overwrite save copies the new name and the empty date onto the board shown in the
        // camera.
        assertEquals(listOf("外壁北面", ""), listOf(board.text(R.id.bb_name), board.text(R.id.bb_date)))

        camera.findViewById<View>(R.id.camera_menu_btn).performClick()
        camera.findViewById<View>(R.id.camera_black_bord_button).performClick()
        dialog = latest()
        val tabs = dialog.findViewById<TabLayout>(R.id.bb_list_tab)
        // The camera's board list shows two tabs, bb_list_tab2 and bb_list_tab3, each with a title
        // in its custom view.
        assertEquals(listOf(camera.getString(R.string.bb_list_tab2), camera.getString(R.string.bb_list_tab3)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.text(R.id.tab_title) })
        // The put/take button of the first default board opens the position dialog.
        dialog.findViewById<RecyclerView>(R.id.default_bb_list_recyclerview).getChildAt(0).click(R.id.default_bb_list_put_take_btn)
        dialog = latest()
        dialog.findViewById<RadioButton>(R.id.dialog_bb_position_radio3).performClick()
        dialog.click(R.id.dialog_bb_position_scale5)
        dialog.click(R.id.dialog_bb_position_put_btn)
        // The third position choice places the board top and end.
        assertEquals(Gravity.TOP or Gravity.END, camera.findViewById<LinearLayout>(R.id.camera_relativelayout2).gravity)
        // Scale 5 sets the board's title to 20 sp, so its pixel size is 20 times the scaled
        // density. Worked: at a scaled density of 2 it is 40 px.
        assertEquals(20f * camera.resources.displayMetrics.scaledDensity, board.findViewById<TextView>(R.id.bb_title1).textSize)

        camera.findViewById<View>(R.id.camera_black_bord_gone_button).performClick()
        // The hide button sets the board to GONE rather than removing it.
        assertEquals(View.GONE, board.visibility)
        camera.findViewById<View>(R.id.camera_close_button).performClick()
        assertTrue(camera.isFinishing)
    }
}
