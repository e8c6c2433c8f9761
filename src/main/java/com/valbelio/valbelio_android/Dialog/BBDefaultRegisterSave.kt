/*
 * Saves edits to a blackboard from the default-registration dialog, then refreshes the screen that
 * opened it. The write runs on a Default-dispatcher job that run joins before any UI work, and the
 * edited board keeps its current default flag. A camera screen then reloads the default, redraws
 * it if it is the edited board and opens the board list; a settings screen resets its view.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class BBDefaultRegisterSave(private val dialog:BBDefaultRegisterDialog, private val view: Dialog,
                            private val name: EditText, private val remark: Spinner) {
    suspend fun run(){
        //保存処理
        // スレッド変える
        val job = CoroutineScope(Dispatchers.Default).launch {
            val bbDao = BaseApplication.database.BlackBoardDao()
            //デフォルトのid取得
            var constructionId = 0
            // Only camera and settings activities carry a construction id, so any other activity
            // leaves it at 0.
            when(dialog.activity){
                is CameraModeActivity -> constructionId = dialog.activity.constructionId
                is BlackBoardSettingActivity -> constructionId = dialog.activity.constructionId
            }
            // The !! throws if the construction has no default board, so the update below is never
            // reached.
            val bb = bbDao.getByIsDefault(constructionId, 1)!!
            //デフォルトか否か
            val isDefault = if(bb.id == dialog.blackBoard!!.id){
                1
            }else{
                0
            }
            // Both branches write the same row, and the split only lets the smart cast expose
            // constructionId.
            when(dialog.activity) {
                is CameraModeActivity -> {
                    bbDao.update(
                        BlackBoard(
                            dialog.blackBoard.id,
                            dialog.activity.constructionId, 0, isDefault, name.text.toString(),
                            remark.selectedItem.toString(),
                        )
                    )
                }
                is BlackBoardSettingActivity -> {
                    bbDao.update(
                            BlackBoard(
                                    dialog.blackBoard.id,
                                    dialog.activity.constructionId, 0, isDefault, name.text.toString(),
                                    remark.selectedItem.toString(),
                            )
                    )
                }
            }
        }
        // 更新が終わるまで待つ
        job.join()
        when(dialog.activity){
            is CameraModeActivity -> {
                runBlocking {
                    CoroutineScope(Dispatchers.Main).launch {
                        // The stored default-board info is parsed from JSON into a string-to-int
                        // map and passed on to showBlackBoard.
                        val bbDefaultInfo = dialog.activity.getSharedPreferences("mSharedPref", Context.MODE_PRIVATE).getString("bbDefaultInfo", "")
                        val typeToken = object : TypeToken<Map<String, Int>>() {}.type
                        val bbInfo = Gson().fromJson<Map<String, Int>>(bbDefaultInfo, typeToken)
                        // 新しいデフォルト黒板をDefaultスレッドで取得
                        withContext(Dispatchers.Default){
                            val bbDao = BaseApplication.database.BlackBoardDao()
                            dialog.newDefaultBB = bbDao.getByIsDefault(dialog.activity.constructionId, 1)!!
                        }
                        // The camera view is redrawn only when the edited board is the default
                        // one, so editing another board leaves the displayed board unchanged.
                        if(dialog.newDefaultBB.id == dialog.blackBoard!!.id){
                            dialog.activity.showBlackBoard(
                                    dialog.newDefaultBB, null, bbInfo)
                        }
                        BlackBoardListDialog(dialog.activity).show(
                            dialog.activity.supportFragmentManager, "")
                    }
                }
            }
            is BlackBoardSettingActivity -> {
                // The settings screen refreshes itself with setView(1) instead of opening the list
                // dialog.
                dialog.activity.setView(1)
            }
        }
        view.dismiss()
    }
}
