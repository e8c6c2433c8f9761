/*
 * Drives the survey form through its plot-position and base-data screens by tapping views as a
 * user would, under Robolectric. openForm reaches the form from a construction's work plans tab.
 * forResult starts the screen the form asked a result of, runs the test's steps on it, then feeds
 * that screen's result code and intent back to the form, so later asserts see how the form used
 * the result. openPosition moves from the drawing grid to the first drawing's position screen and
 * waits for its plot buttons. plots, latest and rows read back what is on screen.
 */
package com.valbelio.valbelio_android

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.valbelio.valbelio_android.View.CustomButton
import com.valbelio.valbelio_android.View.CustomImageView
import com.valbelio.valbelio_android.View.SerializablePoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J22 plot position and J23 base data, reached from the survey form as a user does. */
class PlotAndBaseDataTest : AppTest() {

    /** Log in, pick the first construction, open its detail, the work plans tab, then the add button. */
    private fun openForm(): InvestigationAdditionalActivity {
        val detail = AppHost.workPlansTab(AppHost.openDetail(AppHost.chooseConstruction()))
        detail.findViewById<Button>(R.id.work_plan_add_survey_btn).performClick()
        val form = AppHost.next(detail) as InvestigationAdditionalActivity
        val building = form.findViewById<Spinner>(R.id.investigation_building_spinner)
        // Waits until the building spinner has more than one entry and the drawings have loaded,
        // since the tests choose places and open drawings at once. The first spinner entry is the
        // please-select item, as the last asserts of the base data test show.
        AppHost.waitFor { (building.adapter?.count ?: 0) > 1 && form.drawings.isNotEmpty() }
        return form
    }

    /** Starts the screen that [from] asked a result of, and hands its result back to [from] when it finishes. */
    private fun <T : Activity> forResult(from: Activity, use: (T) -> Unit) {
        // The intent is only peeked here, before AppHost.next takes the screen, because
        // receiveResult must be given that same intent to match the result to the form's request.
        val asked = shadowOf(from).peekNextStartedActivityForResult().intent
        @Suppress("UNCHECKED_CAST") val screen = AppHost.next(from) as T
        use(screen)
        // The screen must have finished by itself; otherwise its result code and intent would not
        // yet be final.
        assertTrue(screen.isFinishing)
        shadowOf(from).receiveResult(asked, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Lets the form's result handling run before the caller asserts on it.
        AppHost.idle()
    }

    /** From the form's drawing button to the position screen of its first drawing, with the plots shown. */
    private fun openPosition(ds: DrawingSettingActivity): FrameLayout {
        val grid = ds.findViewById<RecyclerView>(R.id.drawing_setting_recyclerview)
        AppHost.later(100)
        AppHost.waitFor { grid.childCount > 0 }
        grid.getChildAt(0).performClick()
        AppHost.idle()
        // Gives the position screen's 500 ms delay time to pass, so the plot buttons can appear.
        AppHost.later(500)
        val frame = ds.findViewById<FrameLayout>(R.id.drawing_setting_position_frame)
        AppHost.waitFor { plots(frame).isNotEmpty() }
        // Draws the window once into a 1280×800 bitmap so anything the views work out while
        // drawing is in place before the tests tap at pixel positions.
        ds.window.decorView.draw(Canvas(Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888))) // a frame, as a device draws
        return frame
    }

    /**
     * Only CustomButton children count as plots; the drawing image and any other children of the
     * frame are skipped.
     */
    private fun plots(frame: FrameLayout) = (0 until frame.childCount).map { frame.getChildAt(it) }.filterIsInstance<CustomButton>()

    /**
     * Tests compare this by identity before and after a tap to tell whether a new dialog opened.
     */
    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Counts adapter items, not attached child views, so rows scrolled off screen still count.
     */
    private fun rows(list: RecyclerView) = list.adapter!!.itemCount

