/*
 * Adds a new blackboard to the database for the hosting activity's construction, then refreshes
 * that activity and closes the dialog. The new board's name comes from the EditText and its remark
 * from the Spinner's selected item. The insert runs in a coroutine on the Default dispatcher, and
 * the caller suspends on join until that coroutine finishes. If the host is the camera screen, the
 * board list dialog is reopened; if it is the settings screen, setView(1) is called. If the host
 * is any other activity, nothing is inserted or refreshed, but the dialog is still dismissed.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.widget.EditText
import android.widget.Spinner
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Room.BlackBoard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//DBにblackboard追加
//対象画面再生成
suspend fun BBDefaultRegisterDialog.insertRegistration(view: Dialog, name: EditText, remark: Spinner){
    val job = CoroutineScope(Dispatchers.Default).launch {
        val dao = BaseApplication.database.BlackBoardDao()

        if(activity is CameraModeActivity){
            //全画面からdialogを開く場合
            // New boards always start with isDefault 0 and isINT 0; the name and remark come from
            // the dialog fields.
            dao.insert(BlackBoard(
                0, //bid
                activity.constructionId, //ConstructionId
                0,  //isINT
                0,  //isDefault
                name.text.toString(), //bbName
                remark.selectedItem.toString() //bbComment
            ))

        } else if(activity is BlackBoardSettingActivity){
            //設定画面からdialogを開く場合
            dao.insert(BlackBoard(
                0, //bid
                activity.constructionId, //ConstructionId
                0,  //isINT
                0,  //isDefault
                name.text.toString(), //bbName
                remark.selectedItem.toString() //bbComment
            ))
        }
    }
    // Waiting here lets the refreshed list or settings view read a table that already contains the
    // inserted row.
    job.join()
    if(activity is CameraModeActivity){
        //全画面からdialogを開く場合
        BlackBoardListDialog(activity)
            .show(activity.supportFragmentManager, "")
    } else if (activity is BlackBoardSettingActivity) {
        //設定画面からdialogを開く場合
        activity.setView(1)
    }
    view.dismiss()
}
