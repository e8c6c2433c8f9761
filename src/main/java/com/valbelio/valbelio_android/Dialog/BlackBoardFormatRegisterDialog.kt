/*
 * Shows a form with two title fields that saves, soft-deletes or leaves unchanged a blackboard
 * format record, then closes itself and the format list dialog that opened it. The list dialog is
 * then shown again for the same bb. The secondary constructor is the normal way in: it fills the
 * fields and copies bb and bbFormat into the arguments. On restore, onCreateDialog rebuilds the
 * fields from the arguments, the host activity and the parent fragment manager. Only then does
 * setView wire the buttons. Database work runs on Dispatchers.Default, while the click handler
 * blocks in runBlocking until that work has joined.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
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
 * Edits bbFormat when it is non-null and registers a new format when it is null. Save and delete
 * write only when activity is a CameraModeActivity or BlackBoardSettingActivity, but the dialogs
 * still close and the list reopens either way. bb and bbFormat are kept in the arguments, so a
 * dialog that Android restores (after a rotation or a process restore) reads them there, its host
 * again from requireActivity() and its format list from the fragment manager.
 */
class BlackBoardFormatRegisterDialog(): DialogFragment() {
    /**
     * These fields are set either by the secondary constructor or, after a restore, by
     * onCreateDialog, and setView reads all of them. Reading one that was never set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: AppCompatActivity
    lateinit var dialog: BlackBoardFormatListDialog
    var bb: BlackBoard? = null
    var bbFormat: BlackBoardFormat? = null

    /**
     * Only bb and bbFormat go into the arguments. The activity and the list dialog are live
     * objects, so they are found again on restore instead.
     */
    constructor(activity: AppCompatActivity, dialog: BlackBoardFormatListDialog, bb: BlackBoard?, bbFormat: BlackBoardFormat?) : this() {
        this.activity = activity
        this.dialog = dialog
        this.bb = bb
        this.bbFormat = bbFormat
        arguments = Bundle().apply {
            putParcelable("bb", bb)
            putParcelable("bbFormat", bbFormat)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The bundle is non-null only when the fragment is being recreated, which is the case
        // where the constructor-set fields are missing.
        if (savedInstanceState != null) {
            activity = requireActivity() as AppCompatActivity
            // If several list dialogs are attached, the most recently added one is taken. If none
            // is attached, last() throws NoSuchElementException.
            dialog = parentFragmentManager.fragments.filterIsInstance<BlackBoardFormatListDialog>().last()
            // From API 33 the type-safe getParcelable overload is used, and earlier versions fall
            // back to the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bb = requireArguments().getParcelable("bb", BlackBoard::class.java)
                bbFormat = requireArguments().getParcelable("bbFormat", BlackBoardFormat::class.java)
            } else {
                @Suppress("DEPRECATION")
                bb = requireArguments().getParcelable("bb")
                @Suppress("DEPRECATION")
                bbFormat = requireArguments().getParcelable("bbFormat")
            }
        }

        val dialogView = Dialog(requireContext())
        dialogView.setContentView(R.layout.dialog_black_board_format_register)
        // Keeps the soft keyboard closed when the dialog first appears, even though it contains
        // EditTexts.
        dialogView.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The listeners are wired before the dialog is returned, so every button works from the
        // first frame.
        setView(dialogView)

        return dialogView
    }

