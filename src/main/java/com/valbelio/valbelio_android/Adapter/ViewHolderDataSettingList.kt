/*
 * Holds the views of one data-setting row, looked up once at construction: text views for
 * building, floor, room and explanation, plus an edit button for the adapter to fill and wire.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.R

class ViewHolderDataSettingList(val item: View) : RecyclerView.ViewHolder(item){
    val building: TextView = item.findViewById(R.id.setting_item_building)
    val floor: TextView = item.findViewById(R.id.setting_item_floor)
    val room: TextView = item.findViewById(R.id.setting_item_room)
    val explanation: TextView = item.findViewById(R.id.setting_item_explanation)

    val edit: Button = item.findViewById(R.id.setting_item_edit_btn)
}
