/*
 * Holds the two views of one drawing room row, a room text view and an image view, resolved once
 * when the holder is created.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.R

class ViewHolderDrawingRoomList(val item: View) : RecyclerView.ViewHolder(item) {
    val room: TextView = item.findViewById(R.id.drawing_room_room)
    val image: ImageView = item.findViewById(R.id.drawing_room_image)

}
