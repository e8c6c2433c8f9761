/*
 * Shows a drawing image, lays round plot-marker buttons over it and turns taps into new-plot or
 * edit-plot requests on the hosting DrawingSettingActivity. On each resume, after a 500 ms delay,
 * the drawing's plots and work plans are loaded from the local database in offline mode or from
 * the API otherwise, and are handed to setPlot. setPlot rebuilds the marker buttons after the next
 * layout pass. The image view reports its render matrix through a result listener, which fills
 * magnification, startX and startY. Those three fields, with reductionRatio, convert a tap to
 * drawing coordinates and a plot position back to a button offset. Both tap paths draw the window
 * into a bitmap, drop the header and crop a 500 by 300 preview around the touched point before
 * opening a dialog.
 */
package com.valbelio.valbelio_android

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.allViews
import androidx.fragment.app.Fragment

import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.DrawingDetailRequest
import com.valbelio.valbelio_android.Api.Response.DrawingDetail
import com.valbelio.valbelio_android.Api.Response.WorkPlan
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Room.DataConvert
import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.WorkPlanData
import com.valbelio.valbelio_android.Util.Functions
import com.valbelio.valbelio_android.View.CustomButton
import com.valbelio.valbelio_android.View.CustomImageView
import com.valbelio.valbelio_android.View.SerializablePoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DrawingPositionSettingFragment: Fragment() {
    lateinit var parentActivity: DrawingSettingActivity
    /**
     * Horizontal pixel offset of the drawn image inside the view, taken from the render matrix
     * translation; startY is the vertical one.
     */
    var startX = 0
    var startY = 0
    /**
     * Scale from the render matrix. It stays 0 until the first onDrawing call, and while it is 0
     * taps are ignored, which keeps the division by it in the touch handler from running.
     */
    private var magnification = 0f
    /**
     * Ratio between stored plot coordinates and the pixels of the bitmap actually shown; it comes
     * from the image loader and defaults to 1.
     */
    private var reductionRatio = 1
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_drawing_position_setting, container, false)
        // The cast throws if the fragment is hosted by any other activity, since every later step
        // reads state from DrawingSettingActivity.
        parentActivity = activity as DrawingSettingActivity
        parentActivity.setTitle(getString(R.string.drawing_pos_title))

        setView(view)

        return view
    }

    override fun onResume() {
        super.onResume()

        if (BaseApplication.isOfflineMode()) {
            // The view is read when the 500 ms delay ends; a screen left before then has none, and
            // nothing is loaded. The data reloads on every resume.
            Handler(Looper.getMainLooper()).postDelayed({
                view?.let { getDataFromDb(it) }
            }, 500)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                view?.let { callApi(it) }
            }, 500)
        }
    }

    /**
     * Loads the bitmap for the current mode, then wires the tap handler and the render-matrix
     * listener. If the mode's drawing source is missing it returns early, so neither listener is
     * installed and taps do nothing.
     */
    private fun setView(view: View) {
        val imageView = view.findViewById<CustomImageView>(R.id.drawing_setting_position_image)
        if (BaseApplication.isOfflineMode()) {
            if (parentActivity.drawingData == null) return
            val functions = Functions()
            // Offline drawings are read from internal storage by the saved url, and their
            // reduction ratio comes from the stored drawing record rather than from the loader.
            imageView.setImage(functions.loadImageFromInternalStorage(parentActivity.drawingData!!.url))
            reductionRatio = parentActivity.drawingData!!.reductionRatio
        } else {
            if (parentActivity.drawing?.url == null) return
            val functions = Functions()
            // The loader returns the bitmap and its reduction ratio as a pair; the ratio is kept
            // even when the bitmap is null.
            val bitmapAndRatio = functions.getImageBitmap(parentActivity.drawing!!.url)
            bitmapAndRatio.first?.let {
                imageView.setImage(it)
            }
            reductionRatio = bitmapAndRatio.second
        }

        // Shared by the DOWN and UP branches below so that a tap can be told apart from a drag.
        var pointX = 0f
        var pointY = 0f

        imageView.setOnTouchListener { v, event ->
            // タップした時の座標を取得し、フキダシを表示

            if (event == null || magnification == 0f) return@setOnTouchListener v.performClick()

            // A move of even one pixel between DOWN and UP makes the coordinates differ, so the
            // gesture counts as a scroll and no plot dialog opens.
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // タップの開始位置を記録
                pointX = event.x
                pointY = event.y
            } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                // タップの終了位置が開始位置と同じ場合（スクロールではない場合）
                if (pointX == event.x && pointY == event.y) {
                    // Undoes the render transform. For example, with event.x 300, startX 100,
                    // magnification 0.5 and reductionRatio 2, the result is (300 - 100) / 0.5 * 2
                    // = 800.
                    val targetX = ((event.x.toInt() - startX) / magnification * reductionRatio).toInt()
                    val targetY = ((event.y.toInt() - startY) / magnification * reductionRatio).toInt()

                    // Taps left of or above the image origin give zero or negative coordinates and
                    // are dropped; only the lower bound is checked here.
                    if (targetX > 0 && targetY > 0) {

                        // The header's bottom edge is the number of rows cut from the top of the
                        // window capture by shapingBitmap.
                        val activityHeight = parentActivity.findViewById<RelativeLayout>(R.id.drawing_setting_header).bottom
                        val rootView = parentActivity.window.decorView.rootView
                        val rootBitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(rootBitmap)
                        rootView.draw(canvas)
                        val shapingBit = shapingBitmap(rootBitmap, activityHeight)
                        // The preview is centred on the raw tap position in the image view's own
                        // coordinates.
                        val square = cropBitmap(shapingBit, event.x.toInt(), event.y.toInt() )

                        val targetPoint = SerializablePoint( longitude = targetX, latitude = targetY)

                        // When the activity reports a connection, the user confirms through an
                        // alert before the plot dialog opens; otherwise the dialog opens at once.
                        if (parentActivity.isConnected) {
                            val dialog = AlertDialog(
                                "",
                                getString(R.string.drawing_connected_alert_text),
                                getString(R.string.yes),
                                { _, _ ->
                                    // isConnected == trueでプロットがない場合は新規作成
                                    parentActivity.showPlotSettingDialog(targetPoint, square)
                                },
                                getString(R.string.cancel),
                                { dialog, _ ->
                                    dialog.dismiss()
                                }
                            )
                            dialog.show(parentActivity.supportFragmentManager, "")
                        } else {
                            // isConnected == falseでプロットがない場合は新規作成
                            parentActivity.showPlotSettingDialog(targetPoint, square)
                        }

                    }
                }
            }
            // Every event returns the performClick result, including the ignored ones.
            v.performClick()
        }

        imageView.setResultListener(object : CustomImageView.ResultListener {
            // Runs each time the image view reports a new matrix. It refreshes the scale and
            // offset and moves every existing marker, so markers follow the image without being
            // rebuilt.
            override fun onDrawing(renderMatrix: Matrix) {
                val mtr = FloatArray(9).also { renderMatrix.getValues(it) }
                magnification = mtr[Matrix.MSCALE_X]
                startX = mtr[Matrix.MTRANS_X].toInt()
                startY = mtr[Matrix.MTRANS_Y].toInt()

                val frame = view.findViewById<FrameLayout>(R.id.drawing_setting_position_frame)

                for (child in frame.allViews) {
                    if (child is CustomButton)
                        child.apply {
                            // Inverse of the tap conversion, minus 20 to centre the 40 px button.
                            // For example, posX 800 with magnification 0.5, reductionRatio 2 and
                            // startX 100 gives 100 + 800 * 0.5 / 2 - 20 = 280.
                            translationX = startX + (posX * magnification / reductionRatio) - 20f
                            translationY = startY + (posY * magnification / reductionRatio) - 20f
                        }
                }
            }

        })

    }

    /**
     * Rebuilds the marker buttons from a drawing detail. The work runs in a one-shot global-layout
     * listener because it needs the image's measured size and screen position.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setPlot(data: DrawingDetail, view: View) {
        // Stops only when neither an online drawing url nor offline drawing data exists.
        if (parentActivity.drawing?.url == null && parentActivity.drawingData == null) return

        val plotList = data.plots
        val workPlanList = data.workPlans

        val image = view.findViewById<CustomImageView>(R.id.drawing_setting_position_image)
        val frame = view.findViewById<FrameLayout>(R.id.drawing_setting_position_frame)

        val params = image.layoutParams
        val parentLayout = view.findViewById<LinearLayout>(R.id.drawing_setting_position_layout)

        val vto = image.viewTreeObserver
        lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener
        // The listener keeps a reference to itself through the lateinit var so that it can
        // unregister after its first run.
        listener = ViewTreeObserver.OnGlobalLayoutListener {
            val size = ScreenSizeCompat.getScreenSize(requireContext())
            val location = IntArray(2)
            image.getLocationOnScreen(location)
            // These values measure the gap between the image's right and bottom edges and the
            // screen edges; the next onDrawing call replaces them with the matrix translation.
            startX = size.width - location[0] - image.width
            startY = size.height - location[1] - image.height
            // The buttons of an earlier load go first, so each resume shows one set.
            frame.allViews.filterIsInstance<CustomButton>().toList().forEach { frame.removeView(it) }
            for (plot in plotList) {
                val btn = CustomButton(requireContext())
                // ボタンが円形に見えるように設定
                btn.layoutParams = ViewGroup.LayoutParams(40,40)
                btn.setPadding(0,0,0,0)
                btn.gravity = Gravity.CENTER
                btn.setTextColor(resources.getColor(R.color.white, null))
                btn.background = ResourcesCompat.getDrawable(resources, R.drawable.layout_plot, null)

                // 背景色の設定
                val stateListDrawable = StateListDrawable()
                // A corner radius of 100 on a 40 px square rounds it into a circle.
                val gradientDrawable = GradientDrawable().apply {
                    cornerRadius = 100f
                }
                gradientDrawable.setColor(Color.rgb(plot.r, plot.g, plot.b))
                // An empty state set matches every state, so the plot colour shows whether the
                // button is pressed or not; it replaces the drawable resource set just above.
                stateListDrawable.addState(intArrayOf(), gradientDrawable)
                btn.background = stateListDrawable
                frame.addView(btn)

                // If magnification is still 0 at this point, every button starts at startX - 20,
                // startY - 20 until onDrawing moves it.
                btn.translationX = startX + (plot.posX * magnification / reductionRatio) - 20f
                btn.translationY =  startY + (plot.posY * magnification / reductionRatio) - 20f
                // Stored on the button so that onDrawing can reposition it later without the plot
                // list.
                btn.posX = plot.posX
                btn.posY = plot.posY

                var count = 0
                val plotWorkPlans = ArrayList<WorkPlan>()
                workPlanList.forEach {
                    // A work plan with a non-zero plotDataId is matched by plot dataId; only when
                    // that is 0 does it fall back to matching by plot id.
                    if (it.plotDataId != 0) {
                        if (it.plotDataId == plot.dataId) {
                            count++
                            plotWorkPlans.add(it)
                        }
                    } else {
                        if (it.plotId == plot.id) {
                            count++
                            plotWorkPlans.add(it)
                        }
                    }
                }
                // The label is the number of work plans attached to this plot, 0 when none match.
                btn.text = count.toString()

                // ボタンのセット
                btn.setOnClickListener {
                    // プロット変更確認ダイアログ
                    val activityHeight = parentActivity.findViewById<RelativeLayout>(R.id.drawing_setting_header).bottom
                    val rootView = parentActivity.window.decorView.rootView
                    val rootBitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(rootBitmap)
                    rootView.draw(canvas)
                    val shapingBit = shapingBitmap(rootBitmap, activityHeight)
                    // The preview is centred on the button's centre, found as its x and y plus
                    // half its size.
                    val square = cropBitmap(shapingBit, btn.x.toInt() + (btn.width / 2), btn.y.toInt() + (btn.height / 2))

                    // Plots that carry a dataId pass it on to the edit dialog; the other branch
                    // calls the same dialog without it.
                    if (plot.dataId != null) {
                        if (parentActivity.isConnected) {
                            val dialog = AlertDialog(
                                "",
                                getString(R.string.drawing_connected_alert_text),
                                getString(R.string.yes),
                                { _, _ ->
                                    // isConnected == trueでプロットがある場合は編集・削除
                                    parentActivity.showConfirmDialog(
                                        plot.id, square, SerializablePoint(longitude = plot.posX, latitude = plot.posY), plot.r, plot.g, plot.b, plot.dataId
                                    )
                                },
                                getString(R.string.cancel),
                                { dialog, _ -> dialog.dismiss() }
                            )
                            dialog.show(parentActivity.supportFragmentManager, "")
                        } else {
                            // isConnected == falseでプロットがある場合は編集・削除
                            parentActivity.showConfirmDialog(plot.id, square, SerializablePoint(longitude = plot.posX, latitude = plot.posY), plot.r, plot.g, plot.b, plot.dataId)
                        }
                    } else {
                        if (parentActivity.isConnected) {
                            val dialog = AlertDialog(
                                "",
                                getString(R.string.drawing_connected_alert_text),
                                getString(R.string.yes),
                                { _, _ ->
                                    // isConnected == trueでプロットがある場合は編集・削除
                                    parentActivity.showConfirmDialog(
                                        plot.id, square, SerializablePoint(longitude = plot.posX, latitude = plot.posY), plot.r, plot.g, plot.b
                                    )
                                },
                                getString(R.string.cancel),
                                { dialog, _ -> dialog.dismiss() }
                            )
                            dialog.show(parentActivity.supportFragmentManager, "")
                        } else {
                            // isConnected == falseでプロットがある場合は編集・削除
                            parentActivity.showConfirmDialog(plot.id, square, SerializablePoint(longitude = plot.posX, latitude = plot.posY), plot.r, plot.g, plot.b)
                        }
                    }
                }
            }
            vto.removeOnGlobalLayoutListener(listener)
        }
        // Registered before the layout params change below, so the layout pass caused by that
        // change runs the listener.
        vto.addOnGlobalLayoutListener(listener)
        // Sizes the image to fill its parent layout; assigning layoutParams again requests the
        // layout that fires the listener.
        params.width = parentLayout.width
        params.height = parentLayout.height
        image.layoutParams = params
    }

    /**
     * Copies a 500 by 300 window centred on the given point. For example, a centre of (300, 400)
     * reads source rect (50, 250, 550, 550).
     */
    private fun cropBitmap(originalBitmap: Bitmap, centerX: Int, centerY: Int): Bitmap {
        val width = 500
        val height = 300

        val left = centerX - width / 2
        val top = centerY - height / 2
        val right = left + width
        val bottom = top + height

        val srcRect = Rect(left, top, right, bottom)
        val destRect = Rect(0, 0, width, height)

        val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        // The result starts fully transparent, so anything not drawn from the source stays
        // transparent.
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawBitmap(originalBitmap, srcRect, destRect, null)

        return resultBitmap
    }

    /**
     * Returns the full screen size in pixels, using the window-metrics API where available and
     * display metrics otherwise.
     */
    object ScreenSizeCompat {

        fun getScreenSize(context: Context): Size = api.getScreenSize(context)

        /**
         * The implementation is chosen once, when the object is first used, from the running SDK
         * level.
         */
        private val api = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ApiLevel30() else Api()

        private open class Api {

            @Suppress("DEPRECATION")
            open fun getScreenSize(context: Context): Size {

                // getRealMetrics includes system decoration areas; the system resources' metrics
                // are used only when no default display is returned.
                val display = context.getSystemService(WindowManager::class.java).defaultDisplay
                val metrics = if (display != null) {
                    DisplayMetrics().apply { display.getRealMetrics(this) }
                } else {
                    Resources.getSystem().displayMetrics
                }
                return Size(metrics.widthPixels, metrics.heightPixels)
            }
        }

        @RequiresApi(Build.VERSION_CODES.R)
        private class ApiLevel30 : Api() {

            override fun getScreenSize(context: Context): Size {

                // On API 30 and later the current window's bounds give the size.
                val metrics = context.getSystemService(WindowManager::class.java).currentWindowMetrics
                return Size(metrics.bounds.width(), metrics.bounds.height())
            }
        }
    }

    /**
     * Requests the drawing detail on the main dispatcher and passes it to setPlot. Without an
     * online drawing no request is made, and a result of any type other than DrawingDetail is
     * ignored.
     */
    private fun callApi(view: View) {
        val apiReq = if (parentActivity.drawing != null) DrawingDetailRequest(parentActivity.drawing!!.id) else null
        CoroutineScope(Dispatchers.Main).launch {
            apiReq?.let {
                val res = OkHttpConnection(it, parentActivity).startRequest()
                if (res is DrawingDetail) setPlot(res, view)
            }
        }
    }

    private fun getDataFromDb(view: View) {
        // runBlocking holds the calling main thread until the database reads finish and the
        // buttons are set up.
        runBlocking {
            val workPlanList = ArrayList<WorkPlanData>()
            val plotList = ArrayList<PlotData>()
            // The reads run on the default dispatcher; drawingData must be non-null here or the !!
            // throws inside the job.
            val job = CoroutineScope(Dispatchers.Default).launch {
                val plotDao = BaseApplication.database.PlotDao()
                val workPlanDao = BaseApplication.database.WorkPlanDao()
                workPlanList.addAll(workPlanDao.getByDrawingId(parentActivity.drawingData!!.id))
                plotList.addAll(plotDao.getByDrawingId(parentActivity.drawingData!!.id))
                Log.d("plotDataList", plotDao.getAll().toString())
            }
            // join makes the lists filled on the other thread complete before they are converted.
            job.join()
            val convert = DataConvert()
            val data = convert.convertDrawingDetail(workPlanList, plotList)
            setPlot(data, view)
        }
    }

    /**
     * Returns the bitmap without its top removeHeight rows, keeping the full width.
     */
    private fun shapingBitmap(bitmap: Bitmap, removeHeight: Int): Bitmap {
        return Bitmap.createBitmap(
            bitmap,
            0,
            removeHeight,
            bitmap.width,
            bitmap.height - removeHeight,
        )
    }
}
