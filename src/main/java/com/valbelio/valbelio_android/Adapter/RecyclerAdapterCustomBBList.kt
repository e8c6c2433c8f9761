/*
 * Binds custom blackboard records to list rows and opens an edit or placement dialog from each
 * row's buttons. Each board is paired with its format to fill the title labels. Both button
 * listeners first dismiss the optional BlackBoardListDialog that hosts the list, then show a new
 * dialog on the host activity's supportFragmentManager. The host activity's type decides whether
 * the put button shows and where the construction name comes from.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.Dialog.BBCustomRegisterDialog
import com.valbelio.valbelio_android.Dialog.BlackBoardListDialog
import com.valbelio.valbelio_android.Dialog.BlackBoardPositionDialog
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.BlackBoard
import com.valbelio.valbelio_android.Room.BlackBoardFormat

class RecyclerAdapterCustomBBList(
    private val bbList: List<BlackBoard>,
    private val bbfList: List<BlackBoardFormat>?,
    private val activity: AppCompatActivity,
    private val parent: BlackBoardListDialog?
): RecyclerView.Adapter<ViewHolderCustomBlackBoardList>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderCustomBlackBoardList {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.component_bb_custom_list_item, parent, false)
        return ViewHolderCustomBlackBoardList(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolderCustomBlackBoardList, position: Int) {
        val bb = bbList[position]
        // The format is looked up by id on every bind. A board whose formatId has no match gets a
        // null bbf, which takes the fallback branch below.
        val bbf = bbfList?.firstOrNull { it.id == bb.formatId }
        // A recycled row may have shown the default board, so every row sets its colour.
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                if (bb.isDefault == 1) R.color.shallow_yellow else R.color.white
            )
        )
        // Each title fills two views: one with a trailing slash (title1 "Name" shows as "Name/")
        // and one plain.
        if(bbf != null){
            holder.title1.text = "${bbf.title1}/"
            holder.title2.text = "${bbf.title2}/"
            holder.bb_title1.text = bbf.title1
            holder.bb_title2.text = bbf.title2
        }else{
            // With no matching format, the first entry of bbfList supplies the titles, while bbf
            // stays null for the dialogs opened below.
            holder.title1.text = "${bbfList!![0].title1}/"
            holder.title2.text = "${bbfList[0].title2}/"
            holder.bb_title1.text = bbfList[0].title1
            holder.bb_title2.text = bbfList[0].title2
        }
        holder.name.text = bb.name
        holder.place.text = bb.place
        holder.boardPosition.text = bb.position
        holder.remarks.text = bb.remark

        holder.bb_name.text = bb.name
        holder.bb_place.text = bb.place
        holder.bb_position.text = bb.position
        holder.bb_remarks.text = bb.remark

        var constructionName = ""
        // Only these two host types supply a construction name. Any other host keeps the initial
        // value and leaves the put button's visibility as it is.
        when(activity){
            is BlackBoardSettingActivity -> {
                holder.putBtn.visibility = View.GONE
                constructionName = activity.constructionName
            }
            is CameraModeActivity -> {
                constructionName = activity.constructionName
            }
        }

        // The edit dialog receives the board, its matched format (possibly null) and the
        // construction name chosen above.
        holder.editBtn.setOnClickListener {
            parent?.dismiss()
            val dialog = BBCustomRegisterDialog(
                activity,
                bb,
                bbf,
                constructionName
            )
            dialog.show(
                activity.supportFragmentManager,
                null
            )
        }
        // The cast requires a CameraModeActivity host; under BlackBoardSettingActivity this button
        // is hidden above.
        holder.putBtn.setOnClickListener {
            parent?.dismiss()
            val dialog = BlackBoardPositionDialog(
                activity as CameraModeActivity,
                bb,
                bbf
            )
            dialog.show(
                activity.supportFragmentManager,
                null
            )
        }
    }

    override fun getItemCount(): Int {
        return bbList.size
    }
}
