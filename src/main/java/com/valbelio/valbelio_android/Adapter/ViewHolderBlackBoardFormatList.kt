/*
 * Holds the views of one blackboard format row, two titles plus edit and apply buttons, looked up
 * once when the holder is built so binding code can set them directly.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.R

class ViewHolderBlackBoardFormatList(
    val item: View
): RecyclerView.ViewHolder(item) {
    val title1: TextView = item.findViewById(R.id.bb_format_list_title1)
    val title2: TextView = item.findViewById(R.id.bb_format_list_title2)
    val editBtn: Button = item.findViewById(R.id.bb_format_list_edit_btn)
    val applicationBtn: Button = item.findViewById(R.id.bb_format_list_application_btn)
}
