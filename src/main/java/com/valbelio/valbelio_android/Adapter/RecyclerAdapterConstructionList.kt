/*
 * Shows construction sites as selectable rows in a MainActivity list, in one of two modes. When no
 * fortificationDataList is passed, rows come from fortificationList and images arrive through a
 * callback; otherwise rows come from fortificationDataList and images load from internal storage
 * by path. A tap marks only that row as selected in the backing list, hands the item to
 * activity.setDetail, and redraws every row so setViewSelect restyles them from the isSelect
 * flags. The selection lives in the list items themselves, so it survives rebinding.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.MainActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.FortificationData
import com.valbelio.valbelio_android.Util.Functions

class RecyclerAdapterConstructionList (
    private val fortificationList: List<Fortification>,
    private val activity: MainActivity,
    private val fortificationDataList: List<FortificationData>? = null
) : RecyclerView.Adapter<ViewHolderConstructionList>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderConstructionList {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.component_construction_item, parent, false)
        return ViewHolderConstructionList(root)
    }

    override fun onBindViewHolder(holder: ViewHolderConstructionList, position: Int) {
        // A non-null fortificationDataList takes over the whole adapter, matching getItemCount.
        if (fortificationDataList == null) {
            val fort = fortificationList[position]
            // image
            if (fort.images.isNotEmpty()) Functions().getImageBitmap(fort.images[0]) { bitmap, _ ->
                holder.image.setImageBitmap(bitmap)
            } else holder.image.setImageBitmap(null)

            holder.id.text = "ID: ${fort.fortificationId}"
            holder.name.text = fort.title
            holder.address.text = fort.address
            holder.term.text = fort.span

            setViewSelect(holder, fort.isSelect)

            holder.item.setOnClickListener {
                holder.image.isSelected = true
                activity.setDetail(fortificationList[position])
                // For example, tapping position 2 of four rows leaves isSelect true only for index
                // 2, and notifyDataSetChanged then rebinds all four with the new colours.
                for (i in fortificationList.indices) {
                    fortificationList[i].isSelect = i == position
                }
                notifyDataSetChanged()
            }
        } else {
            val fort = fortificationDataList[position]
            // image
            val imagePaths = fort.imagePaths
            if (imagePaths.isEmpty()) holder.image.setImageBitmap(null)
            else {
                // Only the first path is read, and only when it is non-empty.
                if (imagePaths[0].isNotEmpty()) {
                    val bitmap = Functions().loadImageFromInternalStorage(imagePaths[0])
                    holder.image.setImageBitmap(bitmap)
                }
            }

            holder.id.text = "ID: ${fort.fortificationId}"
            holder.name.text = fort.title
            holder.address.text = fort.address
            holder.term.text = fort.span

            setViewSelect(holder, fort.isSelect)

            holder.item.setOnClickListener {
                holder.image.isSelected = true
                activity.setDetail(null, fort)
                for (i in fortificationDataList.indices) {
                    fortificationDataList[i].isSelect = i == position
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = fortificationDataList?.size ?: fortificationList.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position gets its own view type, so a holder is only ever reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * Applies the selected or plain colour scheme to one row. Selected rows get white text and a
     * white arrow with text_blue icons; plain rows get a text_blue ID and name, gray address and
     * term, white icons and a tab_divider arrow. Both branches set every styled view, so a rebound
     * row never keeps colours from its previous state.
     */
    private fun setViewSelect(holder: ViewHolderConstructionList, isSelect: Boolean) {
        holder.image.isSelected = isSelect
        if (isSelect) {
            holder.layout.isSelected = true
            holder.id.setTextColor(activity.resources.getColor(R.color.white, null))
            holder.name.setTextColor(activity.resources.getColor(R.color.white, null))
            holder.location.setColorFilter(activity.resources.getColor(R.color.text_blue, null))
            holder.locationLayout.isSelected = true
            holder.address.setTextColor(activity.resources.getColor(R.color.white, null))
            holder.calendar.setColorFilter(activity.resources.getColor(R.color.text_blue, null))
            holder.calenderLayout.isSelected = true
            holder.term.setTextColor(activity.resources.getColor(R.color.white, null))
            holder.arrow.setColorFilter(activity.resources.getColor(R.color.white, null))
        } else {
            holder.layout.isSelected = false
            holder.id.setTextColor(activity.resources.getColor(R.color.text_blue, null))
            holder.name.setTextColor(activity.resources.getColor(R.color.text_blue, null))
            holder.location.setColorFilter(activity.resources.getColor(R.color.white, null))
            holder.locationLayout.isSelected = false
            holder.address.setTextColor(activity.resources.getColor(R.color.gray, null))
            holder.calendar.setColorFilter(activity.resources.getColor(R.color.white, null))
            holder.calenderLayout.isSelected = false
            holder.term.setTextColor(activity.resources.getColor(R.color.gray, null))
            holder.arrow.setColorFilter(activity.resources.getColor(R.color.tab_divider, null))
        }
    }
}
