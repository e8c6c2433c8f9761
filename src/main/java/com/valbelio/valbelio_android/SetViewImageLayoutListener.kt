/*
 * A layout listener that hands the bitmap and image view to the activity's setImageUi whenever a
 * global layout callback reaches it.
 */
package com.valbelio.valbelio_android

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import android.widget.ImageView

internal class SetViewImageLayoutListener(
    private val activity: InvestigationAdditionalActivity,
    private val drawingImage: ImageView,
    private val bitmap: Bitmap
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.setImageUi(drawingImage, bitmap)
    }
}
