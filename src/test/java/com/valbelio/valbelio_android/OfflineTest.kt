/*
 * Drives the offline screens in Robolectric the way a user would, through drawer items, buttons,
 * list rows and dialogs, then checks the stored rows in the database reached through
 * BaseApplication.database and the files those rows point to. The private helpers near the top
 * build each flow. offlineMenu opens the offline screen, download picks rows and waits for the
 * done dialog, downloadThenLogOut comes back to the login screen, and offlineDetail enters offline
 * mode and opens a stored construction. The tests chain these helpers, so each one depends on the
 * order of screens it walks through. Some tests stop the inherited `server` so that network calls
 * fail.
 */
package com.valbelio.valbelio_android

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.View.SerializablePoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The offline jobs (J28 download, J29 offline mode, J30 offline save and copy, J31 offline menu), from the start. */
class OfflineTest : AppTest() {
    /**
     * A getter rather than a stored value, so each use reads BaseApplication.database at that
     * moment instead of one captured when the test instance was made.
     */
    private val db get() = BaseApplication.database

    // ---- steps a user takes ------------------------------------------------------------------------------

    /** From the main screen's drawer to the offline menu. */
    private fun offlineMenu(main: Activity): OfflineActivity {
        // Fires the drawer item's action directly instead of opening the drawer and tapping it, so
        // only the item id decides which screen starts.
        main.findViewById<NavigationView>(R.id.main_side_menu_view).menu.performIdentifierAction(R.id.nav_item_backup, 0)
        // The cast throws ClassCastException, failing the test, if the item led anywhere but the
        // offline screen.
        return AppHost.next(main) as OfflineActivity
    }

    /** The RecyclerView's row at [position], laid out. */
    private fun row(list: RecyclerView, position: Int): View {
        // The adapter may fill later than the screen appears, so this waits until it holds more
        // than position rows; a missing adapter counts as zero rows.
        AppHost.waitFor { (list.adapter?.itemCount ?: 0) > position }
        list.scrollToPosition(position)
        // Robolectric gives views no real size, so the list is measured and laid out at a fixed
        // 1280 by 800; without this the RecyclerView binds no view holders and the lookup below
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1280, 800)
        AppHost.idle()
        // The !! fails the test if the row is still not bound after scrolling and layout.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Waits for a shown dialog with [text] as its message and returns it. */
    private fun dialogWith(text: String, timeoutMs: Long = 30_000): android.app.Dialog {
        // Holds the match from the last poll; it is assigned inside the lambda so it is still
        // there after waitFor returns.
        var found: android.app.Dialog? = null
        AppHost.waitFor(timeoutMs) {
            // Takes the newest dialog that is still showing and whose standard message view holds
            // exactly this text, so an earlier dismissed dialog with the same message is not
            // picked; dialogs with no message view never match.
            found = ShadowDialog.getShownDialogs().lastOrNull { d ->
                d.isShowing && d.findViewById<TextView>(android.R.id.message)?.text?.toString() == text
            }
            found != null
        }
        return found!!
    }

