/*
 * Shows one construction's drawings in a three-column grid, loaded from the local Room database in
 * offline mode and from a server request otherwise. onCreateView inflates the layout, keeps the
 * host activity and picks the source. The online path runs the request in a main-thread coroutine
 * and passes a list reply to setView. The offline path waits for a background database read and
 * then calls setViewForOffline. Both paths fill the same adapter type with the host activity's
 * constructionId data.
 */
package com.valbelio.valbelio_android.ConstructionDetailFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valbelio.valbelio_android.Adapter.RecyclerViewAdapterDrawingRoomList
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.DrawingRequest
import com.valbelio.valbelio_android.Api.Response.Drawing
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.ConstructionDetailActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Room.DrawingData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DrawingFragment: Fragment() {
    /**
     * Set in onCreateView only when the fragment is attached; getDataFromDb reads its
     * constructionId, so that path needs this assignment to have run first.
     */
    lateinit var parentActivity : ConstructionDetailActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.fragment_construction_drawing, container, false)

        if(activity!=null)
            parentActivity = activity as ConstructionDetailActivity

        if(BaseApplication.isOfflineMode())
            getDataFromDb(view)
        else
            callApi(view)


        return view;
    }

    /**
     * Builds the online grid from server drawings; it is called from callApi's coroutine after the
     * reply arrives.
     */
    fun setView(view : View, data : List<Drawing>){

        // A reply that comes after the screen was left finds no activity and is dropped.
        val parent = activity as ConstructionDetailActivity? ?: return
        val recycler = view.findViewById<RecyclerView>(R.id.drawing_recyclerview)
        val adapter = RecyclerViewAdapterDrawingRoomList(data,parent)
        // Three columns laid out top to bottom, so seven drawings take three rows (3, 3, 1).
        recycler.layoutManager = GridLayoutManager(activity,3 , RecyclerView.VERTICAL ,false)
        recycler.adapter = adapter
        recycler.setHasFixedSize(true)
    }

    private fun setViewForOffline(view : View, data : List<DrawingData>){

        val parent = activity as ConstructionDetailActivity
        val recycler = view.findViewById<RecyclerView>(R.id.drawing_recyclerview)
        // The offline grid passes an empty online list and hands the database rows as the third
        // argument instead.
        val adapter = RecyclerViewAdapterDrawingRoomList(ArrayList(),parent,data)
        recycler.layoutManager = GridLayoutManager(activity,3 , RecyclerView.VERTICAL ,false)
        recycler.adapter = adapter
        recycler.setHasFixedSize(true)
    }

    private fun callApi(view: View) {
        val parent = activity as ConstructionDetailActivity
        CoroutineScope(Dispatchers.Main).launch {
            val drawingRequest = DrawingRequest(parent.constructionId)
            val okHttpConnection = OkHttpConnection(drawingRequest,parent)
            val response = okHttpConnection.startRequest()
            // Any reply that is not a list is ignored, so the grid stays empty.
            if (response is MutableList<*>) {
                val data = response as MutableList<Drawing>
                setView(view,data)
            }
        }
    }

    private fun getDataFromDb(view: View){
        var data : ArrayList<DrawingData> = ArrayList<DrawingData>()
        // runBlocking holds the calling thread until the join below, so the grid is filled before
        // onCreateView returns the view.
        runBlocking {
            val job = CoroutineScope(Dispatchers.Default).launch {
                val drawingDao = BaseApplication.database.DrawingDao()
                data.addAll(drawingDao.getAllById(parentActivity.constructionId))
            }
            job.join()
            setViewForOffline(view,data)
        }
    }
}
