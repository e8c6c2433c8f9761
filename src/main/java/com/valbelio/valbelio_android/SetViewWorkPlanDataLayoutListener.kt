/*
 * Places the marker over the drawing after layout, scaling workPlanDataItem's plot coordinates by
 * view width over bitmap width, divided by the drawing's reductionRatio.
 */
package com.valbelio.valbelio_android

import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.valbelio.valbelio_android.Room.DrawingData

internal class SetViewWorkPlanDataLayoutListener(
    private val drawingImage: ImageView?,
    private val activity: InvestigationAdditionalActivity,
    private val bitmap: Bitmap,
    private val drawing: DrawingData,
    private val plot: View
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself first, so the placement runs on the first layout pass only.
        drawingImage!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val imageViewWidth: Int = drawingImage.width
        activity.setImageUi(drawingImage, bitmap)
        var ratio = 0.0f
        // If either width is 0, ratio stays 0 and both translations come out at -20f.
        if (bitmap.width > 0 && imageViewWidth > 0) {
            ratio = imageViewWidth / bitmap.width.toFloat() / drawing.reductionRatio
        }
        // Offset by half of the 40px marker so it is centred on the point
        plot.translationX = activity.workPlanDataItem!!.plotX * ratio - 20f
        plot.translationY = activity.workPlanDataItem!!.plotY * ratio - 20f
    }
}
