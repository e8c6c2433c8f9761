/*
 * Shows a confirmation dialog over an InvestigationAdditionalActivity. The back button only closes
 * it. The cancel button clears the host's drawing, plot and color state, turns drawing mode off
 * and redraws the drawing image before closing.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.valbelio.valbelio_android.InvestigationAdditionalActivity
import com.valbelio.valbelio_android.R

class PlotCancellationDialog() : DialogFragment() {

    // The host is read when a button is pressed, so a dialog rebuilt after a rotation or restore
    // acts on the form that shows it.
    private val hostActivity get() = requireActivity() as InvestigationAdditionalActivity

    constructor(hostActivity: InvestigationAdditionalActivity) : this()

    /**
     * The content is a plain Dialog inflated from the layout, and both button listeners are
     * attached before the dialog is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_plot_cancellation)
        setView(dialog)
        return dialog
    }

    private fun setView(dialog: Dialog) {
        val backBtn= dialog.findViewById<Button>(R.id.investigation_drawing_dialog_back)
        val cancelBtn= dialog.findViewById<Button>(R.id.investigation_drawing_dialog_cancel)
        backBtn.setOnClickListener {
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener {
            // The ids and RGB components go back to 0 and point goes back to null. Drawing mode is
            // switched off before setDrawingImage() is called, so the redraw runs only after all
            // of this state is cleared.
            hostActivity.drawingId = 0
            hostActivity.plotId = 0
            hostActivity.plotDataId = 0
            hostActivity.colorR = 0
            hostActivity.colorG = 0
            hostActivity.colorB = 0
            hostActivity.point = null
            hostActivity.setIsDrawing(false)
            hostActivity.setDrawingImage()
            dialog.dismiss()
        }
    }

}
