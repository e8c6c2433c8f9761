/*
 * Runs a camera2 preview onto a texture view and takes snapshots from it. When
 * surfaceTextureListener, set on the view, reports an available surface, openCamera runs. The
 * opened device comes back through stateCallback, which builds a preview session whose repeating
 * request keeps frames flowing. Every frame update reapplies the view transform, built from the
 * sensor orientation and the first listed output size. shutter stops the repeating request and
 * copies the view into a turned bitmap, and startRepeating builds a fresh session to resume.
 * switchLight swaps in a request with the torch toggled, and releaseCameraAndPreview tears
 * everything down.
 */
package com.valbelio.valbelio_android.Camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.DisplayMetrics
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.View.CustomTextureView

import java.util.Arrays
import java.util.concurrent.Executors

class CameraProcessor(private val activity: AppCompatActivity, private val textureView: CustomTextureView) {

    private var manager: CameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private var cameraDevice: CameraDevice? = null
    private var backgroundHandler: Handler? = null
    private var backgroundThread: HandlerThread? = null
    private var captureSession: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null

    /**
     * Orientation and output size lookups read this id, while openCamera opens the first id in the
     * manager's list instead.
     */
    private var cameraId: String = "0"
    /**
     * Torch state as last requested by switchLight; false until the first call turns the torch on.
     */
    private var isLighting = false

