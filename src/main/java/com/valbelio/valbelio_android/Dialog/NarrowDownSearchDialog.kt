/*
 * Lets the user choose filter conditions for a WorkPlanFragment's work plan list and writes them
 * back onto that fragment. Each spinner is filled from the host activity's researchInfo choices or
 * from fixed labels, with a leading "not narrowed" entry, and starts at the fragment's current
 * filter values. Building, floor and company selections cascade: a change rebuilds the next
 * spinner, and a one-shot flag for each cascade restores the saved value only on the first
 * callback. Apply turns the selected names back into ids and reloads the list. Release clears the
 * filters and reloads, using the API online and the local database offline.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import com.valbelio.valbelio_android.Api.Response.Choice
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.ConstructionDetailActivity
import com.valbelio.valbelio_android.ConstructionDetailFragment.WorkPlanFragment
import com.valbelio.valbelio_android.R

/**
 * The no-arg constructor is what the framework calls when it recreates the dialog, and only the
 * secondary constructor sets fragment, so a recreated instance has no fragment.
 */
class NarrowDownSearchDialog() : DialogFragment() {

    /**
     * The filter fields of this fragment are read to preselect the spinners and are written on
     * apply or release. It must be set before setView runs.
     */
    internal lateinit var fragment: WorkPlanFragment
    internal lateinit var parent: ConstructionDetailActivity
    /**
     * One-shot flags. The first selection callback of each cascade applies the fragment's saved
     * step, floor or staff id. Later callbacks leave the rebuilt spinner at its first entry.
     */
    private var isInitialFloorSelection = true
    private var isInitialRoomSelection = true
    internal var isInitialStaffSelection = true

