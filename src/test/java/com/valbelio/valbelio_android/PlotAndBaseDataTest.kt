package com.valbelio.valbelio_android

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.valbelio.stubs.ApiServer
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.View.CustomButton
import com.valbelio.valbelio_android.View.CustomImageView
import com.valbelio.valbelio_android.View.SerializablePoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J22 plot position and J23 base data, reached from the survey form as a user does. */
class PlotAndBaseDataTest : AppTest() {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = AppHost.startStandIns()
        BaseApplication.setOfflineMode(false)
    }

    /** Lets the main looper's clock move on by [ms], running what the screens posted for later. */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Log in, pick the first construction, open its detail, the work plans tab, then the add button. */
    private fun openForm(): InvestigationAdditionalActivity {
        val main = AppHost.logIn()
        val list = main.findViewById<RecyclerView>(R.id.main_recyclerview)
        AppHost.waitFor { list.childCount > 0 }
        list.getChildAt(0).performClick()
        AppHost.idle()
        main.findViewById<Button>(R.id.construction_image_button).performClick()
        val detail = AppHost.next(main)!!
        detail.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        AppHost.waitFor { detail.findViewById<Button>(R.id.work_plan_add_survey_btn) != null }
        detail.findViewById<Button>(R.id.work_plan_add_survey_btn).performClick()
        val form = AppHost.next(detail) as InvestigationAdditionalActivity
        val building = form.findViewById<Spinner>(R.id.investigation_building_spinner)
        AppHost.waitFor { (building.adapter?.count ?: 0) > 1 && form.drawings.isNotEmpty() }
        return form
    }

    /** Starts the screen that [from] asked a result of, and hands its result back to [from] when it finishes. */
    private fun <T : Activity> forResult(from: Activity, use: (T) -> Unit) {
        val asked = shadowOf(from).peekNextStartedActivityForResult().intent
        @Suppress("UNCHECKED_CAST") val screen = AppHost.next(from) as T
        use(screen)
        assertTrue(screen.isFinishing)
        shadowOf(from).receiveResult(asked, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        AppHost.idle()
    }

    /** From the form's drawing button to the position screen of its first drawing, with the plots shown. */
    private fun openPosition(ds: DrawingSettingActivity): FrameLayout {
        val grid = ds.findViewById<RecyclerView>(R.id.drawing_setting_recyclerview)
        later(100)
        AppHost.waitFor { grid.childCount > 0 }
        grid.getChildAt(0).performClick()
        AppHost.idle()
        later(500)
        val frame = ds.findViewById<FrameLayout>(R.id.drawing_setting_position_frame)
        AppHost.waitFor { plots(frame).isNotEmpty() }
        ds.window.decorView.draw(Canvas(Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888))) // a frame, as a device draws
        return frame
    }

    private fun plots(frame: FrameLayout) = (0 until frame.childCount).map { frame.getChildAt(it) }.filterIsInstance<CustomButton>()

    /** A tap (down and up at one place) on the drawing, at view coordinates. */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        AppHost.idle()
    }

    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun tappedPointWithItsColourGoesBackToTheFormAndCancellationClearsIt() {
        val form = openForm()
        val label = form.findViewById<TextView>(R.id.investigation_drawing_text)
        assertEquals(form.getString(R.string.investigation_drawing_not), label.text.toString())
        form.findViewById<Button>(R.id.investigation_drawing_btn).performClick()
        forResult<DrawingSettingActivity>(form) { ds ->
            assertEquals(form.getString(R.string.drawing_list_title), ds.findViewById<TextView>(R.id.drawing_setting_title).text.toString())
            val frame = openPosition(ds)
            assertEquals(ds.getString(R.string.drawing_pos_title), ds.findViewById<TextView>(R.id.drawing_setting_title).text.toString())
            assertEquals(listOf("2", "1", "0"), plots(frame).map { it.text.toString() }) // work plans per plot
            tap(ds.findViewById<CustomImageView>(R.id.drawing_setting_position_image), 500f, 400f)
            latest().findViewById<RadioGroup>(R.id.dialog_setting_plot_radio_group).check(R.id.dialog_setting_plot_radio3)
            latest().findViewById<Button>(R.id.dialog_setting_plot_setting_btn).performClick()
        }
        assertEquals(1, form.drawingId)
        assertEquals(0, form.plotId)
        assertEquals(listOf(33, 150, 243), listOf(form.colorR, form.colorG, form.colorB))
        assertTrue(form.point!!.longitude > 0 && form.point!!.latitude > 0)
        assertEquals(form.getString(R.string.investigation_drawing_already), label.text.toString())
        val frame = form.findViewById<FrameLayout>(R.id.investigation_drawing_frame)
        AppHost.waitFor { frame.visibility == View.VISIBLE }

        form.findViewById<Button>(R.id.investigation_drawing_cancel_btn).performClick()
        AppHost.idle()
        latest().findViewById<Button>(R.id.investigation_drawing_dialog_cancel).performClick()
        AppHost.idle()
        assertEquals(listOf(0, 0, 0), listOf(form.drawingId, form.plotId, form.colorR))
        assertNull(form.point)
        assertEquals(form.getString(R.string.investigation_drawing_not), label.text.toString())
    }

    @Test
    fun cancelledColourDialogClearsThePointAndAnExistingPlotCanBeChosen() {
        val form = openForm()
        form.findViewById<Button>(R.id.investigation_drawing_btn).performClick()
        forResult<DrawingSettingActivity>(form) { ds ->
            val frame = openPosition(ds)
            val image = ds.findViewById<CustomImageView>(R.id.drawing_setting_position_image)
            tap(image, 0f, 0f) // on the drawing's edge: no point, no dialog
            assertNull(ShadowDialog.getLatestDialog())
            tap(image, 500f, 400f)
            assertTrue(ds.point != null)
            latest().findViewById<Button>(R.id.dialog_setting_plot_setting_cancel).performClick()
            AppHost.idle()
            assertNull(ds.point)
            assertFalse(ds.isFinishing)

            plots(frame)[1].performClick() // plot 2, blue
            AppHost.idle()
            latest().findViewById<Button>(R.id.dialog_system_positive_btn).performClick()
        }
        assertEquals(listOf(1, 2), listOf(form.drawingId, form.plotId))
        assertEquals(listOf(33, 150, 243), listOf(form.colorR, form.colorG, form.colorB))
        assertEquals(SerializablePoint(longitude = 1200, latitude = 800), form.point)
    }
}
