/*
 * Moves the default away from the edited blackboard to the first board of its construction, or
 * shows an error alert when the construction has one board or fewer. Database calls run on the
 * calling thread, and only UI work is posted with runOnUiThread. Both outcomes end in the dialog's
 * setScreenTransition with the list held in allBB.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Spinner
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.BlackBoardSettingActivity
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.BlackBoard
import kotlin.jvm.internal.Ref

class BBDefaultRegisterUpdate(private val dialog:BBDefaultRegisterDialog, private val allBB: Ref.ObjectRef<List<BlackBoard>>,
                              private val name: EditText,
                              private val remark: Spinner, private val view:Dialog) {
    fun run(){
        val bbDao = BaseApplication.database.BlackBoardDao()
        //デフォルトのid取得
        var constructionId = 0
                        when(dialog.activity){
                    is CameraModeActivity -> constructionId = dialog.activity.constructionId
                    is BlackBoardSettingActivity -> constructionId = dialog.activity.constructionId
                }
                allBB.element = bbDao.getAllById(constructionId)
                // 黒板が1件以下ならエラーを表示
                if (allBB.element.size <= 1){
                    // With zero or one board, no other board can take the default, so nothing is
                    // written and only the alert is shown.
                    dialog.activity.runOnUiThread(){
                        AlertDialog.Builder(dialog.activity)
                                .setMessage(dialog.activity.getString(R.string.bb_error))
                                .setPositiveButton(dialog.activity.getString(R.string.confirm),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                            // The listener's own dialog parameter shadows the
                                            // field, so this.dialog is needed to reach the
                                            // default-registration dialog.
                                            this.dialog.setScreenTransition(allBB.element, view)
                                        })
                                .show()
                    }
                }else {
                    // Both branches write the same row with isDefault 0, and the split only lets
                    // the smart cast expose constructionId.
                    if(dialog.activity is CameraModeActivity){
                        bbDao.update(
                                BlackBoard(
                                        dialog.blackBoard!!.id,
                                        dialog.activity.constructionId, 0, 0, name.text.toString(),
                                        remark.selectedItem.toString(), 1
                                )
                        )
                    } else if(dialog.activity is BlackBoardSettingActivity){
                        bbDao.update(
                                BlackBoard(
                                        dialog.blackBoard!!.id,
                                        dialog.activity.constructionId, 0, 0, name.text.toString(),
                                        remark.selectedItem.toString(), 1
                                )
                        )
                    }
                    // The list is reloaded so it reflects the update above, and the earlier check
                    // found at least two boards before the write.
                    allBB.element = bbDao.getAllById(constructionId)
                    // 先頭の黒板をデフォルトにする
                    val initialBB = allBB.element[0]
                    // Example: with boards 3, 5 and 8 and board 5 edited, board 5 is saved with
                    // isDefault 0, and whichever board the reload returns first gets isDefault 1.
                    initialBB.isDefault = 1
                    bbDao.update(initialBB)
                    //スクリーン遷移
                    dialog.activity.runOnUiThread {
                        dialog.setScreenTransition(allBB.element, view)
                    }
                }
    }
}
