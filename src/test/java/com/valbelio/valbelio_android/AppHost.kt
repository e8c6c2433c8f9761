package com.valbelio.valbelio_android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.valbelio.stubs.ApiServer
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Room.AppDatabase
import com.valbelio.stubs.StandInAndroidKeyStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.StreamConfigurationMapBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.time.Duration

/**
 * The host's part, for the tests and the start: the stand-ins (API server, keystore), the manifest's launcher
 * activity, following the activities that the app starts, waiting for background work, and screenshots.
 */
object AppHost {
    var server: ApiServer? = null

    /** Starts the stand-in API server on a free port and points the app's settings at it. */
    fun startStandIns(): ApiServer {
        StandInAndroidKeyStore.install()
        val s = ApiServer.start(0)
        System.setProperty("valbelio.api.url", s.baseUrl())
        System.setProperty("valbelio.crash.url", s.baseUrl())
        System.setProperty("valbelio.materials.url", s.baseUrl() + "/materials")
        server = s
        setOnline()
        return s
    }

    /** Gives the device's active network internet access, as a connected device has. */
    fun setOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    fun stopStandIns() {
        server?.stop()
        server = null
    }

    /**
     * Closes the app's Room database and forgets AppDatabase's singleton, which would otherwise outlive the
     * application of one test into the next.
     */
    fun closeDatabase() {
        BaseApplication.database.close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Launches the activity that the manifest names MAIN/LAUNCHER, as the launcher does. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(main, 0)!!.activityInfo.name
        return start(main.setClassName(app, name))
    }

