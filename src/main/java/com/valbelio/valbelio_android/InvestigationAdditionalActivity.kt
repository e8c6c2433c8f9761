/*
 * Runs one investigation entry screen for a single construction. It reads the construction id, the
 * plan id lists and an optional WorkPlan or WorkPlanData from the launching Intent. It then loads
 * the choice data (ResearchInfo), from the local database when offline or from two API requests
 * when online, and only after that builds the form in setView. setView fills every spinner,
 * restores the plan's values, shows any linked drawing with a round plot marker, and wires the
 * save, complete and copy buttons. Save and complete check the required spinners, write the photos
 * to internal storage, and then either post a SurveyRequest or run a serial chain of Room writes.
 * Results from the camera, drawing and base data screens come back through activity result
 * launchers that update shared fields such as drawingId, plotId, point, the marker colors and
 * images.
 */
package com.valbelio.valbelio_android

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.jakewharton.threetenabp.AndroidThreeTen
import com.valbelio.valbelio_android.Adapter.RecyclerViewAdapterImageList
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.DrawingRequest
import com.valbelio.valbelio_android.Api.Request.ResearchInfoRequest
import com.valbelio.valbelio_android.Api.Request.SurveyRequest
import com.valbelio.valbelio_android.Api.Response.Choice
import com.valbelio.valbelio_android.Api.Response.Drawing
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Api.Response.WorkPlan
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Dialog.PlotCancellationDialog
import com.valbelio.valbelio_android.Dialog.ProgressDialog
import com.valbelio.valbelio_android.Dialog.SelectCameraOrFolderDialog
import com.valbelio.valbelio_android.Room.DrawingData
import com.valbelio.valbelio_android.Room.PlotDao
import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.SurveyDao
import com.valbelio.valbelio_android.Room.SurveyData
import com.valbelio.valbelio_android.Room.WorkPlanDao
import com.valbelio.valbelio_android.Room.WorkPlanData
import com.valbelio.valbelio_android.Util.Functions
import com.valbelio.valbelio_android.View.SerializablePoint
import org.threeten.bp.LocalDate
import java.io.IOException
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

var mWorkName: String? = null

/**
 * Holds the form state shared by setView, the button handlers, the result launchers and the local
 * save pipeline. Many fields are public or internal, and helper listener and handler classes
 * receive this activity, so those fields are reachable from them.
 */
class InvestigationAdditionalActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener {
    /**
     * Construction id from the "id" extra, 0 when absent. It is sent with the research, drawing
     * and survey requests and passed to the camera, drawing and base data screens.
     */
    internal var constructionId = 0
    var constructionName = ""
    /**
     * Bitmaps shown in the horizontal photo list. The photo adapter wraps this same list, so
     * setBitmap adds to it in place and setImage only has to notify. Save and complete write every
     * entry to storage again on each press.
     */
    var images = mutableListOf<Bitmap>()
    lateinit var adapter: RecyclerViewAdapterImageList
    /**
     * Drawing list filled by the online drawing request. setView and setDrawingImage search it for
     * drawingId to get the image url.
     */
    var drawings = mutableListOf<Drawing>()
    private var workPlanId = 0
    /**
     * plotId and plotDataId start from the opened plan and are replaced by the drawing screen's
     * result. A plotId above 0 makes save and complete send zero colors and no point.
     */
    var plotId = 0
    var plotDataId = 0
    /**
     * drawingId is 0 when no drawing is linked, and setDrawingImage then clears the image. The
     * drawing result reads it from "drawingDataId" offline and from "drawingId" online.
     */
    var drawingId = 0
    /**
     * Set only from WorkPlanData.dataId and passed as the last SurveyData value in offline saves.
     * It stays 0 for a WorkPlan or a new entry.
     */
    private var workPlanDataId = 0
    /**
     * Storage paths of the photos written by the last save or complete. Online they are deleted
     * after the request and in onDestroy. Offline the list is handed to SurveyData and its files
     * are kept.
     */
    var imagePaths = mutableListOf<String>()
    /**
     * Marker position and color returned by the drawing screen. Save and complete send them only
     * while plotId is 0 or less, and setDrawingImage draws the marker only while point is set.
     */
    var point: SerializablePoint? = null
    var colorR = 0
    var colorG = 0
    var colorB = 0
    /**
     * Choices for the id spinner and the copy dialog. The "new" label comes first, then the plan
     * ids and then the plan data ids from the Intent, in that order and with duplicates kept.
     */
    var workPlanIdList = mutableListOf<String>()
    /**
     * Each flag makes its spinner listener ignore its first callback, so that lists built from a
     * plan are not replaced when the spinner first reports its selection. onCreate clears the
     * building, floor and company flags when no plan is passed. The staff flag instead makes the
     * user's name be selected once.
     */
    private var isInitialBuildingSelection = true
    internal var isInitialFloorSelection = true
    private var isInitialCompanySelection = true
    private var isInitialStaffSelection = true
    /**
     * View id given to the round marker added to the drawing frame, so setDrawingImage can find
     * and remove the old marker before drawing a new one.
     */
    internal val PLOT_VIEW_ID = 9999999

    //作業計画
    internal var workPlanItem: WorkPlan? = null

    //作業計画データ
    internal var workPlanDataItem: WorkPlanData? = null

    // The choices that the form shows; save, complete and copy take their ids from these.
    private lateinit var researchInfo: ResearchInfo

    //DrawingDataId
    var drawingData: List<DrawingData>? = null


