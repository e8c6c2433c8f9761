/*
 * Positions a plot marker over a drawing image once the image view has been laid out, scaling the
 * activity's point by the view-to-bitmap width ratio.
 */
package com.valbelio.valbelio_android

import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

class DrawingLayoutListener(
    private val drawingImage: ImageView,
    private val activity: InvestigationAdditionalActivity,
    private val bitmap: Bitmap,
    private val reductionRatio: Int,
    private val plot: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        drawingImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val imageViewWidth = drawingImage.width
        activity.setImageUi(drawingImage, bitmap)
        // For example, a view 1000 wide, a bitmap 500 wide and a ratio of 2 give 1.0; zero widths
        // give 0, which pins the marker at -20.
        val scaleFactor = if (bitmap.width > 0 && imageViewWidth > 0) {
            (imageViewWidth.toFloat() / bitmap.width.toFloat()) / reductionRatio
        } else 0f

        plot.translationX = (activity.point!!.longitude * scaleFactor) - 20f
        plot.translationY = (activity.point!!.latitude * scaleFactor) - 20f
    }
}
