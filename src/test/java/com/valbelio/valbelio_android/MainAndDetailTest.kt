/*
 * Exercises the main construction list and the detail screen's four tabs against the HTTP server
 * whose base URL the base class provides. Tests scroll lists with row() to trigger paging. They
 * count dialogs that ShadowDialog saw shown to tell how many requests ran, since each request
 * shows a progress dialog. AppHost.restore, held and crashes cover recreation and replies that
 * come late. Pages hold 20 rows, and a shorter or empty page ends the paging.
 */
package com.valbelio.valbelio_android

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.valbelio.valbelio_android.Api.Response.WorkPlan
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.NarrowDownSearchDialog
import com.valbelio.valbelio_android.View.CustomButton
import com.valbelio.valbelio_android.View.CustomImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The main screen and the construction detail online (J7, J8, J12–J16), from the start against the stand-in. */
class MainAndDetailTest : AppTest() {
    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)
    private fun count(rcv: RecyclerView) = rcv.adapter?.itemCount ?: 0
    /**
     * Scrolling first makes the row laid out so its holder exists, and reaching the last row is
     * what asks for the next page. The !! fails if the position is still not laid out.
     */
    private fun row(rcv: RecyclerView, position: Int): View {
        rcv.scrollToPosition(position)
        AppHost.idle()
        return rcv.findViewHolderForAdapterPosition(position)!!.itemView
    }
    private fun text(root: Activity, id: Int) = root.findViewById<TextView>(id).text.toString()
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
    /**
     * getShownDialogs keeps every dialog shown so far, including dismissed ones. The count
     * therefore grows by one per request that shows a progress dialog and works as a request
     * counter.
     */
    private fun progressShown() = ShadowDialog.getShownDialogs().size

    /** Opens the detail of the construction at [position] through the button of the main screen. */
    private fun openDetail(position: Int): ActivityController<ConstructionDetailActivity> {
        val main = AppHost.chooseConstruction(position)
        // The detail is started from the main screen's button, so its intent carries what the main
        // screen passes for the chosen row.
        main.findViewById<Button>(R.id.construction_image_button).performClick()
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(ConstructionDetailActivity::class.java, intent).setup().also { AppHost.baseInfoShown(it.get()) }
    }

    private fun showTab(detail: Activity, index: Int) {
        detail.findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.select()
        AppHost.later(1000)
    }

    /** Draws the window once, as the display does after each change (the viewer places its plots while drawing). */
    private fun drawFrame(activity: Activity) = activity.window.decorView.let {
        // The bitmap matches the decor view's size. createBitmap throws if the view has not been
        // laid out and has width or height 0.
        it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)))
    }

    /** The construction list of [main], once its first page shows. */
    private fun firstPage(main: Activity) = list(main, R.id.main_recyclerview).also { rcv -> AppHost.waitFor { count(rcv) == 20 } }

    /** Runs [block] with the API out of reach, as when the network drops, then closes the error alert that follows. */
    private fun unreachable(block: () -> Unit) {
        // The app reads its API address from this system property. It is pointed at a local port
        // where nothing answers, so requests fail.
        System.setProperty("valbelio.api.url", "http://127.0.0.1:1")
        // dialogMessage is inside the try so the failed request's alert is reached before the real
        // address is put back. The finally restores the address even if the block throws.
        try { block(); AppHost.dialogMessage() } finally { System.setProperty("valbelio.api.url", server.baseUrl()) }
        AppHost.confirmDialog()
    }

    /**
     * The cast fails the test if the view's background is not a plain colour.
     */
    private fun background(view: View) = (view.background as ColorDrawable).color
    private fun color(context: Context, id: Int) = context.getColor(id)

    @Test
    fun mainScreenIgnoresBackAndHidesTheServerItemsOffline() {
        val main = AppHost.logIn()
        val items = intArrayOf(R.id.nav_item_backup, R.id.nav_item_materials_database, R.id.nav_item_password_reset)
        val menu = main.findViewById<NavigationView>(R.id.main_side_menu_view).menu
        assertTrue(items.all { menu.findItem(it).isVisible })
        (main as MainActivity).onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)

        // Offline mode is set on the application, so a new main screen is started to read it.
        BaseApplication.setOfflineMode(true)
        val offline = AppHost.start(Intent(main, MainActivity::class.java))
        val offlineMenu = offline.findViewById<NavigationView>(R.id.main_side_menu_view).menu
        // Offline, the backup, materials database and password reset items are hidden, but logout
        // stays visible.
        assertTrue(items.none { offlineMenu.findItem(it).isVisible })
        assertTrue(offlineMenu.findItem(R.id.nav_item_logout).isVisible)
    }

    @Test
    fun constructionListPagesAndTheChosenRowOpensItsDetail() {
        val main = AppHost.logIn()
        val rcv = list(main, R.id.main_recyclerview)
        AppHost.waitFor { count(rcv) == 20 }
        row(rcv, 19)
        // 23 rows means a second page of 3. Being shorter than 20, it ends the paging.
        AppHost.waitFor { count(rcv) == 23 } // the second page is short: the last one
        val requests = progressShown()
        row(rcv, 0)
        row(rcv, 22)
        // Scrolling to the top and to the last row after the short page shows no new progress
        // dialog, so no further page is asked for.
        assertEquals(requests, progressShown())

        row(rcv, 1).performClick()
        AppHost.idle()
        val selected = (0..2).map { row(rcv, it).findViewById<View>(R.id.construction_item_layout).isSelected }
        // Only the tapped row is marked selected.
        assertEquals(listOf(false, true, false), selected)
        assertEquals("架空小学校改修工事", text(main, R.id.construction_image_name))
        assertEquals("架空市東区学園通4-5", text(main, R.id.construction_image_address))
        assertEquals("2024/07/01〜2024/12/20", text(main, R.id.construction_image_term))
        val button = main.findViewById<Button>(R.id.construction_image_button)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ConstructionDetailActivity::class.java.name, intent.component!!.className)
        // Row 1 is the construction with id 2, and its id and name go to the detail as extras.
        assertEquals(2, intent.getIntExtra("id", 0))
        assertEquals("架空小学校改修工事", intent.getStringExtra("name"))
    }

    @Test
    fun aNextPageThatFailsIsAskedForAgainOnTheNextScroll() {
        val main = AppHost.logIn()
        val rcv = firstPage(main)
        // The first attempt to load page two fails while the API is out of reach.
        unreachable { row(rcv, 19) }
        row(rcv, 0)
        // Scrolling away and back to row 19 asks for the page again, and this time it comes. The
        // same is then checked for the work plans list of the construction at position 3, which
        // has 21 plans.
        row(rcv, 19)
        AppHost.waitFor { count(rcv) == 23 }

        val plans = list(AppHost.workPlansTab(AppHost.openDetail(AppHost.chooseConstruction(3, main))), R.id.work_plan_recyclerview)
        AppHost.waitFor { count(plans) == 20 }
        unreachable { row(plans, 19) }
        row(plans, 0)
        row(plans, 19)
        AppHost.waitFor { count(plans) == 21 }
    }

    @Test
    fun aSearchTakesTheEarlierRowsOffTheScreenBeforeItsReplyComes() {
        val main = AppHost.logIn()
        val rcv = firstPage(main)
        // As the test name says, the search's reply has not come while this block runs. The
        // earlier rows must already be off the list by then.
        AppHost.held {
            main.findViewById<EditText>(R.id.main_search).run { setText("小学校"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
            AppHost.idle()
            assertEquals(0, rcv.childCount) // none is left to tap
        }
        AppHost.waitFor { count(rcv) == 1 }
    }

    @Test
    fun theDatePickerShownThroughARestoreStillFiltersTheList() {
        val main = AppHost.logIn()
        firstPage(main)
        main.findViewById<EditText>(R.id.main_date).performClick()
        AppHost.idle()
        // The date picker was opened before the restore. It is taken from the dialogs shown so far
        // and must filter the list of the new activity.
        val again = AppHost.restore(main)
        val rcv = firstPage(again)
        // updateDate's month is zero-based, so 7 picks the eighth month.
        ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().last().apply { updateDate(2024, 7, 1) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitFor { count(rcv) == 2 }
        assertEquals("2024/08/01", again.findViewById<EditText>(R.id.main_date).text.toString())
    }

    @Test
    fun imagesThatArriveAfterTheMainScreenIsGoneAreDropped() {
        var main = AppHost.logIn()
        // The pairs are a row position and how many image slots that construction fills, two for
        // the first and one for the second.
        for ((position, slots) in listOf(0 to 2, 3 to 1)) { // a construction with two images, then one with one
            val rcv = firstPage(main)
            val images = listOf(R.id.construction_image_image1, R.id.construction_image_image2).take(slots).map { main.findViewById<ImageView>(it) }
            row(rcv, position).performClick() // its images start loading
            // The main screen is paused, stopped and destroyed while its images are still loading.
            android.app.Instrumentation().run { callActivityOnPause(main); callActivityOnStop(main); callActivityOnDestroy(main) }
            // The wait passes once every filled slot has the FIT_CENTER scale type. The test fails
            // only if something throws or the wait times out.
            AppHost.waitFor { images.all { it.scaleType == ImageView.ScaleType.FIT_CENTER } }
            // A new main screen is started for the next round, because the old one is destroyed.
            main = AppHost.start(Intent(main, MainActivity::class.java))
        }
    }

    @Test
    fun searchAndDateRestartTheListAndAnEmptyPageEndsThePaging() {
        val main = AppHost.logIn()
        val rcv = list(main, R.id.main_recyclerview)
        AppHost.waitFor { count(rcv) == 20 }
        val search = main.findViewById<EditText>(R.id.main_search)
        fun find(name: String) {
            search.setText(name)
            search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        find("小学校")
        AppHost.waitFor { count(rcv) == 1 }
        find("団地") // exactly 20 hits: the second page is empty
        AppHost.waitFor { count(rcv) == 20 }
        val before = progressShown()
        row(rcv, 19)
        // The empty second page still shows and then dismisses a progress dialog, so its closing
        // marks the reply's arrival.
        AppHost.waitFor { progressShown() == before + 1 && !ShadowDialog.getLatestDialog().isShowing } // the empty page came
        row(rcv, 0)
        row(rcv, 19)
        AppHost.idleFor(300)
        // After the empty page, scrolling to the end again makes no further request.
        assertEquals(before + 1, progressShown())
        assertEquals(20, count(rcv))
        val searched = progressShown()
        // A search with no hits gives an empty list.
        find("該当なし") // the list empties at once; its request's dialog tells when the reply came
        AppHost.waitFor { progressShown() == searched + 1 && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(0, count(rcv))
        assertEquals(0, rcv.childCount) // no row of the earlier search stays on screen
        // An empty search brings back the unfiltered first page.
        find("")
        AppHost.waitFor { count(rcv) == 20 }

        val date = main.findViewById<EditText>(R.id.main_date)
        date.performClick()
        AppHost.idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 7, 1) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Two constructions match the chosen date, and the field shows the date in slash form.
        AppHost.waitFor { count(rcv) == 2 } // the constructions under way on 2024/08/01
        assertEquals("2024/08/01", date.text.toString())
        date.performClick()
        AppHost.idle()
        // Cancelling the picker clears the date filter, so the field empties and the full first
        // page returns.
        ShadowDialog.getLatestDialog().cancel()
        AppHost.waitFor { count(rcv) == 20 }
        assertEquals("", date.text.toString())
    }

    @Test
    fun detailShowsItsTabsSeedsTheBlackboardDefaultsAndLoadsTheChoicesOnEachResume() {
        val controller = openDetail(0)
        val detail = controller.get()
        assertEquals("架空第一ビル解体工事", text(detail, R.id.construction_title))
        val tabs = detail.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("基本情報", "作業計画", "図面", "その他情報"),
            (0 until tabs.tabCount).map { text(tabs.getTabAt(it)!!.customView!!, R.id.tab_title) })
        val prefs = detail.getSharedPreferences("mSharedPref", Context.MODE_PRIVATE)
        // Opening the detail seeds the blackboard display defaults as exactly this JSON: position
        // 4, scale 3, both hide flags 0 and isShowFirst 1.
        assertEquals("""{"position":4,"scale":3,"notShowDate":0,"notShowCompany":0,"isShowFirst":1}""", prefs.getString("bbDefaultInfo", ""))
        // The default board is written asynchronously. Once it exists, it is the only board of
        // construction 1 and is named after it.
        AppHost.waitFor { AppHost.io { BaseApplication.database.BlackBoardDao().getByIsDefault(1, 1) } != null }
        assertEquals("架空第一ビル解体工事", AppHost.io { BaseApplication.database.BlackBoardDao().getAllById(1) }.single().name)

        // Reading researchInfo throws until its reply sets it, so runCatching turns that into a
        // readiness check.
        AppHost.waitFor { runCatching { detail.researchInfo }.isSuccess }
        val first = detail.researchInfo
        assertEquals(listOf("A棟", "B棟"), first.buildings.map { it.name })
        controller.pause().resume()
        // The pause and resume ask for the info again. The test passes once a different object
        // replaces the first.
        AppHost.waitFor { detail.researchInfo !== first }

        detail.findViewById<TextView>(R.id.project_list_btn).performClick()
        // The project list button finishes the detail.
        assertTrue(detail.isFinishing)
    }

    @Test
    fun repliesThatComeAfterTheDetailIsLeftAreDropped() {
        val main = AppHost.chooseConstruction(0)
        main.findViewById<Button>(R.id.construction_image_button).performClick()
        // Anything that crashes while the block runs is collected, and the test expects nothing to
        // be collected.
        val crashes = AppHost.crashes {
            val detail = AppHost.held {
                val controller = Robolectric.buildActivity(ConstructionDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup()
                showTab(controller.get(), 2) // the drawings ask for their list too
                // Each progress dialog still showing is cancelled in turn, as a user pressing back
                // would.
                ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.cancel(); AppHost.idle() } // back on each request's progress,
                controller.get().onBackPressedDispatcher.onBackPressed() // then back once more leaves the detail
                controller.pause().stop().destroy().get()
            }
            // The destroyed detail's researchInfo becomes readable once the replies have come. The
            // idle that follows lets any late handling run before the crashes are checked.
            AppHost.waitFor { runCatching { detail.researchInfo }.isSuccess } // the replies have come
            AppHost.idleFor(300)
        }
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun theDetailComesBackAfterARestoreWithItsOverviewAndNarrowDownShown() {
        val detail = openDetail(0).get()
        detail.findViewById<Button>(R.id.base_info_overview_btn).performClick()
        AppHost.waitFor { runCatching { detail.researchInfo }.isSuccess }
        AppHost.workPlansTab(detail).findViewById<Button>(R.id.work_plan_narrow_down_btn).performClick()
        AppHost.idle()
        val again = AppHost.workPlansTab(AppHost.restore(detail) as ConstructionDetailActivity)
        // The dialog had lost its list; it closed, and opens again on the new list.
        assertTrue(again.supportFragmentManager.fragments.none { it is NarrowDownSearchDialog })
        AppHost.waitFor { runCatching { again.researchInfo }.isSuccess }
        // Pressing the button again once the new info has arrived opens a fresh dialog.
        again.findViewById<Button>(R.id.work_plan_narrow_down_btn).performClick()
        AppHost.idle()
        assertTrue(again.supportFragmentManager.fragments.any { it is NarrowDownSearchDialog })
    }

    @Test
    fun baseInfoTabShowsTheInfoAndTheOverview() {
        val detail = openDetail(0).get()
        assertEquals("架空第一ビル解体工事", text(detail, R.id.base_info_title))
        assertEquals("架空市中央区架空町1-2-3", text(detail, R.id.base_info_address))
        assertEquals("架空建設株式会社", text(detail, R.id.base_info_person_name))
        assertEquals("000-0000-0000", text(detail, R.id.base_info_analysis_company_phone))
        val info = detail.findViewById<Button>(R.id.base_info_info_btn)
        val overview = detail.findViewById<Button>(R.id.base_info_overview_btn)
        // The info button starts selected. Choosing overview or info moves the selection and
        // changes which fields are shown.
        assertTrue(info.isSelected)
        overview.performClick()
        AppHost.idle()
        assertTrue(overview.isSelected && !info.isSelected)
        assertEquals("本館", text(detail, R.id.base_info_building_name))
        assertEquals("地上5階/地下1階", text(detail, R.id.base_info_steps))
        info.performClick()
        AppHost.idle()
        assertTrue(info.isSelected && !overview.isSelected)
        assertEquals("架空分析センター", text(detail, R.id.base_info_analysis_company))
    }

    @Test
    fun workPlansPageShowRowColoursAndOpenTheFormAndTheBlackboardSettings() {
        val detail = openDetail(3).get() // the construction with 21 work plans
        showTab(detail, 1)
        val rcv = list(detail, R.id.work_plan_recyclerview)
        // This construction has 21 plans, so the second page holds one row and ends the paging.
        AppHost.waitFor { count(rcv) == 20 }
        row(rcv, 19)
        AppHost.waitFor { count(rcv) == 21 }
        val requests = progressShown()
        row(rcv, 0)
        row(rcv, 20)
        AppHost.idleFor(300)
        // Scrolling after the last page shows no new progress dialog.
        assertEquals(requests, progressShown())
        val rows = (0..5).map { background(row(rcv, it)) }
        // Row backgrounds do not simply alternate: rows 0 and 5 are blue, with gray and white
        // between them, so the colour follows each plan's own data.
        assertEquals(listOf(R.color.high_shallow_blue, R.color.high_light_gray, R.color.white, R.color.high_light_gray,
            R.color.white, R.color.high_shallow_blue).map { color(detail, it) }, rows)
        val first = row(rcv, 0)
        assertEquals(listOf("1", "A棟", "1階", "101号室", "天井", "-", "山田太郎"), listOf(R.id.plan_item_id, R.id.plan_item_building,
            R.id.plan_item_floor, R.id.plan_item_room, R.id.plan_item_part, R.id.plan_item_judge, R.id.plan_item_contact).map { text(first, it) })

        // Tapping row 2 opens the survey form for that plan, whose id is 3. The form gets the ids
        // of all 21 plans, not only the ones on screen.
        AppHost.tap(row(rcv, 2))
        val open = shadowOf(detail).nextStartedActivity
        assertEquals(InvestigationAdditionalActivity::class.java.name, open.component!!.className)
        assertEquals(4, open.getIntExtra("id", 0))
        assertEquals("架空団地4号棟改修工事", open.getStringExtra("name"))
        assertEquals((1..21).map { "$it" }, open.getStringArrayListExtra("workPlanIdList"))
        assertEquals("3", open.getParcelableExtra("workPlanItem", WorkPlan::class.java)!!.idWorkPlan)

        detail.findViewById<Button>(R.id.work_plan_add_survey_btn).performClick()
        val add = shadowOf(detail).nextStartedActivity
        assertEquals(InvestigationAdditionalActivity::class.java.name, add.component!!.className)
        assertEquals((1..21).map { "$it" }, add.getStringArrayListExtra("workPlanIdList"))
        // The add button opens the same form with the plan list but without a chosen plan.
        assertFalse(add.hasExtra("workPlanItem"))
        detail.findViewById<Button>(R.id.work_plan_setting_bb_btn).performClick()
        val bb = shadowOf(detail).nextStartedActivity
        assertEquals(BlackBoardSettingActivity::class.java.name, bb.component!!.className)
        assertEquals(4, bb.getIntExtra("id", 0))
        assertEquals("架空団地4号棟改修工事", bb.getStringExtra("name"))
        // Each of the three intents is started, and none of those screens finishes at once, so
        // their extras were enough.
        for (screen in listOf(open, add, bb)) assertFalse(AppHost.start(screen).isFinishing) // each opens with its extras
    }

    @Test
    fun narrowDownAppliesTheCascadingFiltersAndReleaseClearsThem() {
        val detail = openDetail(0).get()
        AppHost.waitFor { runCatching { detail.researchInfo }.isSuccess }
        showTab(detail, 1)
        val rcv = list(detail, R.id.work_plan_recyclerview)
        AppHost.waitFor { count(rcv) == 5 }
        val labels = intArrayOf(R.id.work_plan_building, R.id.work_plan_floor, R.id.work_plan_room, R.id.work_plan_staff)
        // Each call opens the narrow-down dialog afresh and returns it as the latest dialog.
        fun dialog(): android.app.Dialog {
            detail.findViewById<Button>(R.id.work_plan_narrow_down_btn).performClick()
            AppHost.idle()
            return ShadowDialog.getLatestDialog()
        }
        // choose selects a named entry and returns the spinner's choices as they were before the
        // selection. indexOf gives -1 if the name is missing.
        fun choose(d: android.app.Dialog, id: Int, name: String): List<String> {
            val spinner = d.findViewById<Spinner>(id)
            val names = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
            spinner.setSelection(names.indexOf(name))
            AppHost.idle()
            return names
        }
        var d = dialog()
        choose(d, R.id.dialog_narrow_down_building, "A棟")
        // The floor choices depend on the building chosen: choosing one building limits floors to
        // that building's floors, and choosing a floor limits the rooms.
        assertEquals(listOf("指定なし", "1階", "2階"), choose(d, R.id.dialog_narrow_down_step, "1階"))
        assertEquals(listOf("指定なし", "101号室", "102号室"), choose(d, R.id.dialog_narrow_down_floors, "指定なし"))
        choose(d, R.id.dialog_narrow_down_company, "自社")
        assertEquals(listOf("指定なし", "山田太郎", "佐藤花子"), choose(d, R.id.dialog_narrow_down_staff, "指定なし"))
        val myself = d.findViewById<CheckBox>(R.id.dialog_narrow_down_myself)
        myself.isChecked = true
        // Checking the own-staff box disables the company spinner. Unchecking it enables the
        // spinner again, so the company is chosen once more.
        assertFalse(d.findViewById<Spinner>(R.id.dialog_narrow_down_company).isEnabled)
        myself.isChecked = false
        choose(d, R.id.dialog_narrow_down_company, "自社")
        d.findViewById<Button>(R.id.dialog_narrow_down_btn).performClick()
        AppHost.waitFor { count(rcv) == 2 } // plans of A棟 1階 by the own company
        val blue = color(detail, R.color.text_blue)
        val plain = color(detail, R.color.header_background)
        // The filter labels for building and floor turn blue, because they are set. Room and staff
        // were left on the first, unspecified entry and stay plain.
        assertEquals(listOf(blue, blue, plain, plain), labels.map { background(detail.findViewById(it)) })

        d = dialog()
        // Reopening the dialog shows the building chosen before. Release clears every filter,
        // restores all 5 plans and makes all labels plain.
        assertEquals("A棟", d.findViewById<Spinner>(R.id.dialog_narrow_down_building).selectedItem)
        d.findViewById<Button>(R.id.dialog_narrow_down_release_btn).performClick()
        AppHost.waitFor { count(rcv) == 5 }
        assertTrue(labels.all { background(detail.findViewById(it)) == plain })
    }

    @Test
    fun drawingsOpenTheViewerWhosePlotsCountTheirWorkPlansAndOpenTheForm() {
        val detail = openDetail(0).get()
        showTab(detail, 2)
        val grid = list(detail, R.id.drawing_recyclerview)
        AppHost.waitFor { count(grid) == 2 }
        row(grid, 0).performClick()
        val intent = shadowOf(detail).nextStartedActivity
        val controller = Robolectric.buildActivity(DrawingLargeImageActivity::class.java, intent).setup()
        val viewer = controller.get()
        assertEquals("A棟1階 図面", text(viewer, R.id.drawing_large_title))
        val frame = viewer.findViewById<FrameLayout>(R.id.drawing_large_frame)
        fun plots() = (0 until frame.childCount).map { frame.getChildAt(it) }.filterIsInstance<CustomButton>()
        AppHost.later(600)
        AppHost.waitFor { plots().isNotEmpty() }
        // The plots show how many work plans each one holds, here 2, 1 and 0.
        assertEquals(listOf("2", "1", "0"), plots().map { it.text.toString() })

        val image = viewer.findViewById<CustomImageView>(R.id.drawing_large_image)
        // A frame is drawn before the drag so the plots have been placed.
        drawFrame(viewer)
        val x = plots()[0].translationX
        val t = SystemClock.uptimeMillis()
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600f, 400f, 0))
        // The drag goes from x 600 to x 400 in five moves of 40 px, then lifts at 400. The picture
        // pans 200 px left.
        for (i in 1..5) image.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 600f - i * 40, 400f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 400f, 400f, 0))
        drawFrame(viewer)
        // After another frame, the first plot has moved 200 px left as well, give or take 1 px.
        assertEquals(x - 200, plots()[0].translationX, 1f)

        val shown = plots()
        controller.pause().resume() // the plots load again
        AppHost.later(600)
        // After the resume, the plots load again as new views. The wait ends once one is not among
        // the earlier views, and the count is still 3.
        AppHost.waitFor { plots().any { it !in shown } }
        assertEquals(3, plots().size)

        plots()[0].performClick()
        AppHost.idle()
        // Tapping a plot shows the detail panel with that plot's 2 work plans.
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.drawing_detail_fragment_layout).visibility)
        val panel = list(viewer, R.id.drawing_detail_recyclerview)
        AppHost.waitFor { count(panel) == 2 }
        assertEquals("A棟 1階 101号室", text(row(panel, 0), R.id.drawing_detail_list_title))
        row(panel, 1).performClick()
        val form = shadowOf(viewer).nextStartedActivity
        assertEquals(InvestigationAdditionalActivity::class.java.name, form.component!!.className)
        assertEquals("架空第一ビル解体工事", form.getStringExtra("name"))
        // Tapping the panel's second row opens the survey form for plan id 2 of this construction.
        assertEquals("2", form.getParcelableExtra("workPlanItem", WorkPlan::class.java)!!.id.toString())
        assertFalse(AppHost.start(form).isFinishing)
    }

    @Test
    fun otherInfoTabFillsItsFieldsAndAnEmptyReportShowsNone() {
        val detail = openDetail(2).get() // its report is empty
        showTab(detail, 3)
        AppHost.waitFor { detail.findViewById<TextView>(R.id.other_research_organization)?.text?.isNotEmpty() == true }
        // With an empty report, the report and history fields show the none marker, and the other
        // information field stays empty.
        assertEquals("無", text(detail, R.id.other_report))
        assertEquals("無", text(detail, R.id.other_history))
        assertEquals("架空調査株式会社", text(detail, R.id.other_research_organization))
        assertEquals("2001/08/01", text(detail, R.id.reconstruction_date1))
        assertEquals("封じ込め", text(detail, R.id.other_asbestos_disposal1))
        assertEquals("", text(detail, R.id.other_information))
    }
}
