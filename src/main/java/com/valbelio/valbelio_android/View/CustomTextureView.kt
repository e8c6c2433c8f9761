/*
 * Sizes a TextureView to a requested aspect ratio inside whatever space the parent offers.
 * setAspectRatio stores the ratio and requests a new layout, and onMeasure fits the largest
 * rectangle of that ratio into the measure spec.
 */
package com.valbelio.valbelio_android.View

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

/**
 * コンストラクタ
 * @param context Context
 * @param attrs AttributeSet?
 */
class CustomTextureView(context: Context, attrs: AttributeSet?) : TextureView(context, attrs) {

    /**
     * AspectRatioHeight高さを変更
     * AspectRatioWidth幅を変更
     * @param width Int
     * @param height Int
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is accepted and turns the ratio off, so the view fills its spec.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        mAspectRatioWidth = width
        mAspectRatioHeight = height
        requestLayout()
    }

    /**
     * onMeasure
     * @param widthMeasureSpec Int
     * @param heightMeasureSpec Int
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With no ratio set, the view takes the full sizes from the specs.
        if (mAspectRatioWidth == 0 || mAspectRatioHeight == 0) {
            setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))
        } else {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            val height = View.MeasureSpec.getSize(heightMeasureSpec)
            val ratio = mAspectRatioWidth.toFloat() / mAspectRatioHeight
            // The width limits the size when the spec is too narrow for the ratio. For example,
            // 1080x1920 at 16:9 (1.778) gives 1080 < 3413, so the view becomes 1080x607.
            if (width < height * ratio) {
                setMeasuredDimension(width, (width / ratio).toInt())
            } else {
                setMeasuredDimension((height * ratio).toInt(), height)
            }
        }
    }

    /**
     * アスペクト比の高さ
     */
    private var mAspectRatioHeight = 0

    /**
     * アスペクト比の幅
     */
    private var mAspectRatioWidth = 0
}
