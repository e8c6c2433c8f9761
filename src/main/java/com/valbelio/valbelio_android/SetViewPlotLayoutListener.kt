package com.valbelio.valbelio_android

import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

/**
 * reductionRatio is the Int that SetViewPlotLambda receives with the bitmap.
 */
internal class SetViewPlotLayoutListener(private val drawingImage: ImageView,
                                         private val activity: InvestigationAdditionalActivity,
                                         private val bitmap: Bitmap,
                                         private val reductionRatio: Int,
                                         private val plot: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first, so positioning happens once.
        drawingImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val imageViewWidth: Int = drawingImage.width
        activity.setImageUi(drawingImage, bitmap)
        var ratio = 0.0f
        if (bitmap.width > 0 && imageViewWidth > 0) {
            // For example, a 1080px view, a 540px bitmap and reductionRatio 2 give a ratio of 1.0,
            // so plotX 300 gives translationX 280.
            ratio = imageViewWidth / bitmap.width.toFloat() / reductionRatio
        }
        // Offset by half of the 40px marker so it is centred on the point
        plot.translationX = activity.workPlanItem!!.plotX * ratio - 20f
        plot.translationY = activity.workPlanItem!!.plotY * ratio - 20f
    }
}
