/*
 * Shows one drawing full screen and lays a round, numbered button over it for each plot. onCreate
 * reads the drawing from the intent, either a Drawing with an image URL or a DrawingData holding a
 * stored bitmap, and setView loads the picture. About 500 ms after every resume, plots and work
 * plans come from the server or, in offline mode, from the Room database. setPlot or
 * setPlotForOffline then builds the buttons once the image has been laid out. The image view
 * reports each redraw through its render matrix, and the activity moves every button to follow the
 * pan and zoom, using the shared magnification and reductionRatio fields; tapping a button opens
 * DrawingDetailFragment with that plot's work plans.
 */
package com.valbelio.valbelio_android

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.allViews

import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.DrawingDetailRequest
import com.valbelio.valbelio_android.Api.Response.Drawing
import com.valbelio.valbelio_android.Api.Response.DrawingDetail
import com.valbelio.valbelio_android.Api.Response.WorkPlan
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Room.DrawingData
import com.valbelio.valbelio_android.Room.PlotData
import com.valbelio.valbelio_android.Room.WorkPlanData
import com.valbelio.valbelio_android.Util.Functions
import com.valbelio.valbelio_android.View.CustomButton
import com.valbelio.valbelio_android.View.CustomImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DrawingLargeImageActivity : AppCompatActivity() {
  var constructionId = 0
  lateinit var fragmentLayout: LinearLayout
  var constructionName: String? = ""
  private var drawing: Drawing? = null
  private var drawingData: DrawingData? = null
  /**
   * Horizontal scale of the image's last render matrix; it stays 1.0 until the image view first
   * reports a redraw, so buttons placed before that sit at unzoomed positions.
   */
  private var magnification = 1.0f
  /**
   * Divisor from stored plot coordinates to bitmap pixels, taken from drawingData or from the
   * second value getImageBitmap returns; it stays 1 when neither sets it.
   */
  private var reductionRatio = 1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_drawing_large_image)

    constructionId = intent.getIntExtra("id", 0)
    constructionName = intent.getStringExtra("name")
    // Android 13 added the typed getParcelableExtra; older versions only have the untyped,
    // deprecated one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      drawing = intent.getParcelableExtra("drawing", Drawing::class.java)
      drawingData = intent.getParcelableExtra("drawingData", DrawingData::class.java)
    } else {
      @Suppress("DEPRECATION")
      drawing = intent.getParcelableExtra("drawing")

      @Suppress("DEPRECATION")
      drawingData = intent.getParcelableExtra("drawingData")
    }
    setView()
  }

  override fun onResume() {
    super.onResume()
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({
      // Runs on the main looper 500 ms after each resume; the offline flag picks the source, and
      // each path returns early when its own drawing object is missing.
      if (BaseApplication.isOfflineMode()) getDataByDb() else callApi()
    }, 500)

    hideNavBar()
  }

  private fun setView() {
    val image = findViewById<CustomImageView>(R.id.drawing_large_image)
    // drawingData wins when both extras are present; its bitmap is already in memory, so nothing
    // is loaded.
    if (drawingData != null) {
      val title = "${drawingData?.name} 図面"
      reductionRatio = drawingData!!.reductionRatio
      findViewById<TextView>(R.id.drawing_large_title).text = title

      if (drawingData?.bm != null) {
        image.setImage(drawingData?.bm!!)
      }
    } else if (drawing != null) {
      val title = "${drawing?.name} 図面"
      findViewById<TextView>(R.id.drawing_large_title).text = title

      if (drawing?.url != null) {
        val functions = Functions()
        // getImageBitmap returns a possibly null bitmap paired with its reduction ratio; the ratio
        // is kept even when no bitmap comes back.
        val bitmapAndRatio = functions.getImageBitmap(drawing!!.url)
        reductionRatio = bitmapAndRatio.second
        bitmapAndRatio.first?.let {
          image.setImage(it)
        }
      }
    }
    findViewById<ImageButton>(R.id.drawing_large_back_btn).setOnClickListener {
      finish()
    }
    image.setResultListener(object : CustomImageView.ResultListener {
      override fun onDrawing(renderMatrix: Matrix) {
        val mtr = FloatArray(9)
        renderMatrix.getValues(mtr)
        // MSCALE_X alone is used as the zoom for both axes.
        magnification = mtr[Matrix.MSCALE_X]

        val startX = mtr[Matrix.MTRANS_X].toInt()
        val startY = mtr[Matrix.MTRANS_Y].toInt()

        val frame = findViewById<FrameLayout>(R.id.drawing_large_frame)
        // allViews walks the frame and every descendant, so the type check leaves only the plot
        // buttons.
        for (view in frame.allViews) {
          if (view !is CustomButton) continue

          // Example: posX 800, reductionRatio 2, magnification 1.5 and startX 10 give 10 + 800 ×
          // 1.5 / 2 − 20 = 590; subtracting 20, half the 40-pixel button side, centres the button
          // on the point.
          view.translationX = startX + (view.posX * magnification / reductionRatio) - 20
          view.translationY = startY + (view.posY * magnification / reductionRatio) - 20
        }
      }
    })
  }

  /**
   * Works only for the online drawing and returns when it has no URL, so no buttons appear then.
   */
  fun setPlot(detail: DrawingDetail) {
    if (drawing?.url == null) return

    val plots = detail.plots
    val workPlans = detail.workPlans
    val image = findViewById<CustomImageView>(R.id.drawing_large_image)
    val frame = findViewById<FrameLayout>(R.id.drawing_large_frame)
    val params = image.layoutParams
    val layout = findViewById<LinearLayout>(R.id.drawing_large_layout)

    // The placeholder lets the real listener below refer to itself through this var and unregister
    // after its first run; otherwise it would rebuild every button on each layout pass.
    var listener = ViewTreeObserver.OnGlobalLayoutListener {}
    val vto = image.viewTreeObserver
    listener = ViewTreeObserver.OnGlobalLayoutListener {
      // 利用可能なスクリーンサイズを取得
      val size = DrawingPositionSettingFragment.ScreenSizeCompat.getScreenSize(this)
      val viewArray = IntArray(2)
      image.getLocationOnScreen(viewArray)

      // Screen width minus the image's left edge and width, for example 1080 − 0 − 1080 = 0 when
      // the image spans the screen; startY does the same with heights.
      val startX = size.width - viewArray[0] - image.width
      val startY = size.height - viewArray[1] - image.height

      // The buttons of an earlier load go first, so each resume shows one set.
      frame.allViews.filterIsInstance<CustomButton>().toList().forEach { frame.removeView(it) }

      for (plot in plots) {
        val btn = CustomButton(this)
        btn.layoutParams = ViewGroup.LayoutParams(40, 40)
        btn.setPadding(0, 0, 0, 0)
        btn.gravity = Gravity.CENTER
        val white = resources.getColor(R.color.white, null)
        btn.setTextColor(white)
        btn.background = ResourcesCompat.getDrawable(resources, R.drawable.layout_plot, null)

        val res = StateListDrawable()
        val drawable = GradientDrawable()
        // A radius of 100 exceeds half the 40-pixel side, so the background draws as a circle in
        // the plot's RGB colour.
        drawable.cornerRadius = 100f
        val color = Color.rgb(plot.r, plot.g, plot.b)
        drawable.setColor(color)
        res.addState(intArrayOf(), drawable)

        btn.background = res
        // The button is added before its translation is set, so translation gives its whole offset
        // from the frame's origin.
        frame.addView(btn)

        btn.translationX = startX + (plot.posX * magnification / reductionRatio) - 20
        btn.translationY = startY + (plot.posY * magnification / reductionRatio) - 20
        // Kept on the button so onDrawing can reposition it after every pan or zoom.
        btn.posX = plot.posX
        btn.posY = plot.posY

        var plotIdCount = 0
        val plotPlans = ArrayList<WorkPlan>()
        for (workPlan in workPlans) {
          if (workPlan.plotId != plot.id) continue

          plotIdCount++
          plotPlans.add(workPlan)
        }
        // The label counts the work plans whose plotId matches this plot; a plot with none shows 0
        // and opens an empty list.
        btn.text = plotIdCount.toString()
        btn.setOnClickListener {
          showDetailFragment(plotPlans, color)
        }
      }
      vto.removeOnGlobalLayoutListener(listener)
    }
    vto.addOnGlobalLayoutListener(listener)
    // Giving the image the layout's current size requests a layout pass, which fires the listener
    // registered just above.
    params.width = layout.width
    params.height = layout.height
    image.layoutParams = params

    // Hides the system bars again once the relayout has been requested.
    hideNavBar()
  }

  private fun setPlotForOffline(workPlans: List<WorkPlanData>, plots: List<PlotData>) {
    // Returns when the stored drawing has no bitmap; drawingData must be non-null here, which
    // getDataByDb checks before calling.
    if (drawingData!!.bm == null) return
    val image = findViewById<CustomImageView>(R.id.drawing_large_image)
    val frame = findViewById<FrameLayout>(R.id.drawing_large_frame)
    val params = image.layoutParams
    val layout = findViewById<LinearLayout>(R.id.drawing_large_layout)

    var listener = ViewTreeObserver.OnGlobalLayoutListener {}
    val vto = image.viewTreeObserver
    listener = ViewTreeObserver.OnGlobalLayoutListener {
      // 利用可能なスクリーンサイズを取得
      val size = DrawingPositionSettingFragment.ScreenSizeCompat.getScreenSize(this)
      val viewArray = IntArray(2)
      image.getLocationOnScreen(viewArray)

      val startX = size.width - viewArray[0] - image.width
      val startY = size.height - viewArray[1] - image.height

      // The buttons of an earlier load go first, so each resume shows one set.
      frame.allViews.filterIsInstance<CustomButton>().toList().forEach { frame.removeView(it) }

      for (plot in plots) {
        val btn = CustomButton(this)
        btn.layoutParams = ViewGroup.LayoutParams(40, 40)
        btn.setPadding(0, 0, 0, 0)
        btn.gravity = Gravity.CENTER
        val white = resources.getColor(R.color.white, null)
        btn.setTextColor(white)
        btn.background = ResourcesCompat.getDrawable(resources, R.drawable.layout_plot, null)

        val res = StateListDrawable()
        val drawable = GradientDrawable()
        drawable.cornerRadius = 100f
        val color = Color.rgb(plot.r, plot.g, plot.b)
        drawable.setColor(color)
        res.addState(intArrayOf(), drawable)

        btn.background = res
        frame.addView(btn)

        btn.translationX = startX + (plot.posX * magnification / reductionRatio) - 20
        btn.translationY = startY + (plot.posY * magnification / reductionRatio) - 20
        btn.posX = plot.posX
        btn.posY = plot.posY

        var plotIdCount = 0
        val plotPlans = ArrayList<WorkPlanData>()
        for (workPlan in workPlans) {
          // A work plan with a nonzero plotDataId is matched by the plot's local dataId; otherwise
          // it falls back to comparing the server plotId.
          if (workPlan.plotDataId != 0) {
            if (workPlan.plotDataId != plot.dataId) continue
            plotIdCount++
            plotPlans.add(workPlan)
          } else {
            if (workPlan.plotId != plot.id) continue
            plotIdCount++
            plotPlans.add(workPlan)
          }
        }
        btn.text = plotIdCount.toString()
        btn.setOnClickListener {
          // Offline plans travel in the third argument, with an empty online list in the first.
          showDetailFragment(mutableListOf(), color, plotPlans.toMutableList())
        }
      }
      vto.removeOnGlobalLayoutListener(listener)
    }
    vto.addOnGlobalLayoutListener(listener)
    params.width = layout.width
    params.height = layout.height
    image.layoutParams = params

    hideNavBar()
  }

  private fun callApi() {
    // Returns when the activity was opened with DrawingData only.
    drawing ?: return

    // APIのリクエスト関係
    val request = DrawingDetailRequest(drawing!!.id)

    // リクエストを投げ終わるまで待つコルーチン
    CoroutineScope(Dispatchers.Main).launch {
      // APIリクエストを処理
      val connection = OkHttpConnection(request, this@DrawingLargeImageActivity)

      // Any result other than a DrawingDetail is ignored and leaves the current buttons in place.
      when (val data = connection.startRequest()) {
        is DrawingDetail -> setPlot(data)
      }
    }
  }

  private fun getDataByDb() {
    if (drawingData == null) return

    val workPlans = mutableListOf<WorkPlanData>()
    val plots = mutableListOf<PlotData>()
    // runBlocking holds the calling thread, here the main looper, until both queries on
    // Dispatchers.Default finish; plots load before work plans because each job is joined before
    // the next starts.
    runBlocking {
      val plotJob = CoroutineScope(Dispatchers.Default).launch {
        plots.addAll(BaseApplication.database.PlotDao().getByDrawingId(drawingData!!.id))
      }
      plotJob.join()
      val workPlanJob = CoroutineScope(Dispatchers.Default).launch {
        workPlans.addAll(BaseApplication.database.WorkPlanDao().getByDrawingId(drawingData!!.id))
      }
      workPlanJob.join()

      // Runs after both joins, so it sees full lists, and on the main thread, because runBlocking
      // runs its body on the calling thread, which lets it touch views.
      setPlotForOffline(workPlans, plots)
    }
  }

  /**
   * Both lists are cast to ArrayList for the bundle; the callers pass an ArrayList, a
   * mutableListOf result and a toMutableList result, all ArrayList instances on the JVM.
   */
  private fun showDetailFragment(workPlans: List<WorkPlan>, color: Int, workPlanData: List<WorkPlanData>? = null) {
    fragmentLayout = findViewById(R.id.drawing_detail_fragment_layout)
    if (fragmentLayout.visibility == LinearLayout.GONE) {
      fragmentLayout.visibility = LinearLayout.VISIBLE
    }
    val ft = supportFragmentManager.beginTransaction()

    val args = Bundle().apply {
      putParcelableArrayList("workPlanItem", workPlans as ArrayList<WorkPlan>)
      if (workPlanData != null) putParcelableArrayList("workPlanDataItem", workPlanData as ArrayList<WorkPlanData>)
      putInt("color", color)
    }
    val fragment = DrawingDetailFragment().apply {
      arguments = args
    }
    // replace drops any earlier detail fragment, so only the last tapped plot's plans are shown;
    // bringToFront then raises the panel in its parent's drawing order.
    ft.replace(R.id.drawing_detail_fragment, fragment)
    ft.commit()
    fragmentLayout.bringToFront()
  }

  private fun hideNavBar() {
    // Android 11 and later use WindowInsetsController; the return leaves the bars unchanged when
    // the decor view has no controller yet.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window.decorView.windowInsetsController.also {
        if (it == null) return
        // ステータスバーとナビゲーションバーを非表示にする
        it.hide(WindowInsets.Type.systemBars())
        // ステータスバーとナビゲーションバーの再表示させるジェスチャー
        it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      }
    } else {
      // ステータスバーとナビゲーションバーを非表示にする
      @Suppress("DEPRECATION")
      window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_FULLSCREEN
          or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
  }
}
