/*
 * Shows a dialog where the user edits a blackboard's name and remark against a live preview of the
 * board's text fields, then saves it as a new entry, overwrites or deletes an existing one, or
 * runs the default-setting action. onCreateDialog inflates the layout and hands the Dialog to
 * setView. setView fills the preview from the host CameraModeActivity and the given blackBoard,
 * mirrors later edits into it and wires each button to a coroutine on the main dispatcher.
 * setScreenTransition reloads the construction's default board and its format from the Room DAOs,
 * refreshes the host screen and dismisses the dialog.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Room.BlackBoard
import com.valbelio.valbelio_android.Room.BlackBoardFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// 基本設定保存ダイアログクラス
class BBDefaultRegisterDialog(
    internal val activity: AppCompatActivity,
    internal val blackBoard: BlackBoard?,
    private val constructionName: String
) : DialogFragment() {
    /**
     * Assigned only inside setScreenTransition's CameraModeActivity branch, so reading it before
     * that branch runs throws UninitializedPropertyAccessException.
     */
    lateinit var newDefaultBB: BlackBoard
    /**
     * Keeps its last value between transitions: if no format matches the new default board, the
     * previous match, or null, is passed to showBlackBoard.
     */
    private var defaultBBF: BlackBoardFormat? = null
    override fun onCreateDialog(savedInstanceState: Bundle?):
            Dialog {
        return Dialog(requireContext()).apply {
            setContentView(R.layout.dialog_black_board_default_register)
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // Must run after setContentView, otherwise every findViewById in setView would find
            // nothing.
            setView(this)
        }
    }

    private fun setView(view: Dialog) {
        val bbName: EditText = view.findViewById(R.id.default_bb_register_name)
        val bbRemark: Spinner = view.findViewById(R.id.default_bb_register_remarks)
        val name: TextView = view.findViewById(R.id.bb_name)
        val building: TextView = view.findViewById(R.id.bb_building)
        val floor: TextView = view.findViewById(R.id.bb_floor)
        val room: TextView = view.findViewById(R.id.bb_room)
        val part: TextView = view.findViewById(R.id.bb_part)
        val materialName: TextView = view.findViewById(R.id.bb_material_name)
        val remarks: TextView = view.findViewById(R.id.bb_remarks)
        val company: TextView = view.findViewById(R.id.bb_company)
        val date: TextView = view.findViewById(R.id.bb_date)
        val defaultSettingBtn: Button = view.findViewById(R.id.default_bb_default_setting)
        val saveBtn: Button = view.findViewById(R.id.default_bb_save_btn)
        val overWriteSaveBtn: Button = view.findViewById(R.id.default_bb_overwrite_save_btn)
        val deleteBtn: Button = view.findViewById(R.id.default_bb_delete_btn)
        val cancelBtn = view.findViewById<Button>(R.id.default_bb_cancel_btn)

        val adapter = ArrayAdapter(activity, R.layout.investigation_spinner_item, resources.getStringArray(R.array.bb_remarks_array))
        bbRemark.adapter = adapter

        // The construction name is only the starting value; an existing blackBoard overrides it
        // below.
        bbName.setText(constructionName)
        name.text = constructionName
        // For any other host the location, material, company and date fields keep their layout
        // defaults.
        if (activity is CameraModeActivity) {
            building.text = activity.setTextView(activity.building)
            floor.text = activity.setTextView(activity.floor)
            room.text = activity.setTextView(activity.room)
            part.text = activity.setTextView(activity.part)
            materialName.text = activity.setTextView(activity.materialName)
            company.text = activity.setTextView(activity.company)
            date.text = activity.date
        }

        if (blackBoard != null) {
            bbName.setText(blackBoard.name)
            // The String overload at the end of this class turns the remark into an index, which
            // the built-in Int overload then selects; a null remark becomes the text "null",
            // matches nothing and selects item 0.
            bbRemark.setSelection(bbRemark.setSelection(blackBoard.remark.toString()))
            name.text = blackBoard.name
            remarks.text = blackBoard.remark
        }

        // 入力された名前をプレビューに反映する
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                name.text = bbName.text
            }
        }
        bbName.addTextChangedListener(textWatcher)
        bbRemark.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                remarks.text = bbRemark.selectedItem.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The default, overwrite and delete actions all need an existing board, so they are
        // disabled when blackBoard is null.
        defaultSettingBtn.isEnabled = blackBoard != null
        // 基本設定
        defaultSettingBtn.setOnClickListener {
            if (blackBoard != null) {
                // runBlocking does not wait here: the job belongs to a separate CoroutineScope
                // rather than being its child, so the click handler returns at once and the work
                // runs later on the main thread.
                runBlocking {
                    CoroutineScope(Main).launch {
                        replaceDefaultRegistration(view, bbName, bbRemark)
                    }
                }
            }
        }
        // 新規保存
        saveBtn.setOnClickListener {
            runBlocking {
                CoroutineScope(Main).launch {
                    insertRegistration(view, bbName, bbRemark)
                }
            }
        }
        // 上書き保存（追加変更）
        overWriteSaveBtn.isEnabled = blackBoard != null
        deleteBtn.isEnabled = blackBoard != null
        overWriteSaveBtn.setOnClickListener {
            // Extra guard, because the button is already disabled when blackBoard is null.
            if (blackBoard == null) return@setOnClickListener
            runBlocking {
                CoroutineScope(Main).launch {
                    BBDefaultRegisterSave(this@BBDefaultRegisterDialog, view, bbName, bbRemark).run()
                }
            }
        }
        // delete
        deleteBtn.setOnClickListener {
            // There is no null check here; this relies only on the button having been disabled for
            // a null blackBoard.
            runBlocking {
                CoroutineScope(Main).launch {
                    // BBDefaultRegisterUpdate flags the board deleted, gives the default flag to
                    // the construction's first board and starts the screen transition itself.
                    withContext(Default) {
                        // A fresh, empty Ref.ObjectRef is passed each time, so no value carries
                        // over from earlier deletes.
                        BBDefaultRegisterUpdate(this@BBDefaultRegisterDialog, Ref.ObjectRef(), bbName, bbRemark, view).run()
                    }
                }
            }
        }
        // キャンセル btn
        cancelBtn.setOnClickListener {
            if(activity is CameraModeActivity) {
                // Reopens the board list so that cancelling returns the user to the list this
                // dialog was reached from.
                BlackBoardListDialog(activity).show(activity.supportFragmentManager, "")
            }
            view.dismiss()
        }
    }

    // 画面遷移
    internal fun setScreenTransition(
        allBB: List<BlackBoard>,
        view: Dialog,
    ) {
        // With an empty list the host is left as it is and the dialog is only dismissed.
        if (allBB.isNotEmpty()) {
            when (activity) {
                is CameraModeActivity -> {
                    runBlocking {
                        CoroutineScope(Main).launch {
                            // The stored JSON is read on the main thread before the database work,
                            // and the parsed map is passed unchanged to showBlackBoard.
                            val bbDefaultInfoJson = activity.getSharedPreferences("mSharedPref", Context.MODE_PRIVATE)
                                .getString("bbDefaultInfo", "")
                            val mapStringType = object : TypeToken<Map<String, Int>>() {}.type
                            val bbDefaultInfo = Gson().fromJson<Map<String, Int>>(bbDefaultInfoJson, mapStringType)

                            withContext(Default) {
                                val bbDao = BaseApplication.database.BlackBoardDao()
                                val bbfDao = BaseApplication.database.BlackBoardFormatDao()
                                // The !! requires the construction to have a board whose default
                                // flag is 1; without one this throws a NullPointerException inside
                                // the coroutine.
                                newDefaultBB = bbDao.getByIsDefault(activity.constructionId, 1)!!
                                val allBBF = arrayListOf<BlackBoardFormat>()
                                // The candidate formats are the one returned for fortification id
                                // -1 plus every format of this construction.
                                allBBF.add(bbfDao.getByFortificationId(-1))
                                allBBF.addAll(bbfDao.getAllById(activity.constructionId))
                                // The loop does not stop at the first match, so if several formats
                                // share the board's formatId, the last one in the list wins.
                                allBBF.forEach {bbf ->
                                    if (newDefaultBB.formatId == bbf.id) {
                                        defaultBBF = bbf
                                    }
                                }
                            }
                            // Runs back on Main after withContext returns, so the UI is updated
                            // with the values just loaded.
                            activity.showBlackBoard(newDefaultBB, defaultBBF, bbDefaultInfo)
                            BlackBoardListDialog(activity).show(activity.supportFragmentManager, "")
                        }
                    }
                }
                is BlackBoardSettingActivity -> {
                    // The settings screen is only redrawn through setView(1); no board is reloaded
                    // for this host.
                    activity.setView(1)
                }
                else -> {
                }
            }
        }
        // Runs before the launched coroutine above completes, so the dialog closes first and the
        // board list opens afterwards.
        view.dismiss()
    }

    // spinnerの中でitemと一致する項目の位置を返す
    private fun Spinner.setSelection(item: String): Int {
        var index = 0
        for (i in 0 until adapter.count) {
            if (adapter.getItem(i) == item) {
                index = i
                break
            }
        }
        return index
    }
}
