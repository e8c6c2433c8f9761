/*
 * When the judge spinner shows 含有, the level spinner is enabled and its adapter is filled from the
 * activity's choice list for researchInfo.levels. Any other value disables the level spinner and
 * empties it.
 */
package com.valbelio.valbelio_android

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import kotlin.jvm.internal.Ref

internal class SetViewSpinnerListener(
    private val judge: Spinner,
    private val level: Spinner,
    private val levelAdapter: ArrayAdapter<String>,
    private val activity: InvestigationAdditionalActivity,
    private val researchInfo: ResearchInfo,
    private val isFirst: Ref.BooleanRef
) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (judge.selectedItem == "含有") {
            level.isEnabled = true
            // Clearing before addAll stops repeated selections from stacking duplicate level
            // entries.
            levelAdapter.clear()
            levelAdapter.addAll(activity.getChoiceList(researchInfo.levels))
        } else {
            // The level spinner is left disabled with no entries, so nothing can be picked until
            // 含有 is chosen again.
            level.isEnabled = false
            levelAdapter.clear()
            if (!isFirst.element) {
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
