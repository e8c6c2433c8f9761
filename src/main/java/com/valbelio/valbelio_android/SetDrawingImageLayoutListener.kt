/*
 * Positions the marker over a drawing once the image view is laid out, scaling the activity's
 * point into view pixels.
 */
package com.valbelio.valbelio_android

import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.valbelio.valbelio_android.Room.DrawingData

internal class SetDrawingImageLayoutListener(private val drawingImage: ImageView?, private val activity: InvestigationAdditionalActivity, private val bitmap: Bitmap, private val drawing: DrawingData, private val plot: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        drawingImage!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val imageViewWidth: Int = drawingImage.width
        activity.setImageUi(drawingImage, bitmap)
        var ratio = 0.0f
        if (bitmap.width > 0 && imageViewWidth > 0) {
            // Example: a 1080px view, a 2160px bitmap and reductionRatio 2 give 1080 / 2160 / 2 =
            // 0.25, so a longitude of 400 lands at 100 - 20 = 80px.
            ratio = imageViewWidth / bitmap.width.toFloat() / drawing.reductionRatio
        }
        // Offset by half of the 40px marker so it is centred on the point
        plot.translationX = activity.point!!.longitude * ratio - 20f
        plot.translationY = activity.point!!.latitude * ratio - 20f
    }
}
