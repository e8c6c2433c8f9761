/*
 * Holds the single image view of one image list row, found once when the holder is created.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.R

class ViewHolderImageList(val item: View) : RecyclerView.ViewHolder(item){
    val image: ImageView = item.findViewById(R.id.investigation_image)
}
