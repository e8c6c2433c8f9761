/*
 * Caches the views of one custom list row so an adapter can fill them without repeated lookups. It
 * holds six construction-detail text views, six bb_ text views and two buttons, all resolved once
 * with findViewById when the holder is built.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.R

class ViewHolderCustomBlackBoardList(val item: View) : RecyclerView.ViewHolder(item){
    val title1: TextView = item.findViewById(R.id.custom_bb_list_construction_title1)
    val title2: TextView = item.findViewById(R.id.custom_bb_list_construction_title2)
    val name: TextView = item.findViewById(R.id.custom_bb_list_construction_name)
    val place: TextView = item.findViewById(R.id.custom_bb_list_construction_place)
    val boardPosition: TextView = item.findViewById(R.id.custom_bb_list_position)
    val remarks: TextView = item.findViewById(R.id.custom_bb_list_remarks)
    /**
     * The bb_ views use ids without the custom_bb_list prefix, so the row layout must contain both
     * sets. A missing id makes construction fail, because a null result is assigned to a non-null
     * property.
     */
    val bb_title1: TextView = item.findViewById(R.id.bb_title1)
    val bb_title2: TextView = item.findViewById(R.id.bb_title2)
    val bb_name: TextView = item.findViewById(R.id.bb_name)
    val bb_place: TextView = item.findViewById(R.id.bb_place)
    val bb_position: TextView = item.findViewById(R.id.bb_position)
    val bb_remarks: TextView = item.findViewById(R.id.bb_remarks)

    val editBtn: Button = item.findViewById(R.id.custom_bb_list_edit_btn)
    val putBtn: Button = item.findViewById(R.id.custom_bb_list_put_take_btn)
}
