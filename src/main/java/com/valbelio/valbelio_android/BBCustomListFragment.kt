/*
 * Lists the custom blackboards (type 1) of the current construction, for either the camera screen
 * or the blackboard settings screen, together with the default format and that construction's own
 * formats. onCreateView stores the host activity and, on a restored page, finds the list dialog
 * again. onViewCreated then loads the data and passes both lists, the host and the dialog to the
 * adapter. The host's type decides which construction id and name are read, whether a grid or a
 * single list is used, and whether cancelling closes the activity.
 */
package com.valbelio.valbelio_android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Adapter.RecyclerAdapterCustomBBList
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.BBCustomRegisterDialog
import com.valbelio.valbelio_android.Dialog.BlackBoardListDialog
import com.valbelio.valbelio_android.Room.BlackBoard
import com.valbelio.valbelio_android.Room.BlackBoardFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * dialog is the camera's list dialog that shows this page, or null on the settings screen. A page
 * that Android restores (after a rotation or a process restore) is made without it and finds it
 * again as its parent fragment.
 */
class BBCustomListFragment(private var dialog: BlackBoardListDialog? = null) : Fragment() {
    /**
     * Set in onCreateView from the hosting activity, and every later branch tests its type.
     * Reading it before that assignment, or when no activity was attached, throws.
     */
    private lateinit var parent: AppCompatActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_custom_bb_list, container, false)
        activity?.let {
            parent = it as AppCompatActivity
        }
        // This runs only when a page is restored; a fresh page keeps the dialog passed to the
        // constructor.
        if (savedInstanceState != null) dialog = parentFragment as? BlackBoardListDialog
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val text = view.findViewById<TextView>(R.id.custom_bb_list_text)
        var bbList = listOf<BlackBoard>()
        val bbfList = mutableListOf<BlackBoardFormat>()

        // Load the custom boards and their formats off the main thread, waiting for each to finish
        runBlocking {
            // runBlocking holds the main thread until both joined jobs finish. So bbList and
            // bbfList are complete when the adapter and the empty-text check read them.
            CoroutineScope(Dispatchers.Default).launch {
                val dao = BaseApplication.database.BlackBoardDao()

                // A host other than these two activities leaves the list empty, so the empty-state
                // text is shown.
                bbList = when (parent) {
                    is CameraModeActivity -> dao.getAllByType((parent as CameraModeActivity).constructionId, 1)
                    is BlackBoardSettingActivity -> dao.getAllByType((parent as BlackBoardSettingActivity).constructionId, 1)
                    else -> { bbList }
                }

            }.join()

            CoroutineScope(Dispatchers.Default).launch {
                val bbfDao = BaseApplication.database.BlackBoardFormatDao()
                // The format with fortification id -1 is added first, so it always sits at index
                // 0, ahead of the construction's formats.
                val defaultData = bbfDao.getByFortificationId(-1)
                bbfList.add(defaultData)
                when (parent) {
                    is CameraModeActivity -> bbfList.addAll(bbfDao.getAllById((parent as CameraModeActivity).constructionId))
                    is BlackBoardSettingActivity -> bbfList.addAll(bbfDao.getAllById((parent as BlackBoardSettingActivity).constructionId))
                }
            }.join()

            val recyclerView = view.findViewById<RecyclerView>(R.id.custom_bb_list_recyclerview)
            val recyclerViewAdapter =
                RecyclerAdapterCustomBBList(bbList, bbfList, parent, dialog)

            // The settings screen shows two columns; the camera dialog shows one.
            recyclerView.layoutManager = if (parent is BlackBoardSettingActivity) {
                GridLayoutManager(parent, 2, GridLayoutManager.VERTICAL, false)
            } else {
                LinearLayoutManager(view.context)
            }

            recyclerView.adapter = recyclerViewAdapter
        }

        if (bbList.isEmpty()) text.visibility = View.VISIBLE else text.visibility = View.GONE

        view.findViewById<Button>(R.id.custom_bb_list_add_btn).setOnClickListener {
            // The list dialog closes before the registration dialog opens, so the two are not
            // shown together.
            dialog?.dismiss()
            // For any other host no dialog is built, and the click only dismisses the list.
            val customRegisterDialog = when(parent){
                is CameraModeActivity -> { BBCustomRegisterDialog(parent, null, null, (parent as CameraModeActivity).constructionName) }
                is BlackBoardSettingActivity -> { BBCustomRegisterDialog(parent, null, null, (parent as BlackBoardSettingActivity).constructionName) }
                else -> { null }
            }
            customRegisterDialog?.show(parent.supportFragmentManager, null)
        }

        view.findViewById<Button>(R.id.custom_bb_list_cancel).setOnClickListener {
            dialog?.dismiss()
            // On the camera screen only the dialog closes, while the settings activity itself
            // ends.
            if (parent is BlackBoardSettingActivity) { parent.finish() }
        }
    }
}
