/*
 * Shows in-memory bitmaps, one per row; tapping a row opens LargeImageDialog with that bitmap and
 * its index, hosted by the activity's fragment manager.
 */
package com.valbelio.valbelio_android.Adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Dialog.LargeImageDialog
import com.valbelio.valbelio_android.InvestigationAdditionalActivity
import com.valbelio.valbelio_android.R

class RecyclerViewAdapterImageList(
    private val imageList: List<Bitmap>,
    private val activity: InvestigationAdditionalActivity
): RecyclerView.Adapter<ViewHolderImageList>() {
    override fun getItemCount(): Int { return imageList.size }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderImageList {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.component_investigation_image, parent, false)
        return ViewHolderImageList(view)
    }

    override fun onBindViewHolder(holder: ViewHolderImageList, position: Int) {
        holder.image.setImageBitmap(imageList[position])
        // The listener uses the bitmap and index captured when the row was bound, and the dialog
        // is shown with an empty tag.
        holder.item.setOnClickListener {
            val dialog = LargeImageDialog(imageList[position], position, activity)
            dialog.show(activity.supportFragmentManager, "")
        }
    }
}
