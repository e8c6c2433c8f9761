/*
 * Shows research-setting rows as a table of building, floor, room and info, where a building,
 * floor or room cell is left blank when it equals the row above, so repeated values read as one
 * merged group. Each row's edit button opens a building, floor or room edit dialog, chosen by
 * which names the row has. setData swaps the displayed list and redraws every row.
 * originalDataList keeps the constructor's list for the floor and room dialogs.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valbelio.valbelio_android.Api.Response.ResearchInfoSetting
import com.valbelio.valbelio_android.BaseDataSettingActivity
import com.valbelio.valbelio_android.Dialog.DataEditBuildingDialog
import com.valbelio.valbelio_android.Dialog.DataEditFloorDialog
import com.valbelio.valbelio_android.Dialog.DataEditRoomDialog
import com.valbelio.valbelio_android.R

class RecyclerViewAdapterDataSettingList(
    private val activity: BaseDataSettingActivity,
    private var dataList: List<ResearchInfoSetting>
) : RecyclerView.Adapter<ViewHolderDataSettingList>() {

    /**
     * Captured once at construction and never reassigned, so after setData the floor and room
     * dialogs still receive the first list, not the one on screen.
     */
    private val originalDataList = dataList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderDataSettingList {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.data_setting_list_item, parent, false)
        return ViewHolderDataSettingList(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolderDataSettingList, position: Int) {
        val data = dataList.toMutableList()[position]
        val building = dataList.map { it.building.name }.toMutableList()[position]
        val floor = dataList.map { it.floor?.name }.toMutableList()[position]
        val room = dataList.map { it.room?.name }.toMutableList()[position]
        val info = dataList.map { it.info }.toMutableList()[position]

        holder.explanation.text = info

        // Position 0 has no row above, so all three names are shown. After that, rows (A, 1F) then
        // (A, 2F) show a blank building and "2F" on the second, which only groups correctly if
        // equal buildings sit next to each other in dataList.
        if (position > 0) {
            val prevData = dataList[position - 1]
            setTextView(holder.building, building, prevData.building.name)
            setTextView(holder.floor, floor, prevData.floor?.name)
            setTextView(holder.room, room, prevData.room?.name)
        } else {
            holder.building.text = building
            holder.floor.text = floor
            holder.room.text = room
        }

        // The branches are tried in order. No floor and no room opens the building dialog. No room
        // with a non-empty floor opens the floor dialog. A room opens the room dialog only when
        // none of the names is an empty string. A row with an empty building name opens nothing.
        holder.edit.setOnClickListener {
            if (building != "" && floor == null && room == null) {
                DataEditBuildingDialog(data).show(activity.supportFragmentManager, null)
            } else if (building != "" && floor != "" && room == null) {
                DataEditFloorDialog(originalDataList, data).show(activity.supportFragmentManager, null)
            } else if (building != "" && floor != "" && room != "") {
                DataEditRoomDialog(originalDataList, data).show(activity.supportFragmentManager, null)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    // Leaves the cell blank when it repeats the previous row's value
    private fun setTextView(textView: TextView, currentText: String?, prevText: String?) {
        if (currentText == prevText) {
            textView.text = ""
        } else {
            textView.text = currentText
        }
    }

    /**
     * Every row is rebound, so the blanking against the previous row is recomputed for the new
     * order.
     */
    fun setData(newBuildingList: List<ResearchInfoSetting>) {
        this.dataList = newBuildingList
        notifyDataSetChanged()
    }
}
