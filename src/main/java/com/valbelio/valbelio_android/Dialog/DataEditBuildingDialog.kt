/*
 * Shows a dialog for entering or editing a building name and its explanation, prefilled from the
 * given ResearchInfoSetting when one is passed. The register button hands the entered texts, the
 * building error view and the building id to setRegisterBtnJudge on the hosting
 * BaseDataSettingActivity, which takes over from there. Cancel only dismisses.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.valbelio.valbelio_android.Api.Response.ResearchInfoSetting
import com.valbelio.valbelio_android.BaseDataSettingActivity
import com.valbelio.valbelio_android.R

class DataEditBuildingDialog(private val data: ResearchInfoSetting?) :  DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_data_edit_building)
        setDialog(dialog)
        return dialog
    }

    private fun setDialog(dialog: Dialog) {
        // The cast throws ClassCastException unless the hosting activity is a
        // BaseDataSettingActivity.
        val activity = this.activity as BaseDataSettingActivity

        val building = dialog.findViewById<EditText>(R.id.data_edit_building_building)

        val explanation = dialog.findViewById<EditText>(R.id.data_edit_building_explanation)

        // With null data both fields start empty.
        data?.let {
            building.setText(data.building.name)
            explanation.setText(data.info)

        }

        val registerBtn = dialog.findViewById<Button>(R.id.data_edit_building_register)
        val cancelBtn = dialog.findViewById<Button>(R.id.data_edit_building_cancel)

        registerBtn.setOnClickListener {
            val editList = mutableListOf<Pair<String, View>>()
            // Pairs the building text with its error view. The explanation field is not added to
            // this list.
            editList.add(Pair(building.text.toString(), dialog.findViewById<View>(R.id.data_edit_building_error1)))
            // The building id falls back to 0 when no data was passed.
            activity.setRegisterBtnJudge(dialog, editList, 1,data?.building?.id ?: 0, building.text.toString(), explanation.text.toString(), 0)

        }
        cancelBtn.setOnClickListener {dialog.dismiss()}

    }


}