    /** Starts the activity that an intent names (an explicit intent, or a VIEW link that the manifest routes). */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        idle()
        return activity
    }

    /**
     * The activity's state saved, then a new instance of it started from that state, as Android does after a rotation
     * or when it restores a process that it had ended; the old instance is destroyed.
     */
    @Suppress("UNCHECKED_CAST")
    fun restore(activity: Activity): Activity {
        val state = android.os.Bundle()
        android.app.Instrumentation().callActivityOnSaveInstanceState(activity, state)
        activity.finish()
        val again = Robolectric.buildActivity(activity.javaClass as Class<Activity>, activity.intent).setup(state).get()
        idle()
        return again
    }

    /**
     * Presses [button] on [activity] and lets the work that it starts send its request; then, before the stand-in
     * server answers, turns the activity ([restore]), so that the work ends on the old instance, whose state is saved.
     */
    fun turnWhileWorking(activity: Activity, button: Int) = server!!.holding {
        activity.findViewById<Button>(button).performClick()
        idle()
        restore(activity)
    }

    /** The next activity that [from] started, started in turn; null when it started none. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { start(it) }

    /**
     * Logs in through the launcher's login form, as a user does; returns the screen that follows, or the login
     * screen itself when it shows an error instead.
     */
    fun logIn(id: String = "demo@example.com", password: String = "demo1234", login: Activity = launch()): Activity {
        login.findViewById<EditText>(R.id.login_id).setText(id)
        login.findViewById<EditText>(R.id.login_password).setText(password)
        // Only what the login starts counts: an open form's storage permission request leaves its own intent behind.
        shadowOf(login).clearNextStartedActivities()
        login.findViewById<Button>(R.id.login_btn).performClick()
        // Only the login screen's own alert counts: a late callback of the test before may show one on its screen.
        waitFor { shadowOf(login).peekNextStartedActivity() != null || alertMessage()?.takeIf { ShadowDialog.getLatestDialog().ownerActivity === login } != null }
        return next(login) ?: login
    }

    /** The message of the dialog shown last, while it shows one; a request's progress dialog has none. */
    private fun alertMessage(): TextView? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(android.R.id.message)

    /** Chooses the construction list's row [row] on [main] (by default, after logging in), as a user does; returns [main]. */
    fun chooseConstruction(row: Int = 0, main: Activity = logIn()): Activity {
        val list = main.findViewById<RecyclerView>(R.id.main_recyclerview)
        waitFor(30_000) { (list.adapter?.itemCount ?: 0) > row }
        list.scrollToPosition(row)
        idle()
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle()
        return main
    }

    /** Opens the detail of the construction chosen on [main], through its button, once its base info shows. */
    fun openDetail(main: Activity): ConstructionDetailActivity {
        main.findViewById<Button>(R.id.construction_image_button).performClick()
        return (next(main) as ConstructionDetailActivity).also(::baseInfoShown)
    }

    /** Waits until the detail's first tab shows its base info, as a user sees it before choosing another tab. */
    fun baseInfoShown(detail: Activity) =
        waitFor { detail.findViewById<TextView>(R.id.base_info_title)?.text?.isNotEmpty() == true }

    /** Shows the detail's work plans tab, once its rows have loaded. */
    fun workPlansTab(detail: ConstructionDetailActivity): ConstructionDetailActivity {
        detail.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        waitFor { (detail.findViewById<RecyclerView>(R.id.work_plan_recyclerview)?.childCount ?: 0) > 0 }
        return detail
    }

    /** A tap (down and up at one place) on [view], at view coordinates. */
    fun tap(view: View, x: Float = 1f, y: Float = 1f) {
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        idle()
    }

    /** A spinner's items, as it lists them. */
    fun items(spinner: Spinner) = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }

    /** Picks [item] in a spinner, as a user does, and lets the listeners run. */
    fun choose(spinner: Spinner, item: String) {
        spinner.setSelection(items(spinner).indexOf(item).also { check(it >= 0) { "$item not in ${items(spinner)}" } })
        idle()
    }

    /** The message of the alert shown last, once one shows. */
    fun dialogMessage(): String {
        waitFor { alertMessage() != null }
        return alertMessage()!!.text.toString()
    }

    /** Presses the positive button of the alert shown last (the platform's or AppCompat's). */
    fun confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
        idle()
    }

    /**
     * The device's camera, as the host gives it: one back camera (1920x1080 preview, sensor turned 90°) on the
     * camera service, and the surface of [activity]'s texture view, handed to its listener as a device does once
     * the view is shown.
     */
    fun giveCamera(activity: Activity) {
        val manager = activity.getSystemService(CameraManager::class.java)
        if (manager.cameraIdList.isEmpty()) {
            val back = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
            shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1920, 1080)).build())
            shadowOf(manager).addCamera("0", back)
        }
        fun find(view: View): TextureView? = view as? TextureView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val view = find(activity.window.decorView)!!
        val surface = SurfaceTexture(false)
        view.setSurfaceTexture(surface)
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, view.width, view.height)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Moves the main looper's clock on by [ms], running what the screens posted for later. */
    fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [done] holds, while OkHttp and coroutines work on other threads. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for [ms] milliseconds, for screens that load in the background. */
    fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    /** Runs [block] while the stand-in holds back its API replies, as a slow network does; they go out after it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> held(block: () -> T): T {
        var result: Any? = null
        server!!.holding { result = block() }
        return result as T
    }

    /** The exceptions that reach the app's crash handler while [block] runs, kept from it (it would end the process). */
    fun crashes(block: () -> Unit): List<Throwable> {
        val app = Thread.getDefaultUncaughtExceptionHandler()
        val seen = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen += e }
        try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(app) }
        return seen.toList()
    }

    /** Runs [block] off the main thread, as Room requires, and returns its result. */
    fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/** The tests' base: each test runs the app under Robolectric and leaves no server or database behind. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = AppHost.startStandIns()
        BaseApplication.setOfflineMode(false)
    }

    @After
    fun closeApp() {
        // Glide's image loads would otherwise finish into the next test's main looper.
        com.bumptech.glide.Glide.tearDown()
        AppHost.stopStandIns()
        AppHost.closeDatabase()
    }
}