    /**
     * Reads the launch extras, picks the title, sets up the drawer and then starts the data load.
     * The form itself is built later in setView, once a ResearchInfo is available.
     * AndroidThreeTen.init runs before that load, so it precedes the LocalDate.now call in
     * setView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_investigation_additional)
        //端末の戻るボタンで確認ダイアログを表示する
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // The callback is enabled from the start, so the system back action never closes the
            // screen directly; back() asks for confirmation first.
            override fun handleOnBackPressed() {
                back()
            }
        })
        // Missing extras fall back to id 0 and an empty name.
        constructionId = intent.getIntExtra("id", 0)
        constructionName = intent.getStringExtra("name").orEmpty()
        // The "new" label is added before the Intent lists so that it is position 0 in the id
        // spinner and the copy dialog.
        workPlanIdList.add(getString(R.string.investigation_id_new))
        val workPlanIds = intent.getStringArrayListExtra("workPlanIdList")
        val workPlanDataIds = intent.getStringArrayListExtra("workPlanDataIdList")
        if (workPlanIds != null) {
            workPlanIdList.addAll(workPlanIds)
        }
        if (workPlanDataIds != null) {
            workPlanIdList.addAll(workPlanDataIds)
        }
        // API 33 and later use the typed getParcelableExtra; older versions use the deprecated
        // untyped call. Both give null when the extra is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            workPlanItem = intent.getParcelableExtra("workPlanItem", WorkPlan::class.java)
            workPlanDataItem =
                intent.getParcelableExtra("workPlanDataItem", WorkPlanData::class.java)
        } else {
            @Suppress("DEPRECATION")
            workPlanItem = intent.getParcelableExtra("workPlanItem")
            @Suppress("DEPRECATION")
            workPlanDataItem = intent.getParcelableExtra("workPlanDataItem")
        }
        // A WorkPlan takes priority over a WorkPlanData when both are passed. A null drawingId
        // becomes 0.
        if (workPlanItem != null) {
            drawingId = workPlanItem!!.drawingId ?: 0
        } else if (workPlanDataItem != null) {
            drawingId = workPlanDataItem!!.drawingId ?: 0
        }
        // With neither plan the screen is a new entry: it shows the plain id label and clears the
        // building, floor and company first-callback flags, so their listeners rebuild lists from
        // the first callback. With either plan the second title is shown and the flags stay set.
        if (workPlanItem == null) {
            if (workPlanDataItem == null) {
                val id = findViewById<TextView>(R.id.investigation_id)
                id.text = getString(R.string.investigation_id)
                id.letterSpacing = 0f
                isInitialBuildingSelection = false
                isInitialFloorSelection = false
                isInitialCompanySelection = false
            } else {
                val title = findViewById<TextView>(R.id.investigation_title)
                title.text = getString(R.string.investigation_title2)
            }
        } else {
            val title = findViewById<TextView>(R.id.investigation_title)
            title.text = getString(R.string.investigation_title2)
        }

        //ThreeTenABPライブラリの初期化
        AndroidThreeTen.init(this)

        setDrawerLayout()

        // Offline, the choices are loaded from the local database while the main thread is held.
        // Online, callResearchApi starts the two requests and calls setView when they finish.
        if (BaseApplication.isOfflineMode()) {
            getResearchDataFromDb()
        } else {
            callResearchApi()
        }
    }

    override fun onResume() {
        super.onResume()
        // The write permission is checked on every resume and requested with request code 0
        // whenever it is not granted.
        val result = PermissionChecker.checkSelfPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (result != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //imagePathsの画像をすべて削除
        if (imagePaths.size > 0 && !BaseApplication.isOfflineMode()) {
            Functions().deleteAllImage(imagePaths)
        }
    }

    /**
     * Builds the whole form from one ResearchInfo. It fills every spinner with "please select" as
     * the first entry, attaches the cascading building, floor and company listeners, restores a
     * WorkPlan or WorkPlanData if one was passed, shows its drawing, and wires the copy, save and
     * complete buttons. info is stored in researchInfo first because every handler later turns
     * spinner names back into ids through it. The photo adapter is created at the end, so setImage
     * and the photo pickers work only after this has run.
     */
    internal fun setView(info: ResearchInfo) {
        researchInfo = info
        val idNo = findViewById<Spinner>(R.id.investigation_id_no)
        val building = findViewById<Spinner>(R.id.investigation_building_spinner)
        val floor = findViewById<Spinner>(R.id.investigation_floor_spinner)
        val room = findViewById<Spinner>(R.id.investigation_room_spinner)
        val part = findViewById<Spinner>(R.id.investigation_part)
        val materials = findViewById<Spinner>(R.id.investigation_materials)
        val materialName = findViewById<Spinner>(R.id.investigation_material_name)
        val judge = findViewById<Spinner>(R.id.investigation_judge_spinner)
        val level = findViewById<Spinner>(R.id.investigation_level)
        val sampleBtn = findViewById<Button>(R.id.investigation_sample_btn)
        val sampleTaken = findViewById<CheckBox>(R.id.investigation_sample_taken)
        val sampleId = findViewById<EditText>(R.id.investigation_sample_id)
        val reason = findViewById<Spinner>(R.id.investigation_reason)
        val date = findViewById<EditText>(R.id.investigation_date)
        val company = findViewById<Spinner>(R.id.investigation_company)
        val staff = findViewById<Spinner>(R.id.investigation_staff)
        val remarks = findViewById<EditText>(R.id.investigation_remarks)
        val imageFrame = findViewById<FrameLayout>(R.id.investigation_drawing_frame)
        val drawingImage = findViewById<ImageView>(R.id.investigation_drawing_image)
        val investigate = findViewById<CheckBox>(R.id.investigation_investigate_checkbox)
        val drawingBtn = findViewById<Button>(R.id.investigation_drawing_btn)
        val drawingDeleteBtn = findViewById<Button>(R.id.investigation_drawing_cancel_btn)
        val copyButton = findViewById<Button>(R.id.investigation_copy_btn)
        val saveButton = findViewById<Button>(R.id.investigation_save_btn)
        val compButton = findViewById<Button>(R.id.investigation_complete_btn)
        val sampleLayout = findViewById<LinearLayout>(R.id.investigation_sample_layout)
        val recyclerView = findViewById<RecyclerView>(R.id.investigation_image_recyclerview)

        // The user's name is read from private preferences with every space removed. It is the
        // default staff selection, so it only matches staff names that contain no spaces.
        val sharedPref =
            this.getSharedPreferences("mSharedPref", Context.MODE_PRIVATE)
        val userName =
            sharedPref.getString(getString(R.string.user_name), "")
                .toString()
                .replace(" ", "")
        // isFirst is shared by reference with the item listeners created below, and each button
        // press sets it to false before validating.
        val isFirst = Ref.BooleanRef().apply { element = true }
        val pleaseSelect = getString(R.string.data_setting_please_select)
        val noInput1 = findViewById<TextView>(R.id.investigation_no_input1)
        val noInput2 = findViewById<TextView>(R.id.investigation_no_input2)
        // Required groups for validation: building and floor share the first error label, and part
        // has the second. A group fails while any of its spinners still shows "please select".
        val pairSpinnerList = listOf(
            Pair(listOf(building, floor), noInput1),
            Pair(listOf(part), noInput2)
        )

        // idNo lists workPlanIdList unchanged, so position 0 is the "new" label.
        idNo.adapter = ArrayAdapter(this, R.layout.investigation_spinner_item, workPlanIdList)
        building.adapter = ArrayAdapter(
            this,
            R.layout.investigation_spinner_item,
            getChoiceList(researchInfo.buildings)
        )

        // Floor and room lists are built here only when a plan was passed, because the building
        // listener then skips its first callback. Without a plan, the building listener fills the
        // floor list instead.
        if (workPlanItem != null || workPlanDataItem != null) {
            if (workPlanItem != null) {
                //階
                val floorList = mutableListOf(pleaseSelect)
                // steps holds the floor choices and floors holds the room choices, each tied to
                // its parent by parentId. The floors listed are the steps whose parentId is the id
                // of the building carrying the plan's name. If several buildings share that name,
                // all their floors are added.
                for (b in researchInfo.buildings) {
                    if (b.name == workPlanItem!!.building) {
                        for (f in researchInfo.steps) {
                            if (b.id == f.parentId) {
                                floorList.add(f.name)
                            }
                        }
                    }
                }
                //部屋
                val roomList = mutableListOf(pleaseSelect)
                // Rooms are the floors whose parentId is the id of a step that belongs to the
                // plan's building and has the plan's step name. For example, a building with id 3
                // and the plan's name, plus a step with id 7, parentId 3 and the plan's step name,
                // collects every room whose parentId is 7.
                for (b in researchInfo.buildings) {
                    if (b.name == workPlanItem!!.building) {
                        for (f in researchInfo.steps) {
                            if (b.id == f.parentId && f.name == workPlanItem!!.step) {
                                for (r in researchInfo.floors) {
                                    if (f.id == r.parentId) {
                                        roomList.add(r.name)
                                    }
                                }
                            }
                        }
                    }
                }
                floor.adapter = ArrayAdapter(this, R.layout.investigation_spinner_item, floorList)
                room.adapter = ArrayAdapter(this, R.layout.investigation_spinner_item, roomList)
            } else if (workPlanDataItem != null) {
                //階
                val floorList = mutableListOf(pleaseSelect)
                // Same floor and room build as the WorkPlan branch, using the WorkPlanData's
                // building and step names.
                for (b in researchInfo.buildings) {
                    if (b.name == workPlanDataItem!!.building) {
                        for (f in researchInfo.steps) {
                            if (b.id == f.parentId) {
                                floorList.add(f.name)
                            }
                        }
                    }
                }
                //部屋
                val roomList = mutableListOf(pleaseSelect)
                for (b in researchInfo.buildings) {
                    if (b.name == workPlanDataItem!!.building) {
                        for (f in researchInfo.steps) {
                            if (b.id == f.parentId && f.name == workPlanDataItem!!.step) {
                                for (r in researchInfo.floors) {
                                    if (f.id == r.parentId) {
                                        roomList.add(r.name)
                                    }
                                }
                            }
                        }
                    }
                }
                floor.adapter = ArrayAdapter(this, R.layout.investigation_spinner_item, floorList)
                room.adapter = ArrayAdapter(this, R.layout.investigation_spinner_item, roomList)
            }
        }

        // getChoiceList collapses repeated names, so each name appears once even when two choices
        // share it. Ids are later taken from the first choice with that name.
        part.adapter = ArrayAdapter(
            this,
            R.layout.investigation_spinner_item,
            getChoiceList(researchInfo.part)
        )
        materials.adapter = ArrayAdapter(
            this,
            R.layout.investigation_spinner_item,
            getChoiceList(researchInfo.buildingMaterials)
        )
        materialName.adapter = ArrayAdapter(
            this,
            R.layout.investigation_spinner_item,
            getChoiceList(researchInfo.materialNames)
        )
        // The judge and level adapters are kept in variables because the judge and "no survey"
        // listeners clear and refill them in place.
        val judgeAdapter =
            ArrayAdapter(
                this,
                R.layout.investigation_spinner_item,
                getChoiceList(researchInfo.includes)
            )
        judge.adapter = judgeAdapter
        val levelAdapter =
            ArrayAdapter(
                this,
                R.layout.investigation_spinner_item,
                getChoiceList(researchInfo.levels)
            )
        level.adapter = levelAdapter
        reason.adapter = ArrayAdapter(
            this,
            R.layout.investigation_spinner_item,
            getChoiceList(researchInfo.reasons)
        )

        // Companies use getChoiceCompanyList, which keeps repeated names.
        company.adapter = ArrayAdapter(
            this,
            R.layout.investigation_spinner_item,
            getChoiceCompanyList(researchInfo.companys)
        )
        val myCompany = getString(R.string.investigation_my_company)
        // Preselects the own-company label. If that label is not in the list, setSelection returns
        // 0 and "please select" stays selected.
        company.setSelection(setSelection(company, myCompany))


        for (pair in pairSpinnerList) {
            val spinnerList = pair.first
            val errorText = pair.second

            for (spinner in spinnerList) {
                // Each spinner in a required group gets a SetViewItemSelectedListener with its
                // whole group, the shared isFirst flag, its group's error label and the "please
                // select" text.
                spinner.onItemSelectedListener = SetViewItemSelectedListener(isFirst, spinnerList, errorText, pleaseSelect)
            }
        }
        //判定の値
        judge.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Clearing the level adapter also removes its "please select" entry, so
            // level.selectedItem becomes null. This is why save reads level as String? and
            // getChoiceId then returns 0. Picking a judgement refills the levels only when the
            // adapter is empty, so an existing level list and its choice are kept.
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                //判定が未選択の場合はレベルを選択不可にする
                if (judge.selectedItemPosition == 0) {
                    level.isEnabled = false
                    levelAdapter.clear()
                } else {
                    level.isEnabled = true
                    if (levelAdapter.isEmpty) {
                        levelAdapter.addAll(getChoiceList(researchInfo.levels))
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        //調査無の値
        investigate.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                // "No survey" empties both judge and level, so both are sent as 0. Unchecking
                // refills only judge; level stays empty and disabled until the judge listener sees
                // a position other than 0.
                judge.isEnabled = false
                level.isEnabled = false
                judgeAdapter.clear()
                levelAdapter.clear()
            } else {
                judge.isEnabled = true
                judgeAdapter.clear()
                judgeAdapter.addAll(getChoiceList(researchInfo.includes))
            }
        }

        //採取ボタン 状態変更時、visibilityを制御
        sampleBtn.setOnClickListener {
            // The button's selected state is the "sample needed" value that save sends. INVISIBLE
            // keeps the layout's space, and save reads the "taken" box and the sample id only
            // while the layout is visible.
            sampleBtn.isSelected = !sampleBtn.isSelected
            if (sampleBtn.isSelected) {
                sampleLayout.visibility = View.VISIBLE
            } else {
                sampleLayout.visibility = View.INVISIBLE
            }
        }

        //日付
        val localDate = LocalDate.now()
        val todayYear = localDate.year
        val todayMonth = localDate.monthValue
        val todayDate = localDate.dayOfMonth
        // Today's date is the default, and a plan's mainDate replaces it below. setDate pads month
        // and day to two digits, so month 3 and day 7 become "03" and "07".
        date.setText(setDate(todayYear, todayMonth, todayDate))


        building.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Skipped once when a plan already set the floor list above. Otherwise the floors
                // are rebuilt from the selected building's id through getListById.
                if (isInitialBuildingSelection) {
                    isInitialBuildingSelection = false
                } else {
                    // 選択した棟のIDを取得
                    val buildingId = getChoiceId(researchInfo.buildings, building.selectedItem as String)
                    // 階リストを更新
                    val floorList = getListById(buildingId, researchInfo.steps)
                    floor.adapter = ArrayAdapter(
                        this@InvestigationAdditionalActivity,
                        R.layout.investigation_spinner_item,
                        floorList
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }


        //階の値
        floor.onItemSelectedListener = FloorSelectedListener(this, pleaseSelect, room, researchInfo, building, floor, isFirst, noInput1)

        //調査会社の値
        company.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Skipped once when a plan is passed, because the plan branch below builds the
                // staff list itself. The own company keeps staff whose parentId is 0, and any
                // other company keeps staff whose parentId equals that company's id. Staff with a
                // null parentId never match.
                if (isInitialCompanySelection) {
                    isInitialCompanySelection = false
                } else {
                    //調査者の値
                    val staffList = mutableListOf(pleaseSelect)
                    if (company.selectedItem == getString(R.string.investigation_my_company)) {
                        for (s in researchInfo.staffs) {
                            if (s.parentId != null && s.parentId == 0) {
                                staffList.add(s.name)
                            }
                        }
                    } else {
                        for (c in researchInfo.companys) {
                            if (c.name == company.selectedItem) {
                                for (s in researchInfo.staffs) {
                                    if (s.parentId != null && c.id == s.parentId) {
                                        staffList.add(s.name)
                                    }
                                }
                            }
                        }
                    }
                    staff.adapter = ArrayAdapter(
                        this@InvestigationAdditionalActivity,
                        R.layout.investigation_spinner_item,
                        staffList
                    )

                    // Only the first rebuilt list selects the user's name; later company changes
                    // only replace the list.
                    if (isInitialStaffSelection) {
                        // 初回時は自分の名前をセット
                        staff.setSelection(setSelection(staff, userName))
                        isInitialStaffSelection = false
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Restores a WorkPlan: copies its ids, locks the id spinner, then selects each spinner by
        // name. A name missing from its spinner falls back to position 0.
        if (workPlanItem != null) {
            //ワークプランは全部初期値あり
            val mWorkPlan = workPlanItem!!
            workPlanId = mWorkPlan.id
            plotId = mWorkPlan.plotId ?: 0
            drawingId = mWorkPlan.drawingId ?: 0
            //idNoのSpinner
            idNo.isEnabled = false
            idNo.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            //採取ボタン
            val needSpecimen = mWorkPlan.isNeedSpecimen
            val collectSpecimen = mWorkPlan.isCollectSpecimen
            val specimenId = mWorkPlan.specimenId
            // Sample taken is shown checked only when a sample is also needed.
            sampleBtn.isSelected = needSpecimen
            sampleLayout.visibility = if (needSpecimen) View.VISIBLE else View.INVISIBLE
            sampleTaken.isChecked = needSpecimen && collectSpecimen
            sampleId.setText(specimenId)
            //画像
            val planImages = mWorkPlan.images
            // Each plan image goes through getImageBitmap, and entries whose Pair has a null first
            // value are dropped.
            if (!planImages.isNullOrEmpty()) {
                images.addAll(planImages.mapNotNull { i ->
                    Functions().getImageBitmap(i).first
                })
            }

            //図面
            val isDrawing = mWorkPlan.plotId != null && mWorkPlan.plotId != 0
            // The label reads "already set" only when the plan's plotId is neither null nor 0.
            setIsDrawing(isDrawing)

            //備考
            remarks.setText(mWorkPlan.etc)

            //調査無
            investigate.isChecked = mWorkPlan.noSurveyFlag

            //日付
            val mainDate = mWorkPlan.mainDate
            // An empty or null mainDate keeps today's date. The "no survey" box was set just
            // above, before judge and level are restored. When noSurveyFlag is true their adapters
            // are already empty, so the judge and level lookups find nothing and both select index
            // 0.
            if (!mainDate.isNullOrEmpty()) {
                date.setText(mainDate)
            }
            //idNo
            mWorkPlan.idWorkPlan?.let { idNo.setSelection(setSelection(idNo, it)) }
            //棟
            mWorkPlan.building?.let {
                // The building listener skips this first selection, so the floor list built from
                // the plan stays in place for the floor and room selections that follow.
                building.setSelection(
                    setSelection(
                        building,
                        it
                    )
                )
            }
            //階
            mWorkPlan.step?.let { floor.setSelection(setSelection(floor, it)) }
            //部屋
            mWorkPlan.floors?.let { room.setSelection(setSelection(room, it)) }
            //専用部位(Spinner)
            mWorkPlan.part?.let { part.setSelection(setSelection(part, it)) }
            //専用材料(Spinner)
            mWorkPlan.buildingMaterial?.let {
                materials.setSelection(setSelection(materials, it))
            }
            //材料名(Spinner)
            mWorkPlan.materialName?.let {
                materialName.setSelection(setSelection(materialName, it))
            }
            //判定(Spinner)
            mWorkPlan.include?.let { judge.setSelection(setSelection(judge, it)) }
            //レベル(Spinner)
            mWorkPlan.level?.let { level.setSelection(setSelection(level, it)) }
            //理由(Spinner)
            mWorkPlan.evidence?.let { reason.setSelection(setSelection(reason, it)) }
            //調査会社
            mWorkPlan.company?.let {
                // A company stored as "not registered" is shown as the own-company entry.
                val companyText =
                    if (it == getString(R.string.plan_no_register)) {
                        getString(R.string.investigation_my_company)
                    } else {
                        it
                    }
                company.setSelection(setSelection(company, companyText))
            }
            //担当者
            val staffList = mutableListOf(pleaseSelect)
            // Staff is rebuilt directly here because the company listener skips its first callback
            // when a plan is passed. The filtering rule matches that listener.
            if (company.selectedItem == getString(R.string.investigation_my_company)) {
                for (s in researchInfo.staffs) {
                    if (s.parentId != null && s.parentId == 0) {
                        staffList.add(s.name)
                    }
                }
            } else {
                for (c in researchInfo.companys) {
                    if (c.name == company.selectedItem) {
                        for (s in researchInfo.staffs) {
                            if (s.parentId == null) continue
                            if (c.id == s.parentId) {
                                staffList.add(s.name)
                            }
                        }
                    }
                }
            }
            staff.adapter = ArrayAdapter(
                this@InvestigationAdditionalActivity,
                R.layout.investigation_spinner_item,
                staffList
            )
            // A plan without a manager falls back to the user's name.
            val staffText = mWorkPlan.manager ?: userName
            staff.setSelection(setSelection(staff, staffText))
        } else if (workPlanDataItem != null) {
            //作業計画データがある場合は、その値を初期値として表示
            val mWorkPlanDataItem = workPlanDataItem!!
            // Restores a WorkPlanData the same way as a WorkPlan, and also keeps its plotDataId
            // and dataId, which only offline saves send.
            workPlanId = mWorkPlanDataItem.id
            plotId = mWorkPlanDataItem.plotId ?: 0
            plotDataId = mWorkPlanDataItem.plotDataId
            //作業計画DataIDをセット
            workPlanDataId = mWorkPlanDataItem.dataId
            drawingId = mWorkPlanDataItem.drawingId ?: 0
            //idNoのSpinner
            idNo.isEnabled = false
            idNo.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            //採取ボタン
            val needSpecimen = mWorkPlanDataItem.isNeedSpecimen
            val collectSpecimen = mWorkPlanDataItem.isCollectSpecimen
            val specimenId = mWorkPlanDataItem.specimenId
            sampleBtn.isSelected = needSpecimen
            sampleLayout.visibility = if (needSpecimen) View.VISIBLE else View.INVISIBLE
            sampleTaken.isChecked = needSpecimen && collectSpecimen
            sampleId.setText(specimenId)
            //日付
            val mainDate = mWorkPlanDataItem.mainDate
            if (!mainDate.isNullOrEmpty()) {
                date.setText(mainDate)
            }
            //画像
            val planImagePaths = mWorkPlanDataItem.imagePaths
            // Images are loaded from stored paths. A path that throws IOException is left out, and
            // loading goes on with the next one.
            if (!planImagePaths.isNullOrEmpty()) {
                for (i in planImagePaths) {
                    val functions = Functions()
                    try {
                        images.add(functions.loadImageFromInternalStorage(i))
                    } catch (e: IOException) {
                    }
                }
            }
            //図面
            val plotId = mWorkPlanDataItem.plotId
            // A null plotId means no drawing. A plotId of 0 counts as set only when plotDataId is
            // not 0, and any other plotId counts as set; for example plotId 0 with plotDataId 5
            // shows "already set". This local plotId hides the field only inside this branch, and
            // the drawing code further down reads the field.
            val isDrawing =
                when {
                    plotId == null -> false
                    plotId == 0 -> mWorkPlanDataItem.plotDataId != 0
                    else -> true
                }
            setIsDrawing(isDrawing)

            //備考
            remarks.setText(mWorkPlanDataItem.etc)

            //調査無
            investigate.isChecked = mWorkPlanDataItem.noSurveyFlag

            mWorkPlanDataItem.idWorkPlan?.let { idNo.setSelection(setSelection(idNo, it)) }
            //棟
            mWorkPlanDataItem.building?.let {
                building.setSelection(
                    setSelection(
                        building,
                        it
                    )
                )
            }
            //階
            mWorkPlanDataItem.step?.let { floor.setSelection(setSelection(floor, it)) }
            //部屋
            mWorkPlanDataItem.floors?.let { room.setSelection(setSelection(room, it)) }
            //専用部位(Spinner)
            mWorkPlanDataItem.part?.let { part.setSelection(setSelection(part, it)) }
            //専用材料(Spinner)
            mWorkPlanDataItem.buildingMaterial?.let {
                materials.setSelection(
                    setSelection(materials, it)
                )
            }
            //材料名(Spinner)
            mWorkPlanDataItem.materialName?.let {
                materialName.setSelection(
                    setSelection(materialName, it)
                )
            }
            //判定(Spinner)
            mWorkPlanDataItem.include?.let { judge.setSelection(setSelection(judge, it)) }
            //レベル(Spinner)
            mWorkPlanDataItem.level?.let { level.setSelection(setSelection(level, it)) }
            //理由(Spinner)
            mWorkPlanDataItem.evidence?.let { reason.setSelection(setSelection(reason, it)) }
            //調査会社
            mWorkPlanDataItem.company?.let {
                val companyText =
                    if (it == getString(R.string.plan_no_register)) {
                        getString(R.string.investigation_my_company)
                    } else {
                        it
                    }
                company.setSelection(setSelection(company, companyText))
            }
            //担当者
            val staffList = mutableListOf(pleaseSelect)
            if (company.selectedItem == getString(R.string.investigation_my_company)) {
                for (s in researchInfo.staffs) {
                    if (s.parentId != null && s.parentId == 0) {
                        staffList.add(s.name)
                    }
                }
            } else {
                for (c in researchInfo.companys) {
                    if (c.name == company.selectedItem) {
                        for (s in researchInfo.staffs) {
                            if (s.parentId == null) continue
                            if (c.id == s.parentId) {
                                staffList.add(s.name)
                            }
                        }
                    }
                }
            }
            staff.adapter = ArrayAdapter(
                this@InvestigationAdditionalActivity,
                R.layout.investigation_spinner_item,
                staffList
            )
            // Unlike the WorkPlan branch, a missing manager does not fall back to the user's name.
            mWorkPlanDataItem.manager?.let { staff.setSelection(setSelection(staff, it)) }
        }


        //日付のタップ処理ダイアログ呼び、カレンダー表示
        date.setOnClickListener {
            // Each tap opens a new date dialog that writes the picked date into the field.
            // Cancelling it empties the field.
            DateDialogFragment(makeDatePicker(date), this).show(supportFragmentManager, null)
        }
        // Online plans search drawings for the url, and the loop keeps the last match. The offline
        // WorkPlanData branch reads the drawing file from drawingData instead.
        if (drawings.isNotEmpty() && drawingId != 0 && workPlanItem != null) {
            var settingImageUrl: String? = null
            for (i in drawings) {
                if (i.id == drawingId) {
                    settingImageUrl = i.url
                }
            }
            if (settingImageUrl != null) {
                // The bitmap arrives through SetViewPlotLambda, which receives the frame, the
                // image view and this activity.
                Functions().getImageBitmap(settingImageUrl, callback = SetViewPlotLambda(imageFrame, drawingImage, this))
            }
        } else if (!drawingData.isNullOrEmpty() && drawingId != 0 && workPlanDataItem != null) {
            // runBlocking runs this block on the main thread, and the first drawingData entry with
            // drawingId is used.
            runBlocking {
                val mDrawing = drawingData!!.firstOrNull { it.id == drawingId }
                try {
                    if (mDrawing != null) {
                        if (mDrawing.url.isNotEmpty()) {
                            //調査計画と紐づいている図面情報をセット
                            val bitmap = Functions().loadImageFromInternalStorage(mDrawing.url)
                            imageFrame.visibility = View.VISIBLE
                            drawingImage.setImageBitmap(bitmap)
                            // This reads the plotId field. With neither a plot nor plot data, only
                            // the image is shown and sized after layout. Otherwise a round marker
                            // in the plan's color is added and placed by
                            // SetViewWorkPlanDataLayoutListener once layout has run.
                            if (plotId == 0 && plotDataId == 0) {
                                drawingImage.viewTreeObserver.addOnGlobalLayoutListener(
                                    SetViewImageOnlyLayoutListener(this@InvestigationAdditionalActivity, drawingImage, bitmap))
                            } else {
                                //図面、プロットを表示
                                // 新しい View を作成する
                                val plot = View(this@InvestigationAdditionalActivity)
                                // The fixed id lets setDrawingImage remove this marker later.
                                plot.id = PLOT_VIEW_ID
                                // A 40 by 40 pixel view. The corner radius of 100 exceeds half its
                                // size, so it draws as a circle. The empty state set used below
                                // makes that drawable apply in every state.
                                plot.layoutParams = ViewGroup.LayoutParams(40, 40)
                                // StateListDrawable を作成する
                                val res = StateListDrawable()
                                // GradientDrawable を作成する
                                val drawable = GradientDrawable()
                                // 角丸を設定する
                                drawable.cornerRadius = 100f
                                // 色を設定する
                                drawable.setColor(
                                    Color.rgb(
                                        workPlanDataItem!!.plotColorR,
                                        workPlanDataItem!!.plotColorG,
                                        workPlanDataItem!!.plotColorB
                                    )
                                )
                                // StateListDrawable に GradientDrawable を追加する
                                res.addState(IntArray(0), drawable)
                                // Drawble を View にセットする
                                plot.background = res
                                // 図面の Viewに追加する
                                imageFrame.addView(plot)
                                //プロットを移動（カスタマイズviewを読み込み後、生成）
                                drawingImage.viewTreeObserver.addOnGlobalLayoutListener(
                                    SetViewWorkPlanDataLayoutListener(drawingImage, this@InvestigationAdditionalActivity, bitmap, mDrawing, plot))
                            }
                        }

                    }
                } catch (e: IOException) {

                }
            }
        }

        //図面設定アクティビティに遷移
        drawingBtn.setOnClickListener {
            // isConnected is true only when the drawing label reads exactly "設定済み".
            val isDrawingText =
                findViewById<TextView>(R.id.investigation_drawing_text).text
            val intent = Intent(this, DrawingSettingActivity::class.java)
            intent.putExtra("constructionId", constructionId)
            intent.putExtra("drawingId", drawingId)
            intent.putExtra(
                "isConnected", isDrawingText.toString()
                        == "設定済み"
            )
            // The chosen drawing, plot and marker come back in startDrawingForResult.
            startDrawingForResult.launch(intent)
        }
        //図面設定解除の確認ダイアログ
        drawingDeleteBtn.setOnClickListener {
            // Removing the drawing link is left to PlotCancellationDialog, which receives this
            // activity.
            PlotCancellationDialog(this).show(supportFragmentManager, "")
        }
        //既存の調査計画入力データを別の調査データに転記する。

        //workPlan・workPlanDataのいずれかがある場合のみ表示
        if (workPlanItem != null || workPlanDataItem != null) {
            // Copy is offered only when the screen was opened with a plan.
            copyButton.visibility = View.VISIBLE
        }
        // Copy runs the same required-group check as save and complete, then lets the user pick a
        // target id. CopyInsertIdHandler gets that id together with the form's spinners and
        // fields.
        copyButton.setOnClickListener {
            isFirst.element = false
            var error = false


            pairSpinnerList.forEach { pair ->
                val spinnerList = pair.first
                val errorText = pair.second

                // Every group is checked, so every failing group shows its label, not only the
                // first.
                if (spinnerList.any { it.selectedItem == pleaseSelect }) {
                    error = true
                    errorText.visibility = View.VISIBLE
                } else {
                    errorText.visibility = View.GONE
                }
            }

            if (error) {
                val message = getString(R.string.investigation_dialog_no_input)
                val positiveText = getString(R.string.confirm)
                val positive = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
                AlertDialog(
                    null,
                    message,
                    positiveText,
                    positive,
                    null,
                    null
                )
                    .show(supportFragmentManager, "")
            } else {
                //転記先IDを選択し、入力内容を転記
                showSpinnerDialog(CopyInsertIdHandler(this, researchInfo, building, floor, room, part, materials, company, sampleBtn, materialName, judge, reason, level, date, staff))
            }
        }


        //一時保存ボタン処理
        saveButton.setOnClickListener {
            isFirst.element = false
            // The button stays disabled while the save runs to prevent a double submit. It is
            // re-enabled here on validation or image errors, and callSurveyApi also receives the
            // save button.
            saveButton.isEnabled = false
            var error = false

            pairSpinnerList.forEach { pair ->
                val spinnerList = pair.first
                val errorText = pair.second

                if (spinnerList.any { it.selectedItem == pleaseSelect }) {
                    error = true
                    errorText.visibility = View.VISIBLE
                } else {
                    errorText.visibility = View.GONE
                }
            }

            if (error) {
                val message = getString(R.string.investigation_dialog_no_input)
                val positiveText = getString(R.string.confirm)
                val positive = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
                AlertDialog(
                    null,
                    message,
                    positiveText,
                    positive,
                    null,
                    null
                )
                    .show(supportFragmentManager, "")

                saveButton.isEnabled = true
            } else {
                // The progress dialog is dismissed by callSurveyApi online, by the local save
                // pipeline offline, or here on an image write error.
                val progressDialog = ProgressDialog()
                progressDialog.show(supportFragmentManager, "")

                // 画像をストレージに一旦保存
                try {
                    // File names start with the 1-based index so that photos written in the same
                    // millisecond differ; the third photo becomes "3image_<millis>.jpeg". Paths
                    // are appended to imagePaths, so a press made before the list is cleared adds
                    // a second set.
                    images.forEachIndexed { i, image ->
                        val fileName =
                            StringBuilder()
                                .append(i + 1)
                                .append("image_")
                                .append(System.currentTimeMillis())
                                .append(".jpeg")
                                .toString()
                        val imagePath = Functions().saveImageToInternalStorage(
                            applicationContext,
                            image,
                            fileName
                        )
                        imagePaths.add(imagePath)
                    }
                } catch (e: IOException) {
                    progressDialog.dismiss()
                    val message = getString(R.string.investigation_dialog_image_error)
                    val positiveText = getString(R.string.confirm)
                    val positive = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                    AlertDialog(
                        null,
                        message,
                        positiveText,
                        positive,
                        null,
                        null
                    )
                        .show(supportFragmentManager, "")

                    saveButton.isEnabled = true
                }

                // The sample id is parsed only while the sample layout is visible and the field is
                // not empty; otherwise 0 is sent.
                var sampleIdInt = 0
                if (sampleId.text.toString().isNotEmpty()
                    && sampleLayout.visibility == View.VISIBLE
                ) {
                    sampleIdInt = sampleId.text.toString().toInt()
                }

                // With an existing plot (plotId above 0), the save carries that plotId with zero
                // colors and no point. Otherwise it carries the marker chosen on the drawing
                // screen.
                var cR = colorR
                var cG = colorG
                var cB = colorB
                var plotPoint = point

                if (plotId > 0) {
                    cR = 0
                    cG = 0
                    cB = 0
                    plotPoint = null
                }

                // Online sends a SurveyRequest whose last value 0 marks a temporary save. Spinner
                // names become ids through getChoiceId, which gives 0 when no name matches, and
                // the reason is sent through getChoiceIdStr.
                if (!BaseApplication.isOfflineMode()) {
                    callSurveyApi(
                        SurveyRequest(
                            constructionId,
                            workPlanId,
                            idNo.selectedItem as String,
                            getChoiceId(researchInfo.buildings, building.selectedItem as String),
                            getChoiceId(researchInfo.steps, floor.selectedItem as String),
                            getChoiceId(researchInfo.floors, room.selectedItem as String),
                            getChoiceId(researchInfo.part, part.selectedItem as String),
                            getChoiceId(researchInfo.buildingMaterials, materials.selectedItem as String),
                            getChoiceId(researchInfo.companys, company.selectedItem as String),
                            getCompanyType(company.selectedItem as String),
                            sampleBtn.isSelected,
                            if (sampleLayout.visibility == View.VISIBLE) {
                                sampleTaken.isChecked
                            } else {
                                false
                            },
                            sampleIdInt,
                            getChoiceId(researchInfo.materialNames, materialName.selectedItem as String),
                            getChoiceId(researchInfo.includes, judge.selectedItem as String?),
                            getChoiceIdStr(researchInfo.reasons, reason.selectedItem as String),
                            getChoiceId(researchInfo.levels, level.selectedItem as String?),
                            date.text.toString(),
                            getChoiceId(researchInfo.staffs, staff.selectedItem as String),
                            imagePaths.toTypedArray(),
                            drawingId,
                            plotId,
                            cR,
                            cG,
                            cB,
                            plotPoint?.longitude,
                            plotPoint?.latitude,
                            remarks.text.toString(),
                            investigate.isChecked,
                            0
                        ), progressDialog
                    )
                } else {
                    //オフライン時→プロットパラメータを付加
                    val surveyData = SurveyData(
                        0,
                        constructionId,
                        workPlanId,
                        idNo.selectedItem as String,
                        getChoiceId(researchInfo.buildings, building.selectedItem as String),
                        getChoiceId(researchInfo.steps, floor.selectedItem as String),
                        getChoiceId(researchInfo.floors, room.selectedItem as String),
                        getChoiceId(researchInfo.part, part.selectedItem as String),
                        getChoiceId(researchInfo.buildingMaterials, materials.selectedItem as String),
                        getChoiceId(researchInfo.companys, company.selectedItem as String),
                        getCompanyType(company.selectedItem as String),
                        sampleBtn.isSelected,
                        if (sampleLayout.visibility == View.VISIBLE) {
                            sampleTaken.isChecked
                        } else {
                            false
                        },
                        sampleIdInt,
                        getChoiceId(researchInfo.materialNames, materialName.selectedItem as String),
                        getChoiceId(researchInfo.includes, judge.selectedItem as String?),
                        getChoiceIdStr(researchInfo.reasons, reason.selectedItem as String),
                        getChoiceId(researchInfo.levels, level.selectedItem as String?),
                        date.text.toString(),
                        getChoiceId(researchInfo.staffs, staff.selectedItem as String),
                        imagePaths,
                        drawingId,
                        plotId,
                        cR,
                        cG,
                        cB,
                        plotPoint?.longitude,
                        plotPoint?.latitude,
                        remarks.text.toString(),
                        investigate.isChecked,
                        null,
                        0,
                        plotDataId,
                        workPlanDataId
                    )
                    // Offline builds a SurveyData with id 0, the same form values, a null field, 0
                    // for a temporary save, plus plotDataId and workPlanDataId, and hands it to
                    // the local save pipeline.
                    addSurveyDataToDb(surveyData, researchInfo, progressDialog)
                }
            }
        }


        //調査完了ボタン処理
        compButton.setOnClickListener {
            // Complete repeats the save flow but disables its own button, and its last value is 1
            // instead of 0.
            isFirst.element = false
            compButton.isEnabled = false
            var error = false

            pairSpinnerList.forEach { pair ->
                val spinnerList = pair.first
                val errorText = pair.second

                if (spinnerList.any { it.selectedItem == pleaseSelect }) {
                    error = true
                    errorText.visibility = View.VISIBLE
                } else {
                    errorText.visibility = View.GONE
                }
            }

            if (error) {
                val message = getString(R.string.investigation_dialog_no_input)
                val positiveText = getString(R.string.confirm)
                val positive = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
                AlertDialog(
                    null,
                    message,
                    positiveText,
                    positive,
                    null,
                    null
                )
                    .show(supportFragmentManager, "")
                compButton.isEnabled = true
            } else {
                val progressDialog = ProgressDialog()
                progressDialog.show(supportFragmentManager, "")

                // 画像をストレージに一旦保存
                try {
                    images.forEachIndexed { i, image ->
                        val fileName =
                            StringBuilder()
                                .append(i + 1)
                                .append("image_")
                                .append(System.currentTimeMillis())
                                .append(".jpeg")
                                .toString()
                        val imagePath = Functions().saveImageToInternalStorage(
                            applicationContext,
                            image,
                            fileName
                        )
                        imagePaths.add(imagePath)
                    }
                } catch (e: IOException) {
                    progressDialog.dismiss()

                    val message = getString(R.string.investigation_dialog_image_error)
                    val positiveText = getString(R.string.confirm)
                    val positive = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                    AlertDialog(
                        null,
                        message,
                        positiveText,
                        positive,
                        null,
                        null
                    )
                        .show(supportFragmentManager, "")
                    compButton.isEnabled = true
                }


                var sampleIdInt = 0
                if (sampleId.text.toString().isNotEmpty()
                    && sampleLayout.visibility == View.VISIBLE
                ) {
                    sampleIdInt = sampleId.text.toString().toInt()
                }

                var cR = colorR
                var cG = colorG
                var cB = colorB
                var plotPoint = point

                if (plotId > 0) {
                    cR = 0
                    cG = 0
                    cB = 0
                    plotPoint = null
                }

                if (!BaseApplication.isOfflineMode()) {
                    // Online passes compButton so that callSurveyApi re-enables this button rather
                    // than save.
                    callSurveyApi(
                        SurveyRequest(
                            constructionId,
                            workPlanId,
                            idNo.selectedItem as String,
                            getChoiceId(researchInfo.buildings, building.selectedItem as String),
                            getChoiceId(researchInfo.steps, floor.selectedItem as String),
                            getChoiceId(researchInfo.floors, room.selectedItem as String),
                            getChoiceId(researchInfo.part, part.selectedItem as String),
                            getChoiceId(researchInfo.buildingMaterials, materials.selectedItem as String),
                            getChoiceId(researchInfo.companys, company.selectedItem as String),
                            getCompanyType(company.selectedItem as String),
                            sampleBtn.isSelected,
                            if (sampleLayout.visibility == View.VISIBLE) {
                                sampleTaken.isChecked
                            } else {
                                false
                            },
                            sampleIdInt,
                            getChoiceId(researchInfo.materialNames, materialName.selectedItem as String),
                            getChoiceId(researchInfo.includes, judge.selectedItem as String?),
                            getChoiceIdStr(researchInfo.reasons, reason.selectedItem as String),
                            getChoiceId(researchInfo.levels, level.selectedItem as String?),
                            date.text.toString(),
                            getChoiceId(researchInfo.staffs, staff.selectedItem as String),
                            imagePaths.toTypedArray(),
                            drawingId,
                            plotId,
                            cR,
                            cG,
                            cB,
                            plotPoint?.longitude,
                            plotPoint?.latitude,
                            remarks.text.toString(),
                            investigate.isChecked,
                            1
                        ), progressDialog, compButton
                    )
                } else {
                    //オフライン時→プロットパラメータを付加
                    val surveyData = SurveyData(
                        0,
                        constructionId,
                        workPlanId,
                        idNo.selectedItem as String,
                        getChoiceId(researchInfo.buildings, building.selectedItem as String),
                        getChoiceId(researchInfo.steps, floor.selectedItem as String),
                        getChoiceId(researchInfo.floors, room.selectedItem as String),
                        getChoiceId(researchInfo.part, part.selectedItem as String),
                        getChoiceId(researchInfo.buildingMaterials, materials.selectedItem as String),
                        getChoiceId(researchInfo.companys, company.selectedItem as String),
                        getCompanyType(company.selectedItem as String),
                        sampleBtn.isSelected,
                        if (sampleLayout.visibility == View.VISIBLE) {
                            sampleTaken.isChecked
                        } else {
                            false
                        },
                        sampleIdInt,
                        getChoiceId(researchInfo.materialNames, materialName.selectedItem as String),
                        getChoiceId(researchInfo.includes, judge.selectedItem as String?),
                        getChoiceIdStr(researchInfo.reasons, reason.selectedItem as String),
                        getChoiceId(researchInfo.levels, level.selectedItem as String?),
                        date.text.toString(),
                        getChoiceId(researchInfo.staffs, staff.selectedItem as String),
                        imagePaths,
                        drawingId,
                        plotId,
                        cR,
                        cG,
                        cB,
                        plotPoint?.longitude,
                        plotPoint?.latitude,
                        remarks.text.toString(),
                        investigate.isChecked,
                        null,
                        1,
                        plotDataId,
                        workPlanDataId
                    )
                    // Offline, the local pipeline re-enables the save button, not this one.
                    addSurveyDataToDb(surveyData, researchInfo, progressDialog)
                }
            }
        }

        // The adapter wraps the same images list, so later additions need only a notify.
        adapter = RecyclerViewAdapterImageList(images, this)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter

        // The add-photo button opens SelectCameraOrFolderDialog with this activity.
        findViewById<LinearLayout>(R.id.investigation_add_image_btn).setOnClickListener {
            SelectCameraOrFolderDialog(this).show(supportFragmentManager, "")
        }

        findViewById<Button>(R.id.investigation_close_btn).setOnClickListener {
            back()
        }
    }

    /**
     * This applies the result of the base data screen. It replaces the building, floor and room
     * listeners installed by setView. A new building adapter fires building's callback, which
     * rebuilds floors, which rebuilds rooms. Each spinner's first callback then selects the value
     * passed in. Save, complete and copy then read their ids from the new choices.
     */
    private fun setData(
        data: ResearchInfo,
        buildingValue: String,
        floorValue: String,
        roomValue: String
    ) {
        researchInfo = data
        val building = findViewById<Spinner>(R.id.investigation_building_spinner)
        val floor = findViewById<Spinner>(R.id.investigation_floor_spinner)
        val room = findViewById<Spinner>(R.id.investigation_room_spinner)
        // These first-callback flags are local to this call, so each base data result gets its own
        // one-time selection of the passed values.
        var isFirstBuilding = true
        var isFirstFloor = true
        val isFirstRoom = Ref.BooleanRef().apply { element = true }

        //Adapter set
        building.adapter =
            ArrayAdapter(
                this,
                R.layout.investigation_spinner_item,
                getChoiceList(data.buildings)
            )
        building.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // 選択した棟のIDを取得
                val buildingId = getChoiceId(data.buildings, building.selectedItem as String)
                // 階リストを更新
                val floorList = getListById(buildingId, data.steps)
                floor.adapter = ArrayAdapter(
                    this@InvestigationAdditionalActivity,
                    R.layout.investigation_spinner_item,
                    floorList
                )
                // Floors are rebuilt on every building callback. Only the first one then selects
                // buildingValue; when that changes the position, the callback runs again and
                // rebuilds floors for that building.
                if (isFirstBuilding) {
                    // 初回時は指定された値をセット
                    building.setSelection(setSelection(building, buildingValue))
                    isFirstBuilding = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        floor.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                //roomのadapterをセット
                val roomList = mutableListOf(getString(R.string.data_setting_please_select))
                // The room list and adapter are recreated on each floor callback. The adapter
                // wraps roomList, so each room added below appears after notifyDataSetChanged.
                val roomAdapter =
                    ArrayAdapter(
                        this@InvestigationAdditionalActivity,
                        R.layout.investigation_spinner_item,
                        roomList
                    )
                room.adapter = roomAdapter
                //棟idを検索
                val buildingId =
                    getChoiceId(data.buildings, building.selectedItem as String)
                //階idを検索
                for (f in data.steps) {
                    // Null parentIds are skipped. Rooms come from the step whose parent is the
                    // selected building and whose name is the selected floor.
                    if (f.parentId == null) continue
                    if (f.parentId == buildingId && f.name == floor.selectedItem) {
                        //roomListをセット
                        for (r in data.floors) {
                            if (r.parentId == null) continue
                            if (r.parentId == f.id) {
                                roomList.add(r.name)
                                roomAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                // Only the first floor callback selects floorValue.
                if (isFirstFloor) {
                    // 初回時は指定された値をセット
                    floor.setSelection(setSelection(floor, floorValue))
                    isFirstFloor = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        //room
        room.onItemSelectedListener = RoomSelectedListener(isFirstRoom, room, this, roomValue)
    }

    /**
     * Sets the label to the "already set" or "not set" text. The drawing button reads this same
     * label to decide isConnected.
     */
    fun setIsDrawing(isDrawing: Boolean) {
        val drawingText = findViewById<TextView>(R.id.investigation_drawing_text)
        drawingText.text =
            if (isDrawing) getString(R.string.investigation_drawing_already) else getString(
                R.string.investigation_drawing_not
            )
    }

    /**
     * Redraws the drawing after the drawing screen returns, first removing any marker with
     * PLOT_VIEW_ID so that at most one remains. Online it needs the drawing list, a drawingId and
     * a point, and loads the url through SetDrawingImageLambda. Offline with a WorkPlanData, it
     * loads the last matching drawingData file and adds a marker in colorR, colorG and colorB only
     * while point is set. With drawingId 0 it clears the image, and any other case leaves the
     * image as it was.
     */
    fun setDrawingImage() {
        val imageFrame = findViewById<FrameLayout>(R.id.investigation_drawing_frame)
        val drawingImage = findViewById<ImageView>(R.id.investigation_drawing_image)
        // 該当するIDのViewを取得する
        val plotView = imageFrame.findViewById<View>(PLOT_VIEW_ID)
        // Viewが存在する場合は削除する
        if (plotView != null) {
            imageFrame.removeView(plotView)
        }
        if (drawings.isNotEmpty() && drawingId != 0 && point != null) {
            var settingImageUrl: String? = null
            for (i in drawings) {
                if (i.id == drawingId) {
                    settingImageUrl = i.url
                }
            }
            if (settingImageUrl != null) {
                Functions().getImageBitmap(settingImageUrl, callback = SetDrawingImageLambda(imageFrame, drawingImage, this))
            }
        } else if (!drawingData.isNullOrEmpty() && drawingId != 0 && workPlanDataItem != null) {
            runBlocking {
                // lastOrNull is used here, unlike firstOrNull in setView, so the last of several
                // entries with this id wins.
                val mDrawing = drawingData!!.lastOrNull { it.id == drawingId }
                try {
                    if (mDrawing != null) {
                        if (mDrawing.url.isNotEmpty()) {
                            //調査計画と紐づいている図面情報をセット
                            val bitmap = Functions().loadImageFromInternalStorage(mDrawing.url)
                            imageFrame.visibility = View.VISIBLE
                            drawingImage.setImageBitmap(bitmap)
                            if (point != null) {
                                //図面、プロットを表示
                                // 新しい View を作成する
                                val plot = View(this@InvestigationAdditionalActivity)
                                plot.id = PLOT_VIEW_ID
                                plot.layoutParams = ViewGroup.LayoutParams(40, 40)
                                // StateListDrawable を作成する
                                val res = StateListDrawable()
                                // GradientDrawable を作成する
                                val drawable = GradientDrawable()
                                // 角丸を設定する
                                drawable.cornerRadius = 100f
                                // 色を設定する
                                drawable.setColor(Color.rgb(
                                    colorR, colorG, colorB
                                ))
                                // StateListDrawable に GradientDrawable を追加する
                                res.addState(IntArray(0), drawable)
                                // Drawble を View にセットする
                                plot.background = res
                                // 図面の Viewに追加する
                                imageFrame.addView(plot)

                                //プロットを移動（カスタマイズviewを読み込み後、生成）
                                drawingImage.viewTreeObserver.addOnGlobalLayoutListener(
                                    SetDrawingImageLayoutListener(drawingImage, this@InvestigationAdditionalActivity, bitmap, mDrawing, plot))
                            }
                        }

                    }
                } catch (e: IOException) {
                }
            }
        } else if (drawingId == 0) {
            drawingImage.setImageBitmap(null)
        }
    }

    //researchDataを取得してセット
    private fun getResearchDataFromDb() {
        // runBlocking holds the main thread until loadResearchDataFromDb returns.
        runBlocking {
            loadResearchDataFromDb()
        }
    }

    /**
     * Runs on the main dispatcher: the research info request first, then the drawing request, so
     * drawings is filled before setView searches it for the plan's drawing. setView runs only when
     * the first response is a ResearchInfo. When the drawing response is not a list, drawings
     * keeps its value and the form is still built.
     */
    private fun callResearchApi() {
        CoroutineScope(Dispatchers.Main).launch {
            val response =
                OkHttpConnection(
                    ResearchInfoRequest(constructionId),
                    this@InvestigationAdditionalActivity
                ).startRequest()
            //Drawing
            val getDrawingResponse =
                OkHttpConnection(
                    DrawingRequest(constructionId), this@InvestigationAdditionalActivity
                ).startRequest()

            //正常な場合、responseを置き換え、セット
            if (getDrawingResponse is MutableList<*>) {
                @Suppress("UNCHECKED_CAST")
                drawings = getDrawingResponse as MutableList<Drawing>
                if (response is ResearchInfo) {
                    setView(response)
                }
            } else {
                if (response is ResearchInfo) {
                    setView(response)
                }
            }
        }
    }

    //調査データをapiへ送信
    internal fun callSurveyApi(surveyRequest: SurveyRequest, dialog: ProgressDialog, saveButton: Button = findViewById(R.id.investigation_save_btn)) {
        // Starts the suspend overload on the main dispatcher. That overload takes the button and
        // the dialog in the opposite order, which is what tells the two apart. The button defaults
        // to save, and complete passes its own.
        CoroutineScope(Dispatchers.Main).launch {
            callSurveyApi(surveyRequest, saveButton, dialog)
        }
    }

    /**
     * Writes copied survey data through saveSurveyDataToDb, holding the calling thread until it
     * returns.
     */
    internal fun copySurveyDataToDb(
        surveyData: SurveyData,
        researchInfo: ResearchInfo,
        dialog: ProgressDialog
    ) {
        runBlocking {
            saveSurveyDataToDb(dialog, surveyData, researchInfo)
        }
    }

    //SurveyDataテーブルに値を保存
    private fun addSurveyDataToDb(
        surveyData: SurveyData,
        researchInfo: ResearchInfo,
        dialog: ProgressDialog
    ) {
        // The save button is used here for both save and complete.
        val saveButton = findViewById<Button>(R.id.investigation_save_btn)
        val plotData = Ref.ObjectRef<PlotData?>()
        // This blocks the main thread until the local save pipeline has finished.
        runBlocking {
            addSurveyDataToDb(surveyData, plotData, dialog, saveButton, researchInfo)
        }
    }

    /**
     * The local save pipeline. Each step runs on the default dispatcher and is joined before the
     * next starts, because later steps read the Ref values that earlier ones fill. The steps, in
     * order: remove matching surveys, insert and read back a plot into plotData and pdId, pass
     * that plot's position and color to saveWorkPlanData, link the new survey to the saved plan,
     * and flag plots tied to no plan as deleted. It then removes the opened plan data's image
     * files and shows the finish dialog.
     */
    private suspend fun addSurveyDataToDb(request: SurveyData, plotData: Ref.ObjectRef<PlotData?>, dialog: ProgressDialog, saveButton: Button, researchInfo: ResearchInfo) {
        val workPlanDao : WorkPlanDao = BaseApplication.database.WorkPlanDao()
        val surveyDao : SurveyDao = BaseApplication.database.SurveyDao()
        val plotDao: PlotDao = BaseApplication.database.PlotDao()
        val workPlanList = mutableListOf<WorkPlanData>()
        //pdId: plotDataId
        val pdId : Ref.IntRef = Ref.IntRef()
        // pdId starts at the request's plotDataId and is passed to the plot read-back.
        // saveWorkPlanData and insertSurveyWithWorkPlan use whatever value it holds when they run.
        pdId.element = request.plotDataId
        val savedWorkPlanData = Ref.ObjectRef<WorkPlanData?>()


        CoroutineScope(Dispatchers.Default).launch {
            deleteMatchingSurveys(surveyDao, request)
        }.join()


        CoroutineScope(Dispatchers.Default).launch {
            insertPlotForDrawing(this@InvestigationAdditionalActivity, request, plotDao)
        }.join()

        CoroutineScope(Dispatchers.Default).launch {
            fetchLastInsertedPlot(request, plotData, plotDao, pdId)
        }.join()

        // The fallback plot read runs only when nothing came back and the request names an
        // existing plot or plot data.
        if(plotData.element == null && (request.plotId >0 || request.plotDataId >0)) {
            CoroutineScope(Dispatchers.Default).launch {
                loadPlotForRequest(this@InvestigationAdditionalActivity, request, plotData, plotDao)
            }.join()
        }


        // Position and color stay 0 when no plot was found.
        val pX = Ref.IntRef()
        val pY = Ref.IntRef()
        val cR = Ref.IntRef()
        val cG = Ref.IntRef()
        val cB = Ref.IntRef()

        // The !! reads are covered by the null check on the same Ref.
        if (plotData.element != null ) {
            pX.element = plotData.element!!.posX
            pY.element = plotData.element!!.posY
            cR.element = plotData.element!!.r
            cG.element = plotData.element!!.g
            cB.element = plotData.element!!.b
        }


        CoroutineScope(Dispatchers.Default).launch {
            saveWorkPlanData(
                workPlanList,
                workPlanDao,
                this@InvestigationAdditionalActivity,
                request,
                researchInfo,
                pX,
                pY,
                cR,
                cG,
                cB,
                pdId,
                savedWorkPlanData
            )
        }.join()

        CoroutineScope(Dispatchers.Default).launch {
            insertSurveyWithWorkPlan(
                request,
                savedWorkPlanData,
                pdId,
                surveyDao
            )
        }.join()


        //생성된 plot,workPlan연결


        //plot 삭제되지 않은 것 중,
        val plotList = mutableListOf<PlotData>()

        //plot에 연결된  - 삭제되지 않은 - workPlan
        val connectedWorkPlanList = mutableListOf<WorkPlanData>()

        // Fills plotList and connectedWorkPlanList, which the loop below compares plot by plot.
        CoroutineScope(Dispatchers.Default).launch {
            loadPlotsAndWorkPlans(plotList, plotDao, this@InvestigationAdditionalActivity, connectedWorkPlanList, workPlanDao)
        }.join()

        //plot 삭제되지 않은 것 중 플롯 연결 끊겨 삭제된 plot flag 확인
        for(i in plotList){
            // Starts false, so the plot is marked deleted unless markPlotTying sets it to true.
            val isTying: Ref.BooleanRef = Ref.BooleanRef()
            CoroutineScope(Dispatchers.Default).launch {
                markPlotTying(connectedWorkPlanList, i, isTying)
            }.join()
            if(!isTying.element){
                // The flag is set on the in-memory plot before savePlot writes it.
                i.isDelete = 1
                CoroutineScope(Dispatchers.Default).launch {
                    savePlot(plotDao, i)
                }.join()
            }
        }

        //이미지 Dir 초기화
        if(workPlanDataItem != null)
        {
            // Deletes the image files of the opened WorkPlanData; the survey just saved refers to
            // the paths in imagePaths instead.
            workPlanDataItem!!.imagePaths?.let { Functions().deleteAllImage(it) }
        }


        // OK on the finish dialog closes the screen.
        dialog.dismiss()
        val content: String = getString(R.string.investigation_dialog_save_comp)
        val confirmText: String = getString(R.string.confirm)

        val dialogHandler: DialogInterface.OnClickListener =
            DialogInterface.OnClickListener { dialog, _ ->
                run {
                    dialog.dismiss()
                    finish()
                }
            }

        AlertDialog(
            null, content, confirmText, dialogHandler, null, null
        ).show(supportFragmentManager, "")
        saveButton.isEnabled = true

    }

    /**
     * Sends the request with startRequest(false). Only an Int status from 200 to 299 shows the
     * finish dialog that closes the screen; any other result shows nothing from here. In every
     * case the written photo files are deleted and imagePaths is emptied, so a retry writes fresh
     * files, and the button and progress dialog are reset.
     */
    private suspend fun callSurveyApi(request: SurveyRequest, saveButton: Button, dialog: ProgressDialog){
        val response = OkHttpConnection(request, this).startRequest(false)

       if(response is Int){
           when (response) {
               in 200 until 300 -> {
                   val content: String = getString(R.string.investigation_dialog_save_comp)
                   val confirmText: String = getString(R.string.confirm)
                   val dialogHandler: DialogInterface.OnClickListener =
                       DialogInterface.OnClickListener { dialog, _ ->
                           run {
                               dialog.dismiss()
                               finish()
                           }
                       }
                   AlertDialog(
                       null, content, confirmText, dialogHandler, null, null
                   ).show(supportFragmentManager, "")
               }
           }
        }

        // The files are deleted only after the request has been sent, and emptying the list leaves
        // nothing for onDestroy.
        if(imagePaths.isNotEmpty()) {
            Functions().deleteAllImage(imagePaths)
            imagePaths.removeAll(imagePaths)
        }
        saveButton.isEnabled = true
        dialog.dismiss()

    }

    //転記先IDの選択ダイアログ
    private fun showSpinnerDialog(onCopyConfirmed: (String) -> Unit) {
        // Shows the copy target dialog through the platform AlertDialog builder, preselecting the
        // id shown on the form (index 0 if it is missing). Copy passes the selected id to
        // onCopyConfirmed before closing, and close only dismisses.
        val context = this
        val dialogBuilder = android.app.AlertDialog.Builder(context)
        val inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_copy_confirmation, null)

        val spinner = dialogView.findViewById<Spinner>(R.id.copy_dialog_spinner)
        spinner.adapter =
            ArrayAdapter(context, R.layout.investigation_spinner_item, workPlanIdList)

        //スピナーでの初期選択は現在開いてる調査計画id
        val idNo = findViewById<Spinner>(R.id.investigation_id_no)
        spinner.setSelection(setSelection(spinner, idNo.selectedItem.toString()))

        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        dialog.show()

        val copyBtnDialog = dialogView.findViewById<Button>(R.id.copy_dialog_copy_btn)
        copyBtnDialog.setOnClickListener {
            onCopyConfirmed(spinner.selectedItem.toString())

            dialog.dismiss()
        }

        val closeBtnDialog = dialogView.findViewById<Button>(R.id.copy_dialog_close_btn)
        closeBtnDialog.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 選択肢のidを返す
     */
    internal fun getChoiceId(list: List<Choice>, selectItem: String?): Int {
        // Returns the id of the first choice whose name equals selectItem. It returns 0 when none
        // matches, which includes a null selection. When two choices share a name, the first id
        // wins.
        for (i in list) {
            if (i.name == selectItem) {
                return i.id
            }
        }
        return 0
    }

    /**
     * 選択肢のidを返す(文字列)
     */
    internal fun getChoiceIdStr(list: List<Choice>, selectItem: String): String {
        // Only choices with a non-null idStr can match. No match gives the string "0".
        for (i in list) {
            if (i.idStr != null && i.name == selectItem) {
                return i.idStr
            }
        }
        return "0"
    }

    /**
     * idの選択肢名を返す
     */
    internal fun getNameById(list: List<Choice>, selectId: Any): String? {
        // An Int is compared with id and a String with idStr. Any other type, or no match, gives
        // null.
        when (selectId) {
            is Int -> {
                for (i in list) {
                    if (i.id == selectId)
                        return i.name
                }
                return null
            }

            is String -> {
                for (i in list) {
                    if (i.idStr == selectId)
                        return i.name
                }
                return null
            }

            else -> return null
        }
    }

    /**
     * 選択肢の名前リストを返す
     */
    internal fun getChoiceList(list: List<Choice>): MutableList<String> {
        // A LinkedHashSet keeps insertion order and drops repeats, so "please select" stays first
        // and a repeated name appears once; names A, B, A give [please select, A, B]. A choice
        // named like "please select" is dropped as well.
        val nameList = mutableSetOf(getString(R.string.data_setting_please_select))
        for (i in list) {
            nameList.add(i.name)
        }
        return nameList.toMutableList()
    }

    /**
     * 調査会社の選択肢を返す
     */
    private fun getChoiceCompanyList(list: List<Choice>): MutableList<String> {
        // Unlike getChoiceList, repeated company names are kept.
        val companyList = mutableListOf(getString(R.string.data_setting_please_select))
        for (i in list) {
            companyList.add(i.name)
        }
        return companyList
    }

    private fun getListById(selectedId: Int, data: List<Choice>): MutableList<String> {
        // Keeps only children whose parentId equals selectedId; a null parent never matches.
        val nameList = mutableListOf(getString(R.string.data_setting_please_select))
        for (i in data) {
            if (i.parentId != null && selectedId == i.parentId) {
                nameList.add(i.name)
            }
        }
        return nameList
    }

    /**
     * 会社種別を返す
     */
    internal fun getCompanyType(companyName: String): Int? {
        // Compares against fixed literals, not string resources: "自社" gives 0, "選択してください" gives
        // null, and anything else gives 1.
        return if (companyName == "自社")
            0
        else if (companyName == "選択してください")
            null
        else
            1
    }

    /**
     * 選択肢のアイテム指定でセットされたINDEX値を返す
     */
    internal fun setSelection(spinner: Spinner, item: String): Int {
        // Returns the first position whose item equals item, or 0 when none does. An unknown value
        // therefore selects the first entry, which is "please select" in the lists built here.
        val adapter = spinner.adapter
        var index = 0
        for (j in 0 until adapter.count) {
            if (adapter.getItem(j) == item) {
                index = j
                break
            }
        }
        return index
    }

    fun goCameraActivity() {
        val building = findViewById<Spinner>(R.id.investigation_building_spinner)
        val floor = findViewById<Spinner>(R.id.investigation_floor_spinner)
        val room = findViewById<Spinner>(R.id.investigation_room_spinner)
        val part = findViewById<Spinner>(R.id.investigation_part)
        val materialName = findViewById<Spinner>(R.id.investigation_material_name)
        val company = findViewById<Spinner>(R.id.investigation_company)
        val date = findViewById<EditText>(R.id.investigation_date)

        // Passes the current selections and the date to CameraModeActivity as strings. The photo's
        // uri comes back through startForResult.
        val intent = Intent(this, CameraModeActivity::class.java)
        intent.putExtra("id", constructionId)
        intent.putExtra("name", constructionName)
        intent.putExtra("building", building.selectedItem.toString())
        intent.putExtra("floor", floor.selectedItem.toString())
        intent.putExtra("room", room.selectedItem.toString())
        intent.putExtra("part", part.selectedItem.toString())
        intent.putExtra("materialName", materialName.selectedItem.toString())
        intent.putExtra("company", company.selectedItem.toString())
        intent.putExtra("date", date.text.toString())
        startForResult.launch(intent)
    }

    fun setImage() {
        // adapter is lateinit and assigned at the end of setView, so this must not run before
        // that.
        adapter.notifyDataSetChanged()
    }

    private val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult? ->
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                // 撮影した画像のuriを受け取る
                val intent: Intent = result.data ?: return@registerForActivityResult
                // The "uri" extra is read only for RESULT_OK with data, and a missing uri adds
                // nothing.
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("uri", Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra("uri")
                }
                if (uri != null) {
                    setBitmap(uri)
                }
            }
        }


    /**
     * Fits a bitmap wider than the view into the view's width while keeping its aspect ratio. A
     * 2000 by 1000 bitmap has ratio 2, so an 800-pixel-wide view gets 800 by 400. A bitmap no
     * wider than the view leaves the layout params unchanged. Before layout the width is 0, and
     * both params would become 0.
     */
    internal fun setImageUi(drawingImage: ImageView, bitmap: Bitmap) {
        val imageViewWidth = drawingImage.width
        // Aspect ratioを求める
        val bitmapRatio = bitmap.width.toFloat() / bitmap.height
        if (imageViewWidth < bitmap.width) {
            // 画像の横幅がImageViewの幅に収まりきるように高さを設定する
            val newWidth = drawingImage.width.toFloat()
            val newHeight = newWidth / bitmapRatio
            // 高さをセットする
            val params = drawingImage.layoutParams
            params.width = newWidth.toInt()
            params.height = newHeight.toInt()
            drawingImage.layoutParams = params
        }
    }

    private fun back() {
        // Confirms before leaving: "back" finishes the activity and "cancel" only closes the
        // dialog. Both the system back callback and the close button use it.
        val message = getString(R.string.investigation_dialog_back)
        val positiveText = getString(R.string.back)
        val positive = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        val negativeText = getString(R.string.cancel)
        val negative = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }
        AlertDialog(null, message, positiveText, positive, negativeText, negative).show(
            supportFragmentManager,
            ""
        )
    }

    private fun getBitmapOrNull(uri: Uri, contentResolver: ContentResolver): Bitmap? {
        // Decodes with ImageDecoder on API 29 and later and with the deprecated MediaStore call
        // before that. Any Throwable, decode errors included, becomes null.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val source: ImageDecoder.Source = ImageDecoder.createSource(contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
            }
        } catch (t: Throwable) {
            null
        }
    }

    private fun makeDatePicker(view: EditText): DatePickerDialog.OnDateSetListener {
        // DatePicker months start at 0, so month + 1 is shown and padded when below 10: month 8
        // gives "09" and month 9 gives "10". The field receives year/MM/dd.
        return DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, month: Int, day: Int ->
            val monthS: String = if (month < 9) {
                "0" + (month + 1)
            } else {
                (month + 1).toString()
            }
            val dayS: String = if (day < 10) {
                "0$day"
            } else {
                day.toString()
            }
            view.setText("$year/$monthS/$dayS")
        }
    }

    private fun setDate(year: Int, month: Int, day: Int): String {
        // Takes a month that starts at 1, as LocalDate.monthValue does, and pads month and day to
        // two digits.
        val monthS: String = if (month < 10) {
            "0$month"
        } else {
            month.toString()
        }
        val dayS: String = if (day < 10) {
            "0$day"
        } else {
            day.toString()
        }
        return "$year/$monthS/$dayS"
    }

    private fun setBitmap(uri: Uri) {
        // An image that cannot be decoded is skipped, but the list is notified either way.
        val bitmap = getBitmapOrNull(uri, contentResolver)
        if (bitmap != null) {
            images.add(bitmap)
        }
        setImage()
    }

    class DateDialogFragment
    (private val listener: DatePickerDialog.OnDateSetListener, private val activity: InvestigationAdditionalActivity) :
        DialogFragment() {
        // Opens the picker on today's date from Calendar, whose month starts at 0 like the
        // picker's.
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val calendar: Calendar = Calendar.getInstance()
            val year: Int = calendar.get(Calendar.YEAR)
            val monthOfYear: Int = calendar.get(Calendar.MONTH)
            val dayOfMonth: Int = calendar.get(Calendar.DAY_OF_MONTH)
            return DatePickerDialog(requireContext(), listener, year, monthOfYear, dayOfMonth)
        }

        // Cancelling clears the date field, so the form then sends an empty date.
        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            activity.findViewById<EditText>(R.id.investigation_date)?.setText("")
        }
    }

    /**
     * Adds an image chosen through the content picker. A null uri, when nothing was picked, adds
     * nothing.
     */
    val getContent: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent())
    { imageUri: Uri? ->
        if (imageUri != null) {
            setBitmap(imageUri)
        }
    }

