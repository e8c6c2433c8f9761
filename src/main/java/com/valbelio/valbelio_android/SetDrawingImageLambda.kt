/*
 * Shows the frame and bitmap, and when a bitmap is present adds a 40px round marker tinted with
 * the activity's colorR, colorG and colorB to the same frame. Placing that marker is left to a
 * DrawingLayoutListener registered on the image view's tree observer, which gets the bitmap,
 * reductionRatio and the marker view.
 */
package com.valbelio.valbelio_android

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

internal class SetDrawingImageLambda(
    private val imageFrame: FrameLayout,
    private val drawingImage: ImageView,
    private val activity: InvestigationAdditionalActivity
) :
    (Bitmap?, Int) -> Unit {
    override fun invoke(bitmap: Bitmap?, reductionRatio: Int) {
        imageFrame.visibility = View.VISIBLE
        drawingImage.setImageBitmap(bitmap)
        // A null bitmap still shows the frame and clears the image, but adds no marker and
        // registers no listener.
        bitmap?.let {
            val plot = View(activity)
            plot.id = activity.PLOT_VIEW_ID
            plot.layoutParams =
                ViewGroup.LayoutParams(
                    40,
                    40
                )
            val res = StateListDrawable()
            val drawable = GradientDrawable()
            drawable.cornerRadius = 100f
            drawable.setColor(Color.rgb(activity.colorR, activity.colorG, activity.colorB))
            res.addState(intArrayOf(), drawable)
            plot.background = res
            imageFrame.addView(plot)
            drawingImage.viewTreeObserver.addOnGlobalLayoutListener(
                DrawingLayoutListener(
                    drawingImage,
                    activity,
                    it,
                    reductionRatio,
                    plot
                )
            )
        }
    }
}
