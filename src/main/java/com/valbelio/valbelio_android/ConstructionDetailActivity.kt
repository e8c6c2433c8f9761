/*
 * Shows one construction's details in four tabs. On first open it makes sure that default
 * blackboard settings exist in shared preferences and that a default BlackBoard row exists in
 * Room. On every resume it loads the ResearchInfo, from the local database in offline mode or from
 * the network otherwise. researchInfo is lateinit and is assigned only when a load returns data,
 * so reading it before then throws.
 */
package com.valbelio.valbelio_android

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.valbelio.valbelio_android.Adapter.ViewPagerAdapterConstructionDetail
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.ResearchInfoRequest
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Room.BlackBoard
import com.valbelio.valbelio_android.Room.DataConvert
import com.valbelio.valbelio_android.Room.ResearchInfoData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ConstructionDetailActivity : AppCompatActivity() {
    var constructionId: Int = 0
    /**
     * Assigned only by callApi or getDataForDb, both started from onResume. It stays uninitialized
     * if the response is not a ResearchInfo or no database row exists.
     */
    lateinit var researchInfo: ResearchInfo
    var workPlanPage: Int = 1
    var constructionName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_construction_detail)
        //接參數
        constructionId = intent.getIntExtra("id", 0)
        // This can be null if the extra is absent. The null then reaches both the default
        // BlackBoard row and the title text.
        constructionName = intent.getStringExtra("name")
        //進入詳情頁
        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        val tabTitleArray = arrayOf(
            getString(R.string.construction_basic_info),
            getString(R.string.construction_work_plan),
            getString(R.string.construction_drawing),
            getString(R.string.construction_other_info)
        )

        val adapter = ViewPagerAdapterConstructionDetail(
            tabTitleArray,
            supportFragmentManager,
            lifecycle
        )
        viewPager.adapter = adapter
        val activity = this
        //取得tab標題
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val relativeLayout = LayoutInflater.from(activity).inflate(
                R.layout.tab_item_divider,
                tabLayout,
                false
            )
            val tabTextView = relativeLayout.findViewById(R.id.tab_title) as TextView
            tabTextView.text = tabTitleArray[position]
            tab.customView = relativeLayout
        }.attach() //連結tab和Viewpager需要

//       在第一次開啟時，若尚未設定生殺預設值，就存進去
        val sharedPref = getSharedPreferences("mSharedPref", Context.MODE_PRIVATE)
        // The "" fallback marks a missing key, so the defaults below are written only once. Values
        // saved later are never overwritten here.
        val originSaveJson = sharedPref.getString("bbDefaultInfo","")
        if (originSaveJson == "") {
            // Gson turns this map into one JSON object string, stored whole under the
            // bbDefaultInfo key. The 0/1 entries act as flags.
            var saveJson = mutableMapOf(
                "position" to 4,
                "scale" to 3,
                "notShowDate" to 0,
                "notShowCompany" to 0,
                "isShowFirst" to 1
            )
            val jsonMap = Gson().toJson(saveJson)
            // apply() writes to disk in the background and does not report failures.
            sharedPref.edit().putString("bbDefaultInfo", jsonMap).apply()

        }
//      在第一次開啟時如果無生殺預設值，就建一個預設資料，讓用戶一打開是有資料
        runBlocking {
            CoroutineScope(Dispatchers.Default).launch {
                val bbDao = BaseApplication.database.BlackBoardDao()
                // Looks for this construction's row whose default flag is 1. A row is inserted
                // only when none exists, so reopening the screen never adds a second one.
                val bbData = bbDao.getByIsDefault(constructionId,1)
                if (bbData == null) {
                    // The arguments match BlackBoard's constructor by position. constructionId and
                    // constructionName tie the new row to this construction.
                    bbDao.insert(
                        BlackBoard(
                            0,
                            constructionId,
                            0,
                            1,
                            constructionName,
                            null
                        )
                    )
                }
            }
        }
        findViewById<TextView>(R.id.project_list_btn).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.construction_title).text = constructionName
    }

    /**
     * This runs each time the screen becomes visible, so the data reloads after returning from
     * another screen as well as on first open.
     */
    override fun onResume() {
        super.onResume()
        if (BaseApplication.isOfflineMode()) {
            getDataForDb()
        } else {
            callApi()
        }
    }

    private fun callApi() {
        CoroutineScope(Dispatchers.Main).launch {
            val input = ResearchInfoRequest(
                constructionId,

                )
            val connection = OkHttpConnection(input, this@ConstructionDetailActivity)
            val response = connection.startRequest()
            // Any other kind of response is ignored, leaving researchInfo with its earlier value
            // or still uninitialized.
            if (response is ResearchInfo) {
                researchInfo = response
            }
        }
    }

    private fun getDataForDb() {
        // Unlike the onCreate insert, join() makes runBlocking wait for the query. This blocks the
        // main thread until the row is read, so researchInfo is set before onResume returns.
        runBlocking {
            var result: ResearchInfoData? = null
            CoroutineScope(Dispatchers.Default).launch {
                result = BaseApplication.database.ResearchInfoDao().getById(constructionId)
            }.join()
            // When no row exists for constructionId, result stays null and researchInfo is left
            // unchanged.
            result?.let {
                val converter = DataConvert()
                researchInfo = converter.convertResearchInfo(it)
            }
        }
    }
}
