/*
 * Asks the user to confirm deleting one image. On confirm it removes images[position] from the
 * activity and refreshes the activity's image display. It then closes itself and the
 * enlarged-image dialog it was opened from.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.valbelio.valbelio_android.InvestigationAdditionalActivity
import com.valbelio.valbelio_android.R

class DeleteImageDialog(
    val activity: InvestigationAdditionalActivity,
    private val largeImageDialog: LargeImageDialog,
    val position: Int
) :
    DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_delete_image)
        setView(dialog)
        return dialog
    }

    private fun setView(dialog: Dialog) {
        dialog.findViewById<Button>(R.id.investigation_dialog_delete_btn).setOnClickListener {
            // position must still be a valid index into images; otherwise removeAt throws
            // IndexOutOfBoundsException.
            activity.images.removeAt(position)
            activity.setImage()
            dialog.dismiss()
            // The large image dialog is closed as well, so the deleted picture is not left on
            // screen.
            largeImageDialog.dismiss()
        }

        dialog.findViewById<Button>(R.id.investigation_dialog_close_btn).setOnClickListener {
            dialog.dismiss()
        }
    }
}
