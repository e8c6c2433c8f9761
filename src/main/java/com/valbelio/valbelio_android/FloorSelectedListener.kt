/*
 * Keeps the room spinner in step with the chosen building and floor. Every floor selection after
 * the first replaces the room adapter with a list that holds the please-select entry and the rooms
 * under that floor. The activity's isInitialFloorSelection flag makes the first selection event do
 * nothing. The shared isFirst reference controls whether the floor's no-input warning is updated.
 */
package com.valbelio.valbelio_android

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import kotlin.jvm.internal.Ref

class FloorSelectedListener(
    private val activity: InvestigationAdditionalActivity,
    private val pleaseSelect: String,
    private val room: Spinner,
    private val researchInfo: ResearchInfo,
    private val building: Spinner,
    private val floor: Spinner,
    private val isFirst: Ref.BooleanRef,
    private val noInput1: TextView,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Setting an adapter fires an initial selection event; this flag swallows it once so that
        // an existing room choice is not wiped.
        if (activity.isInitialFloorSelection) {
            activity.isInitialFloorSelection = false
        } else {
            // Rebuild the room list for the selected building and floor
            val roomList: MutableList<String> = mutableListOf(pleaseSelect)
            // The ArrayAdapter wraps roomList itself, so rooms added to the list below appear
            // after notifyDataSetChanged.
            val roomAdapter = ArrayAdapter(
                activity,
                R.layout.investigation_spinner_item,
                roomList
            )
            room.adapter = roomAdapter
            val buildingId = activity.getChoiceId(researchInfo.buildings, building.selectedItem as String)
            // For example, building id 3, a step with parentId 3 and name "1F" that matches the
            // floor, and a floor choice with parentId equal to that step's id named "A" give the
            // list [pleaseSelect, "A"].
            for (step in researchInfo.steps) {
                if (step.parentId != null && buildingId == step.parentId
                    && step.name == floor.selectedItem) {
                    for (roomChoice in researchInfo.floors) {
                        if (step.id == roomChoice.parentId) {
                            roomList.add(roomChoice.name)
                            roomAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // While isFirst is set, the room list is still rebuilt but the warning's visibility is
            // left untouched.
            if (isFirst.element) {
                return
            }
            noInput1.visibility = if (floor.selectedItem == pleaseSelect) View.VISIBLE else View.GONE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
