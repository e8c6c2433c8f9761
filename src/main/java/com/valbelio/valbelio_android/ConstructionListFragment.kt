/*
 * Shows a paged, searchable list of fortifications in a RecyclerView. When online, rows come from
 * network requests; in offline mode they come from the local Room database. A name search
 * (keyboard action) or a date search (picker dialog) resets page to 1, clears the list and calls
 * callApi, which appends the returned page and either rebuilds or refreshes the adapter.
 * InfiniteScrollListener asks for the next page once the last loaded row is on screen, guarded by
 * nowLoading and isLastPage. In offline mode both search fields only show an alert.
 */
package com.valbelio.valbelio_android

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Adapter.RecyclerAdapterConstructionList
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.FortificationRequest
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Room.FortificationData
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ConstructionListFragment : Fragment() {

    /**
     * Set in onCreateView only when the fragment has an activity, and used for view lookups, the
     * fragment manager and the adapter's context.
     */
    private lateinit var parent: MainActivity
    private lateinit var adapter: RecyclerAdapterConstructionList

    private var searchText = ""
    private var searchDate = ""
    /**
     * Set to true by the scroll listener before it requests a page and cleared when callApi
     * finishes, so one page is requested at a time.
     */
    private var nowLoading = false
    private var isLastPage = false
    /**
     * One-based page number sent with each request; every new search resets it to 1.
     */
    private var page = 1
    /**
     * Page size sent to the server, so a shorter reply marks the last page.
     */
    private val ITEM_NUM = 20
    /**
     * Holds every page loaded so far; the online adapter is built around this same list, so
     * appending to it and notifying shows the new rows.
     */
    private val fortificationList: MutableList<Fortification> = mutableListOf()
    /**
     * Rows read from the database, used only in offline mode.
     */
    var fortificationDataList: List<FortificationData> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_construction_list, container, false)
        if (activity != null) {
            parent = activity as MainActivity
        }

        val searchDateEt = view.findViewById<EditText>(R.id.main_date)
        val searchNameEt = view.findViewById<EditText>(R.id.main_search)

        if (BaseApplication.isOfflineMode()) {
            // The name field cannot take focus from a touch, so a tap only reaches the click
            // listener that shows the offline alert.
            searchNameEt.isFocusableInTouchMode = false
            val clickListener: (View) -> Unit = {
                val alert = AlertDialog(
                    null,
                    getString(R.string.error_offline_mode_text),
                    getString(R.string.confirm),
                    { dialog: DialogInterface, _: Int -> dialog.dismiss() },
                    null,
                    null
                )
                alert.show(
                    parent.supportFragmentManager,
                    ""
                )
            }
            searchDateEt.setOnClickListener(clickListener)
            searchNameEt.setOnClickListener(clickListener)
        } else {
            searchDateEt.setOnClickListener { datePickerDialog() }

            // Both branches reset the page and clear the list; they differ only in whether the
            // name filter is set or emptied. Returning true consumes every editor action.
            searchNameEt.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {

                        //入力されていたら検索、されていなければ全件表示
                        if (searchNameEt.text.isNotEmpty()) {
                            page = 1
                            searchText = searchNameEt.text.toString()
                            clearList()
                            callApi()
                        } else {
                            page = 1
                            searchText = ""
                            clearList()
                            callApi()
                        }
                    }
                }
                true
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (BaseApplication.isOfflineMode()) {
            getDataForDb()
        } else {
            callApi()
        }
    }

    private fun setView() {
        // The first page builds a fresh adapter and swaps in a single scroll listener, so repeated
        // searches do not stack listeners; later pages only refresh the existing adapter.
        if (page == 1) {
            val rcv = parent.findViewById<RecyclerView>(R.id.main_recyclerview)
            adapter = RecyclerAdapterConstructionList(fortificationList, parent)
            rcv.layoutManager = LinearLayoutManager(parent)
            rcv.adapter = adapter

            rcv.clearOnScrollListeners()
            rcv.addOnScrollListener(InfiniteScrollListener())
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    private fun setViewForOffline() {
        val rcv = parent.findViewById<RecyclerView>(R.id.main_recyclerview)
        // The offline adapter is given an empty online list plus the database rows.
        adapter = RecyclerAdapterConstructionList(mutableListOf(), parent, fortificationDataList)
        rcv.layoutManager = LinearLayoutManager(parent)
        rcv.adapter = adapter
    }


    /**
     * Empties the loaded list and tells the adapter, so the earlier rows leave the screen before the
     * reply of a new search comes.
     */
    private fun clearList() {
        fortificationList.clear()
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }

    //データの取得
    fun callApi() {
        CoroutineScope(Dispatchers.Main).launch {
            // Every request carries the current page and both filters, so a paged load keeps the
            // active search.
            val request = FortificationRequest(ITEM_NUM, page, searchText, searchDate)
            // An empty page arrives as the HTTP status code (an Int), and is read as a page with no items.
            val response = OkHttpConnection(request, parent).startRequest()
                .let { if (it is Int) mutableListOf<Fortification>() else it }

            // Any other response that is not a list leaves the loaded items unchanged and takes back
            // the page counted for it. nowLoading is still cleared below so scrolling can retry it.
            if(response is MutableList<*>) {
                // Checks the new page's own size before it is appended.
                confirmIsLastPage(response)
                fortificationList.addAll(response as MutableList<Fortification>)
                setView()
            } else if (page > 1) page -= 1

            nowLoading = false
        }
    }

    private fun getDataForDb() {
        // runBlocking holds the calling thread until the database read has finished, so
        // fortificationDataList is filled before setViewForOffline builds the adapter.
        runBlocking {
            CoroutineScope(Dispatchers.Default).launch {
                val localData = mutableListOf<FortificationData>()
                localData.addAll(BaseApplication.database.FortificationDao().getAll())
                fortificationDataList = localData
            }.join()
            setViewForOffline()
        }
    }

    private fun confirmIsLastPage(data: List<*>) {
        // With ITEM_NUM 20, a page of 20 rows allows more paging, while a page of 7 or 0 rows
        // stops it.
        isLastPage = data.isEmpty() || data.size < ITEM_NUM
    }

    inner class InfiniteScrollListener() : RecyclerView.OnScrollListener() {
        override fun onScrolled(rcv: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rcv, dx, dy)
            if (!nowLoading && !isLastPage) {
                // 取得済みのデータ数と画面上で表示されたアイテムの数を取得する
                val totalItemNum = adapter.itemCount
                val childCount = rcv.childCount
                val manager = rcv.layoutManager as LinearLayoutManager
                val firstVisiblePosition = manager.findFirstVisibleItemPosition()

                // The request fires when the last loaded row is visible: with 20 items, 8 children
                // on screen and the first visible row at 12, the sum is 20, so page 2 is
                // requested.
                if (totalItemNum == (childCount + firstVisiblePosition)) {
                    // Set before the launch so that later scroll events during the request are
                    // ignored.
                    nowLoading = true
                    page += 1
                    // callApi starts its own Main-dispatcher coroutine, so this launch only hands
                    // off to it.
                    GlobalScope.launch {
                        callApi()
                    }
                }
            }
        }
    }

    private fun datePickerDialog(){
        // The fragment's view must exist here, because the non-null assertion below throws
        // otherwise.
        val dateEditText = view?.findViewById<EditText>(R.id.main_date)

        val dialog =
            DateDialogFragment(makeDatePicker(dateEditText!!),this)
        dialog.show(parent.supportFragmentManager, null)
    }

    private fun makeDatePicker(view: EditText): OnDateSetListener {
        return OnDateSetListener { _, year, month, dayOfMonth ->
            val monthFix = if (month < 9) { "0${month + 1}" } else { (month + 1).toString() }
            val day = if (dayOfMonth  < 10) { "0$dayOfMonth" } else { dayOfMonth.toString() }
            val date = "$year/$monthFix/$day"
            view.setText(date)
            // The picked date becomes the filter, and the list restarts from page 1.
            searchDate = date
            page = 1
            clearList()

            callApi()
        }
    }

    /**
     * The no-argument constructor lets the system recreate the dialog; in that case listener and
     * shownBy stay null and the fallbacks below are used.
     */
    class DateDialogFragment() : DialogFragment() {
        private var listener: OnDateSetListener? = null
        private var shownBy: ConstructionListFragment? = null
        // A picker rebuilt after a rotation or restore finds the list again through the fragment
        // manager, and sets its date through the list's own picker listener.
        private val fragment get() = shownBy ?: parentFragmentManager.findFragmentById(R.id.main_fragment1) as ConstructionListFragment

        constructor(listener: OnDateSetListener, fragment: ConstructionListFragment) : this() {
            this.listener = listener
            shownBy = fragment
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The picker opens on the current date.
            val c = Calendar.getInstance()
            val year = c[Calendar.YEAR]
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DAY_OF_MONTH]

            // A recreated dialog has no listener, so it builds the list's own picker listener on
            // the main_date field and forwards the picked date to it.
            return DatePickerDialog(requireContext(), listener ?: OnDateSetListener { picker, y, m, d ->
                fragment.makeDatePicker(fragment.requireView().findViewById(R.id.main_date)).onDateSet(picker, y, m, d)
            }, year, month, day)
        }

        /**
         * Cancelling the picker clears the date field and filter and reloads from page 1, so
         * dismissing the dialog also removes any earlier date search.
         */
        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            fragment.view?.findViewById<EditText>(R.id.main_date)?.setText("")
            fragment.searchDate = ""
            fragment.page = 1
            fragment.clearList()

            fragment.callApi()
        }
    }
}
