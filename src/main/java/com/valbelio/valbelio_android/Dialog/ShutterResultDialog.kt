/*
 * Previews a freshly captured bitmap over CameraModeActivity and asks whether to keep it. Yes
 * turns the bitmap into a URI, returns it as the "uri" extra with RESULT_OK and finishes the host.
 * No only closes the dialog. Whichever way the dialog ends, onDestroy restarts the host's
 * repeating camera capture and shows the camera controls again.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Util.Functions

class ShutterResultDialog (val bitmap: Bitmap, val hostActivity: CameraModeActivity) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog=Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_shutter_result)
        setView(dialog)
        return dialog
    }

    private fun setView(dialog: Dialog) {
        val imageView=dialog.findViewById<ImageView>(R.id.shutter_result_image)
        imageView.setImageBitmap(bitmap)
        val yesBtn=dialog.findViewById<Button>(R.id.shutter_result_yes)
        yesBtn.setOnClickListener {
            // The result is set before finish() so that it is delivered to the activity that
            // started the camera screen.
            hostActivity.setResult(Activity.RESULT_OK, Intent().putExtra("uri",Functions().bitmapToUri(bitmap, hostActivity)))
            dialog.dismiss()
            hostActivity.finish()
        }
        val noBtn=dialog.findViewById<Button>(R.id.shutter_result_no)
        noBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * This runs for every way the dialog goes away, including the back key. The preview and
     * shutter therefore resume even when no button was pressed.
     */
    override fun onDestroy() {
        super.onDestroy()
        hostActivity.cameraProcessor.startRepeating()
        hostActivity.findViewById<RelativeLayout>(R.id.camera_relativelayout1).visibility=View.VISIBLE
        hostActivity.findViewById<ImageButton>(R.id.camera_shutter_btn).isEnabled=true
    }
}
