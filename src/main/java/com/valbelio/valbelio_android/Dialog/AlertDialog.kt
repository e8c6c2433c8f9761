package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class AlertDialog(_title: String?, _message: String, _positiveBtnName: String, _positiveCallback: DialogInterface.OnClickListener, _negativeBtnName: String?, _negativeCallback: DialogInterface.OnClickListener?) : DialogFragment() {

    private val title: String? = _title
    private val message: String = _message
    private val positiveBtnName: String = _positiveBtnName
    private val negativeBtnName: String? = _negativeBtnName
    private val positiveCallback: DialogInterface.OnClickListener = _positiveCallback
    private val negativeCallback: DialogInterface.OnClickListener? = _negativeCallback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder exists only while the fragment is attached to an activity; otherwise it
        // stays null.
        val builder = activity?.let {
            androidx.appcompat.app.AlertDialog.Builder(it)
                .setMessage(message)
                .setPositiveButton(positiveBtnName, positiveCallback)
        }
        builder?.apply {
            setCancelable(false)
            title?.let { setTitle(it) }
            // The negative button appears only when a name is given; its callback may be null.
            negativeBtnName?.let { setNegativeButton(it, negativeCallback) }

            val alertDialog = create()
            // Outside taps don't dismiss the dialog either.
            alertDialog.setCanceledOnTouchOutside(false)
            // This return leaves onCreateDialog itself, not just apply, so the fallback below runs
            // only when no builder was made.
            return alertDialog
        }
        // No hosting activity: fall back to the default dialog
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Shows the dialog even after the host has saved its state, for a reply that may come after the
     * user left or turned the screen.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
