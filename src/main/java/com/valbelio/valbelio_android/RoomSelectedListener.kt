/*
 * Restores a saved room in the spinner on its first selection event only; clearing the shared
 * BooleanRef afterwards leaves later user choices as made.
 */
package com.valbelio.valbelio_android

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import kotlin.jvm.internal.Ref

class RoomSelectedListener(
    private val isFirstRoom: Ref.BooleanRef,
    private val room: Spinner,
    private val activity: InvestigationAdditionalActivity,
    private val roomValue: String
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (isFirstRoom.element) {
            // The index comes from the activity's lookup of roomValue.
            room.setSelection(activity.setSelection(room, roomValue))
            isFirstRoom.element = false
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
