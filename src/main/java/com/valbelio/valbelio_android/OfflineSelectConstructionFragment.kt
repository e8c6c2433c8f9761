/*
 * Shows fortifications fetched from the API page by page, leaves out ones already saved, and
 * downloads the ones in selectList when the save button is tapped. callApi appends each page to
 * fortificationList. setView builds the RecyclerView on page 1 and only refreshes it on later
 * pages. InfiniteScrollListener bumps page and calls callApi again when the list bottom is
 * reached. nowLoading and isLastPage gate those repeat calls. After a download, a dialog offers to
 * finish the activity or log out.
 */
package com.valbelio.valbelio_android

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valbelio.valbelio_android.Adapter.RecyclerAdapterOfflineSelect
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.FortificationRequest
import com.valbelio.valbelio_android.Api.Request.LogoutRequest
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Dialog.ProgressDialog
import com.valbelio.valbelio_android.Room.FortificationData
import com.valbelio.valbelio_android.Util.Functions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OfflineSelectConstructionFragment : Fragment() {
    /**
     * Also decides the last page: a response shorter than this marks it.
     */
    private val ITEM_NUM = 50 // 1ページ当たりの取得アイテム数
    /**
     * Set by the scroll listener before a page request and cleared when callApi's coroutine ends,
     * so scrolling starts one request at a time.
     */
    private var nowLoading = false
    private var isLastPage = false
    /**
     * 1-based. setView treats page 1 as the moment to build the list.
     */
    var page = 1
    private lateinit var adapter: RecyclerAdapterOfflineSelect
    private var fortificationList: MutableList<Fortification> = mutableListOf()
    /**
     * The save button hands this list to downloadFortification. Nothing in this class adds to it,
     * and the adapter receives this fragment.
     */
    var selectList: MutableList<Fortification> = mutableListOf()
    /**
     * Null when the arguments lack the key. Items whose id matches an entry here are filtered out
     * of every page.
     */
    var selectedList: MutableList<FortificationData>? = null

    lateinit var parent: OfflineActivity
    lateinit var saveBtn: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_offline_select_construction, container, false)

        // Bundleからdataを取得
        selectedList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed overload exists from API 33. Older versions use the untyped call.
            requireArguments().getParcelableArrayList("selectedList", FortificationData::class.java)
        } else {
            requireArguments().getParcelableArrayList("selectedList")
        }

        // Throws ClassCastException if the fragment is hosted by any other activity.
        parent = activity as OfflineActivity

        // The first page loads asynchronously, so the list appears after onCreateView returns.
        callApi(view)

        // 保存ボタン
        saveBtn = view.findViewById(R.id.offline_select_save_btn)
        saveBtn.setOnClickListener {
            // Blocks repeat taps while the download runs. The finally block turns it back on in
            // both outcomes.
            saveBtn.isEnabled = false

            val text = getString(R.string.progress_dialog_text)
            val dialog: ProgressDialog = ProgressDialog(text)
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // プログレスダイアログ表示
                    dialog.show(parent.supportFragmentManager, "")

                    val functions = Functions()
                    // Any exception thrown here skips to catch, which shows the failure dialog
                    // instead of the completion one.
                    functions.downloadFortification(selectList, parent)
                    // プログレスダイアログを閉じる
                    // The download is not tied to the screen's lifecycle, so its dialogs are dismissed
                    // and shown allowing state loss: the user may have left the app meanwhile.
                    dialog.dismissAllowingStateLoss()

                    val comp_text = parent.getString(R.string.offline_comp_text)
                    val ok_text = parent.getString(R.string.offline_continue)
                    val okListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        parent.finish()
                    }
                    val cancel_text = parent.getString(R.string.side_logout)

                    val logoutListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        CoroutineScope(Dispatchers.Main).launch {
                            val request = LogoutRequest()
                            val res = OkHttpConnection(request, parent).startRequest()
                            // ログアウト実行
                            if(res is Int && res == 200){
                                // sharedPreferenceの内容を削除
                                val sharedPref = parent.getSharedPreferences(
                                    "mSharedPref",
                                    Context.MODE_PRIVATE
                                )
                                val editor = sharedPref.edit()
                                // Wipes every key in mSharedPref, not just the login data.
                                editor.clear()
                                editor.apply()

                                val intent = Intent(parent.application, LoginActivity::class.java)
                                startActivity(intent)
                                parent.finish()
                            }
                        }

                    }
                    val alertDialog = AlertDialog(null, comp_text, ok_text, okListener, cancel_text, logoutListener)
                    alertDialog.showAllowingStateLoss(parent.supportFragmentManager, "alert")

                } catch (e: Exception) {
                    dialog.dismissAllowingStateLoss()
                    // If the exception has no message, Kotlin string concatenation appends the
                    // text "null".
                    val message = parent.getString(R.string.offline_failed_text) + e.message
                    val confirm_str = parent.getString(R.string.confirm)
                    val ok = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        parent.finish()
                    }
                    val alertDialog = AlertDialog(null, message, confirm_str, ok, null, null)
                    alertDialog.showAllowingStateLoss(parent.supportFragmentManager, "alert")
                }finally {
                    // Runs once a dialog is shown, so the button is usable again while that dialog
                    // is still open.
                    saveBtn.isEnabled = true
                }
            }


        }

        return view
    }

    private fun setView(view: View) {
        if (page == 1) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.offline_select_recyclerview)
            // The adapter holds the same fortificationList object that callApi keeps appending to.
            // Later pages therefore need only notifyDataSetChanged.
            adapter = RecyclerAdapterOfflineSelect(fortificationList, parent, this)
            val layout = LinearLayoutManager(getActivity())

            // レイアウトマネージャーを設定
            recyclerView.layoutManager = layout
            // アダプターを設定
            recyclerView.adapter = adapter
            // Added once, because only the page 1 path reaches here.
            recyclerView.addOnScrollListener(InfiniteScrollListener())
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    fun callApi(view: View){
        CoroutineScope(Dispatchers.Main).launch {
            val request = FortificationRequest(ITEM_NUM, page, "", "")
            val res = OkHttpConnection(request, parent).startRequest()
            // Any result that is not a list counts as a failed page.
            if(res is MutableList<*>){
                val result = res as MutableList<Fortification>
                // Judged on the raw result before filtering. For example, 50 returned with 10
                // already saved shows 40 items, yet isLastPage stays false.
                confirmIsLastPage(result)

                // 既に保存した施設を除く
                if (selectedList != null) {
                    fortificationList.addAll(result.filterNot { fortification -> selectedList?.any { it.id == fortification.id } == true })
                } else {
                    fortificationList.addAll(result)
                }

                setView(view)
            } else if (page > 1) {
                // The scroll had already counted this page; the next scroll asks for it again.
                page -= 1
            }
            // Cleared on success and failure alike, so the next scroll can retry.
            nowLoading = false
        }
    }

    inner class InfiniteScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // After a short page no more requests are made.
            if (nowLoading || isLastPage) {
                return
            }

            val itemCount = adapter.itemCount
            val lastVisibleItemCount = recyclerView.childCount
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // Fires when the visible window reaches the end. Example: 50 items, first visible at
            // 42, 8 attached children gives 42 + 8 = 50, so the next page loads.
            if (itemCount == firstVisibleItemPosition + lastVisibleItemCount) {
                nowLoading = true
                // Raised before the request because callApi reads page when building
                // FortificationRequest.
                page += 1
                GlobalScope.launch {
                    // requireView throws if the fragment's view no longer exists when this runs.
                    callApi(requireView())

                }
            }
        }
    }

    // 最終ページか確認
    private fun confirmIsLastPage(data: List<*>) {
        // Example with ITEM_NUM 50: 50 items gives false, 49 gives true, and 0 gives true.
        isLastPage = if (data.isEmpty() || data.size < ITEM_NUM) {
            true
        } else false
    }

}
