/*
 * Turns the current selections on the investigation form into one survey record for a given
 * copy-insert id. When the app is online, the record goes to the survey API; when it is offline,
 * it is saved to the local database. Both paths read the same spinners, date field and sample
 * button. Each selected label is turned back into an id through the activity's getChoiceId or
 * getChoiceIdStr lookups against the ResearchInfo choice lists. The progress dialog opened at the
 * start is passed on to whichever activity method receives the record.
 */
package com.valbelio.valbelio_android

import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.valbelio.valbelio_android.Api.Request.SurveyRequest
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.ProgressDialog
import com.valbelio.valbelio_android.Room.SurveyData

/**
 * Implements (String) -> Unit, so an instance can be passed wherever a plain callback that takes
 * the copy-insert id is expected. It holds references to the live form widgets, so each call reads
 * the selections as they are at that moment, not as they were at construction.
 */
internal class CopyInsertIdHandler(
    private val activity: InvestigationAdditionalActivity,
    private val researchInfo: ResearchInfo,
    private val building: Spinner,
    private val floor: Spinner,
    private val room: Spinner,
    private val part: Spinner,
    private val materials: Spinner,
    private val company: Spinner,
    private val sampleBtn: Button,
    private val materialName: Spinner,
    private val judge: Spinner,
    private val reason: Spinner,
    private val level: Spinner,
    private val date: EditText,
    private val staff: Spinner
) : (String) -> Unit {
    /**
     * Most spinners are cast to a non-null String, so each of them must have a selected item or
     * the cast throws. Only judge and level are cast to String?, so an empty selection there
     * reaches getChoiceId as null.
     */
    override fun invoke(copyInsertId: String) {
        // The dialog is shown before either branch and is never dismissed here; each branch hands
        // it to the activity method it calls.
        val progressDialog = ProgressDialog()
        progressDialog.show(activity.supportFragmentManager, "")
        // The offline flag is read on every call, so the same handler can switch between the API
        // and the database while the app is running.
        if (!BaseApplication.isOfflineMode()) {
            // The floor spinner is looked up in researchInfo.steps and the room spinner in
            // researchInfo.floors. FloorSelectedListener uses the same pairing when it fills the
            // room list.
            val request = SurveyRequest(
                activity.constructionId,
                0,
                copyInsertId,
                activity.getChoiceId(researchInfo.buildings, building.selectedItem as String),
                activity.getChoiceId(researchInfo.steps, floor.selectedItem as String),
                activity.getChoiceId(researchInfo.floors, room.selectedItem as String),
                activity.getChoiceId(researchInfo.part, part.selectedItem as String),
                activity.getChoiceId(
                    researchInfo.buildingMaterials,
                    materials.selectedItem as String
                ),
                activity.getChoiceId(
                    researchInfo.companys,
                    company.selectedItem as String
                ),
                activity.getCompanyType(company.selectedItem as String),
                sampleBtn.isSelected,
                false,
                0,
                activity.getChoiceId(
                    researchInfo.materialNames,
                    materialName.selectedItem as String
                ),
                activity.getChoiceId(
                    researchInfo.includes,
                    judge.selectedItem as String?
                ),
                activity.getChoiceIdStr(
                    researchInfo.reasons,
                    reason.selectedItem as String
                ),
                activity.getChoiceId(
                    researchInfo.levels,
                    level.selectedItem as String?
                ),
                date.text.toString(),
                activity.getChoiceId(researchInfo.staffs, staff.selectedItem as String),
                arrayOf(),
                0, 0, 0, 0, 0,
                null, null,
                "",
                false,
                0
            )
            activity.callSurveyApi(request, progressDialog)
        } else {
            // The argument order follows the request above, with an extra leading 0, an ArrayList
            // in place of the array, and extra trailing null and 0 values.
            val surveyData = SurveyData(
                0,
                activity.constructionId,
                0,
                copyInsertId,
                activity.getChoiceId(researchInfo.buildings, building.selectedItem as String),
                activity.getChoiceId(researchInfo.steps, floor.selectedItem as String),
                activity.getChoiceId(researchInfo.floors, room.selectedItem as String),
                activity.getChoiceId(researchInfo.part, part.selectedItem as String),
                activity.getChoiceId(researchInfo.buildingMaterials, materials.selectedItem as String),
                activity.getChoiceId(researchInfo.companys, company.selectedItem as String),
                activity.getCompanyType(company.selectedItem as String),
                sampleBtn.isSelected,
                false,
                0,
                activity.getChoiceId(researchInfo.materialNames, materialName.selectedItem as String),
                activity.getChoiceId(researchInfo.includes, judge.selectedItem as String?),
                activity.getChoiceIdStr(researchInfo.reasons, reason.selectedItem as String),
                activity.getChoiceId(researchInfo.levels, level.selectedItem as String?),
                date.text.toString(),
                activity.getChoiceId(researchInfo.staffs, staff.selectedItem as String),
                arrayListOf(),
                0, 0, 0, 0, 0,
                null, null,
                "",
                false,
                null,
                0, 0, 0
            )
            activity.copySurveyDataToDb(surveyData, researchInfo, progressDialog)
        }
    }

}
