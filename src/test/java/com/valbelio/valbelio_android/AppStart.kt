package com.valbelio.valbelio_android

import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): the stand-in server comes up, then the manifest's launcher activity under Robolectric, the
 * app's host here, with BaseApplication. The screen shown is saved as a PNG under target/. With
 * -Dlogin.id=... -Dlogin.password=... it also logs in as a user would and saves the screen that follows; with
 * -Dconstruction.row=N as well, it chooses the list's Nth construction, opens its detail and saves each tab.
 * Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = AppHost.startStandIns()
        println("Stand-in API server: ${server.baseUrl()}")
        val login = AppHost.launch()
        println("Screen: " + AppHost.screenshot(login, File("target/start-screen.png")).absolutePath)
        val id = System.getProperty("login.id") ?: return AppHost.stopStandIns()
        val activity = AppHost.logIn(id, System.getProperty("login.password", ""), login)
        AppHost.idleFor(3_000)
        println("Screen after login: " + AppHost.screenshot(activity, File("target/start-after-login.png")).absolutePath)
        val row = System.getProperty("construction.row")?.toInt()?.minus(1) ?: return AppHost.stopStandIns()
        val detail = AppHost.openDetail(AppHost.chooseConstruction(row, activity))
        val tabs = detail.findViewById<TabLayout>(R.id.tab_layout)
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            AppHost.later(1_000)
            AppHost.idleFor(2_000)
            println("Detail tab ${i + 1}: " + AppHost.screenshot(detail, File("target/start-detail-${i + 1}.png")).absolutePath)
        }
        AppHost.stopStandIns()
    }
}
