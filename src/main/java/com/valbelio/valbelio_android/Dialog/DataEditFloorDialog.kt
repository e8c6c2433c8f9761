/*
 * Shows a dialog for adding or editing a floor. It fills a building spinner from dataList through
 * the host BaseDataSettingActivity and fills in the fields when data is given. A spinner listener
 * keeps the selected building's id in a local variable. The register button passes the inputs and
 * that id to the activity's setRegisterBtnJudge.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valbelio.valbelio_android.Api.Response.ResearchInfoSetting
import com.valbelio.valbelio_android.BaseDataSettingActivity
import com.valbelio.valbelio_android.R

/**
 * dataList supplies the building names and ids for the spinner; data is null when a new floor is
 * being added and holds the existing row in edit mode.
 */
class DataEditFloorDialog(private val dataList: List<ResearchInfoSetting>, private val data: ResearchInfoSetting?) :
    DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_data_edit_floor)
        setDialog(dialog)
        return dialog
    }

    private fun setDialog(dialog: Dialog) {
        // The as cast throws ClassCastException if the fragment is hosted by any other activity,
        // so this dialog must only be shown from a BaseDataSettingActivity.
        val baseActivity = activity as BaseDataSettingActivity
        val building = dialog.findViewById<Spinner>(R.id.data_edit_floor_building)
        val floor = dialog.findViewById<EditText>(R.id.data_edit_floor_floor)
        val explanation = dialog.findViewById<EditText>(R.id.data_edit_floor_explanation)
        // Adapter
        val buildingList = baseActivity.getBuildingSpinnerList(dataList)
        building.adapter = ArrayAdapter(baseActivity, R.layout.data_setting_spinner_item, buildingList)
        // 編集モードの場合
        if (data != null) {
            // In edit mode the spinner is moved to the index that the activity's setSelection
            // finds for the stored building name, so the original building appears preselected.
            building.setSelection(baseActivity.setSelection(building, data.building.name))
            floor.setText(data.floor?.name)
            explanation.setText(data.info)
        }
        // Captured by both listeners, so the register click reads whatever the spinner listener
        // last stored; it stays 0 until a building name matches.
        var buildingId = 0
        // Spinner
        building.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The loop does not stop at the first hit, so the last entry whose building name
                // equals the selected item decides the id. A selected item that matches no entry
                // leaves the previous id unchanged.
                for (data in dataList) {
                    // 建物がマッチした場合
                    if (building.selectedItem == data.building.name) {
                        buildingId = data.building.id
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // 登録ボタン
        dialog.findViewById<Button>(R.id.data_edit_floor_register).setOnClickListener {
            // 絞り込みエリアがすべて入力されているか
            val editList = mutableListOf(
                Pair(
                    building.selectedItem.toString(), dialog.findViewById<TextView>(R.id.data_edit_floor_error1)
                ),
                Pair(floor.text.toString(), dialog.findViewById<TextView>(R.id.data_edit_floor_error2))
            )
            // A new floor, or edit data without a floor, sends id 0. The level argument 2 that
            // follows matches Floor in the zero-based Building Hall Floor Room order, just as the
            // room dialog passes 3.
            val dataId = data?.floor?.id ?: 0
            // Building Hall Floor Room
            baseActivity.setRegisterBtnJudge(
                dialog, editList, 2, dataId, floor.text.toString(), explanation.text.toString(), buildingId
            )
        }

        // Cancelボタン
        dialog.findViewById<Button>(R.id.data_edit_floor_cancel).setOnClickListener {
            // Closes without registering anything; the fields typed so far are discarded.
            dialog.dismiss()
        }
    }
}
