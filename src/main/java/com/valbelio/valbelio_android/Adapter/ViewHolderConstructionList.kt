/*
 * Holds the views of one construction row: the id, name, address and term texts, the image, the
 * address and term icons with their containers, and an arrow image. All of them are found once
 * when the holder is built, so binding avoids repeated lookups.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.R

class ViewHolderConstructionList(val item: View): RecyclerView.ViewHolder(item) {
    /**
     * Each id must exist in the inflated row layout, since every property is non-null and is
     * filled in the constructor.
     */
    val layout: RelativeLayout = item.findViewById(R.id.construction_item_layout)
    val id: TextView = item.findViewById(R.id.construction_item_id)
    val image: ImageView = item.findViewById(R.id.construction_item_image)
    val name: TextView = item.findViewById(R.id.construction_item_name)
    val location: ImageView = item.findViewById(R.id.construction_item_address_image)
    val locationLayout: ConstraintLayout = item.findViewById(R.id.construction_address_layout)
    val address: TextView = item.findViewById(R.id.construction_item_address)
    val calendar: ImageView = item.findViewById(R.id.construction_item_term_image)
    val calenderLayout: ConstraintLayout = item.findViewById(R.id.construction_term_layout)
    val term: TextView = item.findViewById(R.id.construction_item_term)
    val arrow: ImageView = item.findViewById(R.id.construction_image_arrow)
}
