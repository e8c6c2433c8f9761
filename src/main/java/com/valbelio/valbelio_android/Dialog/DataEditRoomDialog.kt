/*
 * Shows a dialog for adding or editing a room, with chained building and floor spinners. Each
 * building selection rebuilds the floor spinner from getFloorList. The floor listener then turns
 * the chosen building and floor names into floorId. The register button passes the room name,
 * explanation and floorId to the activity's setRegisterBtnJudge at level 3. Edit mode expects
 * data.room and data.floor to be non-null, because both are read with !!.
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

class DataEditRoomDialog(private val dataList: List<ResearchInfoSetting>, private val data: ResearchInfoSetting?) :
    DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_data_edit_room)
        setDialog(dialog)
        return dialog
    }

    private fun setDialog(dialog: Dialog) {
        val baseActivity = activity as BaseDataSettingActivity
        val building = dialog.findViewById<Spinner>(R.id.data_edit_room_building)
        val floor = dialog.findViewById<Spinner>(R.id.data_edit_room_floor)
        val room = dialog.findViewById<EditText>(R.id.data_edit_room_room)
        val explanation = dialog.findViewById<EditText>(R.id.data_edit_room_explanation)
        // Lets the floor restore in edit mode happen on building selections until the original
        // building is reported. After that, every building change resets the floor to the
        // placeholder.
        var isFirstBuildingSelected = true
        // Adapter
        val buildingList = baseActivity.getBuildingSpinnerList(dataList)
        building.adapter = ArrayAdapter(baseActivity, R.layout.data_setting_spinner_item, buildingList)
        // 編集モードの場合
        if (data != null) {
            val buildingIndex = baseActivity.setSelection(building, data.building.name)
            building.setSelection(buildingIndex)
            // Throws NullPointerException if edit data has no room.
            room.setText(data.room!!.name)
            explanation.setText(data.info)
        }

        // Spinner
        building.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // BuildingSpinnerの変化に合わせてフロアのリストを更新
                val buildingSelectedItem = parent?.getItemAtPosition(position).toString()
                // For example, selecting building A with floors 1F, 2F and 1F gives the list of
                // the please-select string, 1F and 2F.
                val floorList = getFloorList(buildingSelectedItem, dataList)
                // A fresh adapter replaces the old floor list each time, so floors from the
                // previous building never remain selectable.
                floor.adapter = ArrayAdapter(baseActivity, R.layout.data_setting_spinner_item, floorList)
                // 編集モード Buildingが１回目の場合
                if (data != null && isFirstBuildingSelected) {
                    // Throws NullPointerException if edit data has no floor. If the stored floor
                    // name is not in the new list, the index comes from the activity's
                    // setSelection.
                    val floorIndex = baseActivity.setSelection(floor, data.floor!!.name)
                    floor.setSelection(floorIndex)
                    // 今のBuildingが編集モードの元のBuildingをセットした場合 2回目以降の場合もセットされないように
                    if (data.building.name == buildingSelectedItem) {
                        // Clearing the flag only when the reported building equals the original
                        // one keeps the original floor from being forced again after the user
                        // picks another building.
                        isFirstBuildingSelected = false
                    }
                    // Spinnerを0にセット
                } else {
                    // Index 0 is always the please-select placeholder that getFloorList puts
                    // first.
                    floor.setSelection(0)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Stays 0 until a floor matches, and keeps its last value when the placeholder is
        // selected, because the placeholder matches no row.
        var floorId = 0
        // Floor Spinnerイベント
        floor.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A row counts only if its building name and floor name match both spinners and
                // its floor's parentId equals its building id. The last such row wins.
                for (data in dataList) {
                    // 建物がマッチしているかつフロアがnullでないか
                    if (data.building.name == building.selectedItem && data.floor != null &&
                        data.building.id == data.floor.parentId && floor.selectedItem == data.floor.name) {
                        floorId = data.floor.id
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // 登録ボタン
        dialog.findViewById<Button>(R.id.data_edit_room_register).setOnClickListener {
            // 絞り込みエリアがすべて入力されているか
            val editList = mutableListOf(
                Pair(
                    building.selectedItem.toString(), dialog.findViewById<TextView>(R.id.data_edit_room_error1)
                ),
                Pair(floor.selectedItem.toString(), dialog.findViewById<TextView>(R.id.data_edit_room_error2)),
                Pair(room.text.toString(), dialog.findViewById<TextView>(R.id.data_edit_room_error3))
            )
            // A new room, or edit data without a room, sends id 0.
            val dataId = data?.room?.id ?: 0
            // Building Hall Floor Room
            baseActivity.setRegisterBtnJudge(
                dialog,
                editList,
                3,
                dataId,
                room.text.toString(),
                explanation.text.toString(),
                floorId
            )
        }

        // Cancelボタン
        dialog.findViewById<Button>(R.id.data_edit_room_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The set keeps insertion order, so the placeholder stays first, and floor names repeated
     * across rows appear only once.
     */
    private fun getFloorList(buildingSelectedName: String, list: List<ResearchInfoSetting>): List<String> {
        val floorSet: MutableSet<String> = mutableSetOf(getString(R.string.data_setting_please_select))
        for (data in list) {
            // When floor is null, floor?.name != "" is still true, so the separate null check is
            // what excludes those rows and allows floor.name to be read below. Empty floor names
            // are also skipped.
            if (data.building.name == buildingSelectedName && data.floor?.name != "" && data.floor != null) {
                floorSet.add(data.floor.name)
            }
        }
        return floorSet.toMutableList()
    }
}
