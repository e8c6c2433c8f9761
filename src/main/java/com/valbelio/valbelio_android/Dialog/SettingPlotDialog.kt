/*
 * Shows a bitmap preview with five color choices and reports the chosen plot color to the host. A
 * 40-pixel circle in the current color is placed at the center of the frame once the frame has its
 * size, and again on each radio change. Confirm passes the checked button's RGB to
 * DrawingSettingActivity.showResult. Cancel clears the host's point and hides its navigation bar.
 * Both buttons act, and dismiss, only when the host is a DrawingSettingActivity. A tap outside
 * does not close the dialog.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.valbelio.valbelio_android.DrawingSettingActivity
import com.valbelio.valbelio_android.R

class SettingPlotDialog(val hostActivity: AppCompatActivity, val bitmap: Bitmap) : DialogFragment(){
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog=Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_setting_plot)
        setView(dialog)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun setView(dialog: Dialog){
        val radioGroup=dialog.findViewById<RadioGroup>(R.id.dialog_setting_plot_radio_group)
        val btn=dialog.findViewById<Button>(R.id.dialog_setting_plot_setting_btn)
        val cancelBtn=dialog.findViewById<Button>(R.id.dialog_setting_plot_setting_cancel)
        val frameLayout=dialog.findViewById<FrameLayout>(R.id.dialog_setting_frame)
        val imageView=dialog.findViewById<ImageView>(R.id.dialog_setting_image)
        imageView.setImageBitmap(bitmap)
        // Before the first layout pass the frame's width and height are 0, so a circle placed now
        // would not be centered. The listener removes itself after the first call so later layout
        // passes do not add more circles.
        frameLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 枠のサイズが確定してから中央に円を配置する
                addCircleViewToCenter(frameLayout, 255, 0, 0)
                frameLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Radio 1 is checked before the change listener is attached, so no callback fires here. It
        // matches the red circle added by the layout listener.
        radioGroup.check(R.id.dialog_setting_plot_radio1)
        // Each change adds a new circle view. Earlier circles stay in the frame, and the newest
        // one is drawn on top because it is added last.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.dialog_setting_plot_radio1->{
                    addCircleViewToCenter(frameLayout, 255, 0, 0)
                }
                R.id.dialog_setting_plot_radio2->{
                    addCircleViewToCenter(frameLayout, 255, 152, 0)
                }
                R.id.dialog_setting_plot_radio3->{
                    addCircleViewToCenter(frameLayout, 33, 150, 243)
                }
                R.id.dialog_setting_plot_radio4->{
                    addCircleViewToCenter(frameLayout, 0, 150, 136)
                }
                R.id.dialog_setting_plot_radio5->{
                    addCircleViewToCenter(frameLayout, 0, 0, 0)
                }
            }
        }
        btn.setOnClickListener {
            // With any other host type the tap does nothing and the dialog stays open.
            if (hostActivity is DrawingSettingActivity){
                // These RGB values must match the preview colors in the change listener above. The
                // circle the user saw should be the color that is reported.
                when(radioGroup.checkedRadioButtonId){
                    R.id.dialog_setting_plot_radio1->{
                        hostActivity.showResult(255, 0, 0)
                    }
                    R.id.dialog_setting_plot_radio2->{
                        hostActivity.showResult(255, 152, 0)
                    }
                    R.id.dialog_setting_plot_radio3->{
                        hostActivity.showResult(33, 150, 243)
                    }
                    R.id.dialog_setting_plot_radio4->{
                        hostActivity.showResult(0, 150, 136)
                    }
                    R.id.dialog_setting_plot_radio5->{
                        hostActivity.showResult(0, 0, 0)
                    }
                }
                dialog.dismiss()
            }
        }
        cancelBtn.setOnClickListener {
            if (hostActivity is DrawingSettingActivity){
                // Clearing point discards the spot the user picked before the dialog opened.
                hostActivity.point = null
                hostActivity.hideNavBar()
                dialog.dismiss()
            }
        }
    }
    /**
     * Margins are computed from the parent's current size, so this must run after the frame has
     * been laid out.
     */
    private fun addCircleViewToCenter(parentView: FrameLayout, red:Int, green:Int, blue:Int) {
        val circleView = View(parentView.context)
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL  // 楕円（円）形状を設定
            setColor(Color.rgb(red, green, blue))  // 色を設定
            // For an OVAL shape the corner radius does not change the outline; the circle comes
            // from the shape and the equal width and height.
            cornerRadius = 100f
        }
        circleView.background = drawable
        parentView.addView(circleView)

        // 中心に配置するためのレイアウトパラメータを設定
        val diameter = 40  // 円の直径を設定
        // The cast works only because addView has already given the child default FrameLayout
        // params, which is why addView comes first.
        val layoutParams = circleView.layoutParams as FrameLayout.LayoutParams
        layoutParams.apply {
            width = diameter
            height = diameter
            // Example: a frame 300 px wide and 200 px high gives a top margin of (200-40)/2 = 80
            // and a left margin of (300-40)/2 = 130. Integer division rounds a width of 301 down
            // to 130 as well.
            topMargin = (parentView.height - diameter) / 2   // 上部からのマージンを計算して設定
            leftMargin = (parentView.width - diameter) / 2   // 左部からのマージンを計算して設定
        }
        circleView.layoutParams = layoutParams
    }
}
