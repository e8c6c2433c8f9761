/*
 * Shows a dialog where the user edits a black board's fields while a preview inside the dialog
 * updates live, then hands the edited values back to the camera activity. onCreateDialog builds a
 * plain Dialog, hides the soft keyboard and calls setView. setView inflates one of two preview
 * layouts, picked by whether a format object was given, and wires text watchers that copy each
 * input into its preview view on every change. The save button writes name and remark into the
 * passed board and calls showBlackBoard, and cancel only dismisses. A nested fragment supplies a
 * date picker whose result fills the date field as zero-padded year/month/day.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.BlackBoard
import com.valbelio.valbelio_android.Room.BlackBoardFormat

import java.util.Calendar

/**
 * bb is changed in place on save. bbf being null selects the default board, otherwise the custom
 * one. settingInfo holds integer flags under "notShowCompany" and "notShowDate", where 1 means
 * hide that field. An empty defaultCompanyName falls back to the activity's company.
 */
class BBRegisterDialog(private val cameraActivity: CameraModeActivity,
                       private val bb: BlackBoard,
                       private val bbf: BlackBoardFormat?,
                       private val settingInfo: Map<String, Int>,
                       private val defaultCompanyName: String
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The content view must be set before setView runs, because setView finds every widget by
        // id inside this dialog.
        val view = Dialog(requireContext())

        view.setContentView(R.layout.dialog_black_board_register)
        view.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        setView(view)

        return view
    }

    private fun setView(view: Dialog) {
        val blackBoard = view.findViewById<LinearLayout>(R.id.bb_layout)
        // Clears the preview container so it holds only the one layout inflated below.
        blackBoard.removeAllViews()

        val name: EditText = view.findViewById(R.id.bb_register_name)
        // item1 and item2 serve both modes: company and date in the default board, place and
        // position in the custom board.
        val item1: EditText = view.findViewById(R.id.bb_register_company)
        val item2: EditText = view.findViewById(R.id.bb_register_date)
        val checkBoxLayout: LinearLayout = view.findViewById(R.id.bb_register_checkbox_layout)

        if (bbf == null) {
            layoutInflater.inflate(R.layout.component_black_board_default, blackBoard, true)

            val remark: Spinner = view.findViewById(R.id.bb_register_remarks1)
            val bb_name: TextView = view.findViewById(R.id.bb_name)
            val bb_building: TextView = view.findViewById(R.id.bb_building)
            val bb_floor: TextView = view.findViewById(R.id.bb_floor)
            val bb_room: TextView = view.findViewById(R.id.bb_room)
            val bb_part: TextView = view.findViewById(R.id.bb_part)
            val bb_materialName: TextView = view.findViewById(R.id.bb_material_name)
            val bb_company: TextView = view.findViewById(R.id.bb_company)
            val bb_date: TextView = view.findViewById(R.id.bb_date)
            val bb_remarks: TextView = view.findViewById(R.id.bb_remarks)
            val isNotShowCompanyCB: CheckBox = view.findViewById(R.id.bb_register_checkbox_company)
            val isNotShowDateCB: CheckBox = view.findViewById(R.id.bb_register_checkbox_date)

            // Remarks come from a fixed string array rather than free text, unlike the custom
            // branch.
            remark.adapter = ArrayAdapter(cameraActivity, R.layout.investigation_spinner_item, resources.getStringArray(R.array.bb_remarks_array))
            name.setText(bb.name)
            // A non-empty default company name takes precedence over the activity's company, and
            // the preview below follows the same order.
            if (defaultCompanyName.isNotEmpty()) item1.setText(cameraActivity.setTextView(defaultCompanyName))
            else item1.setText(cameraActivity.setTextView(cameraActivity.company))
            item2.setText(cameraActivity.date)
            // Preselects the entry equal to the stored remark, or the first entry when it is
            // absent or null.
            remark.setSelection(setSelection(remark, bb.remark))

            bb_name.text = bb.name
            bb_building.text = cameraActivity.setTextView(cameraActivity.building)
            bb_floor.text = cameraActivity.setTextView(cameraActivity.floor)
            bb_room.text = cameraActivity.setTextView(cameraActivity.room)
            bb_part.text = cameraActivity.setTextView(cameraActivity.part)
            bb_materialName.text = cameraActivity.setTextView(cameraActivity.materialName)
            // A missing key reads as null, which is not 1, so the company is shown unless the flag
            // is set.
            if (settingInfo["notShowCompany"] == 1) {
                bb_company.text = ""
                isNotShowCompanyCB.isChecked = true
            }
            else if (defaultCompanyName.isNotEmpty()) bb_company.text = cameraActivity.setTextView(defaultCompanyName)
            else bb_company.text = cameraActivity.setTextView(cameraActivity.company)
            if (settingInfo["notShowDate"] == 1) {
                bb_date.text  = ""
                isNotShowDateCB.isChecked = true
            }
            else bb_date.text = cameraActivity.date

            name.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    bb_name.text = name.text
                }
            })
            item1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Skipping the update while the box is checked keeps a hidden company hidden
                    // during typing; unchecking it copies the current text back in.
                    if (!isNotShowCompanyCB.isChecked) bb_company.text = item1.text
                }
            })
            item2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    if (!isNotShowDateCB.isChecked) bb_date.text = item2.text
                }
            })
            // Fires on every selection change, including a programmatic one, and mirrors the
            // chosen text into the preview.
            remark.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    bb_remarks.text = remark.selectedItem.toString()
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            // The checkboxes only blank or restore the preview; the input text itself is never
            // cleared, so unchecking restores what was typed.
            isNotShowCompanyCB.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) bb_company.text = ""
                else bb_company.text = item1.text
            }
            isNotShowDateCB.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) bb_date.text = ""
                else bb_date.text = item2.text
            }
            // The parent dialog is passed along so the picker can clear this field when it is
            // cancelled.
            item2.setOnClickListener {
                val listener = makeDatePicker(item2)
                val dialog = DateDialogFragment(listener, view)
                dialog.show(cameraActivity.supportFragmentManager, null)
            }
        }
        else {
            layoutInflater.inflate(R.layout.component_black_board_custom, blackBoard, true)

            val title1: TextView = view.findViewById(R.id.bb_register_title1)
            val title2: TextView = view.findViewById(R.id.bb_register_title2)
            val title3: TextView = view.findViewById(R.id.bb_register_title3)
            val remark: EditText = view.findViewById(R.id.bb_register_remarks2)
            val remarkSpinner: LinearLayout = view.findViewById(R.id.bb_register_remarks_spinner)
            val remarkEditText: LinearLayout = view.findViewById(R.id.bb_register_remarks_edittext)
            val bb_title1: TextView = view.findViewById(R.id.bb_title1)
            val bb_title2: TextView = view.findViewById(R.id.bb_title2)
            val bb_name: TextView = view.findViewById(R.id.bb_name)
            val bb_place: TextView = view.findViewById(R.id.bb_place)
            val bb_position: TextView = view.findViewById(R.id.bb_position)
            val bb_remarks: TextView = view.findViewById(R.id.bb_remarks)

            // The hide checkboxes have no role for a custom board, so their row is removed.
            checkBoxLayout.visibility = View.GONE
            title3.text = getString(R.string.bb_position)
            // Here item2 holds a position rather than a picked date, so it becomes an ordinary
            // focusable text input.
            item2.inputType = InputType.TYPE_CLASS_TEXT
            item2.isFocusable = true
            item2.isFocusableInTouchMode = true
            remarkSpinner.visibility = View.GONE
            remarkEditText.visibility = View.VISIBLE
            // Titles from the format label both the input rows and the preview.
            title1.text = bbf.title1
            title2.text = bbf.title2
            bb_title1.text = bbf.title1
            bb_title2.text = bbf.title2
            name.setText(bb.name)
            item1.setText(bb.place)
            item2.setText(bb.position)
            remark.setText(bb.remark)
            bb_name.text = bb.name
            bb_place.text = bb.place
            bb_position.text = bb.position
            bb_remarks.text = bb.remark

            // Same mirroring as the default branch, but without checkbox conditions, since nothing
            // can be hidden in this mode.
            name.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    bb_name.text = name.text
                }
            })
            item1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    bb_place.text = item1.text
                }
            })
            item2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    bb_position.text = item2.text
                }
            })
            remark.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    bb_remarks.text = remark.text
                }
            })
        }

        view.findViewById<Button>(R.id.bb_overwrite_save_btn).setOnClickListener {
            // Both checkboxes are looked up in either mode, but only the default branch reads
            // them.
            val isNotShowCompanyCB: CheckBox = view.findViewById(R.id.bb_register_checkbox_company)
            val isNotShowDateCB: CheckBox = view.findViewById(R.id.bb_register_checkbox_date)

            if (bbf == null) {
                val remark: Spinner = view.findViewById(R.id.bb_register_remarks1)

                bb.name = name.text.toString()
                bb.remark = remark.selectedItem.toString()

                // Copies the map so the constructor argument is left untouched, then overwrites
                // both flags as 1 or 0 from the checkboxes.
                val settingInfoNew = settingInfo.toMutableMap()
                settingInfoNew["notShowDate"] = if (isNotShowDateCB.isChecked) 1 else 0
                settingInfoNew["notShowCompany"] = if (isNotShowCompanyCB.isChecked) 1 else 0

                // A null format tells the activity this is the default board, and the company and
                // date strings travel separately from bb.
                cameraActivity.showBlackBoard(bb, null, settingInfoNew, item1.text.toString(), item2.text.toString())
            }
            else {
                val remark: EditText = view.findViewById(R.id.bb_register_remarks2)

                bb.name = name.text.toString()
                bb.remark = remark.text.toString()
                // In custom mode the original settings go back unchanged, and the two strings are
                // place and position.
                cameraActivity.showBlackBoard(bb, bbf, settingInfo, item1.text.toString(), item2.text.toString())
            }
            // Dismisses only after showBlackBoard returns, so the activity receives the values
            // before the dialog closes.
            view.dismiss()
        }
        view.findViewById<Button>(R.id.bb_cancel_btn).setOnClickListener {
            view.dismiss()
        }
    }

    /**
     * DatePickerDialog reports a zero-based month. For example, month 8 and day 5 give "09" and
     * "05", and the field becomes "year/09/05". month < 9 is the same test as month + 1 < 10.
     */
    private fun makeDatePicker(view: EditText): DatePickerDialog.OnDateSetListener {
        return DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val mon = if (month < 9) "0${month + 1}"
            else (month + 1).toString()
            val d = if (day < 10) "0${day}"
            else day.toString()
            view.setText("$year/$mon/$d")
        }
    }

    /**
     * Linear scan using Kotlin ==, so a null item matches nothing and returns the fallback index
     * 0, which is also used when no entry matches.
     */
    private fun setSelection(spinner: Spinner, item: String?): Int {
        val adapter = spinner.adapter
        for (i in 0 until adapter.count) {
            if (adapter.getItem(i) == item) return i
        }
        return 0
    }

    /**
     * Takes the listener and the parent dialog as constructor arguments rather than through a
     * Bundle.
     */
    class DateDialogFragment(private val listener: DatePickerDialog.OnDateSetListener, private val parentDialog: Dialog) : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The picker opens on today's date from the default Calendar, not on the date already
            // in the field.
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            return DatePickerDialog(requireContext(), listener, year, month, day)
        }

        /**
         * Cancelling the picker empties the date field, and the text watcher then pushes the empty
         * text into the preview unless the date is hidden.
         */
        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            // Typed as nullable because the lookup can return null, and in that case the safe call
            // skips the clearing.
            val text: EditText? = parentDialog.findViewById(R.id.bb_register_date)
            text?.setText("")
        }
    }
}
