/*
 * Saves a new work plan and then the survey linked to it, each in a Default-dispatcher coroutine
 * that is joined before the next step. It then confirms success in a dialog whose button closes
 * the activity.
 */
package com.valbelio.valbelio_android

import android.content.DialogInterface
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Dialog.ProgressDialog
import com.valbelio.valbelio_android.Room.SurveyData
import com.valbelio.valbelio_android.Room.WorkPlanData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun InvestigationAdditionalActivity.saveSurveyDataToDb(
    progressDialog: ProgressDialog,
    request: SurveyData,
    researchInfo: ResearchInfo
) {
    val workPlanDao = BaseApplication.database.WorkPlanDao()
    val surveyDao = BaseApplication.database.SurveyDao()
    val workPlanList = ArrayList<WorkPlanData>()
    // Assigned inside the first coroutine and read by the second only after the first join.
    lateinit var savedWorkPlanData: WorkPlanData

    CoroutineScope(Dispatchers.Default).launch {
        savedWorkPlanData = insertWorkPlanData(workPlanList, workPlanDao, request, researchInfo)
    }.join()

    // Must follow the first join, since the survey takes its workPlanDataId from the saved plan.
    CoroutineScope(Dispatchers.Default).launch {
        insertSurveyData(request, savedWorkPlanData, surveyDao)
    }.join()

    // Dismissed only after both inserts finish.
    progressDialog.dismiss()

    AlertDialog(
        null,
        getString(R.string.investigation_dialog_save_comp),
        getString(R.string.confirm),
        DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            this.finish()
        },
        null,
        null
    ).show(supportFragmentManager, "")
}