    /** The form's building, floor and room spinners. */
    private fun place(form: Activity) = listOf(R.id.investigation_building_spinner, R.id.investigation_floor_spinner,
        R.id.investigation_room_spinner).map { form.findViewById<Spinner>(it) }

    /** Opens the base data screen from the form's side menu. */
    private fun openBaseData(form: Activity) =
        form.findViewById<NavigationView>(R.id.investigation_side_menu_view).menu.performIdentifierAction(R.id.nav_item_base_data, 0)

    @Test
    fun tappedPointWithItsColourGoesBackToTheFormAndCancellationClearsIt() {
        val form = openForm()
        val label = form.findViewById<TextView>(R.id.investigation_drawing_text)
        // Before any position is chosen, the label shows the "not set" text.
        assertEquals(form.getString(R.string.investigation_drawing_not), label.text.toString())
        form.findViewById<Button>(R.id.investigation_drawing_btn).performClick()
        forResult<DrawingSettingActivity>(form) { ds ->
            assertEquals(form.getString(R.string.drawing_list_title), ds.findViewById<TextView>(R.id.drawing_setting_title).text.toString())
            val frame = openPosition(ds)
            assertEquals(ds.getString(R.string.drawing_pos_title), ds.findViewById<TextView>(R.id.drawing_setting_title).text.toString())
            // Three plots, labelled in screen order with how many work plans each has.
            assertEquals(listOf("2", "1", "0"), plots(frame).map { it.text.toString() }) // work plans per plot
            AppHost.tap(ds.findViewById<CustomImageView>(R.id.drawing_setting_position_image), 500f, 400f)
            // The third radio choice is the colour that the asserts below expect as RGB 33, 150,
            // 243.
            latest().findViewById<RadioGroup>(R.id.dialog_setting_plot_radio_group).check(R.id.dialog_setting_plot_radio3)
            latest().findViewById<Button>(R.id.dialog_setting_plot_setting_btn).performClick()
        }
        assertEquals(1, form.drawingId)
        // Plot id 0: a newly tapped point is not one of the drawing's existing plots.
        assertEquals(0, form.plotId)
        assertEquals(listOf(33, 150, 243), listOf(form.colorR, form.colorG, form.colorB))
        assertTrue(form.point!!.longitude > 0 && form.point!!.latitude > 0)
        assertEquals(form.getString(R.string.investigation_drawing_already), label.text.toString())
        val frame = form.findViewById<FrameLayout>(R.id.investigation_drawing_frame)
        AppHost.waitFor { frame.findViewById<View>(form.PLOT_VIEW_ID) != null } // the form redraws with the marker
        // The marker's background is a GradientDrawable filled with exactly the chosen RGB.
        assertEquals(Color.rgb(33, 150, 243), (frame.findViewById<View>(form.PLOT_VIEW_ID).background.current as GradientDrawable).color!!.defaultColor)

        form.findViewById<Button>(R.id.investigation_drawing_cancel_btn).performClick()
        AppHost.idle()
        // The cancel button first asks for confirmation; this dialog button completes it and
        // clears everything the result set.
        latest().findViewById<Button>(R.id.investigation_drawing_dialog_cancel).performClick()
        AppHost.idle()
        // Drawing, plot and red channel all go back to 0.
        assertEquals(listOf(0, 0, 0), listOf(form.drawingId, form.plotId, form.colorR))
        assertNull(form.point)
        assertNull(frame.findViewById<View>(form.PLOT_VIEW_ID))
        assertEquals(form.getString(R.string.investigation_drawing_not), label.text.toString())
    }

