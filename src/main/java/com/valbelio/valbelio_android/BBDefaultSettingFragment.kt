/*
 * Shows and edits the default blackboard settings: a position from 1 to 6, a scale from 1 to 5,
 * three on/off flags and a company name, all kept in the "mSharedPref" shared preferences.
 * onCreateView takes the host activity and, on a restore, the parent dialog. onViewCreated then
 * reads the stored values into the radio groups, scale buttons and checkboxes and wires the
 * listeners. Both radio groups share one listener, which clears the other group through
 * clearCheckQuietly, so together they act as one choice of six, while scale clicks go through
 * resetScaleBtn, which keeps selectedScale current. The set button writes everything back and
 * confirms; the cancel button closes whichever host is showing the page.
 */
package com.valbelio.valbelio_android

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valbelio.valbelio_android.Dialog.BlackBoardListDialog

/**
 * A page that Android restores (after a rotation or a process restore) is made without dialog and
 * finds it again as its parent fragment.
 */
class BBDefaultSettingFragment(private var dialog: BlackBoardListDialog? = null) : Fragment(){
    /**
     * Shared by both radio groups and assigned in onViewCreated, before clearCheckQuietly (only
     * called from inside it) can reattach it.
     */
    private lateinit var listener: RadioGroup.OnCheckedChangeListener
    /**
     * Set only when activity is non-null, yet onViewCreated reads it without a check, so the
     * fragment must be attached when its view is created.
     */
    private lateinit var parent: AppCompatActivity

