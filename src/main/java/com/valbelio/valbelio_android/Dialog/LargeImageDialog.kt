/*
 * Shows one bitmap enlarged to almost the full screen. The back button closes it. The delete
 * button opens a DeleteImageDialog and passes this dialog and its position, so that a confirmed
 * delete can close both.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.valbelio.valbelio_android.InvestigationAdditionalActivity
import com.valbelio.valbelio_android.R

class LargeImageDialog(private val bitmap: Bitmap, private val position: Int, private val parent: InvestigationAdditionalActivity) :
    DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_large_image)
        setView(dialog)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Leaves a 20 px margin, for example 1080×1920 becomes 1060×1900. If the dialog or its
        // window is null, setLayout is skipped and the size stays as laid out.
        val width = resources.displayMetrics.widthPixels - 20
        val height = resources.displayMetrics.heightPixels - 20
        dialog?.window?.setLayout(width, height)
    }

    private fun setView(dialog: Dialog) {
        dialog.findViewById<ImageView>(R.id.large_image_image).setImageBitmap(bitmap)
        dialog.findViewById<Button>(R.id.large_image_back).setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<Button>(R.id.large_image_delete).setOnClickListener {
            // The confirmation is shown on the parent activity's fragment manager with an empty
            // tag, on top of this dialog.
            DeleteImageDialog(parent, this, position).show(parent.supportFragmentManager, "")
        }
    }
}
