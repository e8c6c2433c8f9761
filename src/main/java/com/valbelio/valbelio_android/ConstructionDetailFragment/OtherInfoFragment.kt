/*
 * Shows a building's other-information details (history, survey period, report, renovation
 * records, survey bodies and asbestos records) in a fragment of ConstructionDetailActivity.
 * onCreateView inflates the layout, stores the host activity, and then picks a data source. In
 * offline mode it reads a stored row through the Room DAO and converts it. Otherwise it sends an
 * OtherInfoRequest for the activity's constructionId. Both paths end in setData, which copies the
 * OtherInfo fields into the layout's TextViews.
 */
package com.valbelio.valbelio_android.ConstructionDetailFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.OtherInfoRequest
import com.valbelio.valbelio_android.Api.Response.OtherInfo
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.ConstructionDetailActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.DataConvert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class OtherInfoFragment : Fragment() {

    /**
     * This is set in onCreateView before any data loading, because getDataFromDb reads
     * constructionId from it inside its background block.
     */
    private lateinit var parentActivity: ConstructionDetailActivity
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_construction_other_info, container, false)

        // アクティビティチェック
        if (activity != null) {
            parentActivity = activity as ConstructionDetailActivity
        }

        // データ取得
        if (BaseApplication.isOfflineMode()) {
            // The offline path fills the views before onCreateView returns. The online path
            // returns the view at once and fills it later.
            getDataFromDb(view)
        } else {
            callApi(view)
        }

        // With the API path, the returned view may still show layout defaults until the request
        // finishes.
        return view
    }

    /**
     * Copies each field directly, so a null value gives an empty TextView. Only the report field
     * gets a fallback value.
     */
    private fun setData(view: View, otherInfoData: OtherInfo) {
        view.findViewById<TextView>(R.id.other_history).text = otherInfoData.hasHistory
        view.findViewById<TextView>(R.id.other_survey_period).text = otherInfoData.surveyPeriod
        // 報告書の値が空なら「無」を表示
        view.findViewById<TextView>(R.id.other_report).text =
            if (otherInfoData.hasReport.isNullOrEmpty()) "無" else {
                otherInfoData.hasReport
            }
        view.findViewById<TextView>(R.id.other_completion_date).text =
            otherInfoData.completionDate

        // 改修履歴
        view.findViewById<TextView>(R.id.reconstruction_date1).text =
            otherInfoData.reconstructionHistoriesDate1
        view.findViewById<TextView>(R.id.reconstruction_info1).text =
            otherInfoData.reconstructionHistoriesRoom1
        view.findViewById<TextView>(R.id.reconstruction_date2).text =
            otherInfoData.reconstructionHistoriesDate2
        view.findViewById<TextView>(R.id.reconstruction_info2).text =
            otherInfoData.reconstructionHistoriesRoom2

        // 調査機関
        view.findViewById<TextView>(R.id.other_research_organization).text =
            otherInfoData.researchOrganization
        view.findViewById<TextView>(R.id.other_analysis_company).text =
            otherInfoData.analysisCompany

        view.findViewById<TextView>(R.id.other_information).text = otherInfoData.information


        // アスベスト履歴
        view.findViewById<TextView>(R.id.other_asbestos_date1).text =
            otherInfoData.asbestosBookHistoriesDate1
        view.findViewById<TextView>(R.id.other_asbestos_info1).text =
            otherInfoData.asbestosBookHistoriesRoom1
        view.findViewById<TextView>(R.id.other_asbestos_disposal1).text =
            otherInfoData.asbestosBookHistoriesDisposalMethod1
        view.findViewById<TextView>(R.id.other_asbestos_date2).text =
            otherInfoData.asbestosBookHistoriesDate2
        view.findViewById<TextView>(R.id.other_asbestos_info2).text =
            otherInfoData.asbestosBookHistoriesRoom2
        view.findViewById<TextView>(R.id.other_asbestos_disposal2).text =
            otherInfoData.asbestosBookHistoriesDisposalMethod2
    }

    // APIからその他情報を取得
    private fun callApi(view: View) {
        // This runs on Main so that setData touches the views on the UI thread once startRequest
        // returns.
        CoroutineScope(Dispatchers.Main).launch {
            val activity = (activity as ConstructionDetailActivity)
            // リクエストデータ作成
            val params = OtherInfoRequest(activity.constructionId)
            // 通信クラス
            val http = OkHttpConnection(params, activity)
            // 通信実行
            val result = http.startRequest()
            // Any other result type is ignored, and the fields keep their layout text.
            if (result is OtherInfo) {
                setData(view, result)
            }
        }
    }

    // データベースの処理
    private fun getDataFromDb(view: View) {
        // Nullable because the value is only assigned inside the launched block; it stays null
        // when no row is stored, and the fields then keep their layout defaults.
        var result: OtherInfo? = null
        // runBlocking holds the calling thread until join() returns, so result is assigned before
        // it is read below. The DAO query itself runs on a Default thread.
        runBlocking {
            CoroutineScope(Dispatchers.Default).launch {
                // データベースからデータを取得
                val otherInfoDao = BaseApplication.database.OtherInfoDao()
                // 建築物情報ID
                val constId = parentActivity.constructionId
                // その他情報
                val otherInfo = otherInfoDao.getById(constId)
                // 変換
                result = otherInfo?.let { DataConvert().convertOtherInfo(it) }
            }.join()
            // This runs after join(), back on the thread that called onCreateView, so the views
            // are updated there rather than on the Default thread.
            result?.let { setData(view, it) }
        }
    }

}
