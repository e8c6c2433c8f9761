/*
 * Runs a drawing and plot selection flow and returns the outcome to its caller as an activity
 * result. It starts on DrawingSettingFragment. setDrawingPositionFragment stores the chosen
 * drawing and opens DrawingPositionSettingFragment. showPlotSettingDialog keeps the tapped point,
 * and showConfirmDialog records the plot and its color. showResult packs the stored public fields
 * into an Intent and finishes.
 */
package com.valbelio.valbelio_android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valbelio.valbelio_android.Api.Response.Drawing
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Dialog.SettingPlotDialog
import com.valbelio.valbelio_android.Dialog.SystemDialog
import com.valbelio.valbelio_android.Room.DrawingData
import com.valbelio.valbelio_android.View.SerializablePoint
import java.io.Serializable

class DrawingSettingActivity: AppCompatActivity() {
    /**
     * Read from the launching intent in onCreate; they default to 0 and false.
     */
    var constructionId = 0
    var isConnected = false
    var drawingId = 0
    /**
     * setDrawingPositionFragment sets drawing if one is given, otherwise drawingData; neither is
     * ever cleared.
     */
    var drawing: Drawing? = null
    var drawingData: DrawingData? = null
    /**
     * Null until showConfirmDialog; plotDataId is set only for plotId -1 in offline mode.
     */
    var plotId: Int? = null
    var plotDataId: Int? = null
    var point: SerializablePoint? = null
    var colorR = 0
    var colorG = 0
    var colorB = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawing_setting)

        hideNavBar()

        constructionId = intent.getIntExtra("constructionId", 0)
        isConnected = intent.getBooleanExtra("isConnected", false)
        drawingId = intent.getIntExtra("drawingId", 0)

        findViewById<Button>(R.id.drawing_setting_back).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        val ft = supportFragmentManager.beginTransaction()
        // This first fragment is not added to the back stack.
        ft.replace(R.id.drawing_setting_fragment, DrawingSettingFragment())
        ft.commit()
    }

    /**
     * If both arguments are null, the earlier selection stays. The back stack entry lets back
     * return to DrawingSettingFragment.
     */
    fun setDrawingPositionFragment(drawing: Drawing? = null, drawingData: DrawingData? = null) {
        if(drawing != null) {
            this.drawing = drawing
        } else {
            if(drawingData != null) {
                this.drawingData = drawingData
            }
        }
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.drawing_setting_fragment, DrawingPositionSettingFragment())
        ft.addToBackStack(null)
        ft.commit()
    }

    fun showPlotSettingDialog(point: SerializablePoint, bitmap: Bitmap) {
        // Saved before the dialog opens; showConfirmDialog later overwrites it with the point it
        // receives.
        this.point = point
        val ft = supportFragmentManager.beginTransaction()
        SettingPlotDialog(this, bitmap).show(ft, null)
    }

    fun showConfirmDialog(plotId: Int, bitmap: Bitmap, point: SerializablePoint, colorR: Int, colorG: Int, colorB: Int, plotDataId: Int = 0) {
        this.plotId = plotId
        this.point = point
        this.colorR = colorR
        this.colorG = colorG
        this.colorB = colorB

        // In any other case, plotDataId keeps its earlier value, which is null unless set before.
        if(this.plotId == -1 && BaseApplication.isOfflineMode()) {
            this.plotDataId = plotDataId
        }
        val ft = supportFragmentManager.beginTransaction()
        val title = getString(R.string.dialog_select_plot_title)
        val text = getString(R.string.dialog_select_plot_text)
        val dialog = SystemDialog(title, text, this, bitmap = bitmap)
        dialog.show(ft, null)
    }

    fun showResult(r: Int? = null, g: Int? = null, b: Int? = null) {
        val intent = Intent()
        // Colors are replaced only when all three are given, so showResult(10, 20) keeps the
        // values stored by showConfirmDialog.
        if(r != null && g != null && b != null) {
            this.colorR = r
            this.colorG = g
            this.colorB = b
        }
        // Without a chosen drawing, the intent carries no drawingId extra at all.
        if(this.drawing != null) {
            intent.putExtra("drawingId", this.drawing!!.id)
        }
        // Casting to Serializable? selects the putExtra overload that accepts null, so a missing
        // id is sent as a null extra.
        intent.putExtra("drawingDataId", drawingData?.id as Serializable?)
        intent.putExtra("plotId", this.plotId as Serializable?)
        intent.putExtra("plotDataId", this.plotDataId as Serializable?)
        intent.putExtra("point", this.point)
        intent.putExtra("plotR", this.colorR)
        intent.putExtra("plotG", this.colorG)
        intent.putExtra("plotB", this.colorB)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A String argument resolves to this overload rather than Activity.setTitle(CharSequence), so
     * it sets the header TextView and not the window title.
     */
    fun setTitle(title: String) {
        val titleView = findViewById<TextView>(R.id.drawing_setting_title)
        titleView.text = title
    }

    fun hideNavBar() {
        // On API 30 and up, both bars are hidden and a swipe shows them briefly; with a null
        // controller nothing is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.decorView.windowInsetsController
            if(controller != null) {
                controller.hide(WindowInsets.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
}
