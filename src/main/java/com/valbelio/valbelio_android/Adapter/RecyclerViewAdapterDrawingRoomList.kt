/*
 * Shows the drawings of a construction in ConstructionDetailActivity as rows of name plus image,
 * from either the Drawing list or stored DrawingData. For Drawing rows, a Glide GIF spinner is
 * shown while the bitmap is fetched from room.url through a Functions callback. For stored rows,
 * the image is read from internal storage by its path. Tapping a row opens
 * DrawingLargeImageActivity with the drawing and the construction id and name. getItemViewType
 * returns the position, so a holder is only reused for the same position.
 */
package com.valbelio.valbelio_android.Adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valbelio.valbelio_android.Api.Response.Drawing
import com.valbelio.valbelio_android.ConstructionDetailActivity
import com.valbelio.valbelio_android.DrawingLargeImageActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.DrawingData
import com.valbelio.valbelio_android.Util.Functions

class RecyclerViewAdapterDrawingRoomList(
    private val drawingList: List<Drawing>,
    private val activity: ConstructionDetailActivity,
    private val drawingDataList: List<DrawingData>? = null
) : RecyclerView.Adapter<ViewHolderDrawingRoomList>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderDrawingRoomList {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.component_drawing_room_list_item, parent, false)
        return ViewHolderDrawingRoomList(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolderDrawingRoomList, position: Int) {
        if (drawingDataList == null) {
            val room = drawingList[position]
            holder.room.text = room.name
            // CENTER keeps the spinner at its own size. FIT_CENTER is set again once the real
            // bitmap arrives.
            holder.image.scaleType = ImageView.ScaleType.CENTER
            Glide.with(activity).asGif().load(R.drawable.gif_progress_indicator).into(holder.image)
            // The callback's second value is ignored. The spinner stays until the callback runs.
            Functions().getImageBitmap(room.url) { bitmap, _ ->
                if (!activity.isDestroyed) {
                    Glide.with(activity).clear(holder.image)
                }
                holder.image.scaleType = ImageView.ScaleType.FIT_CENTER
                holder.image.setImageBitmap(bitmap)
            }

            holder.item.setOnClickListener {
                val intent = Intent(activity, DrawingLargeImageActivity::class.java)
                intent.putExtra("drawing", room)
                intent.putExtra("id", activity.constructionId)
                intent.putExtra("name", activity.constructionName)
                activity.startActivity(intent)
            }
        } else {
            val room = drawingDataList[position]
            holder.room.text = room.name
            // An empty path leaves the image view as it was.
            if (room.url.isNotEmpty()) {
                holder.image.setImageBitmap(Functions().loadImageFromInternalStorage(room.url))
            }

            holder.item.setOnClickListener {
                val intent = Intent(activity, DrawingLargeImageActivity::class.java)
                // Stored drawings go under "drawingData" instead of "drawing".
                intent.putExtra("drawingData", room)
                intent.putExtra("id", activity.constructionId)
                intent.putExtra("name", activity.constructionName)
                activity.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        // A non-null drawingDataList decides the count even when empty.
        return if (drawingDataList != null) drawingDataList.size else drawingList.size
    }


    /**
     * The id is just the position, so it identifies a slot, not a drawing.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets its own view type, so RecyclerView never hands a holder to a different
     * position. This keeps a late image callback from landing on another drawing's row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
