/*
 * Makes this dialog's board the default for the host activity's construction. Inside a coroutine
 * on the Default dispatcher, it first clears isDefault on the current default row. It then
 * rewrites the dialog's board with isDefault 1 and the entered name and remark. After join, the
 * camera screen re-reads the default board, shows it with a map parsed from shared preferences,
 * and reopens the board list. The settings screen calls setView(1) instead, and the dialog is
 * dismissed last.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.Spinner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.Room.BlackBoard
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

//前のデフォルトblackboardを解除し、このblackboardをデフォルトとして登録
suspend fun BBDefaultRegisterDialog.replaceDefaultRegistration(view:Dialog, name: EditText, remark: Spinner){
    val job = CoroutineScope(Dispatchers.Default).launch {
        //前のデフォルトBB解除
        val dao = BaseApplication.database.BlackBoardDao()
        val constructionId: Int
        if(activity is CameraModeActivity){
            //全画面からdialogを開く場合
            constructionId = activity.constructionId
        } else if (activity is BlackBoardSettingActivity) {
            //設定画面からdialogを開く場合
            constructionId = activity.constructionId
        } else {
            // For any other host, the lookup targets construction 0.
            constructionId = 0
        }

        // The !! throws if no row for this construction has isDefault 1, so a default must already
        // exist.
        val beforeDefaultBB: BlackBoard = dao.getByIsDefault(constructionId, 1)!!
        //isDefault==0に書き換え
        beforeDefaultBB.isDefault = 0
        dao.update(beforeDefaultBB)

        //デフォルトBB登録
        if(activity is CameraModeActivity){
            //全画面からdialogを開く場合
            // Overwrites this dialog's board by its id, marking it default and setting isINT to 0.
            dao.update(BlackBoard(
                blackBoard!!.id,
                activity.constructionId, //ConstructionId
                0,  //isINT
                isDefault = 1,  //isDefault
                name = name.text.toString(), //bbName
                remark = remark.selectedItem.toString() //bbComment
            ))
        } else if(activity is BlackBoardSettingActivity) {
            //設定画面からdialogを開く場合
            dao.update(BlackBoard(
                blackBoard!!.id,
                activity.constructionId,
                0,
                isDefault = 1,
                name = name.text.toString(),
                remark = remark.selectedItem.toString()
            ))
        }
    }
    // Both updates are complete before the UI below re-reads the default board.
    job.join()
    if(activity is CameraModeActivity) {
        //全画面からdialogを開く場合
        runBlocking {
            // This coroutine has its own scope, so runBlocking does not wait for it. It runs later
            // on the main thread, possibly after dismiss.
            CoroutineScope(Dispatchers.Main).launch {
                val pref = activity.getSharedPreferences("mSharedPref", Context.MODE_PRIVATE)
                val prefString = pref.getString("bbDefaultInfo", "")
                val type: Type = object : TypeToken<Map<String?, Int?>?>() {}.type
                // If the preference is absent, the empty default makes Gson return null, and that
                // null is passed to showBlackBoard.
                val bbDefaultInfo = Gson().fromJson<Map<String, Int>>(prefString, type)

                // The query runs off the main thread, and newDefaultBB is set before
                // showBlackBoard reads it.
                withContext(Dispatchers.Default) {
                    val dao = BaseApplication.database.BlackBoardDao()
                    newDefaultBB = dao.getByIsDefault(activity.constructionId, 1)!!
                }
                activity.showBlackBoard(newDefaultBB, null, bbDefaultInfo)
                BlackBoardListDialog(activity)
                    .show(activity.supportFragmentManager, "")
            }
        }
    } else if (activity is BlackBoardSettingActivity) {
        //設定画面からdialogを開く場合
        activity.setView(1)
    }
    view.dismiss()
}
