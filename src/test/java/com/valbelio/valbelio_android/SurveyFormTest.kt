/*
 * Drives the survey form (InvestigationAdditionalActivity) end to end under Robolectric against
 * the stub API server, reaching it through login, the construction list and the work plans tab.
 * Each test gets its form from form(), which opens either a new entry or an existing work plan
 * row, and then clicks widgets through the small helpers below. Assertions cover the dependent
 * spinners, enabling rules, dialogs and restores. Results are checked both on screen and in what
 * the server recorded through server.surveys(), or in the Room DAO when offline.
 */
package com.valbelio.valbelio_android

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** The survey form (J17–J20, online), reached from the start through the work plans tab. */
class SurveyFormTest : AppTest() {
    /**
     * Set only by form() when it is called without a detail screen; workPlans() reads it, so
     * calling workPlans() before any such form() throws UninitializedPropertyAccessException.
     */
    private lateinit var main: Activity

    /** Opens the detail of the construction picked in the main list, on its work plans tab. */
    private fun workPlans() = AppHost.workPlansTab(AppHost.openDetail(main))

    /** Logs in, picks the first construction and opens the form on work plan row [row], or a new one (null). */
    private fun form(row: Int? = null, detail: ConstructionDetailActivity? = null): InvestigationAdditionalActivity {
        // A supplied detail screen is reused, so a second form can open from the same construction
        // without logging in and choosing again, as the copy test does.
        val from = detail ?: run {
            main = AppHost.chooseConstruction()
            workPlans()
        }
        // A null row opens a blank entry through the add button. Otherwise getChildAt picks a
        // laid-out child view, not an adapter position, so the row must be on screen.
        if (row == null) from.findViewById<Button>(R.id.work_plan_add_survey_btn).performClick()
        else AppHost.tap(from.findViewById<RecyclerView>(R.id.work_plan_recyclerview).getChildAt(row))
        // Casting the next started activity fails with ClassCastException if the click opened
        // anything other than the form.
        val form = AppHost.next(from) as InvestigationAdditionalActivity
        // The part spinner getting an adapter is taken as the sign that the form has loaded its
        // choices; the tests read spinner items only after this.
        AppHost.waitFor { form.findViewById<Spinner>(R.id.investigation_part).adapter != null }
        return form
    }

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)
    private fun Activity.spinner(id: Int) = findViewById<Spinner>(id)
    private fun Spinner.items() = AppHost.items(this)
    private fun Spinner.pick(text: String) = AppHost.choose(this, text)
    /**
     * Idling after the click lets work posted by the click handler run before the caller asserts
     * on the result.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppHost.idle()
    }

    /**
     * Waits for more than n stored surveys and returns the whole list, not just the new ones. For
     * example, surveysAfter(0).single() also checks that exactly one survey reached the server.
     * The stub's surveys() copies its list under its lock, oldest first.
     */
    private fun surveysAfter(n: Int): List<com.google.gson.JsonObject> {
        AppHost.waitFor { server.surveys().size > n }
        return server.surveys()
    }

    @Test
    fun newEntryFillsDependentChoicesAndAsksBeforeLeaving() {
        val f = form()
        assertEquals(f.getString(R.string.investigation_id), f.view<TextView>(R.id.investigation_id).text.toString())
        val idNo = f.spinner(R.id.investigation_id_no)
        assertTrue(idNo.isEnabled)
        // A new entry may choose its number freely: the first choice means append after the last
        // number, the rest are numbers offered by the form.
        assertEquals(listOf("末尾に追加", "1", "2", "3", "4"), idNo.items())
        assertEquals(listOf("選択してください", "天井", "壁", "床", "配管"), f.spinner(R.id.investigation_part).items())

        f.spinner(R.id.investigation_building_spinner).pick("A棟")
        // Floors are filtered by the chosen building and rooms by the chosen floor, so each list
        // is read right after its parent is picked.
        assertEquals(listOf("選択してください", "1階", "2階"), f.spinner(R.id.investigation_floor_spinner).items())
        f.spinner(R.id.investigation_floor_spinner).pick("1階")
        assertEquals(listOf("選択してください", "101号室", "102号室"), f.spinner(R.id.investigation_room_spinner).items())

        val company = f.spinner(R.id.investigation_company)
        val staff = f.spinner(R.id.investigation_staff)
        // Company and staff start from the logged-in user; picking another company replaces the
        // staff list with that company's people.
        assertEquals("自社", company.selectedItem)
        assertEquals("山田太郎", staff.selectedItem)
        assertEquals(listOf("選択してください", "山田太郎", "佐藤花子"), staff.items())
        company.pick("架空分析センター")
        assertEquals(listOf("選択してください", "鈴木一郎"), staff.items())

        val judge = f.spinner(R.id.investigation_judge_spinner)
        val level = f.spinner(R.id.investigation_level)
        // The level stays disabled until a judgement is picked, and checking the investigate box
        // disables both spinners again.
        assertFalse(level.isEnabled)
        judge.pick("含有")
        assertTrue(level.isEnabled)
        f.view<CheckBox>(R.id.investigation_investigate_checkbox).isChecked = true
        assertFalse(judge.isEnabled)
        assertFalse(level.isEnabled)

        val sample = f.view<LinearLayout>(R.id.investigation_sample_layout)
        click(f, R.id.investigation_sample_btn)
        assertEquals(View.VISIBLE, sample.visibility)
        click(f, R.id.investigation_sample_btn)
        // The second click hides the sample section with INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        assertEquals(View.INVISIBLE, sample.visibility)

        val date = f.view<EditText>(R.id.investigation_date)
        assertTrue(date.text.matches(Regex("\\d{4}/\\d{2}/\\d{2}")))
        click(f, R.id.investigation_date)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).cancel()
        AppHost.idle()
        // Cancelling the date picker empties the field instead of keeping the prefilled date.
        assertEquals("", date.text.toString())

        f.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        // Back does not leave at once; the form asks first, and only confirming finishes it.
        assertEquals(f.getString(R.string.investigation_dialog_back), AppHost.dialogMessage())
        AppHost.confirmDialog()
        assertTrue(f.isFinishing)
    }

    @Test
    fun theDrawingCancellationShownThroughARestoreClearsTheNewFormsPlot() {
        val f = form(0) // its plan has plot 1 on drawing 1
        click(f, R.id.investigation_drawing_cancel_btn)
        // The restored activity must bring back the drawing and plot ids, 1 and 1, and show the
        // drawing dialog again.
        val again = AppHost.restore(f) as InvestigationAdditionalActivity
        AppHost.waitFor { again.findViewById<Spinner>(R.id.investigation_part).adapter != null }
        assertEquals(listOf(1, 1), listOf(again.drawingId, again.plotId))
        // Dialogs from before the restore stay in the shown list, so the newest showing dialog
        // that has the cancel button is chosen.
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.investigation_drawing_dialog_cancel) != null }
            .findViewById<Button>(R.id.investigation_drawing_dialog_cancel).performClick()
        AppHost.idle()
        assertEquals(listOf(0, 0), listOf(again.drawingId, again.plotId))
    }

    @Test
    fun editShowsTheStoredPlanAndItsPlotOnTheDrawing() {
        val f = form(0) // work plan 1: A棟 1階 101号室 天井, red plot 1 at (400, 300) on drawing 1
        assertEquals(f.getString(R.string.investigation_title2), f.view<TextView>(R.id.investigation_title).text.toString())
        assertFalse(f.spinner(R.id.investigation_id_no).isEnabled)
        assertEquals(View.VISIBLE, f.view<View>(R.id.investigation_copy_btn).visibility)
        assertEquals(listOf("A棟", "1階", "101号室", "天井", "含有", "自社", "山田太郎"),
            listOf(R.id.investigation_building_spinner, R.id.investigation_floor_spinner, R.id.investigation_room_spinner,
                R.id.investigation_part, R.id.investigation_judge_spinner, R.id.investigation_company, R.id.investigation_staff)
                .map { f.spinner(it).selectedItem })
        assertEquals("設定済み", f.view<TextView>(R.id.investigation_drawing_text).text.toString())

        val frame = f.view<FrameLayout>(R.id.investigation_drawing_frame)
        // The marker is placed only after the drawing has been laid out, so the test waits for a
        // nonzero translation before reading it.
        AppHost.waitFor { frame.findViewById<View>(f.PLOT_VIEW_ID)?.translationX?.let { it != 0f } == true }
        val marker = frame.findViewById<View>(f.PLOT_VIEW_ID)
        assertEquals(View.VISIBLE, frame.visibility)
        assertEquals(Color.RED, (marker.background.current as GradientDrawable).color!!.defaultColor)
        // Only the ratio is checked because the drawing is scaled. Adding 20 back on each axis
        // undoes the marker's offset. At scale 0.5, for example, the translations 180 and 130 give
        // 200/150, which matches 400/300.
        assertEquals(400f / 300f, (marker.translationX + 20f) / (marker.translationY + 20f), 0.01f)
    }

    @Test
    fun completeSendsThePlanWithItsPhotoAndTheTabShowsTheChange() {
        val f = form(0) // work plan 1 has one stored photo
        assertEquals(1, f.images.size)
        f.spinner(R.id.investigation_part).pick("配管")
        click(f, R.id.investigation_complete_btn)
        assertEquals(f.getString(R.string.investigation_dialog_save_comp), AppHost.dialogMessage())
        val sent = surveysAfter(0).single()
        // The part is sent as its position in the list: with 天井, 壁, 床, 配管 numbered from 1, 配管 is
        // 4. The complete button sends is_complete 1.
        assertEquals(listOf(1, 4, 1), listOf("work_plan_id", "part", "is_complete").map { sent[it].asInt })
        val photo = sent["images"].asJsonArray.single().asString
        // The stub answers 200 only for an upload it stored, so this proves the stored photo was
        // sent with the survey.
        assertEquals(200, (URL(photo).openConnection() as java.net.HttpURLConnection).responseCode)
        AppHost.confirmDialog()
        assertTrue(f.isFinishing)

        // Opening the tab again shows that the list reflects the saved part.
        val row = workPlans().findViewById<RecyclerView>(R.id.work_plan_recyclerview).getChildAt(0)
        assertEquals("配管", row.findViewById<TextView>(R.id.plan_item_part).text.toString())
    }

    @Test
    fun missingRequiredChoicesShowTheErrorAndSendNothing() {
        val f = form()
        val noInput1 = f.view<TextView>(R.id.investigation_no_input1)
        val noInput2 = f.view<TextView>(R.id.investigation_no_input2)
        click(f, R.id.investigation_save_btn)
        assertEquals(f.getString(R.string.investigation_dialog_no_input), AppHost.dialogMessage())
        AppHost.confirmDialog()
        // Both missing-input markers appear, and the save button is enabled again after the error.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(noInput1.visibility, noInput2.visibility))
        assertTrue(f.view<Button>(R.id.investigation_save_btn).isEnabled)

        f.spinner(R.id.investigation_building_spinner).pick("A棟")
        // Picking a building alone leaves the first marker shown; it clears only once the floor is
        // picked too.
        assertEquals(View.VISIBLE, noInput1.visibility)
        f.spinner(R.id.investigation_floor_spinner).pick("1階")
        assertEquals(View.GONE, noInput1.visibility)
        click(f, R.id.investigation_complete_btn)
        assertEquals(f.getString(R.string.investigation_dialog_no_input), AppHost.dialogMessage())
        assertEquals(View.VISIBLE, noInput2.visibility)
        assertTrue(f.view<Button>(R.id.investigation_complete_btn).isEnabled)
        // Neither the save nor the complete attempt reached the server.
        assertTrue(server.surveys().isEmpty())
    }

    @Test
    fun failedCompleteEnablesTheCompleteButtonAgain() {
        val f = form(1)
        val complete = f.view<Button>(R.id.investigation_complete_btn)
        server.stop()
        complete.performClick()
        // The button is disabled while the request is in flight. After the connection error is
        // confirmed, it is enabled again and the form stays open.
        assertFalse(complete.isEnabled)
        assertEquals(f.getString(R.string.api_error_connect), AppHost.dialogMessage())
        AppHost.confirmDialog()
        AppHost.waitFor { complete.isEnabled }
        assertFalse(f.isFinishing)
    }

    /** Picks [id] in the copy dialog and copies; returns the form that was shown. */
    private fun copyTo(f: InvestigationAdditionalActivity, id: String) {
        click(f, R.id.investigation_copy_btn)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // The copy dialog's spinner chooses the number that the copied plan gets.
        dialog.findViewById<Spinner>(R.id.copy_dialog_spinner).pick(id)
        dialog.findViewById<Button>(R.id.copy_dialog_copy_btn).performClick()
        assertEquals(f.getString(R.string.investigation_dialog_save_comp), AppHost.dialogMessage())
        AppHost.confirmDialog()
        assertTrue(f.isFinishing)
    }

    @Test
    fun copyGoesToTheServerOnlineAndToRoomOffline() {
        val f = form(0)
        copyTo(f, "3")
        val sent = surveysAfter(0).single()
        // The copy goes out as a new plan (work_plan_id 0) numbered 3 and carries no photos;
        // nothing is written locally under id 1.
        assertEquals(listOf("0", "3", "1", "1", "0"), listOf("work_plan_id", "id_no", "building_id", "part", "is_complete").map { sent[it].asString })
        assertTrue(sent["images"].asJsonArray.isEmpty)
        val workPlanDao = BaseApplication.database.WorkPlanDao()
        assertTrue(AppHost.io { workPlanDao.getAllById(1) }.isEmpty())

        // main is still set from the first form, so workPlans() reopens the same construction for
        // the second form.
        val g = form(0, workPlans())
        BaseApplication.setOfflineMode(true)
        copyTo(g, "4")
        // Offline, the server count stays at the one earlier survey, and the copy lands in Room
        // with idWorkPlan "4".
        assertEquals(1, server.surveys().size)
        assertEquals(listOf("4"), AppHost.io { workPlanDao.getAllById(1) }.map { it.idWorkPlan })
    }

    @Test
    fun photosComeFromThePickerOpenLargeAndDeleteAndTheCameraOpens() {
        val f = form()
        val picked = Uri.parse("content://host.picker/images/1") // the host's picker hands back an image it serves
        // The stub draws a one-colour image at the requested 64 by 48 size. The width checked
        // later shows that this stream, served for the picked URI, was decoded.
        val png = URL(server.baseUrl() + "/images/picked.png?w=64&h=48").readBytes()
        shadowOf(f.contentResolver).registerInputStreamSupplier(picked) { png.inputStream() }
        click(f, R.id.investigation_add_image_btn)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.investigation_dialog_folder_btn).performClick()
        val pick = shadowOf(f).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The content picker result is fed back by hand, since no real picker runs under
        // Robolectric.
        shadowOf(f).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        AppHost.idle()
        assertEquals(listOf(64), f.images.map { it.width })

        val thumbs = f.view<RecyclerView>(R.id.investigation_image_recyclerview)
        AppHost.waitFor { thumbs.childCount == 1 }
        thumbs.getChildAt(0).performClick()
        AppHost.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.large_image_delete).performClick()
        AppHost.idle()
        // Deleting takes two steps: the delete in the large view, then the confirmation dialog.
        // After both, the image list and the adapter are empty.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.investigation_dialog_delete_btn).performClick()
        AppHost.idle()
        assertTrue(f.images.isEmpty())
        assertEquals(0, thumbs.adapter!!.itemCount)

        click(f, R.id.investigation_add_image_btn)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.investigation_dialog_camera_btn).performClick()
        // The camera button starts CameraModeActivity for a result; only the started intent is
        // checked.
        assertEquals(CameraModeActivity::class.java.name, shadowOf(f).nextStartedActivityForResult.intent.component!!.className)
    }
}
