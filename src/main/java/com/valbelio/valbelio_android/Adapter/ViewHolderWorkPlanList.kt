/*
 * Holds a work plan row's eleven text views and fills them from an API work plan, a locally stored
 * work plan record, or both. bind formats both sources alike: a missing include becomes a dash,
 * the specimen id shows only when a specimen is needed, plot state becomes 済 or a dash, and the
 * date loses its first two characters. The local record is applied second, so its values win when
 * both are given. If both are null, nothing changes.
 */
package com.valbelio.valbelio_android.Adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Api.Response.WorkPlan
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.WorkPlanData

class ViewHolderWorkPlanList(var item: View,val activity: AppCompatActivity): RecyclerView.ViewHolder(item) {

    val id: TextView = item.findViewById(R.id.plan_item_id)
    val building: TextView = item.findViewById(R.id.plan_item_building)
    val floor: TextView = item.findViewById(R.id.plan_item_floor)
    val room: TextView = item.findViewById(R.id.plan_item_room)
    val part: TextView = item.findViewById(R.id.plan_item_part)
    val judge: TextView = item.findViewById(R.id.plan_item_judge)
    val specimenId: TextView = item.findViewById(R.id.plan_item_specimen_id)
    val materialName: TextView = item.findViewById(R.id.plan_item_material_name)
    val drawing: TextView = item.findViewById(R.id.plan_item_drawing)
    val schedule: TextView = item.findViewById(R.id.plan_item_survey_schedule)
    val contact: TextView = item.findViewById(R.id.plan_item_contact)

    fun bind(workPlan: WorkPlan? ,workPlanData: WorkPlanData?){
        if (workPlan!=null) {
            val judge = workPlan.include ?: "-"
            // The specimen id shows only when isNeedSpecimen is true; when it is false the cell is
            // a dash whatever id is stored.
            val specimenId = if (workPlan.isNeedSpecimen) workPlan.specimenId.toString() else "-"
            // A non-zero plot id marks the drawing as 済; a null or zero plot id shows a dash.
            val drawing = if (workPlan.plotId != null) {
                if (workPlan.plotId == 0) "-" else "済"
            } else {
                "-"
            }
            // drop(2) removes the first two characters, so a 10-character value shows its last 8.
            // A null date stays null, and the text view shows it as empty.
            val date: String? = workPlan.mainDate?.drop(2)
            this.id.text = workPlan.idWorkPlan
            this.building.text = workPlan.building
            this.floor.text = workPlan.step
            this.room.text = workPlan.floors
            this.part.text = workPlan.part
            this.judge.text = judge
            this.specimenId.text = specimenId
            this.materialName.text = workPlan.materialName
            this.drawing.text = drawing
            this.schedule.text = date
            this.contact.text = workPlan.manager
        }
        // This branch runs after the API branch, so when both arguments are non-null, the stored
        // record overwrites every field.
        if (workPlanData!=null) {
            val judge = workPlanData.include ?: "-"
            val specimenId = if (workPlanData.isNeedSpecimen) workPlanData.specimenId.toString() else "-"
            // Without a non-zero plot id, fall back to the locally stored plot data id
            val drawing = if (workPlanData.plotId != null) {
                // For example, plotId 0 with plotDataId 7 gives 済, and plotId 0 with plotDataId 0
                // gives a dash. Any non-zero plotId gives 済 without checking plotDataId.
                if (workPlanData.plotId == 0) {
                    if (workPlanData.plotDataId == 0) "-" else "済"
                } else "済"
            } else {
                if (workPlanData.plotDataId == 0) "-" else "済"
            }
            // This applies the same two-character trim as the API branch.
            val date: String? = workPlanData.mainDate?.drop(2)
            this.id.text = workPlanData.idWorkPlan
            this.building.text = workPlanData.building
            this.floor.text = workPlanData.step
            this.room.text = workPlanData.floors
            this.part.text = workPlanData.part
            this.judge.text = judge
            this.specimenId.text = specimenId
            this.materialName.text = workPlanData.materialName
            this.drawing.text = drawing
            this.schedule.text = date
            this.contact.text = workPlanData.manager
        }
    }

}
