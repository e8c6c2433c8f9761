package com.valbelio.valbelio_android.View

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * コンストラクタ
 * @param context Context
 * @param attrs AttributeSet?
 */
class CustomButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {

    /**
     * プロットの位置（元画像のピクセル座標）
     */
    var posX = 0
    var posY = 0
}
