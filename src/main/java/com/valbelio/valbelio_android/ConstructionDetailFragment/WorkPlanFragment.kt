/*
 * Shows a construction's work plans as a scrolling list, loaded page by page from the server when
 * online or read from the local Room database when offline. Online, onResume resets paging and
 * calls callApi(true); setList then installs the adapter and an InfiniteScrollListener, which
 * increments the page and calls callApi(false) once the last row is on screen. Offline,
 * getDataFromDb reads the rows, narrows and sorts them, and setViewForOffline shows them. The page
 * number is kept both here and in the parent activity's workPlanPage. nowLoading and isLastPage
 * decide whether scrolling may start another request.
 */
package com.valbelio.valbelio_android.ConstructionDetailFragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Adapter.RecyclerViewAdapterWorkPlanList
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.WorkPlanRequest
import com.valbelio.valbelio_android.Api.Response.Choice
import com.valbelio.valbelio_android.Api.Response.WorkPlan
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.ConstructionDetailActivity
import com.valbelio.valbelio_android.Dialog.NarrowDownSearchDialog
import com.valbelio.valbelio_android.InvestigationAdditionalActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.WorkPlanData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class WorkPlanFragment : Fragment() {

    // 遷移元アクティビティ
    lateinit var parent: ConstructionDetailActivity

    // Recyclerview
    private lateinit var recyclerView: RecyclerView
    /**
     * Replaced on every onResume and on each first-page result; the scroll listener reads
     * itemCount from whichever adapter is current.
     */
    lateinit var adapter: RecyclerViewAdapterWorkPlanList

    // ページング用
    var page: Int = 1
    /**
     * Set once a response brings fewer than ITEM_NUM rows; after that the scroll listener stops
     * asking for pages.
     */
    var isLastPage = false
    /**
     * Rows per page; on a reshow it is multiplied by the loaded page count to size a single
     * request.
     */
    val ITEM_NUM = 20

    // 自分の工種絞り込み用
    var own: Boolean = false

    // recyclerviewのスクロール位置 onPause()用
    private var layoutManagerState : Parcelable? = null

    // 新しいアイテムを読み込み中か判断する変数
    var nowLoading = false

    // 初回の読み込みかbool
    var isFirstLoad = true

    // 作業計画のリスト
    var workPlanList : MutableList<WorkPlan> = mutableListOf()
    /**
     * Filled only by getDataFromDb, but the add-survey button reads it in both modes.
     */
    var workPlanDataList : MutableList<WorkPlanData> = mutableListOf()
    // Lastのid
    var lastWorkPlanIdNo = 0

    // 絞り込みテキスト
    private lateinit var buildingText: TextView
    private lateinit var floorText: TextView
    private lateinit var roomText: TextView
    private lateinit var plotText: TextView
    private lateinit var specimenIdText: TextView
    private lateinit var staffText : TextView

    // 絞り込み用変数
    var buildingId: Int? = null

    var stepId: Int? = null

    var floorsId: Int? = null

    var partId: Int? = null

    var plotSetting: Int? = null

    var companyId: Int? = null

    var companyKinds: Int? = null

    var staffId: Int? = null

    var buildingMaterialId: Int? = null

    var specimenId: Int? = null

    // 絞り込みの有無
    var isNarrowDown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_construction_work_plan, container, false).apply {
        // The hosting activity must be a ConstructionDetailActivity, or this cast throws.
        this@WorkPlanFragment.parent = activity as ConstructionDetailActivity
        recyclerView = findViewById(R.id.work_plan_recyclerview)

        // 絞り込みテキスト
        buildingText = findViewById(R.id.work_plan_building)
        floorText = findViewById(R.id.work_plan_floor)
        roomText = findViewById(R.id.work_plan_room)
        specimenIdText = findViewById(R.id.work_plan_specimen_id)
        plotText = findViewById(R.id.work_plan_plot)
        staffText = findViewById(R.id.work_plan_staff)

        // 絞り込みボタン
        findViewById<Button>(R.id.work_plan_narrow_down_btn).let {
            it.setOnClickListener {
                NarrowDownSearchDialog(this@WorkPlanFragment).show(this@WorkPlanFragment.parent.supportFragmentManager, "")
            }
        }

        // 追加調査ボタン
        findViewById<Button>(R.id.work_plan_add_survey_btn).setOnClickListener {
            val workPlanIdList = arrayListOf<String>()
            // Builds the strings "1" up to lastWorkPlanIdNo, e.g. 3 gives ["1","2","3"]; with 0
            // the range is empty and so is the list.
            for (workPlanId in 1..lastWorkPlanIdNo) {
                workPlanIdList.add(workPlanId.toString())
            }
            val workPlanDataIdList = workPlanDataList.map { it.idWorkPlan }
            // 遷移する
            val intent = Intent(this@WorkPlanFragment.parent, InvestigationAdditionalActivity::class.java)
            intent.putExtra("id", this@WorkPlanFragment.parent.constructionId)
            intent.putExtra("name", this@WorkPlanFragment.parent.constructionName)
            intent.putStringArrayListExtra("workPlanIdList", workPlanIdList)
            // putStringArrayListExtra takes an ArrayList, so the mapped List is copied into one.
            intent.putStringArrayListExtra("workPlanDataIdList", ArrayList(workPlanDataIdList))
            startActivity(intent)
        }

        // bb配信ボタン
        findViewById<Button>(R.id.work_plan_setting_bb_btn).setOnClickListener {
            // 遷移する
            val intent = Intent(this@WorkPlanFragment.parent, BlackBoardSettingActivity::class.java)
            intent.putExtra("id", this@WorkPlanFragment.parent.constructionId)
            intent.putExtra("name", this@WorkPlanFragment.parent.constructionName)
            startActivity(intent)
        }
    }

    /**
     * スクロールのリスナーを定義したインナー
     */
    inner class InfiniteScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Skips all work while a request is in flight or the last page has arrived.
            if (!isLastPage && !nowLoading) {
                val totalItemCount: Int = adapter.itemCount
                val visibleItemCount: Int = recyclerView.childCount
                val firstVisibleItem: Int = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // 最後のアイテムに到達したら次のページを読み込む
                if (totalItemCount == visibleItemCount + firstVisibleItem) {
                    // Set before launching, so later scroll events cannot start a second request
                    // for the same page.
                    nowLoading = true
                    // The next page is counted from the activity's counter, and the result is
                    // written back so both counters stay equal.
                    page = parent.workPlanPage
                    page++
                    parent.workPlanPage = page
                    // callApi colours the filter labels, so it runs on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        callApi(false)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!BaseApplication.isOfflineMode()) {
            // The paging flags are reset, but parent.workPlanPage is not, so callApi(true) can
            // reload every page seen so far.
            isFirstLoad = true
            page = 1
            isLastPage = false
            workPlanList.clear()
            // A new adapter on the emptied list keeps the old rows off screen until the response
            // arrives.
            adapter = RecyclerViewAdapterWorkPlanList(workPlanList, parent)
            recyclerView.adapter = adapter
            callApi(true)
        } else {
            getDataFromDb()
        }
    }

    /**
     * recyclerViewのスクロールポジション取得
     */
    override fun onPause() {
        super.onPause()
        // Saved here and restored by setList or setViewForOffline, so the scroll position survives
        // a pause.
        layoutManagerState = recyclerView.layoutManager?.onSaveInstanceState()
    }

    /**
     * オフライン用のリストをset
     */
    private fun setViewForOffline() {
        // The offline adapter gets an empty online list plus the database rows.
        adapter = RecyclerViewAdapterWorkPlanList(mutableListOf(), parent, workPlanDataList)
        recyclerView.layoutManager = LinearLayoutManager(parent)
        recyclerView.layoutManager?.onRestoreInstanceState(layoutManagerState)
        recyclerView.adapter = adapter
    }

    /**
     * APIの呼び出し
     */
    fun callApi(isReShow: Boolean = false) {
        setBackGroundColor(buildingId, buildingText)
        setBackGroundColor(stepId, floorText)
        setBackGroundColor(floorsId, roomText)
        setBackGroundColor(plotSetting, plotText)
        setBackGroundColor(specimenId, specimenIdText)
        setBackGroundColor(staffId, staffText)
        // Checked after setBackGroundColor, so the "own" flag colours the staff label even when
        // staffId is null.
        if (own) staffText.setBackgroundColor(parent.getColor(R.color.text_blue))

        CoroutineScope(Dispatchers.Main).launch {
            // 再表示時は読み込み済みのページ分をまとめて取得する
            val workPlanRequest = WorkPlanRequest(parent.constructionId, if (isReShow) ITEM_NUM * parent.workPlanPage else ITEM_NUM, page, own, buildingId, stepId, floorsId, partId, plotSetting, companyId, companyKinds, staffId, buildingMaterialId, specimenId)
            val okHttpConnection = OkHttpConnection(workPlanRequest, parent)
            // Only a Pair result updates the list. Any other result leaves the list as it is and
            // takes back the page counted for it, and the loading flags below are still cleared so
            // scrolling can retry that page.
            when (val response = okHttpConnection.startRequest()) {
                is Pair<*, *> -> {
                    @Suppress("UNCHECKED_CAST")
                    val newList = response.second as MutableList<WorkPlan>
                    // The first part of the pair is kept for the add-survey button's id list.
                    lastWorkPlanIdNo = response.first as Int
                    // Compared with ITEM_NUM even on a reshow, so a reshow that asked for 60 rows
                    // and got 45 leaves isLastPage false.
                    if (newList.size < ITEM_NUM)
                        isLastPage = true
                    if (page == 1) {
                        // On page 1 the reference is swapped, so setList must build a new adapter
                        // around this list.
                        workPlanList = newList
                    } else {
                        // Later pages are appended to the same list object the adapter holds.
                        workPlanList.addAll(newList)
                    }
                    setList()
                }
                else -> if (page > 1) parent.workPlanPage = --page
            }
            // Cleared on success and failure alike, so the next scroll can try again.
            nowLoading = false
            isFirstLoad = false
        }
    }

    /**
     * DBから値を取得
     */
    fun getDataFromDb() {
        setBackGroundColor(buildingId, buildingText)
        setBackGroundColor(stepId, floorText)
        setBackGroundColor(floorsId, roomText)
        setBackGroundColor(plotSetting, plotText)
        setBackGroundColor(specimenId, specimenIdText)
        setBackGroundColor(staffId, staffText)
        // 作業計画をDBから取得
        runBlocking {
            // The database is read on a background dispatcher while runBlocking holds the calling
            // thread until join returns; the view is then set on the calling thread.
            val job = CoroutineScope(Dispatchers.Default).launch {
                val workPlanDao = BaseApplication.database.WorkPlanDao()
                workPlanDataList = workPlanDao.getAllById(parent.constructionId).toMutableList()
                if (isNarrowDown) {
                    // Each filter narrows the result of the one before. A null id, or an id with
                    // no matching choice, yields a null name and leaves the list unchanged.
                    workPlanDataList = getNarrowDownList(workPlanDataList, getStringById(parent.researchInfo.buildings, buildingId))
                    workPlanDataList = getNarrowDownList(workPlanDataList, getStringById(parent.researchInfo.steps, stepId))
                    workPlanDataList = getNarrowDownList(workPlanDataList, getStringById(parent.researchInfo.floors, floorsId))
                    workPlanDataList = getNarrowDownList(workPlanDataList, getStringById(parent.researchInfo.companys, companyId))
                    workPlanDataList = getNarrowDownList(workPlanDataList, getStringById(parent.researchInfo.staffs, staffId))
                    workPlanDataList = getNarrowDownListBySpecimenId(workPlanDataList, specimenId)
                    workPlanDataList = getNarrowDownListByPlotId(workPlanDataList, plotSetting)
                }
                // 取得したリストをソートする
                if (workPlanDataList.size > 1) {
                    // Sorts by the numeric value of idWorkPlan. Null or non-numeric ids give null
                    // keys, which sort before every number.
                    workPlanDataList.sortBy { it.idWorkPlan?.toIntOrNull() }
                }
            }
            job.join()
            setViewForOffline()
        }
    }

    /**
     * Recyclerviewをセットする
     */
    internal fun setList() {
        // Only the first page rebuilds the adapter and layout manager; later pages just notify the
        // existing adapter.
        if (page == 1) {
            adapter = RecyclerViewAdapterWorkPlanList(workPlanList, parent)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(parent)
            recyclerView.layoutManager?.onRestoreInstanceState(layoutManagerState)
            // Removing earlier listeners keeps repeated first-page loads from stacking several
            // InfiniteScrollListeners.
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrollListener(InfiniteScrollListener())
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 絞り込み用テキストのバックグラウンド色を切り替える関数
     */
    private fun setBackGroundColor(id: Int?, textView: TextView) {
        // A set filter shows its label in text_blue; an unset one shows the header background.
        if (id != null) {
            textView.setBackgroundColor(parent.getColor(R.color.text_blue))
        } else {
            textView.setBackgroundColor(parent.getColor(R.color.header_background))
        }
    }

    /**
     * idに対応する名前を返す
     */
    internal fun getStringById(list: List<Choice>, id: Int?) : String? {
        // Returns the name of the first choice whose id matches, or null when the id is null or
        // nothing matches.
        if (id != null) {
            for (choice in list) {
                if (id != null && choice.id == id) {
                    return choice.name
                }
            }
            return null
        } else
            return null
    }

    /**
     * specimen_idで絞り込んだリストを返す
     */
    internal fun getNarrowDownListBySpecimenId(list: MutableList<WorkPlanData>, id : Int?) : MutableList<WorkPlanData> {
        val tmpList = mutableListOf<WorkPlanData>()
        if (id != null) {
            for (workPlanData in list) {
                // 0 keeps rows needing no specimen, 1 keeps needed but not collected, 2 keeps
                // needed and collected; any other id returns an empty list.
                when(id) {
                    0 -> { if (!workPlanData.isNeedSpecimen) tmpList.add(workPlanData) }
                    1 -> { if (workPlanData.isNeedSpecimen && !workPlanData.isCollectSpecimen) tmpList.add(workPlanData) }
                    2 -> { if (workPlanData.isNeedSpecimen && workPlanData.isCollectSpecimen) tmpList.add(workPlanData) }
                }
            }
        } else {
            // A null id returns the same list instance, unfiltered.
            return list
        }
        return tmpList
    }

    /**
     * plotで絞り込んだリストを返す
     */
    internal fun getNarrowDownListByPlotId(list: MutableList<WorkPlanData>, id : Int?) : MutableList<WorkPlanData> {
        val tmpList = mutableListOf<WorkPlanData>()
        if (id != null) {
            for (workPlanData in list) {
                // 0 keeps rows with no plot, meaning plotId null or 0 and plotDataId 0. 1 keeps
                // rows with a nonzero plotId or a nonzero plotDataId. Any other id returns an
                // empty list.
                when(id) {
                    0 -> { if (workPlanData.plotId == null || workPlanData.plotId == 0) {
                        if (workPlanData.plotDataId == 0) tmpList.add(workPlanData) } }
                    1 -> { if (workPlanData.plotId != null && workPlanData.plotId != 0) {
                        tmpList.add(workPlanData) } else {
                            if (workPlanData.plotDataId != 0) tmpList.add(workPlanData)  }
                    }
                }
            }
        } else {
            // A null id returns the input list itself.
            return list
        }
        return tmpList
    }

    /**
     * building, step, floor, company, staff, specimenIdでノーマルに絞り込んだリストを返す
     */
    internal fun getNarrowDownList(list: MutableList<WorkPlanData>, item : String?) : MutableList<WorkPlanData> {
        val tmpList = mutableListOf<WorkPlanData>()
        if (item != null) {
            for (workPlanData in list) {
                // A row passes if any of its six fields equals the name, so a name shared by, say,
                // a building and a floor matches rows through either field.
                if (workPlanData.building == item ||
                    workPlanData.step == item ||
                    workPlanData.floors == item ||
                    workPlanData.specimenId == item ||
                    workPlanData.company == item ||
                    workPlanData.manager == item)
                    tmpList.add(workPlanData)
            }
        } else {
            // A null name, from an unset filter or an unknown id, leaves the list as it is.
            return list
        }
        return tmpList
    }
}
