/*
 * Shows a list of work plan entries beneath a colored header inside DrawingLargeImageActivity.
 * onCreateView reads the lists, the color and the parent activity from the fragment arguments and
 * then calls setView, which relies on all three being set. The back button removes the fragment.
 */
package com.valbelio.valbelio_android

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Adapter.RecyclerViewAdapterDrawingDetailList
import com.valbelio.valbelio_android.Api.Response.WorkPlan
import com.valbelio.valbelio_android.Room.WorkPlanData

class DrawingDetailFragment: Fragment() {
    /**
     * Both lists stay null when their argument key is absent, and setView checks exactly that to
     * choose the adapter.
     */
    private var workPlanList: List<WorkPlan>? = null
    private var workPlanDataList: List<WorkPlanData>? = null
    private var color: Int = 0

    private lateinit var parent: DrawingLargeImageActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_drawing_detail, container, false)
        // Throws ClassCastException if the fragment is attached to any other activity; the adapter
        // also receives this activity.
        parent = activity as DrawingLargeImageActivity
        // API 33 added the typed getParcelableArrayList; older releases only have the deprecated
        // untyped form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            workPlanList = requireArguments().getParcelableArrayList("workPlanItem", WorkPlan::class.java)
            workPlanDataList = requireArguments().getParcelableArrayList("workPlanDataItem", WorkPlanData::class.java)
        } else {
            @Suppress("DEPRECATION")
            workPlanList = requireArguments().getParcelableArrayList("workPlanItem")
            @Suppress("DEPRECATION")
            workPlanDataList = requireArguments().getParcelableArrayList("workPlanDataItem")
        }

        // A missing color gives 0, which makes the header transparent.
        color = requireArguments().getInt("color", 0)

        setView(root)
        return root
    }

    private fun setView(root: View) {
        val recyclerView = root.findViewById<RecyclerView>(R.id.drawing_detail_recyclerview)

        root.findViewById<RelativeLayout>(R.id.drawing_detail_header).setBackgroundColor(color)

        root.findViewById<Button>(R.id.drawing_detail_back).setOnClickListener {
            // Removes this fragment with a new transaction rather than popping the back stack.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        recyclerView.layoutManager = LinearLayoutManager(parent)
        // Offline data takes precedence; the work plan list is then passed empty
        val adapter = if (workPlanDataList != null) {
            RecyclerViewAdapterDrawingDetailList(ArrayList(), parent, workPlanDataList!!)
        } else if (workPlanList != null) {
            RecyclerViewAdapterDrawingDetailList(workPlanList!!, parent)
        } else null
        recyclerView.adapter = adapter
    }
}
