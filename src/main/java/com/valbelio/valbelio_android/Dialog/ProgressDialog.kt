/*
 * Shows the progress layout in a dialog that a tap outside does not close. When text is non-null
 * it replaces the progress_text label; otherwise the label keeps the layout's own text.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valbelio.valbelio_android.R

class ProgressDialog (val text:String?=null) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog=Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_progress)
        dialog.setCanceledOnTouchOutside(false)
        text?.let {
            val textView=dialog.findViewById<TextView>(R.id.progress_text)
            textView.text=it
        }
        return dialog
    }
}
