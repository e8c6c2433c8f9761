/*
 * Holds the views of one drawing detail row, looked up once at construction: a title, an image,
 * and text views for id, part and material name. Any id missing from the inflated layout makes
 * construction fail.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.R

class ViewHolderDrawingDetailList(val item: View) : RecyclerView.ViewHolder(item){
    val title: TextView = item.findViewById(R.id.drawing_detail_list_title)
    val image: ImageView = item.findViewById(R.id.drawing_detail_list_image)
    val id: TextView = item.findViewById(R.id.drawing_detail_list_id)
    val part: TextView = item.findViewById(R.id.drawing_detail_list_part)
    val materialName: TextView = item.findViewById(R.id.drawing_detail_list_material_name)
}
