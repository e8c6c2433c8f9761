/*
 * Holds the views of one default list row, resolved once when the holder is built. These are a
 * name and remarks pair under prefixed ids, the bb_name and bb_remarks views, and the edit and put
 * buttons.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.R

class ViewHolderDefaultBlackBoardList(val item: View) : RecyclerView.ViewHolder(item){
    val name: TextView = item.findViewById(R.id.default_bb_list_construction_name)
    val remarks: TextView = item.findViewById(R.id.default_bb_list_remarks)
    val bb_name: TextView = item.findViewById(R.id.bb_name)
    val bb_remarks: TextView = item.findViewById(R.id.bb_remarks)

    val editBtn: Button = item.findViewById(R.id.default_bb_list_edit_btn)
    val putBtn: Button = item.findViewById(R.id.default_bb_list_put_take_btn)
}
