/*
 * Shows the fortifications stored on the device for offline work, and lets the user pick more,
 * delete them all, or upload the surveys recorded against them. On creation it reads every
 * fortification from the Room database and waits for the result before filling the recycler view,
 * so sync is enabled only when at least one exists. Sync reads each fortification's surveys and
 * turns them into SurveyRequest objects, taking plot colour and position from shared PlotData rows
 * where needed. It sends them one at a time on a background coroutine. Only when every request
 * gets a 2xx status does it wipe the local database, download the same fortifications again and
 * report success; any other outcome shows a failure dialog. The fragment must be hosted by
 * OfflineActivity, whose fragment manager and strings all its dialogs use.
 */
package com.valbelio.valbelio_android

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Adapter.RecyclerAdapterOfflineSelected
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.SurveyRequest
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Dialog.ProgressDialog
import com.valbelio.valbelio_android.Dialog.SystemDialog
import com.valbelio.valbelio_android.Room.DataConvert
import com.valbelio.valbelio_android.Room.FortificationData
import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.SurveyData
import com.valbelio.valbelio_android.Util.Functions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class OfflineMenuFragment : Fragment() {
    /**
     * Set in onCreateView before setView runs. Every click handler below reaches the fragment
     * manager and string resources through it.
     */
    private lateinit var parent: OfflineActivity
    private lateinit var adapter: RecyclerAdapterOfflineSelected
    /**
     * The fortifications currently stored locally. setView replaces it with the database contents.
     * The select button, the sync loop and the reconversion after upload all read it.
     */
    private var fortificationList: MutableList<FortificationData> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
     // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_offline_menu, container, false)
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than OfflineActivity.
        parent = activity as OfflineActivity
        setView(view)
        return view
    }

    private fun setView(view: View) {
        val syncBtn = view.findViewById<Button>(R.id.offline_sync_btn)
        // runBlocking stalls the calling thread until the query finishes. This keeps the list
        // assignment and the isExistSurvey flag complete before the adapter is built and the sync
        // button state is set.
        runBlocking {
            var isExistSurvey = false
            val job = CoroutineScope(Dispatchers.Default).launch {
                fortificationList = BaseApplication.database.FortificationDao().getAll().toMutableList()
                if(fortificationList.isNotEmpty()){
                    isExistSurvey = true
                }
            }
            // Without this join the adapter could receive the old empty list, and the sync button
            // would stay disabled even when data exists.
            job.join()
            // Sync is enabled only when the query returned at least one fortification; an empty
            // table leaves it disabled.
            syncBtn.isEnabled = isExistSurvey
            val recyclerView: RecyclerView = view.findViewById(R.id.offline_recyclerview)
            // The adapter is given the same list instance that the select and sync handlers read.
            adapter = RecyclerAdapterOfflineSelected(fortificationList, parent)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
        }

        val selectBtn = view.findViewById<Button>(R.id.offline_select_fortification_btn)
        selectBtn.setOnClickListener {
            // Up to two stored fortifications may be extended with another selection. With 2 the
            // user moves on to the selection screen; with 3 or more the limit alert is shown
            // instead.
            if(fortificationList.size < 3){
                val ft = parent.supportFragmentManager.beginTransaction()
                val offlineSelectConstruction = OfflineSelectConstructionFragment()
                val args = Bundle()
                // The cast succeeds only while the list is an ArrayList at runtime. The next
                // screen receives the current selection under the key "selectedList".
                args.putParcelableArrayList("selectedList", fortificationList as ArrayList<FortificationData>)
                offlineSelectConstruction.arguments = args
                ft.replace(R.id.offline_fragment, offlineSelectConstruction)
                // Adding to the back stack lets the back button return to this menu.
                ft.addToBackStack(null)
                ft.commit()
            }else{
                val dialog = AlertDialog(
                    null,
                    parent.getString(R.string.offline_select_over_3_text),
                    parent.getString(R.string.confirm),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                )
                dialog.show(parent.supportFragmentManager, "alert")
            }
        }

        val deleteBtn = view.findViewById<Button>(R.id.offline_delete_fortification_btn)
        deleteBtn.setOnClickListener {
            // The delete confirmation is handed the activity and the value 0; what happens on
            // confirm is decided by SystemDialog, not here.
            val dialog = SystemDialog(
                parent.getString(R.string.offline_delete_dialog_title),
                parent.getString(R.string.offline_delete_all_dialog_text),
                parent,
                0
            )
            dialog.show(parent.supportFragmentManager, "")
        }

        syncBtn.setOnClickListener {
            // These lists are created afresh on each click, so a repeated sync does not carry over
            // requests or plot ids from an earlier attempt.
            val surveyDataLists = ArrayList<List<SurveyData>>()
            val surveyList = ArrayList<SurveyRequest>()
            // Holds the plotDataId values already sent once during this sync, so later surveys
            // sharing the same plot row are sent differently.
            val addedPlots = ArrayList<Int>()
            // Shown before the job starts, and dismissed in invokeOnCompletion at the end of the
            // handler.
            val progressDialog = ProgressDialog(getString(R.string.progress_dialog_text_sync))
            progressDialog.show(parent.supportFragmentManager, "")

            val job = GlobalScope.launch(Dispatchers.IO) {
                runBlocking {
                    withContext(Dispatchers.Default) {
                        val surveyDao = BaseApplication.database.SurveyDao()
                        // Surveys are gathered per fortification in list order. That order decides
                        // which survey is the first to use a shared plot row.
                        for (fortification in fortificationList) {
                            surveyDataLists.add(surveyDao.getAllById(fortification.id))
                        }
                    }
                    for (surveys in surveyDataLists) {
                        for (survey in surveys) {
                            // Because && binds tighter than ||, a survey is sent unchanged when
                            // its plotId is neither 0 nor -1, or its drawingId is 0, or its
                            // plotDataId is 0. For example, plotId 0 with drawingId 4 and
                            // plotDataId 9 fails all three tests and goes to the plot branch.
                            if(survey.plotId != 0 && survey.plotId != -1 || (survey.drawingId == 0 || survey.plotDataId == 0)){
                                surveyList.add(
                                    SurveyRequest(
                                        survey.fortificationId,
                                        survey.workPlanId,
                                        survey.idNo,
                                        survey.buildingId,
                                        survey.stepId,
                                        survey.floorId,
                                        survey.part,
                                        survey.buildingMaterialId,
                                        survey.companyId,
                                        survey.companyType,
                                        survey.isNeedSpecimen,
                                        survey.isCollectSpecimen,
                                        survey.specimenId,
                                        survey.materialNameId,
                                        survey.includeJudgeId,
                                        survey.reasonId,
                                        survey.levelId,
                                        survey.date,
                                        survey.staffId,
                                        survey.images.toTypedArray(),
                                        survey.drawingId,
                                        survey.plotId,
                                        survey.plotColorR,
                                        survey.plotColorG,
                                        survey.plotColorB,
                                        survey.plotX,
                                        survey.plotY,
                                        survey.remarks,
                                        survey.noSurveyFlag,
                                        survey.isComplete
                                    )
                                )
                            }else {
                                lateinit var plotData: PlotData
                                withContext(Dispatchers.Default) {
                                    // Colour and position come from the PlotData row rather than
                                    // the survey. The row must exist: a null result makes the !!
                                    // throw.
                                    plotData = BaseApplication.database.PlotDao().getByDataId(survey.plotDataId)!!
                                }
                                // The first survey using a given plot row is sent with plotId 0,
                                // and every later one with -1. Three surveys sharing plotDataId 9
                                // are therefore sent as 0, -1, -1.
                                if (!addedPlots.contains(survey.plotDataId)) {
                                    surveyList.add(
                                        SurveyRequest(
                                            survey.fortificationId,
                                            survey.workPlanId,
                                            survey.idNo,
                                            survey.buildingId,
                                            survey.stepId,
                                            survey.floorId,
                                            survey.part,
                                            survey.buildingMaterialId,
                                            survey.companyId,
                                            survey.companyType,
                                            survey.isNeedSpecimen,
                                            survey.isCollectSpecimen,
                                            survey.specimenId,
                                            survey.materialNameId,
                                            survey.includeJudgeId,
                                            survey.reasonId,
                                            survey.levelId,
                                            survey.date,
                                            survey.staffId,
                                            survey.images.toTypedArray(),
                                            survey.drawingId,
                                            0,
                                            plotData.r,
                                            plotData.g,
                                            plotData.b,
                                            plotData.posX,
                                            plotData.posY,
                                            survey.remarks,
                                            survey.noSurveyFlag,
                                            survey.isComplete
                                        )
                                    )
                                    // Recorded only after the first request is queued, so the else
                                    // branch applies from the second survey on.
                                    addedPlots.add(survey.plotDataId)
                                } else {
                                    surveyList.add(
                                        SurveyRequest(
                                            survey.fortificationId,
                                            survey.workPlanId,
                                            survey.idNo,
                                            survey.buildingId,
                                            survey.stepId,
                                            survey.floorId,
                                            survey.part,
                                            survey.buildingMaterialId,
                                            survey.companyId,
                                            survey.companyType,
                                            survey.isNeedSpecimen,
                                            survey.isCollectSpecimen,
                                            survey.specimenId,
                                            survey.materialNameId,
                                            survey.includeJudgeId,
                                            survey.reasonId,
                                            survey.levelId,
                                            survey.date,
                                            survey.staffId,
                                            survey.images.toTypedArray(),
                                            survey.drawingId,
                                            -1,
                                            plotData.r,
                                            plotData.g,
                                            plotData.b,
                                            plotData.posX,
                                            plotData.posY,
                                            survey.remarks,
                                            survey.noSurveyFlag,
                                            survey.isComplete
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Logs the full request list, including all survey fields, before anything is
                    // sent.
                    Log.d("surveys", surveyList.toString())
                    var errorFlag = false
                    // Requests go out sequentially, and the loop stops at the first failure. With
                    // five requests where the third fails, the first two have already reached the
                    // server and the last two are never sent.
                    for (survey in surveyList) {
                        val conn = OkHttpConnection(survey, parent)
                        val result = conn.startRequest(false)
                        // A failed request is any non-Int result or a status outside 200..299. For
                        // example, 201 passes, while 404 or a non-numeric result fails.
                        if(result !is Int || result !in 200..299) {
                            errorFlag = true
                            break
                        }
                    }
                    // On failure nothing local is cleared, so the surveys stay in Room and sync
                    // can be tried again.
                    if(errorFlag){
                        val dialog = AlertDialog(
                            null,
                            parent.getString(R.string.offline_sync_failed_text),
                            parent.getString(R.string.confirm),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            },
                            null,
                            null
                        )
                        dialog.showAllowingStateLoss(parent.supportFragmentManager, "alert")
                    }else{
                        try{
                            //DLしたあと戻ってくる時の形式にDataConvertする
                            val fortifications = ArrayList<Fortification>()
                            // The conversion works from the in-memory list, not from the database.
                            // The fortifications to download again are therefore still known after
                            // clearAllRoom has emptied the tables.
                            for(fortificationData in fortificationList) {
                                val converter = DataConvert()
                                val fortification = converter.convertFortification(fortificationData)
                                fortifications.add(fortification)
                            }
                            // The clear must finish before the download starts, or the fresh data
                            // could be wiped. withContext holds the success dialog until both steps
                            // are done, and rethrows a failure into the catch below.
                            withContext(Dispatchers.Default) {
                                Functions().clearAllRoom()
                                Functions().downloadFortification(fortifications, parent)
                            }
                            val dialog = AlertDialog(
                                null,
                                parent.getString(R.string.offline_sync_text),
                                parent.getString(R.string.confirm),
                                DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                },
                                null,
                                null
                            )
                            dialog.showAllowingStateLoss(parent.supportFragmentManager, "alert")
                        }catch (e: Exception){
                            val dialog = AlertDialog(
                                null,
                                parent.getString(R.string.offline_sync_failed_text),
                                parent.getString(R.string.confirm),
                                DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                },
                                null,
                                null
                            )
                            dialog.showAllowingStateLoss(parent.supportFragmentManager, "alert")
                        }
                    }
                }
            }
            // invokeOnCompletion also runs when the job fails or is cancelled, so the progress
            // dialog is dismissed on every path. The job's dialogs are committed allowing state loss,
            // since the user may have left the screen while it ran; a destroyed screen's went with it.
            job.invokeOnCompletion {
                // The dialog is dismissed only while the activity still exists, because its
                // fragment manager cannot be used after destruction.
                if (!parent.isDestroyed) progressDialog.dismissAllowingStateLoss()
            }
        }
    }

}