    //Viewの設定
    private fun setView(view : Dialog) {
        // Local val copies let the `is CameraModeActivity` checks and the bbFormat null check
        // smart-cast inside the click lambdas. A mutable property could not be smart-cast there.
        val activity = activity
        val bbFormat = bbFormat

        val title1 = view.findViewById<EditText>(R.id.bb_format_title1)
        val title2 = view.findViewById<EditText>(R.id.bb_format_title2)
        val saveBtn = view.findViewById<Button>(R.id.bb_format_save_btn)
        val deleteBtn = view.findViewById<Button>(R.id.bb_format_delete_btn)
        val cancelBtn = view.findViewById<Button>(R.id.bb_format_cancel_btn)

        // In edit mode the fields are prefilled with the stored titles. In register mode they
        // start empty.
        if(bbFormat != null) {
            title1.setText(bbFormat.title1)
            title2.setText(bbFormat.title2)
        }

        saveBtn.setOnClickListener {

            // Both titles are required. If either is empty, an error alert is shown, nothing is
            // written and this dialog stays open.
            if(title1.text.isEmpty() || title2.text.isEmpty()) {

                AlertDialog(
                    getString(R.string.error_bb_format_no_text_title),
                    getString(R.string.error_bb_format_no_text_message),
                    "OK",
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    null
                ).show(activity.supportFragmentManager, null)

            } else {

                // The launched job is joined inside runBlocking, so the UI thread waits until the
                // database write has finished before it dismisses and reopens the list.
                runBlocking {

                    CoroutineScope(Dispatchers.Default).launch {

                        //データベースのオブジェクトを取得
                        val bbfDao = BaseApplication.database.BlackBoardFormatDao()

                        if(bbFormat != null) {
                            //既存の形式を更新
                            when (activity) {
                                is CameraModeActivity -> {
                                    // The update keeps the existing id and the host's
                                    // constructionId, and it overwrites both titles with the
                                    // current field text.
                                    bbfDao.update(
                                        BlackBoardFormat(
                                            bbFormat.id,
                                            activity.constructionId,
                                            title1.text.toString(),
                                            title2.text.toString()
                                        )
                                    )
                                }
                                is BlackBoardSettingActivity -> {
                                    bbfDao.update(
                                        BlackBoardFormat(
                                            bbFormat.id,
                                            activity.constructionId,
                                            title1.text.toString(),
                                            title2.text.toString()
                                        )
                                    )
                                }
                            }
                        } else {
                            //新しい形式を登録
                            when (activity) {
                                is CameraModeActivity -> {
                                    //黒板の形式のレコードを挿入
                                    bbfDao.insert(
                                        BlackBoardFormat(
                                            0, activity.constructionId, title1.text
                                                .toString(), title2.text.toString()
                                        )
                                    )
                                }
                                is BlackBoardSettingActivity -> {
                                    //黒板の形式のレコードを挿入
                                    bbfDao.insert(
                                        BlackBoardFormat(
                                            0, activity.constructionId, title1.text
                                                .toString(), title2.text.toString()
                                        )
                                    )
                                }
                            }
                        }

                        //処理が終わったら次画面へ遷移

                    }.join()

                    // The register dialog is closed first, then the list that launched it, and a
                    // new list dialog for bb is shown.
                    view.dismiss()
                    dialog.dismiss()

                    BlackBoardFormatListDialog(activity, bb).show(
                        activity.supportFragmentManager, "")
                }

            }

        }

        // Delete is enabled only in edit mode, because a format that is not saved yet has nothing
        // to delete.
        deleteBtn.isEnabled = bbFormat != null

        deleteBtn.setOnClickListener {

            runBlocking {

                // If bbFormat is null, the handler does nothing, so the dialogs stay open.
                if(bbFormat != null) {
                    CoroutineScope(Dispatchers.Default).launch {

                        //データベースのオブジェクトを取得
                        val bbDao = BaseApplication.database.BlackBoardDao()
                        val bbfDao = BaseApplication.database.BlackBoardFormatDao()

                        //黒板情報の中からこの黒板の形式を利用したらデフォルトに変更
                        val bbList = ArrayList<BlackBoard>()

                        when (activity) {
                            is CameraModeActivity -> {
                                // All blackboards of the host's construction are loaded, so that
                                // those using this format can be re-pointed before it is flagged.
                                bbList.addAll(bbDao.getAllById(activity.constructionId))
                            }
                            is BlackBoardSettingActivity -> {
                                bbList.addAll(bbDao.getAllById(activity.constructionId))
                            }
                        }

                        for (blackBoard in bbList) {
                            // For example, if format 5 is deleted, every board of this
                            // construction with formatId 5 is updated to formatId 1, and boards
                            // using other formats are untouched.
                            if (bbFormat.id == blackBoard.formatId) {
                                blackBoard.formatId = 1
                                bbDao.update(blackBoard)
                            }
                        }

                        // The record is kept and updated with a fifth argument of 1 instead of
                        // being removed. Because the titles are taken from the fields, any unsaved
                        // text edits are written along with the flag.
                        when (activity) {
                            is CameraModeActivity -> {
                                bbfDao.update(
                                    //deleteフラグを1にする
                                    BlackBoardFormat(
                                        bbFormat.id, activity.constructionId,
                                        title1.text.toString(), title2.text.toString(), 1
                                    )
                                )
                            }
                            is BlackBoardSettingActivity -> {
                                bbfDao.update(
                                    //deleteフラグを1にする
                                    BlackBoardFormat(
                                        bbFormat.id, activity.constructionId,
                                        title1.text.toString(), title2.text.toString(), 1
                                    )
                                )
                            }
                        }

                    }.join()

                    // The same closing sequence as after a save: this dialog, then the old list,
                    // then a new list for bb.
                    view.dismiss()
                    dialog.dismiss()

                    BlackBoardFormatListDialog(activity, bb).show(
                        activity.supportFragmentManager, "")
                }

            }

        }

        // Cancel closes only this dialog, so the list dialog underneath stays open.
        cancelBtn.setOnClickListener {

            view.dismiss()

        }

    }
}
