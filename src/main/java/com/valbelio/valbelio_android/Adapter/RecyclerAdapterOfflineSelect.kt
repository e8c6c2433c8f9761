/*
 * Shows fortifications for offline selection and lets the user toggle them, keeping each item's
 * isSelect flag, the fragment's selectList and its save button in step. onBindViewHolder paints a
 * row as selected or unselected from isSelect, and the click listener flips that state. A new
 * selection is allowed only while selectList plus the fragment's registered selectedList stays
 * under three entries; otherwise a one-button alert opens on the activity. Every change calls
 * notifyDataSetChanged so all rows repaint from their flags.
 */
package com.valbelio.valbelio_android.Adapter

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.OfflineActivity
import com.valbelio.valbelio_android.OfflineSelectConstructionFragment
import com.valbelio.valbelio_android.R

class RecyclerAdapterOfflineSelect(
    private val fortificationList: List<Fortification>,
    private val parent: OfflineActivity,
    private val fragment: OfflineSelectConstructionFragment
): RecyclerView.Adapter<ViewHolderOfflineSelected>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderOfflineSelected {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.component_offline_selected_item, parent, false)
        return ViewHolderOfflineSelected(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolderOfflineSelected, position: Int) {
        val target = fortificationList[position]
        holder.title.text = target.title
        holder.address.text = target.address
        holder.date.text = target.span

        // Selected rows get the layouts' selected state, white text and text_blue icon tint, while
        // unselected rows get gray text and white tint. Both branches set every view because rows
        // are recycled.
        if(target.isSelect){
            holder.layout.isSelected = true
            holder.addressLayout.isSelected = true
            holder.dateLayout.isSelected = true
            holder.title.setTextColor(parent.resources.getColor(R.color.white, null))
            holder.address.setTextColor(parent.resources.getColor(R.color.white, null))
            holder.date.setTextColor(parent.resources.getColor(R.color.white, null))
            holder.addressImage.setColorFilter(parent.resources.getColor(R.color.text_blue, null))
            holder.dateImage.setColorFilter(parent.resources.getColor(R.color.text_blue, null))
        }else{
            holder.layout.isSelected = false
            holder.addressLayout.isSelected = false
            holder.dateLayout.isSelected = false
            holder.title.setTextColor(parent.resources.getColor(R.color.gray, null))
            holder.address.setTextColor(parent.resources.getColor(R.color.gray, null))
            holder.date.setTextColor(parent.resources.getColor(R.color.gray, null))
            holder.addressImage.setColorFilter(parent.resources.getColor(R.color.white, null))
            holder.dateImage.setColorFilter(parent.resources.getColor(R.color.white, null))
        }

        holder.item.setOnClickListener {
            if(!target.isSelect) {
                var registeredSize = 0
                // A null selectedList counts as zero.
                fragment.selectedList?.let {
                    registeredSize += it.size
                }
                // The limit counts both lists. With 1 registered and 1 selected, 1+1 = 2 < 3, so a
                // third is allowed. With 1 registered and 2 selected, the total is 3, which is not
                // under 3, so the alert shows.
                if (fragment.selectList.size + registeredSize < 3) {
                    target.isSelect = true
                    fragment.saveBtn.isEnabled = true
                    // The same Fortification object is flagged and added, so selectList and
                    // fortificationList share it.
                    fragment.selectList.add(target)
                    notifyDataSetChanged()
                } else {
                    val title = parent.getString(R.string.offline_select_over_3_text)
                    val ok = parent.getString(R.string.confirm)
                    // The alert's only action dismisses it and leaves the selection unchanged.
                    val logic =
                        { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    val alertDialog =
                        AlertDialog(
                            null, title,
                            ok,
                            logic, null, null
                        )
                    alertDialog.show(parent.supportFragmentManager, "alert")
                }
            }else{
                // The save button is disabled only once no selection remains.
                target.isSelect = false
                fragment.selectList.remove(target)
                notifyDataSetChanged()
                if(fragment.selectList.isEmpty()) fragment.saveBtn.isEnabled = false
            }
        }
    }

    override fun getItemCount(): Int {
        return fortificationList.size
    }
}
