package com.valbelio.valbelio_android.Dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.valbelio.valbelio_android.DrawingSettingActivity
import com.valbelio.valbelio_android.OfflineActivity
import com.valbelio.valbelio_android.R
import com.valbelio.valbelio_android.Util.Functions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Shows a title, a text and an optional image. What the positive button does depends on which
 * activity is passed in. For OfflineActivity, data selects the room to clear.
 * The activity passed in is the one that shows the dialog; it is read again as the host, and title,
 * text and data are kept in the arguments, so that the system can recreate the dialog (e.g. after
 * a rotation). The image is not kept.
 */
class SystemDialog() : DialogFragment() {
    constructor(
        title: String,
        text: String,
        activity: AppCompatActivity,
        data: Int = 0,
        bitmap: Bitmap? = null,
    ) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putString("text", text)
            putInt("data", data)
        }
        this.bitmap = bitmap
    }

    val title: String get() = requireArguments().getString("title")!!
    val text: String get() = requireArguments().getString("text")!!
    val data: Int get() = requireArguments().getInt("data")
    var bitmap: Bitmap? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DrawingSettingActivity keeps the chosen plot only in fields that a recreated activity
        // has lost, so a recreated dialog there has nothing to confirm.
        if (savedInstanceState != null && activity is DrawingSettingActivity) dismiss()
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_system)

        setView(dialog)

        // Tapping outside does not close the dialog; the buttons do.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    @SuppressLint("ResourceAsColor")
    fun setView(dialog: Dialog) {
        val activity = requireActivity() as AppCompatActivity
        dialog.findViewById<TextView>(R.id.dialog_system_title).setText(title)
        dialog.findViewById<TextView>(R.id.dialog_system_text).setText(text)
        if (bitmap != null) {
            val imageView = dialog.findViewById<ImageView>(R.id.dialog_system_image)
            imageView.visibility = View.VISIBLE
            imageView.setImageBitmap(bitmap)
        }

        dialog.findViewById<Button>(R.id.dialog_system_positive_btn).setOnClickListener {
            // For any other activity the positive button does nothing and the dialog stays open.
            when (activity) {
                is DrawingSettingActivity -> {
                    activity.showResult()
                    dialog.dismiss()
                }
                is OfflineActivity -> {
                    // runBlocking holds the click until the clearing on Dispatchers.Default
                    // finishes, so resetFragment only runs once the rows are gone.
                    runBlocking() {
                        withContext(Dispatchers.Default) {
                            // A data of 0 clears every room; any other value is used as a room id.
                            if (data != 0) {
                                Functions().clearRoomById(data)
                            } else {
                                Functions().clearAllRoom()
                            }
                        }
                        activity.resetFragment()
                        dialog.dismiss()
                    }
                }
            }
        }
        dialog.findViewById<Button>(R.id.dialog_system_negative_btn).setOnClickListener {
            // In DrawingSettingActivity, cancelling drops the pending plot id and point and resets
            // the colour to 0,0,0 before closing.
            if (activity is DrawingSettingActivity) {
                activity.plotId = null
                activity.point = null
                activity.colorR = 0
                activity.colorG = 0
                activity.colorB = 0
                activity.hideNavBar()
            }
            dialog.dismiss()
        }
    }
}