    @Test
    fun cancelledColourDialogClearsThePointAndAnExistingPlotCanBeChosen() {
        val form = openForm()
        form.findViewById<Button>(R.id.investigation_drawing_btn).performClick()
        forResult<DrawingSettingActivity>(form) { ds ->
            val frame = openPosition(ds)
            val image = ds.findViewById<CustomImageView>(R.id.drawing_setting_position_image)
            val before = latest()
            AppHost.tap(image, 0f, 0f) // on the drawing's edge: no point, no dialog
            // No new dialog means latest() is still the very same object as before.
            assertTrue(latest() === before && ds.point == null)
            AppHost.tap(image, 500f, 400f)
            assertTrue(ds.point != null)
            // Cancelling the colour dialog clears the tapped point but leaves the position screen
            // open.
            latest().findViewById<Button>(R.id.dialog_setting_plot_setting_cancel).performClick()
            AppHost.idle()
            assertNull(ds.point)
            assertFalse(ds.isFinishing)

            plots(frame)[1].performClick() // plot 2, blue
            AppHost.idle()
            latest().findViewById<Button>(R.id.dialog_system_positive_btn).performClick()
        }
        // Choosing an existing plot returns that plot's own id and colour.
        assertEquals(listOf(1, 2), listOf(form.drawingId, form.plotId))
        assertEquals(listOf(33, 150, 243), listOf(form.colorR, form.colorG, form.colorB))
        // The returned point is the stored plot's position, not a tapped one.
        assertEquals(SerializablePoint(longitude = 1200, latitude = 800), form.point)
    }

    @Test
    fun aResumeShowsOneSetOfPlotsAndLeavingAtOnceLoadsNone() {
        val form = openForm()
        form.findViewById<Button>(R.id.investigation_drawing_btn).performClick()
        // Built through a controller instead of forResult so the test can pause and resume it. The
        // form is never sent a result.
        val controller = Robolectric.buildActivity(DrawingSettingActivity::class.java, shadowOf(form).nextStartedActivity).setup()
        val ds = controller.get()
        val frame = openPosition(ds)
        val shown = plots(frame)
        controller.pause().resume() // back from another screen
        AppHost.later(500)
        // New button objects show the plots were loaded again.
        AppHost.waitFor { plots(frame).any { it !in shown } } // the plots load again
        // The count stays at 3, so the reload replaced the old buttons rather than adding to them.
        assertEquals(3, plots(frame).size)

        // Back from the position screen returns to the drawing grid and does not close the
        // activity.
        ds.onBackPressedDispatcher.onBackPressed() // to the drawings
        AppHost.idle()
        ds.findViewById<RecyclerView>(R.id.drawing_setting_recyclerview).getChildAt(0).performClick()
        AppHost.idle()
        ds.onBackPressedDispatcher.onBackPressed() // within the position screen's 500 ms
        AppHost.idle()
        // Lets the position screen's pending delay run out. The activity must still be open
        // afterwards.
        AppHost.later(600)
        assertFalse(ds.isFinishing)
    }

