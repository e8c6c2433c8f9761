/*
 * Binds default blackboard records to list rows that show name and remark, and opens an edit or
 * placement dialog from each row's buttons. These rows carry no format, so the placement dialog
 * gets null in its place. Each listener first dismisses the optional BlackBoardListDialog hosting
 * the list, then shows the new dialog on the host activity's supportFragmentManager. The host type
 * decides whether the put button shows and which construction name the edit dialog receives.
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
import com.valbelio.valbelio_android.Dialog.BBDefaultRegisterDialog
import com.valbelio.valbelio_android.Dialog.BlackBoardListDialog
import com.valbelio.valbelio_android.Dialog.BlackBoardPositionDialog
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.BlackBoard

class RecyclerAdapterDefaultBBList(
    private val blackBoardList: List<BlackBoard>,
    private val activity: AppCompatActivity,
    private val parent: BlackBoardListDialog?
): RecyclerView.Adapter<ViewHolderDefaultBlackBoardList>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderDefaultBlackBoardList {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.component_bb_default_list_item, parent, false)
        return ViewHolderDefaultBlackBoardList(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolderDefaultBlackBoardList, position: Int) {
        val bb = blackBoardList[position]

        // A recycled row may have shown the default board, so every row sets its colour.
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                if (bb.isDefault == 1) R.color.shallow_yellow else R.color.white
            )
        )

        // Name and remark each fill two separate views of the row.
        holder.name.text = bb.name
        holder.remarks.text = bb.remark
        holder.bb_name.text = bb.name
        holder.bb_remarks.text = bb.remark

        var constructionName = ""
        // BlackBoardSettingActivity hides the put button. Hosts other than these two pass the
        // initial construction name to the edit dialog.
        when(activity){
            is BlackBoardSettingActivity -> {
                holder.putBtn.visibility = View.GONE
                constructionName = activity.constructionName
            }
            is CameraModeActivity -> {
                constructionName = activity.constructionName
            }
        }

        holder.editBtn.setOnClickListener {
            parent?.dismiss()
            val dialog = BBDefaultRegisterDialog(
                activity,
                bb,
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
                null
            )
            dialog.show(
                activity.supportFragmentManager,
                null
            )
        }
    }

    override fun getItemCount(): Int {
        return blackBoardList.size
    }
}
