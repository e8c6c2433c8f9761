/*
 * Whenever a Spinner item is chosen, copies its text into a TextView so the shown remark follows
 * the selection. Clearing the selection leaves the text unchanged.
 */
package com.valbelio.valbelio_android.Dialog

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

class RemarkSpinnerListener(
    private val bbRemarks: TextView,
    private val remark: Spinner
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The text is read from the spinner's selectedItem, not from the position argument.
        bbRemarks.text  = remark.selectedItem.toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