    /**
     * which is one of the DialogInterface button constants; the dialog must be an AppCompat
     * AlertDialog or the cast fails. Idling afterwards lets the click's handlers finish before the
     * next step.
     */
    private fun press(dialog: android.app.Dialog, which: Int) {
        (dialog as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
        AppHost.idle()
    }

    /** Chooses the constructions at [positions] in the select list and saves them; returns at the done dialog. */
    private fun download(offline: OfflineActivity, vararg positions: Int): android.app.Dialog {
        // Opens the selection list; idling lets it attach so its RecyclerView and save button can
        // be found below.
        offline.findViewById<Button>(R.id.offline_select_fortification_btn).performClick()
        AppHost.idle()
        val list = offline.findViewById<RecyclerView>(R.id.offline_select_recyclerview)
        // Positions are list positions, not construction ids; each click chooses the row at that
        // position, in the order given.
        positions.forEach { row(list, it).performClick() }
        offline.findViewById<Button>(R.id.offline_select_save_btn).performClick()
        // The download writes rows and image files before this dialog shows, so a 60-second wait
        // is allowed instead of the default 30.
        return dialogWith(offline.getString(R.string.offline_comp_text), 60_000)
    }

    /** Logs in, downloads the constructions at [positions], then logs out through the done dialog. */
    private fun downloadThenLogOut(vararg positions: Int): LoginActivity {
        val offline = offlineMenu(AppHost.logIn())
        // The negative button of the done dialog leads to the login screen; the positive one, used
        // in other tests, finishes the offline screen.
        press(download(offline, *positions), DialogInterface.BUTTON_NEGATIVE)
        // The login screen may start only after the click is handled, so this waits until
        // Robolectric has recorded a started activity before AppHost.next reads it.
        AppHost.waitFor { shadowOf(offline).peekNextStartedActivity() != null }
        return AppHost.next(offline) as LoginActivity
    }

    /** The login screen's offline button, then the detail screen of the stored construction at [position]. */
    private fun offlineDetail(login: Activity, position: Int = 0): ConstructionDetailActivity {
        // The offline button works only when something is stored, so callers download first; with
        // nothing stored an error dialog appears instead, as offlineWithNothingStoredIsRefused
        // shows.
        login.findViewById<Button>(R.id.login_offline_btn).performClick()
        val main = AppHost.next(login) as MainActivity
        // position counts rows in the main list, which in offline mode shows the stored
        // constructions.
        return AppHost.openDetail(AppHost.chooseConstruction(position, main))
    }

    private fun workPlanList(detail: ConstructionDetailActivity): RecyclerView {
        // Page 1 of the ViewPager2 holds the work plan list (pages 2 and 3 are used below for
        // drawings and other info); idling lets that page create its RecyclerView before the
        // lookup.
        detail.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        AppHost.idle()
        return detail.findViewById(R.id.work_plan_recyclerview)
    }

    /** Opens the survey form of the work plan row at [position]. */
    private fun planForm(detail: ConstructionDetailActivity, position: Int): InvestigationAdditionalActivity {
        AppHost.tap(row(workPlanList(detail), position))
        return AppHost.next(detail) as InvestigationAdditionalActivity
    }

    /** Presses save (or [button]) and confirms the saved dialog, which closes the form. */
    private fun save(form: Activity, button: Int = R.id.investigation_save_btn, below: Activity? = null) {
        // button may also be the complete button; both are expected to end in the same saved
        // dialog.
        form.findViewById<Button>(button).performClick()
        press(dialogWith(form.getString(R.string.investigation_dialog_save_comp)), DialogInterface.BUTTON_POSITIVE)
        // Confirming the saved dialog must finish the form, so the next step starts from the
        // detail screen again.
        assertTrue(form.isFinishing)
        // The list below reloads as it does when its screen resumes.
        below?.let { fragmentOf(it as ConstructionDetailActivity).getDataFromDb() }
    }

    /** Picks a photo file through the form's add-image button and the folder choice. */
    private fun addPhoto(form: Activity) {
        // The URI only keys the fake input stream registered below; no gallery app is started.
        val photo = Uri.parse("content://com.example.gallery/photo.jpg") // a gallery's photo
        // Encodes a real 64 by 48 JPEG at quality 90 in memory, so code that decodes the picked
        // image gets valid bytes.
        val jpeg = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(form.contentResolver).registerInputStream(photo, java.io.ByteArrayInputStream(jpeg.toByteArray()))
        // The add-image button opens a choice dialog; its folder button starts an activity for a
        // result, which Robolectric records instead of launching.
        form.findViewById<LinearLayout>(R.id.investigation_add_image_btn).performClick()
        AppHost.idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.investigation_dialog_folder_btn).performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        // Hands the photo URI back as that activity's result, as if the user had picked it;
        // receiveResult needs the same intent that was started.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        AppHost.idle()
    }

