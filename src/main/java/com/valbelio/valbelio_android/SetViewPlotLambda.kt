/*
 * Shows a drawing bitmap in the frame and, when the activity's plotId is nonzero, adds a 40px
 * round marker coloured from workPlanItem's plot RGB values. Marker positioning is handed to
 * SetViewPlotLayoutListener on the image view's tree observer, because the view width it scales by
 * is only known after layout. With plotId 0, only SetViewImageLayoutListener is registered, so the
 * image is set up without a marker.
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

internal class SetViewPlotLambda(
    private val imageFrame: FrameLayout,
    private val drawingImage: ImageView,
    private val activity: InvestigationAdditionalActivity
) :
    (Bitmap?, Int) -> Unit {
    override fun invoke(bitmap: Bitmap?, reductionRatio: Int) {
        imageFrame.visibility = View.VISIBLE
        drawingImage.setImageBitmap(bitmap)
        // A plotId of 0 means no marker. In either branch, a null bitmap leaves the frame visible
        // with no image and registers nothing.
        if (activity.plotId != 0) {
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
                // A radius larger than half of the 40px side draws the background as a circle.
                drawable.cornerRadius = 100f
                drawable.setColor(Color.rgb(
                    activity.workPlanItem!!.plotColorR,
                    activity.workPlanItem!!.plotColorG,
                    activity.workPlanItem!!.plotColorB
                ))
                res.addState(intArrayOf(), drawable)
                plot.background = res
                imageFrame.addView(plot)
                // reductionRatio is handed on to the listener. Placement waits until the image view
                // has a measured width.
                drawingImage.viewTreeObserver.addOnGlobalLayoutListener(
                    SetViewPlotLayoutListener(
                        drawingImage,
                        activity,
                        it,
                        reductionRatio,
                        plot
                    )
                )
            }
        } else {
            bitmap?.let {
                drawingImage.viewTreeObserver.addOnGlobalLayoutListener(
                    SetViewImageLayoutListener(
                        activity,
                        drawingImage,
                        it
                    )
                )
            }
        }
    }
}
