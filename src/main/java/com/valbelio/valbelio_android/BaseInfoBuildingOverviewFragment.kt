/*
 * Fills the building overview text views from a BaseInfo that the fragment holds in its arguments
 * bundle under "baseInfo".
 */
package com.valbelio.valbelio_android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.valbelio.valbelio_android.Api.Response.BaseInfo

/**
 * Data comes in through the constructor, which keeps it in the arguments bundle, so a fragment
 * rebuilt after a rotation or restore has it too.
 */
class BaseInfoBuildingOverviewFragment(): Fragment() {
  /**
   * The getter reads the bundle on every access. requireArguments throws when there are no
   * arguments, and the !! throws when the key is absent, for example if the no-arg constructor was
   * used without setting arguments.
   */
  @Suppress("DEPRECATION")
  val data: BaseInfo get() = requireArguments().getParcelable("baseInfo")!!

  constructor(data: BaseInfo) : this() {
    arguments = Bundle().apply { putParcelable("baseInfo", data) }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.component_base_info_building_overview, container, false)
    // The views are filled inside onCreateView, so a view that is recreated from the same
    // arguments is filled again.
    setView(view)
    return view
  }

  private fun setView(view: View){
    /* data insert */
    view.findViewById<TextView>(R.id.base_info_building_name).text = data.buildingName
    view.findViewById<TextView>(R.id.base_info_owner).text = data.buildingOwner
    view.findViewById<TextView>(R.id.base_info_renovation).text = data.extensionOrRenovation
    view.findViewById<TextView>(R.id.base_info_start_date).text = data.constructionStartDate
    view.findViewById<TextView>(R.id.base_info_anti_fire).text = data.antiFire
    view.findViewById<TextView>(R.id.base_info_structure).text = data.structure
    view.findViewById<TextView>(R.id.base_info_area).text = data.totalFloorArea
    view.findViewById<TextView>(R.id.base_info_steps).text = data.steps
    view.findViewById<TextView>(R.id.base_info_workpiece).text = data.workpiece
    view.findViewById<TextView>(R.id.base_info_etc).text = data.etc
  }
}
