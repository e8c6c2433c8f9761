/*
 * Shows a dialog that lists blackboard formats and lets the user open the register dialog or
 * cancel. onCreateDialog restores the host activity and bb first, and then setView builds the
 * list, so setView can rely on both fields. setView loads the default format (fortification id -1)
 * and the formats for the host's constructionId from Room, then passes them to
 * RecyclerAdapterBlackBoardFormatList together with this dialog and bb.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Adapter.RecyclerAdapterBlackBoardFormatList
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.BlackBoard
import com.valbelio.valbelio_android.Room.BlackBoardFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * bb is kept in the arguments, so a dialog that Android restores (after a rotation or a process
 * restore) reads it there and its host again from requireActivity().
 */
class BlackBoardFormatListDialog() : DialogFragment() {
    /**
     * Set only by the two-argument constructor or by the restore branch of onCreateDialog, and
     * setView reads it, so one of the two must run first.
     */
    private lateinit var activity: AppCompatActivity
    private var bb: BlackBoard? = null

    constructor(activity: AppCompatActivity, bb: BlackBoard?) : this() {
        this.activity = activity
        this.bb = bb
        arguments = Bundle().apply { putParcelable("bb", bb) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            activity = requireActivity() as AppCompatActivity
            // API 33 and above use the typed getParcelable overload, and older versions fall back
            // to the deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bb = requireArguments().getParcelable("bb", BlackBoard::class.java)
            } else {
                @Suppress("DEPRECATION")
                bb = requireArguments().getParcelable("bb")
            }
        }
        val view = Dialog(requireContext())
        view.setContentView(R.layout.dialog_black_board_format_list)
        setView(view)
        return view
    }

    private fun setView(view: Dialog) {
        // A local val lets the `is` checks below smart-cast, which a lateinit var would not allow.
        val activity = activity
        val bbfList: MutableList<BlackBoardFormat> = arrayListOf()
        // runBlocking holds the calling thread until the queries finish, so bbfList is complete
        // before the adapter is built.
        runBlocking {
            val job = CoroutineScope(Dispatchers.Default).launch {
                val bbfDao = BaseApplication.database.BlackBoardFormatDao()

                // デフォルトのブラックボード設定値エンティティを取得
                val defaultData = bbfDao.getByFortificationId(-1)

                // If the host is neither activity type, the list stays empty and does not even
                // include the default entry.
                if (activity is CameraModeActivity) {
                    bbfList.add(defaultData)
                    bbfList.addAll(bbfDao.getAllById(activity.constructionId))
                } else if (activity is BlackBoardSettingActivity) {
                    bbfList.add(defaultData)
                    bbfList.addAll(bbfDao.getAllById(activity.constructionId))
                }
            }
            // Only the job writes to bbfList, and the join makes sure those writes are done before
            // the list is read.
            job.join()

            val recyclerView: RecyclerView = view.findViewById(R.id.bb_format_list_recyclerview)
            val adapter = RecyclerAdapterBlackBoardFormatList(
                bbfList, activity, this@BlackBoardFormatListDialog, bb
            )

            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.adapter = adapter
        }

        // 追加ボタン
        view.findViewById<Button>(R.id.bb_format_list_add_btn).setOnClickListener {

            // 黒板フォーマット登録
            val register = BlackBoardFormatRegisterDialog(activity, this, bb, null)
            // ダイアログ表示
            register.show(parentFragmentManager, null)
        }

        // キャンセル
        view.findViewById<Button>(R.id.bb_format_list_cancel).setOnClickListener {
            view.dismiss()
        }
    }
}