    private val startDrawingForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult? ->
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                // Offline the drawing id comes from "drawingDataId" and online from "drawingId".
                // The plot ids, point and colors overwrite the fields, becoming 0 or null when
                // missing, and then the label and the drawing are refreshed.
                val intent: Intent = result.data ?: return@registerForActivityResult

                if (BaseApplication.isOfflineMode()) {
                    drawingId = intent.getIntExtra("drawingDataId", 0)
                } else {
                    drawingId = intent.getIntExtra("drawingId", 0)
                }

                plotId = intent.getIntExtra("plotId", 0)
                plotDataId = intent.getIntExtra("plotDataId", 0)
                point = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("point", SerializablePoint::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("point") as SerializablePoint?
                }
                colorR = intent.getIntExtra("plotR", 0)
                colorG = intent.getIntExtra("plotG", 0)
                colorB = intent.getIntExtra("plotB", 0)
                setIsDrawing(drawingId != 0)
                setDrawingImage()
            }
        }

    private val startDataForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 基本データ設定の結果を受け取る
                val intent: Intent = result.data ?: return@registerForActivityResult
                // The three value extras must be present, since !! throws otherwise. A missing
                // ResearchInfo leaves the form as it was.
                val buildingValue = intent.getStringExtra("buildingValue")!!
                val floorValue = intent.getStringExtra("floorValue")!!
                val roomValue = intent.getStringExtra("roomValue")!!
                val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("result", ResearchInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra("result")
                }
                if (data != null) {
                    setData(data, buildingValue, floorValue, roomValue)
                }
            }
        }

    private fun setDrawerLayout() {
        val drawer = findViewById<DrawerLayout>(R.id.investigation_layout)
        val menu = findViewById<NavigationView>(R.id.investigation_side_menu_view)
        // The toggle has no toolbar and is only registered as a drawer listener. The menu button
        // opens and closes the drawer on the END side, and the scrim is transparent so the form
        // stays visible behind the drawer.
        val toggle =
            ActionBarDrawerToggle(this, drawer, null, R.string.nav_open, R.string.nav_close)
        drawer.addDrawerListener(toggle)
        drawer.setScrimColor(getColor(R.color.transparent))

        // Offline hides the base data and materials database entries.
        if (BaseApplication.isOfflineMode()) {
            val navMenu = menu.menu
            navMenu.findItem(R.id.nav_item_base_data).isVisible = false
            navMenu.findItem(R.id.nav_item_materials_database).isVisible = false
        }

        val menuBtn = findViewById<ImageButton>(R.id.investigation_menu_btn)
        menuBtn.setOnClickListener {
            if (drawer.isOpen) {
                drawer.closeDrawer(GravityCompat.END)
            } else {
                drawer.openDrawer(GravityCompat.END)
            }
        }
        //メニュー選択時の処理
        menu.setNavigationItemSelectedListener(this)
    }

    /**
     * The base data screen gets the current building, floor and room names so it can return them
     * with the new choices. Every item returns true, so each selection is reported as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val building = findViewById<Spinner>(R.id.investigation_building_spinner)
        val floor = findViewById<Spinner>(R.id.investigation_floor_spinner)
        val room = findViewById<Spinner>(R.id.investigation_room_spinner)

        //メニュー選択時の処理
        when (item.itemId) {
            R.id.nav_item_base_data -> {
                val intent = Intent(this, BaseDataSettingActivity::class.java)
                intent.putExtra("id", constructionId)
                intent.putExtra("buildingValue", building.selectedItem.toString())
                intent.putExtra("floorValue", floor.selectedItem.toString())
                intent.putExtra("roomValue", room.selectedItem.toString())
                startDataForResult.launch(intent)
            }
            R.id.nav_item_materials_database -> {
                startActivity(Intent(this, WebViewActivity::class.java))
            }
        }
        return true
    }
}
