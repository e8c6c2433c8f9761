/*
 * Shows the error label while any spinner in the list still has the placeholder item selected, and
 * hides it once none do.
 */
package com.valbelio.valbelio_android

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class SetViewItemSelectedListener(
    private val isFirst: Ref.BooleanRef,
    private val spinnerList: List<Spinner>,
    private val errorText: TextView,
    private val pleaseSelect: String
) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // While the shared isFirst flag is true, the check is skipped and the label keeps its
        // current visibility.
        if (!isFirst.element) {
            var noSelect = false
            for (spinner in spinnerList) {
                // The comparison uses equals, so the selected item must match the placeholder
                // string exactly.
                if (spinner.selectedItem == pleaseSelect) {
                    noSelect = true
                    break
                }
            }
            errorText.visibility = if (noSelect) View.VISIBLE else View.GONE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        /* do nothing */
    }
}
