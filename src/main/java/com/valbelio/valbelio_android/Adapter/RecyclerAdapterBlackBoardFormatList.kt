/*
 * Lists blackboard formats inside a BlackBoardFormatListDialog, showing two titles per row. Each
 * row's edit button opens a BlackBoardFormatRegisterDialog for that format. Its apply button
 * closes the list dialog and opens a BBCustomRegisterDialog with the format, the optional
 * blackboard and a construction name read from the hosting activity.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.Dialog.BBCustomRegisterDialog
import com.valbelio.valbelio_android.Dialog.BlackBoardFormatListDialog
import com.valbelio.valbelio_android.Dialog.BlackBoardFormatRegisterDialog
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.BlackBoard
import com.valbelio.valbelio_android.Room.BlackBoardFormat

class RecyclerAdapterBlackBoardFormatList (
    private val bbFormatList: List<BlackBoardFormat>,
    private val activity: AppCompatActivity,
    private val dialog: BlackBoardFormatListDialog,
    private val bb: BlackBoard?
) : RecyclerView.Adapter<ViewHolderBlackBoardFormatList>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBlackBoardFormatList {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.component_black_board_format_list_item, parent, false)
        return ViewHolderBlackBoardFormatList(root)
    }

    override fun onBindViewHolder(holder: ViewHolderBlackBoardFormatList, position: Int) {
        val bbFormat = bbFormatList[position]
        holder.title1.text = bbFormat.title1
        holder.title2.text = bbFormat.title2

        // The first format in the list never gets an edit button; every later row does.
        holder.editBtn.visibility = if (position == 0) View.GONE else View.VISIBLE
        holder.editBtn.setOnClickListener {
            // The local val shadows the property, so this.dialog is what passes the list dialog on
            // to the register dialog.
            val dialog = BlackBoardFormatRegisterDialog(activity, this.dialog, bb, bbFormat)
            dialog.show(activity.supportFragmentManager, null)
        }

        // 시공현장 이름 설정
        var constructionName = ""
        // Stays empty when the host is neither of these two activities.
        if (activity is BlackBoardSettingActivity) constructionName = activity.constructionName
        else if (activity is CameraModeActivity) constructionName = activity.constructionName

        holder.applicationBtn.setOnClickListener {
            // Here dialog still means the list dialog property, since the local one is only
            // declared on the next line.
            dialog.dismiss()
            val dialog = BBCustomRegisterDialog(activity, bb, bbFormat, constructionName)
            dialog.show(activity.supportFragmentManager, null)
        }
    }

    override fun getItemCount(): Int = bbFormatList.size
}
