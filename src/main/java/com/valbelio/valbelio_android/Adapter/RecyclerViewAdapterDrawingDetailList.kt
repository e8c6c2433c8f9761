/*
 * Lists the work plans of a drawing inside DrawingLargeImageActivity, from one of two sources.
 * Stored WorkPlanData is used when workPlanDataList is given, otherwise the WorkPlan list is used.
 * That one nullable list decides both the item count and which branch binds a row. Each row shows
 * a title, the first image, the id, part and material name. Tapping a row opens
 * InvestigationAdditionalActivity with the construction id and name, the ids of every plan in the
 * list and the tapped plan, then hides the activity's fragmentLayout.
 */
package com.valbelio.valbelio_android.Adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valbelio.valbelio_android.Api.Response.WorkPlan
import com.valbelio.valbelio_android.DrawingLargeImageActivity
import com.valbelio.valbelio_android.InvestigationAdditionalActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.WorkPlanData
import com.valbelio.valbelio_android.Util.Functions

class RecyclerViewAdapterDrawingDetailList(
    private val workPlanList: List<WorkPlan>,
    private val activity: DrawingLargeImageActivity,
    private val workPlanDataList: List<WorkPlanData>? = null
) : RecyclerView.Adapter<ViewHolderDrawingDetailList>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderDrawingDetailList {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.component_drawing_detail, parent, false)
        return ViewHolderDrawingDetailList(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolderDrawingDetailList, position: Int) {
        if (workPlanDataList != null) {
            val workPlan = workPlanDataList[position]

            // Fields are joined with single spaces, e.g. building "A", step "2", floors "3F" give
            // "A 2 3F".
            holder.title.text = workPlan.building + " " + workPlan.step + " " + workPlan.floors

            // Only the first image is shown; with none, the image view is cleared, as a recycled row
            // may still hold another work plan's picture.
            holder.image.setImageBitmap(workPlan.getImageBitmap(0))

            holder.id.text = workPlan.idWorkPlan
            holder.part.text = workPlan.part
            holder.materialName.text = workPlan.materialName

            holder.item.setOnClickListener {
                val intent = Intent(activity, InvestigationAdditionalActivity::class.java)
                // Ids of all plans in list order, not only the tapped one, so the next screen
                // receives the whole set.
                val workPlanDataIdList = workPlanDataList.map { it.idWorkPlan }
                intent.putExtra("id", activity.constructionId)
                intent.putExtra("name", activity.constructionName)
                intent.putStringArrayListExtra("workPlanDataIdList", ArrayList(workPlanDataIdList))
                intent.putExtra("workPlanDataItem", workPlan)
                activity.startActivity(intent)
                // startActivity returns at once, so the overlay is hidden as the new screen opens.
                activity.fragmentLayout.visibility = View.GONE
            }
        } else {
            // This branch uses the "workPlanIdList" and "workPlanItem" keys, not the
            // "workPlanDataIdList" and "workPlanDataItem" keys.
            val workPlan = workPlanList[position]
            // Built at bind time and captured by the click listener below.
            val workPlanIdList = workPlanList.map { it.idWorkPlan }

            holder.title.text = workPlan.building + " " + workPlan.step + " " + workPlan.floors
            // A null or empty image list sets a null bitmap, so a recycled row does not keep
            // another plan's picture. Only the first element of the returned pair is used.
            if (!workPlan.images.isNullOrEmpty()) {
                holder.image.setImageBitmap(Functions().getImageBitmap(workPlan.images[0]).first)
            } else {
                holder.image.setImageBitmap(null)
            }

            holder.id.text = workPlan.idWorkPlan
            holder.part.text = workPlan.part
            holder.materialName.text = workPlan.materialName

            holder.item.setOnClickListener {
                val intent = Intent(activity, InvestigationAdditionalActivity::class.java)
                intent.putExtra("id", activity.constructionId)
                intent.putExtra("name", activity.constructionName)
                intent.putStringArrayListExtra("workPlanIdList", ArrayList(workPlanIdList))
                intent.putExtra("workPlanItem", workPlan)
                activity.startActivity(intent)
                activity.fragmentLayout.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        // The Elvis operator picks the stored list whenever it is non-null, even if it is empty.
        // An empty stored list gives zero rows however many WorkPlans exist.
        return workPlanDataList?.size ?: workPlanList.size
    }
}
