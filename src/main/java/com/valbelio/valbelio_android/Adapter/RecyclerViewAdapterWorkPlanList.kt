/*
 * Lists work plans, either from server WorkPlan records or, when workPlanDataList is given, from
 * local WorkPlanData records that replace workPlanList for counting and binding. Each row is
 * striped by position and highlighted when edited in the app. Its touch listener gives press
 * feedback and, on release, starts InvestigationAdditionalActivity with the tapped record and the
 * ids of every row. The two branches of onBindViewHolder do the same work but use different extra
 * keys, so the receiver can tell which source was used. The hosting activity must be a
 * ConstructionDetailActivity for a tap to succeed.
 */
package com.valbelio.valbelio_android.Adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Api.Response.WorkPlan
import com.valbelio.valbelio_android.ConstructionDetailActivity
import com.valbelio.valbelio_android.InvestigationAdditionalActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.WorkPlanData

class RecyclerViewAdapterWorkPlanList(
    private val workPlanList: List<WorkPlan>,
    private val activity: AppCompatActivity,
    private val workPlanDataList: List<WorkPlanData>? = null
): RecyclerView.Adapter<ViewHolderWorkPlanList>() {
    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int { return position }
    override fun getItemId(position: Int): Long { return position.toLong() }
    override fun getItemCount(): Int { return workPlanDataList?.size ?: workPlanList.size }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderWorkPlanList {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.component_plan_list_item, parent, false
        )
        return ViewHolderWorkPlanList(view, activity)
    }

    override fun onBindViewHolder(holder: ViewHolderWorkPlanList, position: Int) {
        val item = holder.itemView
        // Stripe colors: odd positions are gray and even ones white. For example, position 3 gives
        // 3 % 2 = 1 and gray, while position 4 gives white.
        if (position % 2 != 0) {
            item.setBackgroundColor(ContextCompat.getColor(activity, R.color.high_light_gray))
        } else {
            item.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
        }
        if (workPlanDataList != null) {
            val workPlanData = workPlanDataList[position]
            // Ids of all rows in list order, rebuilt on each bind and sent with every tap.
            val workPlanDataIdList = workPlanDataList.map { it.idWorkPlan }
            // An editByApp of 1 overrides the stripe color; any other value leaves the stripe as
            // it is.
            if (workPlanData.editByApp == 1) {
                item.setBackgroundColor(ContextCompat.getColor(activity, R.color.high_shallow_blue))
            }
            holder.bind(null, workPlanData)
            // Returning true below consumes every touch, so this listener alone handles the row;
            // performClick is still called on release.
            item.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        item.animate()
                            .scaleX(1.01f)
                            .scaleY(1.01f)
                            .setDuration(100)
                            .start()
                        item.setBackgroundColor(ContextCompat.getColor(activity, R.color.shallow_blue))
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        item.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(100)
                            .start()
                        // Release or cancel restores the scale and the color chosen at bind time,
                        // checking the editByApp rule before the stripe.
                        if (workPlanData.editByApp == 1) {
                            item.setBackgroundColor(ContextCompat.getColor(activity, R.color.high_shallow_blue))
                        } else {
                            if (position % 2 != 0) {
                                item.setBackgroundColor(ContextCompat.getColor(activity, R.color.high_light_gray))
                            } else {
                                item.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
                            }
                        }
                    }
                }
                // Only ACTION_UP opens the next screen, so a cancelled gesture restores the row's
                // look without navigating.
                if (event.action == MotionEvent.ACTION_UP) {
                    // This cast throws ClassCastException if the adapter is hosted by any other
                    // activity.
                    val listActivity = activity as ConstructionDetailActivity
                    val intent = Intent(activity, InvestigationAdditionalActivity::class.java)
                    intent.putExtra("id", listActivity.constructionId)
                    intent.putExtra("name", listActivity.constructionName)
                    intent.putStringArrayListExtra("workPlanDataIdList", ArrayList(workPlanDataIdList))
                    // The record goes in as a Serializable or Parcelable extra, so WorkPlanData
                    // must be one of these.
                    intent.putExtra("workPlanDataItem", workPlanData)
                    activity.startActivity(intent)
                    v.performClick()
                }
                return@setOnTouchListener true
            }
        } else {
            // The server branch mirrors the one above but sends its id list and record under the
            // keys workPlanIdList and workPlanItem.
            val workPlan = workPlanList[position]
            val workPlanIdList = workPlanList.map { it.idWorkPlan }
            if (workPlan.editByApp == 1) {
                item.setBackgroundColor(ContextCompat.getColor(activity, R.color.high_shallow_blue))
            }
            holder.bind(workPlan, null)
            item.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        item.animate()
                            .scaleX(1.01f)
                            .scaleY(1.01f)
                            .setDuration(100)
                            .start()
                        item.setBackgroundColor(ContextCompat.getColor(activity, R.color.shallow_blue))
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        item.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(100)
                            .start()
                        if (workPlan.editByApp == 1) {
                            item.setBackgroundColor(ContextCompat.getColor(activity, R.color.high_shallow_blue))
                        } else {
                            if (position % 2 != 0) {
                                item.setBackgroundColor(ContextCompat.getColor(activity, R.color.high_light_gray))
                            } else {
                                item.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
                            }
                        }
                    }
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    val listActivity = activity as ConstructionDetailActivity
                    val intent = Intent(activity, InvestigationAdditionalActivity::class.java)
                    intent.putExtra("id", listActivity.constructionId)
                    intent.putExtra("name", listActivity.constructionName)
                    intent.putStringArrayListExtra("workPlanIdList", ArrayList(workPlanIdList))
                    intent.putExtra("workPlanItem", workPlan)
                    activity.startActivity(intent)
                    v.performClick()
                }
                return@setOnTouchListener true
            }
        }
    }
}
