/*
 * Reads the type-0 blackboards for the host activity's construction from the Room database and
 * shows them in a RecyclerView. It also offers add and cancel buttons. onCreateView must run
 * first: it stores the host activity in parent and, on restore, recovers the dialog. onViewCreated
 * then reads both. The query runs on Dispatchers.Default, but runBlocking waits for it, so the
 * main thread is held until the rows arrive and the adapter is built.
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
import com.valbelio.valbelio_android.Adapter.RecyclerAdapterDefaultBBList
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.BBDefaultRegisterDialog
import com.valbelio.valbelio_android.Dialog.BlackBoardListDialog
import com.valbelio.valbelio_android.Room.BlackBoard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Lists the blackboards of type 0 for the host activity's construction. dialog may be null, and
 * then the add and cancel buttons have no dialog to dismiss. A page that Android restores (after a
 * rotation or a process restore) is made without it and finds it again as its parent fragment.
 */
class BBDefaultListFragment(var dialog: BlackBoardListDialog? = null) : Fragment() {
    /**
     * Set only in onCreateView when activity is non-null; any read before that throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    lateinit var parent: AppCompatActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_default_bb_list, container, false)
        if (activity != null) {
            parent = activity as AppCompatActivity
        }
        // Only on restore does the parent fragment replace the constructor argument; as? gives
        // null when the parent is not a BlackBoardListDialog.
        if (savedInstanceState != null) dialog = parentFragment as? BlackBoardListDialog
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view.findViewById<TextView>(R.id.default_bb_list_text)
        var bbList: List<BlackBoard> = mutableListOf()
        // Loads the default blackboards on a background thread and waits for the result
        runBlocking {
            val scope = CoroutineScope(Dispatchers.Default)
            val job = scope.launch {
                val dao = BaseApplication.database.BlackBoardDao()
                // A host that is neither of these activities runs no query, so bbList stays empty
                // and the empty-state text is shown.
                when (parent) {
                    is CameraModeActivity -> {
                        bbList = dao.getAllByType(
                            (parent as CameraModeActivity).constructionId, 0
                        )
                    }
                    is BlackBoardSettingActivity -> {
                        bbList = dao.getAllByType(
                            (parent as BlackBoardSettingActivity).constructionId, 0
                        )
                    }
                }
            }
            // Waiting here ensures bbList holds the query result before the adapter is built;
            // without the join the adapter could receive the empty initial list.
            job.join()
            val recyclerView = view.findViewById<RecyclerView>(R.id.default_bb_list_recyclerview)
            val adapter = RecyclerAdapterDefaultBBList(
                blackBoardList = bbList,
                activity = parent,
                parent = dialog
            )
            var manager: LinearLayoutManager
            // The settings screen gets a two-column vertical grid; camera mode gets a
            // single-column list.
            if (parent is BlackBoardSettingActivity) {
                manager = GridLayoutManager(parent, 2, GridLayoutManager.VERTICAL, false)
            } else {
                manager = LinearLayoutManager(view.context)
            }

            recyclerView.layoutManager = manager
            recyclerView.adapter = adapter
        }

        // The empty-state text is shown only when nothing was loaded; for example, zero rows make
        // it VISIBLE and one or more rows make it GONE.
        if (bbList.isEmpty()) {
            text.visibility = View.VISIBLE
        } else {
            text.visibility = View.GONE
        }

        val addButton = view.findViewById<Button>(R.id.default_bb_list_add_btn)
        addButton.setOnClickListener {
            // The list dialog is dismissed even when no register dialog is created. For any other
            // host activity, defaultRegisterDialog stays null and the show call below does
            // nothing.
            dialog?.dismiss()
            var defaultRegisterDialog: BBDefaultRegisterDialog? = null
            when (parent) {
                is CameraModeActivity -> {
                    defaultRegisterDialog = BBDefaultRegisterDialog(
                        activity = parent,
                        blackBoard = null,
                        constructionName = (parent as CameraModeActivity).constructionName

                    )
                }
                is BlackBoardSettingActivity -> {
                    defaultRegisterDialog = BBDefaultRegisterDialog(
                        activity = parent,
                        blackBoard = null,
                        constructionName = (parent as BlackBoardSettingActivity).constructionName
                    )
                }
            }

            defaultRegisterDialog?.show(parent.supportFragmentManager, null)
        }

        val cancelBtn = view.findViewById<Button>(R.id.default_bb_list_cancel)
        cancelBtn.setOnClickListener {
            dialog?.dismiss()
            // Only the settings activity is closed on cancel; in camera mode cancel just dismisses
            // the dialog, if there is one.
            if (parent is BlackBoardSettingActivity) {
                parent.finish()
            }
        }
    }
}
