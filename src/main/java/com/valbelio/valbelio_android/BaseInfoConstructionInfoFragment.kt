/*
 * Shows construction details from a BaseInfo that the caller must place in the fragment's
 * arguments under "baseInfo". The value is read once in onCreateView and then copied into the text
 * views.
 */
package com.valbelio.valbelio_android

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.valbelio.valbelio_android.Api.Response.BaseInfo

class BaseInfoConstructionInfoFragment : Fragment() {
  private var data: BaseInfo? = null
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.component_base_info_construction_info, container, false)

    // API 33 and above use the typed getParcelable, while older versions use the untyped one.
    // requireArguments throws if there are no arguments, but a missing key just gives null.
    data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      requireArguments().getParcelable("baseInfo", BaseInfo::class.java)
    } else {
      requireArguments().getParcelable("baseInfo")
    }

    setView(view)
    return view
  }

  private fun setView(view: View){
    // When data is null, no text is set and the views keep their layout defaults.
    data?.let { apiData ->
      view.findViewById<TextView>(R.id.base_info_title).text = apiData.title
      view.findViewById<TextView>(R.id.base_info_span).text = apiData.span
      view.findViewById<TextView>(R.id.base_info_address).text = apiData.address
      view.findViewById<TextView>(R.id.base_info_info).text = apiData.info
      view.findViewById<TextView>(R.id.base_info_person_name).text = apiData.businessPersonName
      view.findViewById<TextView>(R.id.base_info_person_address).text = apiData.businessPersonAddress
      view.findViewById<TextView>(R.id.base_info_manager).text = apiData.manager
      view.findViewById<TextView>(R.id.base_info_analysis_company).text = apiData.analysisCompany
      view.findViewById<TextView>(R.id.base_info_analysis_company_phone).text = apiData.analysisCompanyPhone
    }
  }
}
