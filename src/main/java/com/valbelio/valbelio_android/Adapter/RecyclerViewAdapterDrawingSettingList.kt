/*
 * Shows a list of drawings, each row a name and a preview image. The rows come from server Drawing
 * records in drawingList, or from locally stored DrawingData records when drawingDataList is
 * given, which then replaces drawingList for both counting and binding. Server previews show a
 * progress GIF until their bitmap arrives, while stored previews are set at once. A tap hands the
 * chosen record to the activity.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valbelio.valbelio_android.Api.Response.Drawing
import com.valbelio.valbelio_android.DrawingSettingActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.DrawingData
import com.valbelio.valbelio_android.Util.Functions

class RecyclerViewAdapterDrawingSettingList(
    private val drawingList: List<Drawing>,
    private val activity: DrawingSettingActivity,
    private val drawingDataList: List<DrawingData>? = null
): RecyclerView.Adapter<ViewHolderDrawingRoomList>() {
    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position, and a late bitmap callback writes into that position's row.
     */
    override fun getItemViewType(position: Int): Int { return position }
    override fun getItemId(position: Int): Long { return position.toLong() }
    override fun getItemCount(): Int { return drawingDataList?.size ?: drawingList.size }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderDrawingRoomList {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.component_drawing_room_list_item, parent, false)
        return ViewHolderDrawingRoomList(view)
    }

    override fun onBindViewHolder(holder: ViewHolderDrawingRoomList, position: Int) {
        if (drawingDataList == null) {
            val item = drawingList[position]
            holder.room.text = item.name
            // CENTER keeps the spinner at its own size; FIT_CENTER set in the callback then scales
            // the drawing to fit the box.
            holder.image.scaleType = ImageView.ScaleType.CENTER
            Glide.with(activity).asGif()
                .load(R.drawable.gif_progress_indicator)
                .into(holder.image)
            Functions().getImageBitmap(item.url) { bitmap, _ ->
                // The GIF request goes first, so a late GIF cannot cover the drawing.
                if (!activity.isDestroyed) {
                    // Glide rejects requests for a destroyed activity, so the clear is skipped
                    // then, but the bitmap is still set.
                    Glide.with(activity).clear(holder.image)
                }
                holder.image.scaleType = ImageView.ScaleType.FIT_CENTER
                holder.image.setImageBitmap(bitmap)
            }
            holder.item.setOnClickListener { activity.setDrawingPositionFragment(item) }
        } else {
            val item = drawingDataList[position]
            holder.room.text = item.name
            holder.image.setImageBitmap(Functions().loadImageFromInternalStorage(item.url))
            // Stored records go in the second argument with null first, unlike the server branch's
            // single-argument call.
            holder.item.setOnClickListener { activity.setDrawingPositionFragment(null, item) }
        }
    }
}
