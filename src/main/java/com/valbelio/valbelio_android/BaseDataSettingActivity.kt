/*
 * Loads one construction's research data by id and shows its buildings, steps and floors as a
 * single list that a building spinner can filter. onCreate reads the id and three strings from the
 * launching Intent, then callApi fetches the data and hands it to setView. setView builds the
 * list, the spinner, the add buttons and the back handling. getBuildingSpinnerList, setSelection
 * and setRegisterBtnJudge are public helpers. setRegisterBtnJudge validates the inputs, posts a
 * register request, and on a 2xx result calls callApi again, which rebuilds the screen.
 */
package com.valbelio.valbelio_android

import android.app.Dialog
import android.content.Intent
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valbelio.valbelio_android.Adapter.RecyclerViewAdapterDataSettingList
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.ResearchInfoRequest
import com.valbelio.valbelio_android.Api.Request.ResearchRegisterRequest
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Api.Response.ResearchInfoSetting
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Dialog.DataEditBuildingDialog
import com.valbelio.valbelio_android.Dialog.DataEditFloorDialog
import com.valbelio.valbelio_android.Dialog.DataEditRoomDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseDataSettingActivity: AppCompatActivity() {
  /**
   * Stays 0 when the "id" extra is missing, and is sent in both the info request and the register
   * request.
   */
  private var constructionId = 0
  lateinit var buildingValue: String
  lateinit var floorValue: String
  lateinit var roomValue: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_base_data_setting)

    constructionId = intent.getIntExtra("id", 0)
    // getStringExtra gives null for a missing key, and Kotlin's toString on null yields the text
    // "null", so these lateinit fields are always set here. Besides being set, they are only used
    // when they are returned on back.
    buildingValue =  intent.getStringExtra("buildingValue").toString()
    floorValue =  intent.getStringExtra("floorValue").toString()
    roomValue =  intent.getStringExtra("roomValue").toString()
    callApi()
  }

  private fun callApi() {
    CoroutineScope(Dispatchers.Main).launch {
      val request = ResearchInfoRequest(constructionId)
      // The screen is built only when the result is a ResearchInfo; any other result leaves it
      // empty.
      OkHttpConnection(request, this@BaseDataSettingActivity).startRequest().let {
        if(it is ResearchInfo){
          setView(it)
        }
      }
    }
  }


  private fun setView(data: ResearchInfo){
    /* Spinner */
    val buildingSpinner = findViewById<Spinner>(R.id.data_setting_building_spinner)
    // Rows are ordered building, then each step whose parentId equals that building's id, then
    // each floor under that step. For example, building A with step S and floors F1 and F2 gives
    // (A,-,-), (A,S,-), (A,S,F1), (A,S,F2). Steps and floors with no matching parent are left out.
    val recyclerList = mutableListOf<ResearchInfoSetting>()
    data.buildings.forEach { buildingData ->
      recyclerList.add(ResearchInfoSetting(buildingData, null, null, buildingData.info))
      data.steps.forEach { stepData ->
        if(buildingData.id == stepData.parentId){
          recyclerList.add(ResearchInfoSetting(buildingData, stepData, null, stepData.info))
          data.floors.forEach { floorData ->
            if(stepData.id == floorData.parentId){
              recyclerList.add(ResearchInfoSetting(buildingData, stepData, floorData, floorData.info))
            }
          }
        }
      }
    }

    /* リサイクラビュー表示 */
    val recyclerView: RecyclerView = findViewById(R.id.data_setting_recyclerview)
    val layoutManager = LinearLayoutManager(this)
    val adapter = RecyclerViewAdapterDataSettingList(this, recyclerList)
    layoutManager.orientation = LinearLayoutManager.VERTICAL
    recyclerView.apply {
      this.layoutManager = layoutManager
      this.adapter = adapter
    }
    /* 棟スピナーデータ抽出 */
    var buildingList = mutableSetOf(getString(R.string.data_setting_all))
    data.buildings.forEach{
      buildingList.add(it.name)
    }
    val buildingAdapter = ArrayAdapter(this, R.layout.investigation_spinner_item, buildingList.toMutableList())
    buildingSpinner.adapter = buildingAdapter
    buildingSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      //何かしらのアイテムが選択されたときに呼ばれる
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // 現在選択されているアイテム取得
        val selectedBuilding = parent?.getItemAtPosition(position).toString()
        var filteredRecyclerViewData = mutableListOf<ResearchInfoSetting>()
        // The filter is chosen by comparing against the "all" label's text, not by position.
        if(selectedBuilding == this@BaseDataSettingActivity.getString(R.string.data_setting_all)){
          // This passes the very list object that the add dialogs also receive.
          filteredRecyclerViewData = recyclerList
        }else{
          recyclerList.forEach {
            // Matching is by name, so two buildings sharing a name are both shown under that one
            // entry.
            if (it.building.name == selectedBuilding){
              filteredRecyclerViewData.add(it)
            }
          }
        }
        adapter.setData(filteredRecyclerViewData)
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {
      }
    }

    /* button process */
    findViewById<Button>(R.id.data_setting_add_building).setOnClickListener{
      val dialog = DataEditBuildingDialog(null)
      dialog.show(this.supportFragmentManager, null)
    }
    findViewById<Button>(R.id.data_setting_add_floor).setOnClickListener {
      // The floor and room dialogs always get the full list, whatever building the spinner shows.
      val dialog = DataEditFloorDialog(recyclerList, null)
      dialog.show(this.supportFragmentManager,null)
    }
    findViewById<Button>(R.id.data_setting_add_room).setOnClickListener{
      val dialog = DataEditRoomDialog(recyclerList, null)
      dialog.show(this.supportFragmentManager,null)
    }
    findViewById<ImageButton>(R.id.data_setting_back_btn).setOnClickListener {
      // Sends the on-screen back button through the same dispatcher, so both kinds of back reach
      // the callback below.
      onBackPressedDispatcher.onBackPressed()
    }
    onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // The result carries the data from the most recent load plus the three strings exactly as
        // they came in.
        val resultIntent = Intent()
        resultIntent.putExtra("result", data)
        resultIntent.putExtra("buildingValue", buildingValue)
        resultIntent.putExtra("floorValue", floorValue)
        resultIntent.putExtra("roomValue", roomValue)
        setResult(RESULT_OK, resultIntent)
        finish()
      }
    })
  }

  /* 棟名スピナーリスト作成 */
  fun getBuildingSpinnerList(dataList: List<ResearchInfoSetting>): List<String> {
    // The placeholder goes first, and duplicate names collapse. setRegisterBtnJudge treats this
    // same placeholder text as an empty input.
    val buildingList: MutableSet<String> = mutableSetOf(getString(R.string.data_setting_please_select))
    dataList.forEach{
      buildingList.add(it.building.name)
    }
    return buildingList.toMutableList()
  }

  /* スピナー内で指定アイテムの位置を返す */
  fun setSelection(spinner: Spinner, item: String): Int{
    val adapter = spinner.adapter
    var selectNumber = 0
    // The loop keeps the last matching index, and returns 0 when nothing matches. A miss therefore
    // looks the same as a match on the first item.
    for (i in 0 until adapter.count) if (adapter.getItem(i) == item) selectNumber = i
    return selectNumber
  }

  /* 編集ダイアログの入力チェックと登録処理 */
  fun setRegisterBtnJudge(parent: Dialog, editList: List<Pair<String, View>>, kindId: Int, dataId: Int, name: String, info: String, parentId: Int) {
    // In each pair, first is the entered value and second is its error view. Every pair is
    // checked, so every error view is updated even after one fails.
    var registerJudge = true
    editList.forEach{
      if(it.first.isEmpty() || it.first == getString(R.string.data_setting_please_select)){
        registerJudge = false
        it.second.visibility = View.VISIBLE
      }else{ it.second.visibility = View.GONE }
    }

    if(registerJudge){
      CoroutineScope(Dispatchers.Main).launch {
        /* 新規登録処理 */
        val request = ResearchRegisterRequest(constructionId, kindId, dataId, name, info, parentId)
        OkHttpConnection(request, this@BaseDataSettingActivity).startRequest().also{
          /* ダイアログ表示 */
          if(it in 200..299){
            val message = getString(R.string.investigation_dialog_save_comp)
            val okButtonMessage = getString(R.string.confirm)
            // Pressing OK closes the alert and the edit dialog, then reloads so the new entry
            // appears.
            val buttonFunction = DialogInterface.OnClickListener { dialog, _ ->
              dialog.dismiss()
              parent.dismiss()
              callApi()
            }
            val dialog = AlertDialog(null, message, okButtonMessage, buttonFunction, null, null)
            dialog.show(this@BaseDataSettingActivity.supportFragmentManager, "")
          }
        }
      }
    }
  }
}
