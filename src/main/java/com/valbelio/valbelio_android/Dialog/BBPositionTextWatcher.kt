/*
 * Copies a position input's text into its display view after each edit, leaving the other two
 * TextWatcher callbacks empty.
 */
package com.valbelio.valbelio_android.Dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class BBPositionTextWatcher(
    private val bbPositionView: TextView,
    private val positionInput: EditText
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Replaces the view's whole text with positionInput's current content, so deletions show
        // up as well as insertions.
        bbPositionView.text = positionInput.text
    }
}
