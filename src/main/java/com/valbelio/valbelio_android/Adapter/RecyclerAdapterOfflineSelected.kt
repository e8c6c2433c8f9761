/*
 * Lists fortifications already saved for offline use. Tapping a row opens a SystemDialog, with the
 * delete dialog's title and text, that receives the OfflineActivity and the tapped row's id. The
 * adapter never changes fortificationList itself.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Dialog.SystemDialog
import com.valbelio.valbelio_android.OfflineActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.FortificationData

class RecyclerAdapterOfflineSelected(
    private val fortificationList: List<FortificationData>,
    private val parent: OfflineActivity
): RecyclerView.Adapter<ViewHolderOfflineSelected>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderOfflineSelected {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.component_offline_selected_item, parent, false)
        return ViewHolderOfflineSelected(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolderOfflineSelected, position: Int) {
        // These rows reuse the selection row layout but never set its selected state or colours.
        holder.title.text = fortificationList[position].title
        holder.address.text = fortificationList[position].address
        holder.date.text = fortificationList[position].span

        // The id comes from the position captured when this row was bound.
        holder.item.setOnClickListener{
            val title = parent.getString(R.string.offline_delete_dialog_title)
            val text = parent.getString(R.string.offline_delete_dialog_text)
            val systemDialog = SystemDialog(
                title,
                text,
                parent,
                this.fortificationList[position].id
            )
            systemDialog.show(parent.supportFragmentManager, "")
        }
    }

    override fun getItemCount(): Int {
        return fortificationList.size
    }
}
