/*
 * Holds the views of one offline selected row, resolved once at construction so an adapter can
 * reach each part without repeated lookups. These are the title, address and date text views, the
 * item's outer layout, the address and term sub-layouts, and the icon image inside each of those
 * two sections.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.R

class ViewHolderOfflineSelected (val item: View): RecyclerView.ViewHolder(item){
    val title: TextView = item.findViewById(R.id.offline_selected_title)
    val address: TextView = item.findViewById(R.id.offline_address)
    val date: TextView = item.findViewById(R.id.offline_date)
    val layout: ConstraintLayout = item.findViewById(R.id.offline_construction_item_layout)
    val addressLayout: ConstraintLayout = item.findViewById(R.id.offline_construction_address_layout)
    val dateLayout: ConstraintLayout = item.findViewById(R.id.offline_construction_term_layout)
    val addressImage: ImageView = item.findViewById(R.id.offline_address_image)
    val dateImage: ImageView = item.findViewById(R.id.offline_term_image)
}