    /** Returns what the drawing screen returns for a new plot at (x, y) on drawing [drawingId]. */
    private fun setNewPlot(form: Activity, drawingId: Int, x: Int, y: Int) {
        // The drawing button must start DrawingSettingActivity for a result; the assertion fails
        // if it starts any other screen.
        form.findViewById<Button>(R.id.investigation_drawing_btn).performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(DrawingSettingActivity::class.java.name, pick.intent.component!!.className)
        // These extras stand for the drawing screen's reply: the drawing id, the chosen point and
        // the plot colour as RGB parts, here (255, 0, 0).
        // newPlotIsStoredAnExistingOneReusedAndPlansRenumbered checks that x, y and r reach the
        // stored plot.
        val result = Intent().putExtra("drawingDataId", drawingId).putExtra("point", SerializablePoint(x, y))
            .putExtra("plotR", 255).putExtra("plotG", 0).putExtra("plotB", 0)
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, result)
        AppHost.idle()
    }

    /**
     * Drops empty path strings before making File objects, so an empty path is never checked as a
     * file.
     */
    private fun files(paths: List<String>) = paths.filter { it.isNotEmpty() }.map { File(it) }

    // ---- J28 ---------------------------------------------------------------------------------------------

    @Test
    fun downloadStoresTheConstructionWithItsImagesThenOffersContinue() {
        val offline = offlineMenu(AppHost.logIn())
        val done = download(offline, 0)
        // single() also asserts that exactly one construction was stored, and it must have id 1.
        val f = AppHost.io { db.FortificationDao().getAll() }.single()
        assertEquals(1, f.id)
        // Of the construction's own image paths, two must point at files that exist.
        assertEquals(2, files(f.imagePaths).count { it.isFile })
        assertEquals("本館", AppHost.io { db.BaseInfoDao().getById(1) }!!.buildingName)
        val plans = AppHost.io { db.WorkPlanDao().getAllById(1) }
        // Construction 1 comes with five work plans; among all their non-empty image paths there
        // must be exactly one, and it must be a file.
        assertEquals(5, plans.size)
        assertTrue(files(plans.flatMap { it.imagePaths.orEmpty() }).single().isFile)
        val drawings = AppHost.io { db.DrawingDao().getAllById(1) }
        assertEquals(listOf("A棟1階", "A棟2階"), drawings.map { it.name })
        assertTrue(drawings.all { File(it.url).isFile })
        // Drawings, plots, other info and research info are all looked up by construction id 1.
        assertEquals(4, AppHost.io { db.PlotDao().getByFortificationId(1) }.size)
        assertEquals("有", AppHost.io { db.OtherInfoDao().getById(1) }!!.hasHistory)
        assertEquals(2, AppHost.io { db.ResearchInfoDao().getById(1) }!!.buildings.size)

        // The positive button continues by finishing the offline screen, which the next assertion
        // checks.
        press(done, DialogInterface.BUTTON_POSITIVE) // continue
        assertTrue(offline.isFinishing)
    }

    @Test
    fun downloadEndingAfterTheScreenTurnedIsStored() {
        val offline = offlineMenu(AppHost.logIn())
        offline.findViewById<Button>(R.id.offline_select_fortification_btn).performClick()
        AppHost.idle()
        row(offline.findViewById(R.id.offline_select_recyclerview), 0).performClick()
        // Starts the save and turns the screen while it runs; the done dialog must still appear
        // and construction 1 must still be stored.
        AppHost.turnWhileWorking(offline, R.id.offline_select_save_btn)
        dialogWith(offline.getString(R.string.offline_comp_text), 60_000)
        assertEquals(listOf(1), AppHost.io { db.FortificationDao().getAll() }.map { it.id })
    }

    @Test
    fun aFourthConstructionIsRefused() {
        val offline = offlineMenu(AppHost.logIn())
        offline.findViewById<Button>(R.id.offline_select_fortification_btn).performClick()
        AppHost.idle()
        val list = offline.findViewById<RecyclerView>(R.id.offline_select_recyclerview)
        val save = offline.findViewById<Button>(R.id.offline_select_save_btn)
        // With no row chosen the save button is disabled; three chosen rows enable it.
        assertFalse(save.isEnabled)
        (0..2).forEach { row(list, it).performClick() }
        assertTrue(save.isEnabled)
        // A fourth choice shows the over-3 dialog and leaves the selection at ids 1, 2 and 3.
        row(list, 3).performClick()
        dialogWith(offline.getString(R.string.offline_select_over_3_text))
        // selectList is read straight from the fragment, since the refusal shows only as a dialog.
        val selected = offline.supportFragmentManager.fragments.filterIsInstance<OfflineSelectConstructionFragment>().single().selectList
        assertEquals(listOf(1, 2, 3), selected.map { it.id })
    }

    @Test
    fun secondConstructionIsStoredBesideTheFirst() {
        val main = AppHost.logIn()
        press(download(offlineMenu(main), 0), DialogInterface.BUTTON_POSITIVE)
        val again = offlineMenu(main)
        // The offline list shows the one construction stored by the first download.
        assertEquals(1, again.findViewById<RecyclerView>(R.id.offline_recyclerview).adapter!!.itemCount)
        again.findViewById<Button>(R.id.offline_select_fortification_btn).performClick()
        AppHost.idle()
        val list = again.findViewById<RecyclerView>(R.id.offline_select_recyclerview)
        row(list, 0).performClick() // the stored one is left out: this is construction 2
        again.findViewById<Button>(R.id.offline_select_save_btn).performClick()
        dialogWith(again.getString(R.string.offline_comp_text), 60_000)
        assertEquals(listOf(1, 2), AppHost.io { db.FortificationDao().getAll() }.map { it.id })
        assertEquals("校舎棟", AppHost.io { db.BaseInfoDao().getById(2) }!!.buildingName)
        assertEquals(1, AppHost.io { db.WorkPlanDao().getAllById(2) }.size)
        // Other info and research info rows 1 and 2 each point back to the construction with the
        // same id.
        assertEquals(listOf(1, 2), listOf(1, 2).map { AppHost.io { db.OtherInfoDao().getById(it) }!!.fortificationId })
        assertEquals(listOf(1, 2), listOf(1, 2).map { AppHost.io { db.ResearchInfoDao().getById(it) }!!.fortificationId })
    }

    // ---- J29 ---------------------------------------------------------------------------------------------

    @Test
    fun offlineWithNothingStoredIsRefused() {
        // A fresh start with nothing downloaded.
        val login = AppHost.launch()
        login.findViewById<Button>(R.id.login_offline_btn).performClick()
        dialogWith(login.getString(R.string.login_offline_error_text))
        // No activity start is recorded and offline mode stays off.
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
        assertFalse(BaseApplication.isOfflineMode())
    }

    @Test
    fun offlineModeReadsListDetailDrawingsAndFormFromRoom() {
        val login = downloadThenLogOut(0)
        // Stopping the server means every screen checked below has to work from stored data alone.
        server.stop()
        login.findViewById<Button>(R.id.login_offline_btn).performClick()
        val main = AppHost.next(login) as MainActivity
        val menu = main.findViewById<NavigationView>(R.id.main_side_menu_view).menu
        // In offline mode the backup, password reset and materials database items must all be
        // hidden.
        assertFalse(menu.findItem(R.id.nav_item_backup).isVisible || menu.findItem(R.id.nav_item_password_reset).isVisible
                || menu.findItem(R.id.nav_item_materials_database).isVisible)
        // Search is refused in offline mode with an error dialog.
        main.findViewById<EditText>(R.id.main_search).performClick()
        dialogWith(main.getString(R.string.error_offline_mode_text))

        // Presses the same login screen's offline button a second time to reach the detail screen
        // of stored construction 0.
        val detail = offlineDetail(login)
        AppHost.idle()
        detail.findViewById<Button>(R.id.base_info_overview_btn).performClick()
        AppHost.idle()
        assertEquals("なし", detail.findViewById<TextView>(R.id.base_info_workpiece).text.toString())
        assertEquals("地上5階/地下1階", detail.findViewById<TextView>(R.id.base_info_steps).text.toString())

        val plans = workPlanList(detail)
        assertEquals(5, plans.adapter!!.itemCount)
        // The WorkPlanFragment is taken from the fragment manager so its filter fields can be set
        // directly.
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<com.valbelio.valbelio_android.ConstructionDetailFragment.WorkPlanFragment>().single()
        fragment.isNarrowDown = true
        fragment.specimenId = 1 // needed, not taken
        fragment.getDataFromDb()
        // With narrowing on and specimen id 1, getDataFromDb reloads the list and only the plan
        // numbered "2" remains.
        assertEquals(listOf("2"), fragment.workPlanDataList.map { it.idWorkPlan })
        fragment.isNarrowDown = false
        // Clears the filter and reloads, so the fragment shows all plans again for the later
        // steps.
        fragment.specimenId = null
        fragment.getDataFromDb()

        detail.findViewById<ViewPager2>(R.id.view_pager).currentItem = 2
        AppHost.idle()
        val drawings = detail.findViewById<RecyclerView>(R.id.drawing_recyclerview)
        assertEquals(2, drawings.adapter!!.itemCount)
        row(drawings, 0).performClick()
        val large = AppHost.next(detail) as DrawingLargeImageActivity
        // Advances the main looper clock by 600 ms so work the large image screen posts with a
        // delay runs before its views are counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        AppHost.idle()
        // Counts CustomButton views anywhere in the large image window's view tree; three are
        // expected.
        assertEquals(3, allViews(large.window.decorView).count { it is com.valbelio.valbelio_android.View.CustomButton })

        detail.findViewById<ViewPager2>(R.id.view_pager).currentItem = 3
        AppHost.idle()
        assertEquals("架空調査株式会社", detail.findViewById<TextView>(R.id.other_research_organization).text.toString())

        val form = planForm(detail, 0)
        // The form opened from plan row 0 must show the stored building, floor, room, part and
        // material as the selected items of these five spinners.
        assertEquals(listOf("A棟", "1階", "101号室", "天井", "吹付け石綿"), listOf(R.id.investigation_building_spinner, R.id.investigation_floor_spinner,
            R.id.investigation_room_spinner, R.id.investigation_part, R.id.investigation_material_name).map { form.findViewById<Spinner>(it).selectedItem })
    }

    /**
     * Depth-first list of a view and all its descendants, each group before its children.
     */
    private fun allViews(v: View): List<View> =
        if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else listOf(v)

    // ---- J30 ---------------------------------------------------------------------------------------------

    @Test
    fun offlineSaveStoresSurveyAndPhotoAndCopyAddsAPlan() {
        val detail = offlineDetail(downloadThenLogOut(0))
        var form = planForm(detail, 2) // work plan 3, with no images
        addPhoto(form)
        save(form)
        val survey = AppHost.io { db.SurveyDao().getAllById(1) }.single()
        // The survey belongs to work plan id 3, the plan shown at row 2.
        assertEquals(3, survey.workPlanId)
        assertTrue(File(survey.images.single()).isFile)
        // Saving offline also writes the survey's image paths onto work plan 3.
        assertEquals(survey.images, AppHost.io { db.WorkPlanDao().getAllById(1) }.single { it.id == 3 }.imagePaths)

        // Reopens the same plan, which now has a stored survey.
        form = planForm(detail, 2)
        form.findViewById<Button>(R.id.investigation_copy_btn).performClick()
        AppHost.idle()
        val copy = ShadowDialog.getLatestDialog()
        val target = copy.findViewById<Spinner>(R.id.copy_dialog_spinner)
        // Finds the index whose adapter item equals "2" by scanning the adapter, then selects it
        // as the copy target.
        target.setSelection((0 until target.adapter.count).first { target.adapter.getItem(it) == "2" })
        copy.findViewById<Button>(R.id.copy_dialog_copy_btn).performClick()
        // Copying ends in the same saved dialog as a save.
        press(dialogWith(form.getString(R.string.investigation_dialog_save_comp)), DialogInterface.BUTTON_POSITIVE)
        val plans = AppHost.io { db.WorkPlanDao().getAllById(1) }
        assertEquals(6, plans.size)
        assertEquals(2, AppHost.io { db.SurveyDao().getAllById(1) }.size)
        // The copy leaves six plans and a second survey; numbers are sorted as integers, and the
        // !! and toInt fail the test on a missing or non-numeric number.
        assertEquals(listOf("1", "1", "2", "3", "4", "5"), plans.map { it.idWorkPlan }.sortedBy { it!!.toInt() })
    }

    @Test
    fun newPlotIsStoredAnExistingOneReusedAndPlansRenumbered() {
        val detail = offlineDetail(downloadThenLogOut(0))
        val plotDao = db.PlotDao()
        workPlanList(detail)
        // Adds a survey with plan number idNo and a new plot at (x, 200) on drawing 1 through the
        // add-survey button, saves it and reloads the list below.
        fun newSurvey(idNo: String, x: Int): Unit {
            detail.findViewById<Button>(R.id.work_plan_add_survey_btn).performClick()
            val form = AppHost.next(detail) as InvestigationAdditionalActivity
            AppHost.choose(form.findViewById(R.id.investigation_id_no), idNo)
            AppHost.choose(form.findViewById(R.id.investigation_building_spinner), "A棟")
            AppHost.choose(form.findViewById(R.id.investigation_floor_spinner), "1階")
            AppHost.choose(form.findViewById(R.id.investigation_part), "壁")
            setNewPlot(form, 1, x, 200)
            save(form, below = detail)
        }
        newSurvey("2", 100) // a new plot, between the plans numbered 1 and 2
        val plots = AppHost.io { plotDao.getByFortificationId(1) }
        assertEquals(listOf(-1, 1, 2, 4), plots.mapNotNull { it.id }.sorted()) // plot 3, which no plan points to, is marked deleted
        // The new plot is the one stored with id -1.
        val x = plots.single { it.id == -1 }
        // Position and red part come from setNewPlot: x=100, y=200, r=255.
        assertEquals(listOf(100, 200, 255), listOf(x.posX, x.posY, x.r))
        var plans = AppHost.io { db.WorkPlanDao().getAllById(1) }
        assertEquals(listOf("1", "1", "2", "3", "4", "5"), plans.map { it.idWorkPlan }.sortedBy { it!!.toInt() })
        // The new plan is found through plotDataId, which holds the new plot's dataId.
        val planX = plans.single { it.plotDataId == x.dataId }
        assertEquals("2", planX.idWorkPlan)
        assertEquals("3", plans.single { it.id == 3 }.idWorkPlan) // was 2

        // Giving the form's new-number entry puts the plan after the last one, so it gets number
        // "6".
        newSurvey(getString(R.string.investigation_id_new), 300) // another new plot, added at the end
        // getLastInsertedData is expected to return this second new plot, at x=300.
        val y = AppHost.io { plotDao.getLastInsertedData() }!!
        assertEquals(300, y.posX)
        assertEquals("6", AppHost.io { db.WorkPlanDao().getAllById(1) }.single { it.plotDataId == y.dataId }.idWorkPlan)

        // Editing the plan of the first new plot keeps that plot, although a newer one exists.
        val position = workPlanList(detail).let { l -> (0 until l.adapter!!.itemCount).first { fragmentPlans(detail)[it].dataId == planX.dataId } }
        // The list position of the first new plot's plan is found through the fragment's list,
        // since renumbering moved it.
        save(planForm(detail, position), below = detail)
        plans = AppHost.io { db.WorkPlanDao().getAllById(1) }
        assertEquals(x.dataId, plans.single { it.dataId == planX.dataId }.plotDataId)
        // The plan keeps its plot, and the plot count stays at five, so saving it again added no
        // plot.
        assertEquals(5, AppHost.io { plotDao.getByFortificationId(1) }.size)

        // An existing server plot adds no plot row.
        save(planForm(detail, 0))
        // Saving the plan at row 0, which points at a downloaded plot, leaves the count at five.
        assertEquals(5, AppHost.io { plotDao.getByFortificationId(1) }.size)
    }

    /**
     * Reads strings from the Robolectric application, since no activity is at hand where it is
     * used.
     */
    private fun getString(id: Int) = org.robolectric.RuntimeEnvironment.getApplication().getString(id)

    /**
     * single() fails the test if the detail screen holds no WorkPlanFragment or more than one.
     */
    private fun fragmentOf(detail: ConstructionDetailActivity) =
        detail.supportFragmentManager.fragments.filterIsInstance<com.valbelio.valbelio_android.ConstructionDetailFragment.WorkPlanFragment>().single()

    private fun fragmentPlans(detail: ConstructionDetailActivity) = fragmentOf(detail).workPlanDataList

    // ---- J31 ---------------------------------------------------------------------------------------------

    @Test
    fun deleteOneKeepsTheOtherAndDeleteAllEmptiesTheStore() {
        val main = AppHost.logIn()
        val offline = offlineMenu(main)
        // Downloads the rows at positions 0 and 1, stored as ids 1 and 2.
        press(download(offline, 0, 1), DialogInterface.BUTTON_POSITIVE)
        val menu = offlineMenu(main)
        // The rows and drawings are read before the delete, so their file paths can be checked
        // once the rows are gone.
        val first = AppHost.io { db.FortificationDao().getById(1) }!!
        val second = AppHost.io { db.FortificationDao().getById(2) }!!
        val drawings = AppHost.io { db.DrawingDao().getAllById(1) }
        // Clicking a stored row asks to delete that construction; the positive button of the app's
        // own dialog layout confirms it.
        row(menu.findViewById(R.id.offline_recyclerview), 0).performClick()
        AppHost.idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_system_positive_btn).performClick()
        AppHost.idle()
        assertEquals(1, menu.findViewById<RecyclerView>(R.id.offline_recyclerview).adapter!!.itemCount)
        assertEquals(listOf(2), AppHost.io { db.FortificationDao().getAll() }.map { it.id })
        // Every image and drawing file of construction 1 is gone, along with its work plans, while
        // construction 2's files stay.
        assertTrue(files(first.imagePaths + drawings.map { it.url }).none { it.exists() })
        assertEquals(0, AppHost.io { db.WorkPlanDao().getAllById(1) }.size)
        assertTrue(files(second.imagePaths).all { it.isFile })

        // The delete-all button, confirmed the same way, empties the list, removes construction
        // 2's files and every work plan, and disables sync.
        menu.findViewById<Button>(R.id.offline_delete_fortification_btn).performClick()
        AppHost.idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_system_positive_btn).performClick()
        AppHost.idle()
        assertEquals(0, menu.findViewById<RecyclerView>(R.id.offline_recyclerview).adapter!!.itemCount)
        assertFalse(menu.findViewById<Button>(R.id.offline_sync_btn).isEnabled)
        assertTrue(files(second.imagePaths).none { it.exists() })
        assertEquals(0, AppHost.io { db.WorkPlanDao().getAll() }.size)
    }

    @Test
    fun deleteDialogShownWhenTheScreenTurnedStillDeletes() {
        val main = AppHost.logIn()
        press(download(offlineMenu(main), 0), DialogInterface.BUTTON_POSITIVE)
        val menu = offlineMenu(main)
        row(menu.findViewById(R.id.offline_recyclerview), 0).performClick()
        AppHost.idle()
        // Recreates the offline screen while the delete dialog is open; confirming must still
        // delete, and the new instance's list must be empty.
        val again = AppHost.restore(menu)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_system_positive_btn).performClick()
        AppHost.idle()
        assertEquals(0, AppHost.io { db.FortificationDao().getAll() }.size)
        assertEquals(0, again.findViewById<RecyclerView>(R.id.offline_recyclerview).adapter!!.itemCount)
    }

    @Test
    fun syncEndingAfterTheScreenTurnedShowsItsEnd() {
        val main = AppHost.logIn()
        press(download(offlineMenu(main), 0), DialogInterface.BUTTON_POSITIVE)
        val menu = offlineMenu(main)
        // A sync started just before a turn must still show its done dialog; afterwards
        // construction 1 has its five plans.
        AppHost.turnWhileWorking(menu, R.id.offline_sync_btn)
        dialogWith(menu.getString(R.string.offline_sync_text), 60_000)
        assertEquals(5, AppHost.io { db.WorkPlanDao().getAllById(1) }.size)
    }

    @Test
    fun syncSendsTheStoredSurveysThenDownloadsAgain() {
        val login = downloadThenLogOut(0)
        val detail = offlineDetail(login)
        // Two offline surveys: plan row 2 with save, plan row 0 with complete.
        save(planForm(detail, 2))
        val form = planForm(detail, 0)
        save(form, R.id.investigation_complete_btn)
        assertEquals(2, AppHost.io { db.SurveyDao().getAll() }.size)

        // Offline mode is switched off in code before logging in again.
        BaseApplication.setOfflineMode(false)
        val menu = offlineMenu(AppHost.logIn())
        menu.findViewById<Button>(R.id.offline_sync_btn).performClick()
        dialogWith(menu.getString(R.string.offline_sync_text), 60_000)
        // The server receives the surveys in the order they were saved, work plan 3 then 1, with
        // is_complete 0 for save and 1 for complete.
        assertEquals(listOf(3, 1), server.surveys().map { it["work_plan_id"].asInt })
        assertEquals(listOf(0, 1), server.surveys().map { it["is_complete"].asInt })
        // After sync the local surveys are cleared, and construction 1 is stored again with its
        // five plans.
        assertEquals(0, AppHost.io { db.SurveyDao().getAll() }.size)
        assertEquals(listOf(1), AppHost.io { db.FortificationDao().getAll() }.map { it.id })
        assertEquals(5, AppHost.io { db.WorkPlanDao().getAllById(1) }.size)
    }

    @Test
    fun syncWhoseServerFailsShowsTheFailure() {
        val main = AppHost.logIn()
        press(download(offlineMenu(main), 0), DialogInterface.BUTTON_POSITIVE)
        val menu = offlineMenu(main)
        // Stopping the server after the download makes sync's requests fail.
        server.stop()
        menu.findViewById<Button>(R.id.offline_sync_btn).performClick()
        // First the connection error dialog shows; after it is confirmed the sync-failed dialog
        // follows, and the offline screen stays open.
        press(dialogWith(menu.getString(R.string.api_error_connect)), DialogInterface.BUTTON_POSITIVE)
        dialogWith(menu.getString(R.string.offline_sync_failed_text))
        assertFalse(menu.isFinishing)
    }
}
