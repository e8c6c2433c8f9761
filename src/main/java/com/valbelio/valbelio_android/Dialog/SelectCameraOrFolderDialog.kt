/*
 * Lets the user choose where InvestigationAdditionalActivity gets an image from. The camera button
 * closes the dialog and then calls the host's goCameraActivity(). The folder button starts the
 * host's getContent launcher and then closes.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.valbelio.valbelio_android.InvestigationAdditionalActivity
import com.valbelio.valbelio_android.R

class SelectCameraOrFolderDialog (val hostActivity: InvestigationAdditionalActivity) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_select_camera_or_folder)
        setView(dialog)
        return dialog
    }

    private fun setView(dialog: Dialog) {
        val cameraBtn=dialog.findViewById<Button>(R.id.investigation_dialog_camera_btn)
        val folderBtn=dialog.findViewById<Button>(R.id.investigation_dialog_folder_btn)
        cameraBtn.setOnClickListener {
            dialog.dismiss()
            hostActivity.goCameraActivity()
        }
        folderBtn.setOnClickListener {
            hostActivity.getContent.launch("image/*")
            dialog.dismiss()
        }
    }
}
