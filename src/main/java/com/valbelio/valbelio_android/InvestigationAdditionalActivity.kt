package com.valbelio.valbelio_android

import android.content.DialogInterface
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.SurveyRequest
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Dialog.ProgressDialog
import com.valbelio.valbelio_android.Room.PlotDao
import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.SurveyDao
import com.valbelio.valbelio_android.Room.SurveyData
import com.valbelio.valbelio_android.Room.WorkPlanDao
import com.valbelio.valbelio_android.Room.WorkPlanData
import com.valbelio.valbelio_android.Util.Functions

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

var mWorkName: String? = null

class InvestigationAdditionalActivity : AppCompatActivity() {

    private var imagePaths : MutableList<String> = mutableListOf()
    private var workPlanDataItem : WorkPlanData? = null

    private suspend fun addSurveyDataToDb(request: SurveyData, plotData: Ref.ObjectRef<PlotData>, dialog: ProgressDialog, saveButton: Button, researchInfo: ResearchInfo) {
        val workPlanDao : WorkPlanDao = BaseApplication.database.WorkPlanDao()
        val surverDao : SurveyDao = BaseApplication.database.SurveyDao()
        val plotDao: PlotDao = BaseApplication.database.PlotDao()
        val workPlanList = mutableListOf<WorkPlanData>()
        //pdId: plotDataId
        val pdId : Ref.IntRef = Ref.IntRef()
        // Starts as the request's plot data id and is passed to the plot, work plan and survey
        // record steps.
        pdId.element = request.plotDataId
        val savedWorkPlanData = Ref.ObjectRef<WorkPlanData>()


        // Each step runs in its own coroutine and is joined before the next, so the steps run
        // strictly in order and each Ref holder is filled before a later step reads it.
        CoroutineScope(Dispatchers.Default).launch {
            saveSurvey(surverDao, request)
        }.join()


        CoroutineScope(Dispatchers.Default).launch {
            linkSurveyToWorkPlan(request, this@InvestigationAdditionalActivity, plotDao)
        }.join()

        CoroutineScope(Dispatchers.Default).launch {
            createPlotData(request, plotData, plotDao, pdId)
        }.join()

        // Falls back to looking up an existing plot only when no plot data is set yet and the
        // request names a plot id or plot data id above zero.
        if(plotData.element == null && (request.plotId >0 || request.plotDataId >0)) {
            CoroutineScope(Dispatchers.Default).launch {
                findPlotData(request, plotData, plotDao, this@InvestigationAdditionalActivity)
            }.join()
        }


        val pX = Ref.IntRef()
        val pY = Ref.IntRef()
        val cR = Ref.IntRef()
        val cG = Ref.IntRef()
        val cB = Ref.IntRef()

        // With no plot found, the position and colour holders keep their default of 0.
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
            saveSurveyRecord(
                request,
                savedWorkPlanData,
                pdId,
                surverDao
            )
        }.join()


        //생성된 plot,workPlan연결


        //plot 삭제되지 않은 것 중,
        val plotList = mutableListOf<PlotData>()

        //plot에 연결된  - 삭제되지 않은 - workPlan
        val connectedWorkPlanList = mutableListOf<WorkPlanData>()

        CoroutineScope(Dispatchers.Default).launch {
            collectConnectedPlots(plotList, plotDao, this@InvestigationAdditionalActivity, connectedWorkPlanList, workPlanDao)
        }.join()

        //plot 삭제되지 않은 것 중 플롯 연결 끊겨 삭제된 plot flag 확인
        for(i in plotList){
            // Starts false, so the plot is marked deleted unless checkPlotTying sets it to true.
            val isTying: Ref.BooleanRef = Ref.BooleanRef()
            CoroutineScope(Dispatchers.Default).launch {
                checkPlotTying(connectedWorkPlanList, i, isTying)
            }.join()
            if(!isTying.element){
                // The flag is set on the in-memory plot before markPlotDeleted writes it.
                i.delete = 1
                CoroutineScope(Dispatchers.Default).launch {
                    markPlotDeleted(plotDao, i)
                }.join()
            }
        }

        //이미지 Dir 초기화
        if(workPlanDataItem != null)
        {
            workPlanDataItem!!.imagePaths?.let { Functions().deleteAllImage(it) }
        }


        // The progress dialog is closed before the completion dialog is shown. The activity
        // finishes only when the user confirms.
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

        val dialog = AlertDialog(
            null, content, confirmText, dialogHandler, null, null
        )

        dialog.show(supportFragmentManager, "")
        // The button is re-enabled only after every step above has finished.
        saveButton.isEnabled = true

    }

    private suspend fun callSurveyApi(request: SurveyRequest, saveButton: Button, dialog: ProgressDialog){
        val connection = OkHttpConnection(request, this)
        val response = connection.startRequest(false)

       // Only an Int status from 200 to 299 shows the completion dialog. Any other result closes
       // the progress dialog without a message.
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
                   val dialog = AlertDialog(
                       null, content, confirmText, dialogHandler, null, null
                   )

                   dialog.show(supportFragmentManager, "")
               }
           }
        }

        // Local images are deleted whatever the response was, even when no success dialog was
        // shown.
        if(imagePaths.isNotEmpty()) {
            Functions().deleteAllImage(imagePaths)
            // Removing the list from itself empties it.
            imagePaths.removeAll(imagePaths)
        }
        saveButton.isEnabled = true
        dialog.dismiss()

    }

}
