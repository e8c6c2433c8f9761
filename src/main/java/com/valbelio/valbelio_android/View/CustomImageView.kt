/*
 * Shows a bitmap drawn through its own Matrix, scaled by pinch gestures and moved by drag
 * gestures. The gesture detectors are created in onSizeChanged once the view has a positive size,
 * and onTouchEvent feeds every event to both of them. Scroll and scale callbacks change
 * mRenderMatrix, then the view is invalidated. onDraw paints the bitmap with that matrix and
 * passes it to the ResultListener, so a listener can follow every pan and zoom. setImage does not
 * reset the matrix, so a new bitmap keeps the current zoom and offset.
 */
package com.valbelio.valbelio_android.View

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.GestureDetectorCompat

class CustomImageView : AppCompatImageView, GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Listener描画
     */
    interface ResultListener{

        /**
         * 描画
         * @param renderMatrix
         */
        fun onDrawing(renderMatrix: Matrix)
    }

    /**
     * 変数
     */
    private lateinit var mGestureDetector: GestureDetectorCompat
    private lateinit var mScaleGestureDetector: ScaleGestureDetector
    /**
     * Drawn separately from any drawable set through ImageView methods, on top of whatever
     * super.onDraw paints.
     */
    private var mRenderBitmap: Bitmap? = null
    /**
     * Scale floor that onScale and translate enforce. It starts at 0.
     */
    private var mScaleLimit: Float = 0f
    private var bmWidth: Int = 0
    private var bmHeight: Int = 0
    private var listener: ResultListener? = null
    /**
     * Uses the same value on both scale axes everywhere in this class, so scroll checks can read
     * only MSCALE_X.
     */
    private val mRenderMatrix = Matrix()
    /**
     * Holds the translation range that updateTranslateLimit computes from the view size and the
     * scaled bitmap size.
     */
    private val mTranslateLimit = RectF()


    /**
     * コンストラクタ
     * @param context
     * @param attr
     * @param defStyle
     */
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    /**
     * コンストラクタ
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * コンストラクタ
     * @param context
     */
    constructor(context: Context) : super(context)


    /**
     * 描画
     * @param canvas キャンバス
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (mRenderBitmap != null) {
            canvas.drawBitmap(mRenderBitmap!!, mRenderMatrix, null)
            // Called on every draw with the live matrix, so the listener should read its values
            // rather than keep the object.
            listener?.onDrawing(mRenderMatrix)
        }
    }

    /**
     * ViewのサイズがLayoutで変わったタイミングで呼ばれる
     * @param w 幅
     * @param h 高さ
     * @param oldw 以前の幅
     * @param oldh 以前の高さ
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (w > 0 && h > 0) {
            // The isInitialized checks keep later size changes from replacing detectors that are
            // already tracking a gesture.
            if (!::mGestureDetector.isInitialized) {
                mGestureDetector = GestureDetectorCompat(context, this)
            }
            if (!::mScaleGestureDetector.isInitialized) {
                mScaleGestureDetector = ScaleGestureDetector(context, this)
            }

            updateTranslateLimit()
            invalidate()
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        performClick()

        // Both detectors see every event. A two-finger pinch can therefore also produce scroll
        // callbacks from the gesture detector.
        mGestureDetector.onTouchEvent(event)
        mScaleGestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * OnTouchListener
     * @param l リスナー
     */
    override fun setOnTouchListener(l: View.OnTouchListener?) {
        super.setOnTouchListener(l)
    }

    /**
     * OnGestureListener
     * @param e マウス
     * @return 押下されたかどうか
     */
    override fun onDown(e: MotionEvent): Boolean {
        // Returning true from onDown lets GestureDetector keep tracking the gesture, so onScroll
        // is delivered.
        return true
    }

    /**
     * OnGestureListener
     * @param e マウス
     */
    override fun onShowPress(e: MotionEvent) {

    }

    /**
     * OnGestureListener
     * @param e マウス
     * @return 押下されたかどうか
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    /**
     * OnGestureListener
     * @param e1 マウス１
     * @param e2 マウス２
     * @param distanceX 距離X
     * @param distanceY 距離Y
     * @return 処理の成功可否
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        var distanceX = distanceX
        var distanceY = distanceY
        // GestureDetector reports distance as the previous position minus the current one.
        // Negating it gives the finger's direction, which is what postTranslate needs.
        distanceX = -distanceX
        distanceY = -distanceY

        val values = FloatArray(9)
        mRenderMatrix.getValues(values)
        val x = values[Matrix.MTRANS_X].toInt()
        val y = values[Matrix.MTRANS_Y].toInt()
        val scaleX = values[Matrix.MSCALE_X]

        if (distanceX > 0) {
            // A drag to the right is dropped entirely once the left edge would end more than 10 px
            // inside the view. For example, with x = 5 and a drag of 8, 5 + 8 - 10 = 3 > 0, so the
            // step is discarded rather than clipped.
            if (x + distanceX - 10 > 0) distanceX = 0f
        } else {
            // For a drag to the left, the right edge is the unscaled bitmap width times the scale
            // plus x. The step is dropped if that edge would end more than 10 px short of the
            // view's right side.
            if (bmWidth * scaleX + x + distanceX + 10 < width) distanceX = 0f
        }
        if (distanceY > 0) {
            if (y + distanceY - 10 > 0) distanceY = 0f
        } else {
            // The vertical check uses the X scale as well, because the matrix is always scaled the
            // same on both axes.
            if (bmHeight * scaleX + y + distanceY + 10 < height) distanceY = 0f
        }
        translate(distanceX, distanceY)
        return true
    }

    /**
     * OnGestureListener
     * @param e マウス
     */
    override fun onLongPress(e: MotionEvent) {

    }

    /**
     * OnGestureListener
     * @param e1 マウス１
     * @param e2 マウス２
     * @param velocityX X速度
     * @param velocityY Y速度
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    /**
     * OnScaleGestureListener　拡大縮小メソッド
     * @param detector スケールdチェッカー
     * @return 処理可否
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // 拡大/縮小
        val scale = detector.currentSpan / detector.previousSpan
        // The factor is the ratio of finger spans. For example, spans of 100 then 150 give 1.5, so
        // a current scale of 2 becomes 3.
        val values = FloatArray(9)
        mRenderMatrix.getValues(values)
        val scaleTemp = values[Matrix.MSCALE_X] * scale
        if (scaleTemp <= mScaleLimit) {
            // Writing the scale entries directly keeps the translation as it is instead of scaling
            // about the focus point.
            values[Matrix.MSCALE_X] = mScaleLimit
            values[Matrix.MSCALE_Y] = mScaleLimit
            mRenderMatrix.setValues(values)
        } else {
            mRenderMatrix.postScale(scale, scale, detector.focusX, detector.focusY)
        }

        updateTranslateLimit()

        // 画面をはみ出る場合に、内側に平行移動する
        var dx = 0f
        var dy = 0f
        // These are read again after the scale, which moves the edges.
        mRenderMatrix.getValues(values)
        // Only a gap on the left or top is corrected. A positive offset is shifted back so that
        // edge sits at the view's origin.
        val x = values[Matrix.MTRANS_X]
        val y = values[Matrix.MTRANS_Y]
        if (x > 0) dx = -x
        if (y > 0) dy = -y
        translate(dx, dy)

        invalidate()
        return true
    }

    /**
     * OnScaleGestureListener
     * @param detector スケールdチェッカー
     * @return 処理可否
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Returning true is what lets the detector go on to deliver onScale calls for this
        // gesture.
        return true
    }

    /**
     * OnScaleGestureListener
     * @param detector スケールdチェッカー
     */
    override fun onScaleEnd(detector: ScaleGestureDetector) {

    }

    /**
     * ImageViewからBitmapを取得してコールバックへ渡す
     * @param callback 取得したBitmapを受け取る
     */
    fun getImageBitmap(callback: (Bitmap) -> Unit) {
        invalidate()
        // Posting runs the capture after the current UI work on the main thread. It draws
        // background, drawable and the matrix bitmap into an ARGB_8888 bitmap of the measured
        // size. createBitmap throws if either measured dimension is 0.
        post {
            val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            draw(canvas)
            callback(bitmap)
        }
    }

    /**
     * リスナー
     */
    fun setResultListener(resultListener: ResultListener){
        this.listener = resultListener
    }

    /**
     * イメージの描画
     * @param bmp セットするビットマップ
     */
    fun setImage(bmp: Bitmap) {
        // The limits are recomputed from mRenderBitmap itself, so it does not matter that bmWidth
        // and bmHeight are assigned afterwards. onScroll, however, reads those two fields.
        mRenderBitmap = bmp
        updateTranslateLimit()
        invalidate()
        bmWidth = bmp.width
        bmHeight = bmp.height
    }

    /**
     * translate
     * @param dx X距離
     * @param dy Y距離
     */
    private fun translate(dx: Float, dy: Float) {

        val values = FloatArray(9)
        mRenderMatrix.getValues(values)
        val scaleTemp = values[Matrix.MSCALE_X]
        // Below the floor, setScale replaces the whole matrix, which drops the offset and ignores
        // this move.
        if (scaleTemp < mScaleLimit) {
            mRenderMatrix.setScale(mScaleLimit, mScaleLimit)
            updateTranslateLimit()
        } else {
            mRenderMatrix.postTranslate(dx, dy)
        }
        invalidate()
    }

    /**
     * translate制限の更新
     */
    private fun updateTranslateLimit() {
        if (mRenderBitmap != null) {
            val values = FloatArray(9)
            mRenderMatrix.getValues(values)

            val vwWidth = width.toFloat()
            val vwHeight = height.toFloat()
            // The bitmap size on screen is its pixel size times the current scale.
            val bmpWidth = mRenderBitmap!!.width * values[Matrix.MSCALE_X]
            val bmpHeight = mRenderBitmap!!.height * values[Matrix.MSCALE_Y]
            // A bitmap narrower than the view gets equal margins. For example, a 1000-px view and
            // a 400-px bitmap give left 300 and right 700. A wider bitmap gives left 0 and a right
            // limit of view width minus bitmap width, such as -500 for 1500 px.
            if (bmpWidth < vwWidth) {
                mTranslateLimit.left = (vwWidth - bmpWidth) / 2
                mTranslateLimit.right = vwWidth - mTranslateLimit.left
            } else {
                mTranslateLimit.left = 0f
                mTranslateLimit.right = vwWidth - bmpWidth
            }
            if (bmpHeight < vwHeight) {
                mTranslateLimit.top = (vwHeight - bmpHeight) / 2
                mTranslateLimit.bottom = vwHeight - mTranslateLimit.top
            } else {
                mTranslateLimit.top = 0f
                mTranslateLimit.bottom = vwHeight - bmpHeight
            }
        }
    }

}