    @Test
    fun baseDataAddedThroughTheServerRebuildsTheFormsPlaceSpinnersAndIsSavedByItsId() {
        val form = openForm()
        val (building, floor, room) = place(form)
        AppHost.choose(building, "A棟")
        AppHost.choose(floor, "1階")
        AppHost.choose(room, "101号室")
        openBaseData(form)
        forResult<BaseDataSettingActivity>(form) { bd ->
            val list = bd.findViewById<RecyclerView>(R.id.data_setting_recyclerview)
            AppHost.waitFor { list.adapter != null }
            // With no building filter, 9 rows list buildings, floors and rooms.
            assertEquals(9, rows(list)) // buildings, their floors and rooms, depth first
            AppHost.choose(bd.findViewById(R.id.data_setting_building_spinner), "B棟")
            // Filtering to one building leaves 3 rows, and the building itself is the first of
            // them.
            assertEquals(3, rows(list))
            list.getChildAt(0).findViewById<Button>(R.id.setting_item_edit_btn).performClick() // edit the building B棟
            AppHost.idle()
            val name = latest().findViewById<EditText>(R.id.data_edit_building_building)
            assertEquals("B棟", name.text.toString())
            name.setText("C棟")
            latest().findViewById<Button>(R.id.data_edit_building_register).performClick()
            // Reads the result dialog so it can be confirmed next.
            AppHost.dialogMessage()
            AppHost.confirmDialog()
            // After the rename the list reloads and is back to 9 rows.
            AppHost.waitFor { rows(list) == 9 }

            bd.findViewById<Button>(R.id.data_setting_add_room).performClick()
            AppHost.idle()
            val dialog = latest()
            AppHost.choose(dialog.findViewById(R.id.data_edit_room_building), "A棟")
            AppHost.choose(dialog.findViewById(R.id.data_edit_room_floor), "1階")
            dialog.findViewById<EditText>(R.id.data_edit_room_room).setText("103号室")
            dialog.findViewById<Button>(R.id.data_edit_room_register).performClick()
            assertEquals(bd.getString(R.string.investigation_dialog_save_comp), AppHost.dialogMessage())
            AppHost.confirmDialog()
            AppHost.waitFor { rows(list) == 10 } // RESEARCH now serves it
            // A successful register also closes the room dialog.
            assertFalse(dialog.isShowing)
            // Back finishes the screen, which forResult requires before passing its result to the
            // form.
            bd.findViewById<View>(R.id.data_setting_back_btn).performClick()
        }
        AppHost.idle()
        // The form's earlier choices survive the rebuilt spinners.
        assertEquals(listOf("A棟", "1階", "101号室"), place(form).map { it.selectedItem.toString() })
        assertEquals(listOf(form.getString(R.string.data_setting_please_select), "101号室", "102号室", "103号室"), AppHost.items(room))
        // The renamed building shows up under its new name.
        assertEquals(listOf(form.getString(R.string.data_setting_please_select), "A棟", "C棟"), AppHost.items(building))
        AppHost.choose(room, "103号室")
        AppHost.choose(form.findViewById(R.id.investigation_part), "天井")
        form.findViewById<Button>(R.id.investigation_save_btn).performClick()
        AppHost.waitFor { server.surveys().isNotEmpty() }
        // The saved survey's floor_id carries 5, the id served for the new room.
        assertEquals(5, server.surveys()[0]["floor_id"].asInt) // the new room's id, as RESEARCH serves it
    }

    @Test
    fun baseDataFieldsLeftEmptyShowTheirErrorsAndSendNothing() {
        val form = openForm()
        openBaseData(form)
        // Opened without forResult, because this screen is never finished here.
        val bd = AppHost.next(form) as BaseDataSettingActivity
        AppHost.waitFor { bd.findViewById<RecyclerView>(R.id.data_setting_recyclerview).adapter != null }
        bd.findViewById<Button>(R.id.data_setting_add_building).performClick()
        AppHost.idle()
        // Registering with an empty name shows the first error.
        latest().findViewById<Button>(R.id.data_edit_building_register).performClick()
        AppHost.idle()
        assertEquals(View.VISIBLE, latest().findViewById<View>(R.id.data_edit_building_error1).visibility)

        bd.findViewById<Button>(R.id.data_setting_add_floor).performClick() // building still the placeholder, floor empty
        AppHost.idle()
        val floor = latest()
        floor.findViewById<Button>(R.id.data_edit_floor_register).performClick()
        AppHost.idle()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.data_edit_floor_error1, R.id.data_edit_floor_error2).map { floor.findViewById<View>(it).visibility })
        AppHost.choose(floor.findViewById(R.id.data_edit_floor_building), "B棟")
        floor.findViewById<Button>(R.id.data_edit_floor_register).performClick()
        AppHost.idle()
        // Choosing a building hides only the building error; the empty floor name keeps the second
        // error shown.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.data_edit_floor_error1, R.id.data_edit_floor_error2).map { floor.findViewById<View>(it).visibility })
        AppHost.idleFor(500)
        // After 500 ms the same floor dialog is still the latest and still showing: no result or
        // error dialog appeared.
        assertTrue(floor.isShowing && latest() === floor) // no request went out: no result or error dialog
    }
}
