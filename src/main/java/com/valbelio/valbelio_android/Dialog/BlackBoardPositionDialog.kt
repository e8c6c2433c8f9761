/*
 * Shows a dialog for choosing a blackboard position from six radio buttons split across two
 * groups, and a scale from five buttons. Both start from a JSON map saved in shared preferences
 * under "bbDefaultInfo". A shared listener keeps only one group checked, clearing the other with
 * its listener detached. resetScaleBtn highlights the pressed scale button and records its number
 * in selectedScale. The put button turns the checked radio into a position from 1 to 6 (0 if
 * none), adds the scale and the stored notShowDate and notShowCompany values, passes that map to
 * the activity's showBlackBoard and dismisses.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.RadioGroup

import androidx.fragment.app.DialogFragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.BlackBoard
import com.valbelio.valbelio_android.Room.BlackBoardFormat

class BlackBoardPositionDialog(
    private val activity : CameraModeActivity,
    private val blackBoard : BlackBoard,
    private val blackBoardFormat : BlackBoardFormat?,
) :  DialogFragment() {
    /**
     * Assigned in setView before either group gets it, so clearCheckQuietly never sees it uninitialised.
     */
    private lateinit var listener: RadioGroup.OnCheckedChangeListener
    /**
     * A scale number from 1 to 5, matching the order scale1 to scale5. setView overwrites it with
     * the stored value, and resetScaleBtn updates it on each press.
     */
    private var selectedScale = 3

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_black_board_position)
        setView(dialog)
        return dialog
    }

    private fun setView(dialog: Dialog) {
        val radioGroup1 = dialog.findViewById<RadioGroup>(R.id.dialog_bb_position_radio_group1)
        val radioGroup2 = dialog.findViewById<RadioGroup>(R.id.dialog_bb_position_radio_group2)

        val scale1 = dialog.findViewById<Button>(R.id.dialog_bb_position_scale1)
        val scale2 = dialog.findViewById<Button>(R.id.dialog_bb_position_scale2)
        val scale3 = dialog.findViewById<Button>(R.id.dialog_bb_position_scale3)
        val scale4 = dialog.findViewById<Button>(R.id.dialog_bb_position_scale4)
        val scale5 = dialog.findViewById<Button>(R.id.dialog_bb_position_scale5)

        val putBtn = dialog.findViewById<Button>(R.id.dialog_bb_position_put_btn)
        val cancelBtn = dialog.findViewById<Button>(R.id.dialog_bb_position_cancel_btn)

        val prefs = activity.getSharedPreferences("mSharedPref", Context.MODE_PRIVATE)
        val bbInfo = prefs.getString("bbDefaultInfo", "")

        val type = object : TypeToken<Map<String, Int>>() {}.type
        // Parses the stored JSON into a string-to-int map; the keys read from it are position,
        // scale, notShowDate and notShowCompany.
        val defaultInfo = Gson().fromJson<Map<String, Int>>(bbInfo, type)

        val defaultPosition = defaultInfo["position"]

        val defaultScale = defaultInfo["scale"]

        // Positions 1 to 3 live in group1 and 4 to 6 in group2. Any other or missing value checks
        // radio4. The listeners are attached only afterwards, so this initial check clears
        // nothing.
        when(defaultPosition) {
            1-> radioGroup1.check(R.id.dialog_bb_position_radio1)
            2-> radioGroup1.check(R.id.dialog_bb_position_radio2)
            3-> radioGroup1.check(R.id.dialog_bb_position_radio3)
            4-> radioGroup2.check(R.id.dialog_bb_position_radio4)
            5-> radioGroup2.check(R.id.dialog_bb_position_radio5)
            6-> radioGroup2.check(R.id.dialog_bb_position_radio6)
            else-> radioGroup2.check(R.id.dialog_bb_position_radio4)
        }

        val btnBackgroundColor = resources.getColor(R.color.button_yellow, null)
        // Only the stored scale's button gets the strong yellow; the others keep their layout
        // background until a scale button is pressed. An unknown value highlights scale3.
        when(defaultScale) {
            1-> scale1.setBackgroundColor(btnBackgroundColor)
            2-> scale2.setBackgroundColor(btnBackgroundColor)
            3-> scale3.setBackgroundColor(btnBackgroundColor)
            4-> scale4.setBackgroundColor(btnBackgroundColor)
            5-> scale5.setBackgroundColor(btnBackgroundColor)
            else-> scale3.setBackgroundColor(btnBackgroundColor)
        }
        // Copies the stored scale into selectedScale, so pressing put without touching a scale
        // button sends the stored value.
        selectedScale = defaultScale!!

        // Checking a button in one group clears the other group
        listener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (checkedId != -1){
                // clearCheck reports -1, which the check above ignores. The group id then picks
                // which other group to clear.
                when(group.id){
                    R.id.dialog_bb_position_radio_group1 -> clearCheckQuietly(radioGroup2)
                    R.id.dialog_bb_position_radio_group2 -> clearCheckQuietly(radioGroup1)

                }
            }
        }

        radioGroup1.setOnCheckedChangeListener(listener)
        radioGroup2.setOnCheckedChangeListener(listener)

        // All five buttons share resetScaleBtn, which finds the pressed one by comparing view ids.
        scale1.setOnClickListener {resetScaleBtn(dialog, scale1)}
        scale2.setOnClickListener {resetScaleBtn(dialog, scale2)}
        scale3.setOnClickListener {resetScaleBtn(dialog, scale3)}
        scale4.setOnClickListener {resetScaleBtn(dialog, scale4)}
        scale5.setOnClickListener {resetScaleBtn(dialog, scale5)}

        putBtn.setOnClickListener {
            // Group1 is read first, and group2 is used only when group1 has nothing checked. For
            // example, if group1 reports -1 and radio5 is checked, the position is 5. An id not
            // listed here yields 0.
            val position = if (radioGroup1.checkedRadioButtonId != -1) {
                when(radioGroup1.checkedRadioButtonId) {
                    R.id.dialog_bb_position_radio1-> 1
                    R.id.dialog_bb_position_radio2-> 2
                    R.id.dialog_bb_position_radio3-> 3
                    else ->0
                }

            }else{
                if(radioGroup2.checkedRadioButtonId != -1) {
                    when(radioGroup2.checkedRadioButtonId) {
                        R.id.dialog_bb_position_radio4-> 4
                        R.id.dialog_bb_position_radio5-> 5
                        R.id.dialog_bb_position_radio6-> 6
                        else ->0
                    }
                }else{
                    0
                }
            }


                // These values are not edited in this dialog, so they are copied from the stored
                // map and default to 0 when absent.
                val notShowDate = defaultInfo["notShowDate"] ?: 0
                val notShowCompany = defaultInfo["notShowCompany"] ?: 0

            val settingVal = mapOf("position"  to position, "scale" to selectedScale, "notShowDate" to notShowDate,"notShowCompany" to notShowCompany)
            activity.showBlackBoard(blackBoard, blackBoardFormat, settingVal)
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener {dialog.dismiss()}

    }

    /**
     * Rebuilds the buttons in scale1 to scale5 order, so the 1-based index equals the scale
     * number. Pressing scale4 sets selectedScale to 4, paints it button_yellow and paints the
     * other four shallow_yellow.
     */
    private fun resetScaleBtn(dialog: Dialog, button: Button) {
        val scalesList = mutableListOf<Button>()
        scalesList.add(dialog.findViewById<Button>(R.id.dialog_bb_position_scale1))
        scalesList.add(dialog.findViewById<Button>(R.id.dialog_bb_position_scale2))
        scalesList.add(dialog.findViewById<Button>(R.id.dialog_bb_position_scale3))
        scalesList.add(dialog.findViewById<Button>(R.id.dialog_bb_position_scale4))
        scalesList.add(dialog.findViewById<Button>(R.id.dialog_bb_position_scale5))
        var index = 0
        for (scale in scalesList) {
            index += 1
            if (scale.id != button.id) {
                scale.setBackgroundColor(resources.getColor(R.color.shallow_yellow, null))
            }else{
                selectedScale = index
                scale.setBackgroundColor(resources.getColor(R.color.button_yellow, null))
            }
        }


    }



    /**
     * Detaching the listener before clearCheck keeps the cleared group from firing the shared
     * listener again. Reattaching it restores the mutual clearing for later presses.
     */
    private fun clearCheckQuietly(radioGroup: RadioGroup) {
        radioGroup.setOnCheckedChangeListener(null)
        radioGroup.clearCheck()
        radioGroup.setOnCheckedChangeListener(listener)
    }


}