    constructor(fragment: WorkPlanFragment) : this() {
        this.fragment = fragment
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_narrow_down_search)
        // A dialog rebuilt after a rotation or restore has lost the list it filters, and the
        // choices it shows load again only later, so it closes.
        if (savedInstanceState != null) return dialog.also { dismiss() }
        // Must be assigned before setView, which reads researchInfo through it. A host that is not
        // a ConstructionDetailActivity makes this cast throw.
        parent = activity as ConstructionDetailActivity
        setView(dialog)
        return dialog
    }

    private fun setView(dialog: Dialog) {
        val building =
            dialog.findViewById<Spinner>(R.id.dialog_narrow_down_building)
        val floor = dialog.findViewById<Spinner>(R.id.dialog_narrow_down_step)
        val room = dialog.findViewById<Spinner>(R.id.dialog_narrow_down_floors)
        val plot = dialog.findViewById<Spinner>(R.id.dialog_narrow_down_plot)
        val specimen = dialog.findViewById<Spinner>(R.id.dialog_narrow_down_specimen_id)
        val company = dialog.findViewById<Spinner>(R.id.dialog_narrow_down_company)
        val staff = dialog.findViewById<Spinner>(R.id.dialog_narrow_down_staff)
        val myself = dialog.findViewById<CheckBox>(R.id.dialog_narrow_down_myself)

        /** 担当者リスト*/
        val staffList = mutableListOf(getString(R.string.plan_not_narrow_down))

        // オフライン時「自分のみ」非表示
        if (BaseApplication.isOfflineMode()) {
            myself.visibility = View.GONE
        }

        /**棟リスト*/
        val buildingList = getChoiceList(parent.researchInfo.buildings)
        building.adapter = ArrayAdapter(parent, R.layout.investigation_spinner_item, buildingList)

        /**区画リスト*/
        val plotList = arrayListOf(
            resources.getString(R.string.plan_not_narrow_down),
            "-",
            "済",
        )
        plot.adapter = ArrayAdapter(parent, R.layout.investigation_spinner_item, plotList)
        /**採取リスト*/
        val specimenList =
            arrayListOf(
                resources.getString(R.string.plan_not_narrow_down),
                "採取予定なし", "未採取", "採取済み",
            )
        specimen.adapter = ArrayAdapter(parent, R.layout.investigation_spinner_item, specimenList)
        /**会社リスト*/
        val companyList = getChoiceList(parent.researchInfo.companys)
        // getChoiceList returns a mutable list, which this adapter's clear and addAll need because
        // they change that list.
        val companyAdapter =
            ArrayAdapter(parent, R.layout.investigation_spinner_item, companyList)
        company.adapter = companyAdapter
        /**担当者リスト*/
        val staffAdapter = ArrayAdapter(parent, R.layout.investigation_spinner_item, staffList)
        staff.adapter = staffAdapter


        // Positions are the choice index plus one, because of the leading entry. An id that is not
        // found selects position 0.
        building.setSelection(setSelectionId(parent.researchInfo.buildings, fragment.buildingId))
        plot.setSelection(setSelectionPlusId(fragment.plotSetting))
        specimen.setSelection(setSelectionPlusId(fragment.specimenId))
        // A null companyId selects the leading entry and 0 selects position 1. Any other id is
        // looked up in companys.
        company.setSelection(
            if (fragment.companyId == null) {
                /** 会社選択なし */
                0
            } else if (fragment.companyId == 0) {
                1
            } else {
                setSelectionId(parent.researchInfo.companys, fragment.companyId)
            },
        )

        // Restores the "own only" state. Company and staff are disabled and emptied, so their
        // selectedItem is null on apply.
        if (fragment.own) {
            myself.isChecked = true
            company.isEnabled = false
            staff.isEnabled = false
            companyAdapter.clear()
            staffAdapter.clear()
        }

        // Setting floor.adapter here fires the floor listener, which rebuilds the room spinner, so
        // one building change refreshes both lower levels.
        building.onItemSelectedListener = object : OnItemSelectedListener{
            override fun onItemSelected(parents : AdapterView<*>? , view: View? , position: Int , id: Long) {
                val buildings = parent.researchInfo.buildings
                val buildingId = getChoiceId(buildings , building.selectedItem as String)
                // The leading entry gives a null id, so the list keeps only steps whose parentId
                // compares equal to null.
                val floorList = getListById(buildingId, parent.researchInfo.steps)
                floor.adapter = ArrayAdapter(parent , R.layout.investigation_spinner_item , floorList)
                if(isInitialFloorSelection){
                    floor.setSelection(setSelectionList(parent.researchInfo.steps , fragment.stepId , floorList))
                    isInitialFloorSelection = false
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        floor.onItemSelectedListener = object : OnItemSelectedListener{
            override fun onItemSelected(parents : AdapterView<*>? , view: View? , position: Int , id: Long) {
                val steps = parent.researchInfo.steps
                val floorId = getChoiceId(steps , floor.selectedItem as String)
                val roomList = getListById(floorId, parent.researchInfo.floors)
                room.adapter = ArrayAdapter(parent , R.layout.investigation_spinner_item , roomList)
                if(isInitialRoomSelection){
                    room.setSelection(setSelectionList(parent.researchInfo.floors , fragment.floorsId , roomList))
                    isInitialRoomSelection = false
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        company.onItemSelectedListener = object : OnItemSelectedListener{
            override fun onItemSelected(parents : AdapterView<*>? , view: View? , position: Int , id: Long) {
                staffList.clear()
                staffList.add(getString(R.string.plan_not_narrow_down))

                // For the own company, staff whose parentId is 0 are listed. Otherwise, staff are
                // listed whose parentId matches the id of any company with the selected name.
                val thisCompany = company.selectedItem ==
                        getString(R.string.investigation_my_company)
                if(thisCompany) {
                    for (s in parent.researchInfo.staffs) {
                        if (s.parentId == 0) {
                            staffList.add(s.name)
                        }
                    }
                } else{
                    for (c in parent.researchInfo.companys) {
                        if (c.name == company.selectedItem) {
                            for (s in parent.researchInfo.staffs) {
                                if (c.id == s.parentId) {
                                    staffList.add(s.name)
                                }
                            }
                        }
                    }
                }
                // This works because staffAdapter wraps staffList itself, so refilling the list
                // changes what the spinner shows.
                staffAdapter.notifyDataSetChanged()

                if(isInitialStaffSelection){
                    staff.setSelection(
                        setSelectionList(parent.researchInfo.staffs , fragment.staffId , staffList)
                    )
                    isInitialStaffSelection = false
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Checking the box empties and disables company and staff. Unchecking enables them again
        // and refills the company list from researchInfo.
        myself.setOnCheckedChangeListener { _, isChecked->
            if(isChecked){
                company.isEnabled = false
                staff.isEnabled = false
                companyAdapter.clear()
                staffAdapter.clear()
            } else {
                company.isEnabled = true
                staff.isEnabled = true
                companyAdapter.addAll(getChoiceList(parent.researchInfo.companys))
                staffAdapter.addAll(staffList)
            }
        }


        dialog.findViewById<Button>(R.id.dialog_narrow_down_btn)
            .setOnClickListener {
                fragment.own = myself.isChecked
                /**
                 * variableSetting
                 * */
                fragment.buildingId =
                    getChoiceId(parent.researchInfo.buildings, building.selectedItem.toString())
                fragment.stepId =
                    getChoiceId(parent.researchInfo.steps, floor.selectedItem.toString())
                fragment.floorsId =
                    getChoiceId(parent.researchInfo.floors, room.selectedItem.toString())
                // This is the inverse of setSelectionPlusId: "-" is 0, "済" is 1, and the leading
                // entry is null.
                fragment.plotSetting = when (plot.selectedItem) {
                    "-" -> 0
                    "済" -> 1
                    else -> null
                }
                fragment.specimenId = when (specimen.selectedItem) {
                    "採取予定なし" -> 0
                    "未採取" -> 1
                    "採取済み" -> 2
                    else -> null
                }
                // When the own box is checked the company adapter is empty, selectedItem is null,
                // and companyId ends up null.
                fragment.companyId =
                    if (company.selectedItem == "自社") {
                        0
                    } else {
                        getChoiceId(parent.researchInfo.companys, company.selectedItem?.toString())
                    }
                // companyKinds is 0 for the own company, 1 for another company, and null when
                // companyId is null or the leading entry is selected.
                fragment.companyKinds = if (fragment.companyId != null) {
                    when (company.selectedItem) {
                        "自社" -> 0
                        getString(R.string.plan_not_narrow_down) -> null
                        else -> 1
                    }
                } else {
                    null
                }
                fragment.staffId =
                    getChoiceId(parent.researchInfo.staffs , staff.selectedItem?.toString())

                // Online, paging is reset to page 1 in first-load state before callApi, so the
                // filtered list loads from its start. Offline, isNarrowDown tells getDataFromDb to
                // filter.
                if(!BaseApplication.isOfflineMode()){
                    fragment.isLastPage = false
                    fragment.page = 1
                    fragment.parent.workPlanPage=1
                    fragment.isFirstLoad = true
                    fragment.callApi()
                }else{
                    fragment.isNarrowDown = true
                    fragment.getDataFromDb()
                }
                dialog.dismiss()
            }

        dialog.findViewById<Button>(R.id.dialog_narrow_down_release_btn)
            .setOnClickListener {

                // Clears every filter, including partId and buildingMaterialId, which this dialog
                // never sets.
                fragment.own=false
                fragment.buildingId=null
                fragment.stepId=null
                fragment.floorsId= null
                fragment.partId=null
                fragment.plotSetting=null
                fragment.specimenId=null
                fragment.buildingMaterialId=null
                fragment.companyKinds=null
                fragment.companyId=null
                fragment.staffId=null

                // Paging is reset in the same way as on apply. Offline, isNarrowDown false makes
                // getDataFromDb load without filters.
                if (!BaseApplication.isOfflineMode()) {
                    fragment.page = 1
                    fragment.isLastPage = false
                    fragment.isFirstLoad = true
                    fragment.parent.workPlanPage=1
                    fragment.callApi()
                }else{
                    fragment.isNarrowDown = false
                    fragment.getDataFromDb()
                }
                dialog.dismiss()
            }

        dialog.findViewById<Button>(R.id.dialog_narrow_down_cancel_btn)
            .setOnClickListener {
                dialog.dismiss()
            }
    }


    /**
     * Keeps the choices whose parentId equals selectedId, after the leading entry. Example:
     * selectedId 3 with parentIds 3, 4, 3 gives the leading entry plus the first and third names.
     */
    private fun getListById(selectedId : Int? , data: List<Choice>): List<String> {
        val nameList = mutableListOf(getString(R.string.plan_not_narrow_down))

        data.forEach {
            if( selectedId == it.parentId){
                nameList.add(it.name)
            }
        }
        return nameList
    }

    /**
     * Uses an insertion-ordered set, so a repeated name appears once, at its first position, after
     * the leading entry.
     */
    private fun getChoiceList(list: List<Choice>): List<String> {
        val nameList = mutableSetOf(getString(R.string.plan_not_narrow_down))
        list.forEach {
            nameList.add(it.name)
        }
        return nameList.toMutableList()
    }

    /** 選択項目のIdを取得*/
    private fun getChoiceId(list: List<Choice>, selectItem: String?): Int? {
        list.forEach { choice ->
            if (choice.name == selectItem) {
                return choice.id
            }
        }
        return null
    }

    /** スピナー内の選択項目設定のためのIdを取得*/
    private fun setSelectionId(list: List<Choice>, selectItemId: Int?): Int {
        // Example: buildings with ids 5 and 9 and selectItemId 9 give 2, the second building's
        // position after the leading entry.
        list.forEachIndexed { index, choice ->
            /** indexを算出するために+1 スピナーに追加する「指定なし」ぶんずらす*/
            if (selectItemId != null && choice.id == selectItemId) {
                return index + 1
            }
        }
        return 0
    }
    /** スピナー内の選択項目設定のためのIdを取得*/
    internal fun setSelectionList(dataList: List<Choice> , selectItemId: Int?, selectList : List<String>): Int {
        // For the choice with the given id, counts positions through selectList and returns the
        // one where that choice's name sits. Example: [leading, X, Y] with the id of Y gives 2. A
        // null or unknown id gives 0.
        var index = -1
        dataList.forEach { data ->
            if (selectItemId != null && data.id == selectItemId) {
                selectList.forEach { select ->
                    index++
                    if(data.name == select){
                        return index
                    }
                }
            }
        }
        return 0
    }

    /** スピナー内の選択項目設定のためのIdを取得*/
    private fun setSelectionPlusId(id: Int?): Int {
        // Maps the stored codes 0, 1 and 2 to spinner positions 1, 2 and 3, past the leading
        // entry. For example, specimenId 2 selects "採取済み". Null or any other value selects
        // position 0.
        return when (id) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 0
        }
    }
}