    val surfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            val displaySize = getDisplaySize()
            // A new JPEG reader sized to the window, holding at most two images, is made for each
            // available surface. It is closed only in releaseCameraAndPreview and is never an
            // output of the preview session.
            imageReader = ImageReader.newInstance(
                displaySize[0],
                displaySize[1],
                ImageFormat.JPEG,
                2
            )
            openCamera()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // Returning true lets the view release the surface texture itself when it goes away.
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            // Runs on every preview frame; a fresh matrix is built each time, so the transform is
            // replaced rather than stacked.
            rotateTextureView()
        }
    }

    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(cameraDevice: CameraDevice) {
            // The device must be stored before the session is built, because
            // createCameraPreviewSession dereferences this field with !!.
            this@CameraProcessor.cameraDevice = cameraDevice
            createCameraPreviewSession()
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            cameraDevice.close()
            // Clearing the field makes a pending onConfigured bail out and makes switchLight
            // return early.
            this@CameraProcessor.cameraDevice = null
        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
            // Errors are handled as disconnects: the device is closed and forgotten, with no
            // retry.
            onDisconnected(cameraDevice)
        }
    }

    fun openCamera() {
        rotateTextureView()
        try {
            val cameraId = manager.cameraIdList[0]

            // Add permission for camera and let user grant the permission
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestCameraPermission()
                // Returns without opening the camera.
                return
            }
            // A null handler delivers stateCallback on the calling thread's looper.
            manager.openCamera(cameraId, stateCallback, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startBackgroundThread() {
        backgroundThread = HandlerThread("CameraBackground").also { it.start() }

        // The handler is stored, but onConfigured builds its own Handler on this thread's looper
        // for the preview requests.
        backgroundHandler = backgroundThread?.looper?.let {
            Handler(it)
        }
    }

    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CameraModeActivity.REQUEST_CAMERA_PERMISSION)
    }

    private fun createCameraPreviewSession() {
        val previewRequestBuilder: CaptureRequest.Builder

        try {
            val texture = textureView.surfaceTexture
            getCameraDimension()
            val surface = Surface(texture)
            previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            previewRequestBuilder.addTarget(surface)

            val stateCallback: CameraCaptureSession.StateCallback = object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    // The device may have been closed between asking for the session and its
                    // configuration.
                    if (cameraDevice == null) return
                    try {
                        // Continuous autofocus is set only here, so it is part of the preview
                        // request but not of the one switchLight builds.
                        previewRequestBuilder[CaptureRequest.CONTROL_AF_MODE] = CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                        val previewRequest = previewRequestBuilder.build()
                        // Finally, we start displaying the camera preview.
                        cameraCaptureSession.setRepeatingRequest(previewRequest, null, backgroundThread?.looper?.let { Handler(it) })
                        // captureSession is set only after the repeating request is accepted, so
                        // shutter and switchLight see null until a preview is running.
                        captureSession = cameraCaptureSession
                    }
                    catch (_: CameraAccessException) { }
                }
                override fun onConfigureFailed(session: CameraCaptureSession) {}
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the session callbacks run on a new cached thread pool, one per
                // session built.
                cameraDevice?.createCaptureSession(SessionConfiguration(
                    SessionConfiguration.SESSION_REGULAR,
                    listOf(OutputConfiguration(surface)),
                    Executors.newCachedThreadPool(),
                    stateCallback)
                )
            } else {
                // As in the API 28+ branch above, only the preview surface is configured: the
                // ImageReader, sized to the window, is no output that every camera supports.
                cameraDevice?.createCaptureSession(listOf(surface), stateCallback, null)
            }
        } catch (_: CameraAccessException) { }
    }

    fun releaseCameraAndPreview() {
        val surfaceTexture = textureView.surfaceTexture
        surfaceTexture?.release()
        // The surface texture is released first, then the session is closed before the reader and
        // the device.
        captureSession?.close()
        imageReader?.close()
        cameraDevice?.let { if (cameraDevice != null) cameraDevice!!.close() }
        cameraDevice = null
        // quitSafely lets messages already due on the background looper finish before the thread
        // stops.
        backgroundThread?.quitSafely()
    }

    private fun getApplicationOrientation(): Int {
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Maps the display rotation constant to degrees, for example ROTATION_90 to 90; any other
        // value throws.
        return when (wm.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw IllegalStateException()
        }
    }

    private fun getCameraOrientation(): Int {
        val characteristics: CameraCharacteristics = manager.getCameraCharacteristics(cameraId)

        // Falls back to 0 degrees if the key is absent.
        return characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
    }

    private fun rotateTextureView() {
        val cameraRotaion = getCameraOrientation()
        // A sensor mounted at 90 degrees gives -90, turning the preview counter-clockwise around
        // the view centre.
        val rotateCameraOffset = -cameraRotaion
        val viewWidth = textureView.width
        val viewHeight = textureView.height
        val m = Matrix()
        m.postRotate(rotateCameraOffset.toFloat(), viewWidth * 0.5f, viewHeight * 0.5f)
        val cameraDimension = getCameraDimension()
        val scaleX = cameraDimension[0].width.toFloat() / cameraDimension[0].height
        val scaleY = cameraDimension[0].height.toFloat() / cameraDimension[0].width
        // For a first listed size of 1920x1080, scaleX is about 1.78 and scaleY 0.5625, so the
        // turned preview is scaled back onto the view's own bounds, both around its centre.
        m.postScale(scaleX, scaleY, viewWidth * 0.5f, viewHeight * 0.5f)
        textureView.setTransform(m)
    }

    private fun getDisplaySize(): Array<Int> {
        val displayMetrics: DisplayMetrics
        var width: Int
        var height: Int

        // From API 30 the current window's bounds are read; earlier versions read the default
        // display's metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.getSystemService(WindowManager::class.java).currentWindowMetrics
            width = windowMetrics.bounds.width()
            height = windowMetrics.bounds.height()
        } else {
            val display = activity.windowManager.defaultDisplay
            displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            display.getMetrics(displayMetrics)

            width = displayMetrics.widthPixels
            height = displayMetrics.heightPixels
        }

        return arrayOf(width, height)
    }

    private fun getCameraDimension(): Array<Size> {
        val characteristics = manager.getCameraCharacteristics(cameraId)
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        // Arrays.asList receives the whole array as a single vararg element, so the list holds one
        // entry and index 0 returns the full size array in the map's order. A missing map throws
        // at the !!.
        val outputSizes = Arrays.asList(map!!.getOutputSizes(SurfaceTexture::class.java))
        return outputSizes[0]
    }

    fun shutter(): Bitmap? {
        // stopRepeating freezes the preview on its last frame. With no session yet, the elvis
        // returns null before the view is touched.
        captureSession?.stopRepeating() ?: return null
        if (textureView.isAvailable) {
            textureView.let{
                // Width and height are swapped: a 1080x1920 view yields a 1920x1080 bitmap, which
                // the 270 degree turn below brings back to 1080x1920.
                val bitmap = it.getBitmap(it.height,it.width)
                var resultBitmap: Bitmap? = null
                if (bitmap != null) {
                    // Rotate bitmap to vertical
                    resultBitmap = rotateBitmap(bitmap, 270)
                }

                return resultBitmap
            }
        }
        else return null
    }

    fun startRepeating() {
        // A new session replaces the stopped one, since creating a session closes the previous
        // one. captureSession is reassigned only once the new session is configured.
        createCameraPreviewSession()
    }

    fun switchLight() {
        // This request replaces the repeating preview request. It starts from the preview
        // template, so the continuous autofocus mode set in onConfigured is not carried over. With
        // no camera open (its permission refused, or the preview not started yet) it does nothing.
        val captureRequestBuilder: CaptureRequest.Builder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW) ?: return

        val surfaceTexture = textureView.surfaceTexture
        // A new Surface wraps the view's texture on each call, matching the target the preview
        // session was configured with.
        val surface = Surface(surfaceTexture)
        captureRequestBuilder.addTarget(surface)
        // Turn on/off the flash
        if(isLighting) {
            // Both branches keep auto exposure on, so only FLASH_MODE differs between torch off
            // and torch on.
            captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
            captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
        } else {
            captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
            captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
        }

        // Start the capture session with the new capture request
        captureSession?.setRepeatingRequest(
            captureRequestBuilder.build(),
            null,
            null
        )
        // The flag flips even when no session exists and no request was sent.
        isLighting = !isLighting
    }

    fun rotateBitmap(bitmap: Bitmap, rotation: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        // Returns a new bitmap drawn through the rotation matrix with filtering on; the source
        // bitmap is left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