    /**
     * Starts from the stored scale (3 when none is stored); resetScaleBtn changes it.
     */
    private var selectedScale = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_default_bb_setting, container, false)
        if(activity != null) {
            parent = activity as AppCompatActivity
        }
        // Without saved state the dialog given to the constructor is kept; the safe cast yields
        // null when the parent fragment is not a BlackBoardListDialog, and cancel then dismisses
        // nothing.
        if (savedInstanceState != null) dialog = parentFragment as? BlackBoardListDialog

        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bbShowCheckBox = view.findViewById<CheckBox>(R.id.default_bb_setting_checkbox_show_first)
        val dateCheckBox = view.findViewById<CheckBox>(R.id.default_bb_setting_checkbox_date)
        val companyCheckBox = view.findViewById<CheckBox>(R.id.default_bb_setting_checkbox_company)
        val companyEditText = view.findViewById<EditText>(R.id.default_bb_edittext_company)
        val radioGroup1 = view.findViewById<RadioGroup>(R.id.default_bb_setting_radio_group1)
        val radioGroup2 = view.findViewById<RadioGroup>(R.id.default_bb_setting_radio_group2)
        val scale1 = view.findViewById<Button>(R.id.default_bb_setting_scale1)
        val scale2 = view.findViewById<Button>(R.id.default_bb_setting_scale2)
        val scale3 = view.findViewById<Button>(R.id.default_bb_setting_scale3)
        val scale4 = view.findViewById<Button>(R.id.default_bb_setting_scale4)
        val scale5 = view.findViewById<Button>(R.id.default_bb_setting_scale5)
        val setBtn = view.findViewById<Button>(R.id.default_bb_setting_set_btn)
        val cancelBtn = view.findViewById<Button>(R.id.default_bb_setting_cancel_btn)

        // Same preference file and keys that the set button writes, so a saved setting shows up
        // the next time the page opens.
        val pref = parent.getSharedPreferences("mSharedPref", Context.MODE_PRIVATE)
        val bbInfoJson = pref.getString("bbDefaultInfo", "")
        val bbDefaultCompany = pref.getString("bbDefaultCompany", "")
        val type = object : TypeToken<Map<String, Int>>() {}.type
        // The stored value is a JSON object of integers, for example
        // {"position":2,"scale":3,"notShowDate":0,"notShowCompany":1,"isShowFirst":1}. Gson reads
        // an empty string (nothing stored yet) as null, taken here as no settings.
        val defaultInfo: Map<String, Int> = Gson().fromJson(bbInfoJson, type) ?: mapOf()
        // A missing key gives null, so the matching when below takes no branch and the widget
        // keeps its inflated state.
        val defaultPosition = defaultInfo["position"]
        val defaultScale = defaultInfo["scale"]
        val notShowDate = defaultInfo["notShowDate"]
        val notShowCompany = defaultInfo["notShowCompany"]
        val isShowFirst = defaultInfo["isShowFirst"]
        selectedScale = defaultScale ?: 3

        /**
         * 위치 설정 항목 표시
         *
         * */
        when(defaultPosition){
            // Positions 1 to 3 live in the first group and 4 to 6 in the second; a stored 0 (saved
            // with nothing chosen) checks no button.
            1 -> {
                radioGroup1.check(R.id.default_bb_setting_radio1)
            }
            2 -> {
                radioGroup1.check(R.id.default_bb_setting_radio2)
            }
            3 -> {
                radioGroup1.check(R.id.default_bb_setting_radio3)
            }
            4 -> {
                radioGroup2.check(R.id.default_bb_setting_radio4)
            }
            5 -> {
                radioGroup2.check(R.id.default_bb_setting_radio5)
            }
            6 -> {
                radioGroup2.check(R.id.default_bb_setting_radio6)
            }
        }

        /**
         * 스케일 설정 항목 표시
         *
         * */
        when (defaultScale) {
            // Only the stored scale is highlighted. With no stored scale, selectedScale is 3 but
            // no button turns yellow until one is pressed.
            1 -> {
                scale1.setBackgroundColor(resources.getColor(R.color.button_yellow, null))
            }
            2 -> {
                scale2.setBackgroundColor(resources.getColor(R.color.button_yellow, null))
            }
            3 -> {
                scale3.setBackgroundColor(resources.getColor(R.color.button_yellow, null))
            }
            4 -> {
                scale4.setBackgroundColor(resources.getColor(R.color.button_yellow, null))
            }
            5 -> {
                scale5.setBackgroundColor(resources.getColor(R.color.button_yellow, null))
            }
        }

        /**
         * 날짜 및 회사명 표시 유무 표시
         *
         * */
        when (notShowDate) {
            // The checkbox maps directly to the flag: checked is 1 under notShowDate, and any
            // value other than 0 or 1 leaves the box as inflated.
            0 -> {
                dateCheckBox.isChecked = false
            }
            1 -> {
                dateCheckBox.isChecked = true
            }
        }

        when (notShowCompany) {
            0 -> {
                companyCheckBox.isChecked = false
            }
            1 -> {
                companyCheckBox.isChecked = true
            }
        }

        when (isShowFirst) {
            0 -> {
                bbShowCheckBox.isChecked = false
            }
            1 -> {
                bbShowCheckBox.isChecked = true
            }
        }

        // The company name is kept as its own preference string, outside the JSON map.
        companyEditText.setText(bbDefaultCompany)

        listener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (checkedId != RadioGroup.NO_ID) {
                when (group.id) {
                    R.id.default_bb_setting_radio_group1 -> clearCheckQuietly(radioGroup2)
                    R.id.default_bb_setting_radio_group2 -> clearCheckQuietly(radioGroup1)
                }
            }
        }
        radioGroup1.setOnCheckedChangeListener(listener)
        radioGroup2.setOnCheckedChangeListener(listener)

        // The button passed in is matched by id; its place in resetScaleBtn's list, not its label,
        // decides the scale value.
        scale1.setOnClickListener {
            resetScaleBtn(view, scale1)
        }

        scale2.setOnClickListener {
            resetScaleBtn(view, scale2)
        }

        scale3.setOnClickListener {
            resetScaleBtn(view, scale3)
        }

        scale4.setOnClickListener {
            resetScaleBtn(view, scale4)
        }

        scale5.setOnClickListener {
            resetScaleBtn(view, scale5)
        }

        /**
         * 설정 표시 버튼 클릭 이벤트
         *
         * */
        setBtn.setOnClickListener {
            // Stays 0 when neither group has a check, and 0 is saved as is.
            var position = 0
            when {
                // The first group is read first; the listener keeps both groups from holding a
                // check together.
                radioGroup1.checkedRadioButtonId != RadioGroup.NO_ID -> {
                    when (radioGroup1.checkedRadioButtonId) {
                        R.id.default_bb_setting_radio1 -> {
                            position = 1
                        }
                        R.id.default_bb_setting_radio2 -> {
                            position = 2
                        }
                        R.id.default_bb_setting_radio3 -> {
                            position = 3
                        }
                    }
                }
                radioGroup2.checkedRadioButtonId != RadioGroup.NO_ID -> {
                    when (radioGroup2.checkedRadioButtonId) {
                        R.id.default_bb_setting_radio4 -> {
                            position = 4
                        }
                        R.id.default_bb_setting_radio5 -> {
                            position = 5
                        }
                        R.id.default_bb_setting_radio6 -> {
                            position = 6
                        }
                    }
                }
            }


            // Keys must match the ones read above. For example, radio5 chosen, scale 2, only the
            // date box checked gives
            // {"position":5,"scale":2,"notShowDate":1,"notShowCompany":0,"isShowFirst":0}.
            val bbDefaultInfo = mapOf(
                "position" to position,
                "scale" to selectedScale,
                "notShowDate" to if (dateCheckBox.isChecked) 1 else 0,
                "notShowCompany" to if (companyCheckBox.isChecked) 1 else 0,
                "isShowFirst" to if (bbShowCheckBox.isChecked) 1 else 0
            )

            val jsonMap = Gson().toJson(bbDefaultInfo)
            val editPref = pref.edit()
            editPref.remove("bbDefaultInfo")
            editPref.putString("bbDefaultInfo", jsonMap)
            editPref.putString("bbDefaultCompany", companyEditText.text.toString())
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editPref.apply()

            // Only a confirmation; the settings page stays open after saving.
            AlertDialog.Builder(parent).apply {
                setMessage(parent.getString(R.string.default_bb_confirm))
                // This lambda's dialog parameter shadows the field, so only the alert is
                // dismissed, not the BlackBoardListDialog.
                setPositiveButton(parent.getString(R.string.confirm)) { dialog, _ ->
                    dialog.dismiss()
                }
                create().show()
            }
        }

        /**
         * 설정 닫기 버튼 클릭 이벤트
         *
         * */
        cancelBtn.setOnClickListener {
            // Both steps can run: the list dialog is dismissed if one is held, and the host is
            // finished only when it is a BlackBoardSettingActivity.
            dialog?.dismiss()
            if (parent is BlackBoardSettingActivity) {
                parent.finish()
            }
        }


    }

    /**
     * Finds the five buttons again in layout order and counts from 1. Pressing scale4 gives index
     * 4, so selectedScale becomes 4, that button turns button_yellow and the other four turn
     * shallow_yellow.
     */
    private fun resetScaleBtn(view: View, button: Button) {
        val scaleButtonList = arrayListOf<Button>().apply {
            add(view.findViewById(R.id.default_bb_setting_scale1))
            add(view.findViewById(R.id.default_bb_setting_scale2))
            add(view.findViewById(R.id.default_bb_setting_scale3))
            add(view.findViewById(R.id.default_bb_setting_scale4))
            add(view.findViewById(R.id.default_bb_setting_scale5))
        }
        var index = 0

        scaleButtonList.forEach {
            index++
            if (it.id != button.id) {
                it.setBackgroundColor(resources.getColor(R.color.shallow_yellow, null))
            } else {
                selectedScale = index
                it.setBackgroundColor(resources.getColor(R.color.button_yellow, null))
            }
        }
    }

    /**
     * The listener is detached so the clear does not run the shared listener, then put back so a
     * later choice in this group still clears the other one.
     */
    private fun clearCheckQuietly(radioGroup: RadioGroup) {
        radioGroup.setOnCheckedChangeListener(null)
        radioGroup.clearCheck()
        radioGroup.setOnCheckedChangeListener(listener)
    }
}
