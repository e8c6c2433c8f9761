/*
 * Shows the drawings of the host activity's construction in a four-column grid. In offline mode it
 * reads DrawingData rows from the Room database on the first creation. Otherwise it loads Drawing
 * objects from the API after a short delay. If the host's drawingId is nonzero, the list is
 * narrowed to that one drawing. When the view is created again, the lists already loaded are bound
 * without loading again.
 */
package com.valbelio.valbelio_android

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbelio.valbelio_android.Adapter.RecyclerViewAdapterDrawingSettingList
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.DrawingRequest
import com.valbelio.valbelio_android.Api.Response.Drawing
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Room.DrawingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DrawingSettingFragment : Fragment() {

    /**
     * Set to true after the first onCreateView, so that later view creations skip loading and
     * reuse drawings and drawingData.
     */
    private var isCreated: Boolean = false;
    /**
     * Filled only by the API path. It stays empty in offline mode.
     */
    private var drawings :MutableList<Drawing> = mutableListOf()
    /**
     * Filled only by the offline path and stays null until then. Both lists are handed to the
     * adapter together.
     */
    private var drawingData :MutableList<DrawingData>? = null
    lateinit var parent : DrawingSettingActivity
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_drawing_setting, container, false)
        // Throws if the fragment is attached to any other activity type.
        parent = activity as DrawingSettingActivity
        if (!isCreated){
            if (BaseApplication.isOfflineMode()){
                // runBlocking waits on the main thread until the database read has finished, so
                // allDrawingData is filled before it is filtered.
                runBlocking {
                    var allDrawingData: MutableList<DrawingData> = mutableListOf()
                    val job = CoroutineScope(Dispatchers.Default).launch {
                        allDrawingData =
                            BaseApplication.database.DrawingDao()
                                .getAllById(parent.constructionId).toMutableList()
                    }
                    job.join()
                    //DrawingDataの配列を利用
                    if(parent.drawingId !=0)
                    for (data in allDrawingData){
                        if(data.id == parent.drawingId) {
                            drawingData= mutableListOf(data)
                            setView(view)
                        }
                    }
                    else{
                        drawingData = allDrawingData
                        setView(view)
                    }
                }

            }
            else{
                //少し遅らせてAPIを呼び出す
                Handler(Looper.getMainLooper()).postDelayed({
                    callApi(view)
                }, 100L)
            }

        }else{
            // This is the recreated-view path, which binds whatever the earlier load stored.
            setView(view)
        }
        isCreated = true

        return view
    }

    private fun setView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.drawing_setting_recyclerview)
        // A new adapter is built on each call, so it always receives the current list references.
        val adapter = RecyclerViewAdapterDrawingSettingList(drawings,parent,drawingData)
        //グリッドは４列で表示されるようにした
        recyclerView.layoutManager = GridLayoutManager(parent, 4, GridLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

    }

    private fun callApi(view :View ) {
        CoroutineScope(Dispatchers.Main).launch {

            val req =  DrawingRequest(parent.constructionId)
            val connection = OkHttpConnection(req,parent)
            val res = connection.startRequest()
            // Only a list result is used. Any other value returned by startRequest leaves the grid
            // without an adapter.
            if(res is MutableList<*>) {
                val allDrawings = res as MutableList<Drawing>
                if(parent.drawingId !=0)
                for (drawing in allDrawings){
                    if(drawing.id == parent.drawingId) {
                        drawings= mutableListOf(drawing)
                    }
                    setView(view)
                }
                else{
                    // With drawingId 0, the whole API list is shown.
                    drawings = allDrawings
                    setView(view)
                }
            }

        }
    }


}
