/*
 * Shows a dialog for entering a blackboard's name, place, position and remarks, with a preview
 * that mirrors each field as it is typed. When an existing board and format are passed in, their
 * values prefill the form, and the default, overwrite and delete buttons become enabled. Saving,
 * deleting and the default action pass the dialog and its fields to suspend helpers run under
 * runBlocking. setScreenTransition picks the next screen once a dialog is finished, and
 * newDefaultBB and defaultBBF hold state that loadDefaultFormat fills in.
 */
package com.valbelio.valbelio_android.Dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.BlackBoard
import com.valbelio.valbelio_android.Room.BlackBoardFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BBCustomRegisterDialog(val activity: AppCompatActivity, val blackBoard: BlackBoard?, val bbFormat: BlackBoardFormat?, private val constructionName: String) : DialogFragment() {

    /**
     * Assigned by loadDefaultFormat; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newDefaultBB: BlackBoard
    /**
     * Left null by loadDefaultFormat when no loaded format's id equals newDefaultBB.formatId.
     */
    var defaultBBF: BlackBoardFormat? = null


    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_black_board_custom_register)
        // Keeps the soft keyboard hidden when the dialog opens, even though the layout contains
        // text fields.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Must follow setContentView, because Dialog.findViewById only finds views in the layout
        // already set.
        setView(dialog)
        return dialog
    }

    /**
     * @param view:完成系のダイアログ
     */
    private fun setView(view: Dialog) {
        /** EditTextからの引き継ぎ */
        val title1 = view.findViewById<TextView>(R.id.custom_bb_register_title1)
        val title2 = view.findViewById<TextView>(R.id.custom_bb_register_title2)
        val name = view.findViewById<EditText>(R.id.custom_bb_register_name)
        val place = view.findViewById<EditText>(R.id.custom_bb_register_place)
        val position = view.findViewById<EditText>(R.id.custom_bb_register_position)
        val remark = view.findViewById<EditText>(R.id.custom_bb_register_remarks)
        /** ライブ反映 */
        val bb_title1 = view.findViewById<TextView>(R.id.bb_title1)
        val bb_title2 = view.findViewById<TextView>(R.id.bb_title2)
        val bb_name = view.findViewById<TextView>(R.id.bb_name)
        val bb_place = view.findViewById<TextView>(R.id.bb_place)
        val bb_position = view.findViewById<TextView>(R.id.bb_position)
        val bb_remarks = view.findViewById<TextView>(R.id.bb_remarks)
        /** 標準入力ボタン */
        val defaultSettingBtn = view.findViewById<Button>(R.id.custom_bb_default_setting)
        val overWriteSaveBtn = view.findViewById<Button>(R.id.custom_bb_overwrite_save_btn)
        val deleteBtn = view.findViewById<Button>(R.id.custom_bb_delete_btn)


        /** editTextにセット */
        name.setText(constructionName)
        bb_name.text = constructionName

        blackBoard?.let {
            name.setText(it.name)
            place.setText(it.place)
            position.setText(it.position)
            remark.setText(it.remark)
            bb_name.text = it.name
            bb_place.text = it.place
            bb_position.text = it.position
            bb_remarks.text = it.remark
        }

        bbFormat?.let {
            title1.setText(it.title1)
            title2.setText(it.title2)
            bb_title1.text = it.title1
            bb_title2.text = it.title2
        }

        /** テキストの変更にリスナーをつける */
        name.addTextChangedListener(afterTextChanged = { bb_name.text = name.text })
        place.addTextChangedListener(afterTextChanged = { bb_place.text = place.text })
        position.addTextChangedListener(afterTextChanged = { bb_position.text = position.text })
        remark.addTextChangedListener(afterTextChanged = { bb_remarks.text = remark.text })

        /** 新しいフォーマットを作成するボタン */
        view.findViewById<Button>(R.id.custom_bb_new_format_btn).setOnClickListener {
            // Opens the format list, passing along blackBoard even when it is null, then closes
            // this dialog.
            BlackBoardFormatListDialog(activity, blackBoard).show(activity.supportFragmentManager, "")
            view.dismiss()
        }
        /** 標準入力ボタンがクリックされた時 */
        defaultSettingBtn.isEnabled = blackBoard != null
        defaultSettingBtn.setOnClickListener {
            if (blackBoard != null && bbFormat != null) {
                runBlocking { SaveBlackBoardAndDismiss(this@BBCustomRegisterDialog, view, name, remark, place, position).run() }
            }
        }

        /** 保存ボタンがクリックされた時 */
        view.findViewById<Button>(R.id.custom_bb_save_btn).setOnClickListener {
            // runBlocking holds the click handler on the main thread until the suspend save call
            // returns.
            runBlocking {
                SaveBlackBoardShowListAndDismiss(this@BBCustomRegisterDialog, view, name, remark, place, position).run()
            }
        }

        /** 上書き保存するボタンがクリックされた時 */
        overWriteSaveBtn.isEnabled = blackBoard != null
        overWriteSaveBtn.setOnClickListener {
            if (blackBoard != null && bbFormat != null) {
                runBlocking { this@BBCustomRegisterDialog.saveAndDismiss(view, name, remark, place, position) }
            }
        }

        /** 削除ボタンがクリックされた時 */
        deleteBtn.isEnabled=blackBoard!=null
        deleteBtn.setOnClickListener {
            runBlocking { this@BBCustomRegisterDialog.checkBlackBoard(name, remark, place, position, view) }
        }

        /** 戻るボタンが押された時 */
        view.findViewById<Button>(R.id.custom_bb_cancel_btn).setOnClickListener {
            // The blackboard list is shown again only when the host is CameraModeActivity; any
            // other host just closes the dialog.
            if (activity is CameraModeActivity) {
                BlackBoardListDialog(activity, 1).show(activity.supportFragmentManager, "")
            }

            view.dismiss()
        }

    }

    /**
     * @param view 完成系のダイアログ
     */
    fun setScreenTransition(allBB: List<BlackBoard>, view: Dialog) {

        // An empty list skips navigation and only dismisses, and a host that is neither activity
        // type also only dismisses.
        if (allBB.size >= 1) {
            when (activity) {
                is CameraModeActivity -> {
                    runBlocking {
                        // The launch runs on a new scope that is not a child of runBlocking, so
                        // runBlocking returns at once and the dismiss below may run before
                        // setupDefaultBlackBoard finishes.
                        CoroutineScope(Dispatchers.Main).launch { setupDefaultBlackBoard(this@BBCustomRegisterDialog) }
                    }
                }
                is BlackBoardSettingActivity -> {
                    activity.setView(1)
                }
            }
        }
        view.dismiss()
    }
}
