/*
 * Drives the app's start under Robolectric with native graphics, against a SmartHomeServer from
 * App.server. Each test starts the server and the ConnectService the application asked for, then
 * runs SplashActivity through splash, which answers each permission request in turn, either
 * granting it or leaving it ungranted. The sign-in test follows the splash to MainActivity, signs
 * in, checks that the server sees a client and that the home texts appear, and renders the window
 * to a PNG. The denial test checks that the splash closes with a toast and never opens
 * MainActivity.
 */
package com.garreto.smart

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.activity.SplashActivity
import com.garreto.smart.ui.service.ConnectService
import com.ziwuxian.c2.R
import java.io.File
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import smarthome.SmartHomeServer

/**
 * The start, as the launcher runs it (README: Start): the smart-home server stand-in, the app's ConnectService,
 * SplashActivity asking for its permissions, MainActivity, sign-in with the stand-in's account. Prints the screen's
 * texts and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    private lateinit var server: SmartHomeServer
    private lateinit var service: ServiceController<ConnectService>
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The three permissions the splash is expected to ask for; splash stops answering after this
     * many requests.
     */
    private val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)

    @Before
    fun start() {
        server = App.server()
        // BaseApplication starts ConnectService; the host creates it
        service = Robolectric.buildService(ConnectService::class.java, shadowOf(app).nextStartedService).create()
    }

    @After
    fun stop() {
        App.stop(server, service)
    }

    /** Runs the splash; answers each permission request as a person would (the dialog pauses the activity). */
    private fun splash(allow: Boolean): ActivityController<SplashActivity> {
        // setup runs create, start, postCreate and resume, and makes the activity visible.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        var answered = 0
        // The loop ends when every permission has been answered or when the splash closes itself.
        while (answered < permissions.size && !splash.get().isFinishing) {
            // Waits for a permission request that has not been answered yet; countRequests grows
            // only when a new request object appears. If no new request comes, the loop stops.
            if (!App.pumpUntil { shadowOf(splash.get()).lastRequestedPermission?.requestCode ?: -1 >= 0 &&
                            shadowOf(splash.get()).lastRequestedPermission !== null && answered < countRequests(splash.get()) }) break
            val asked = shadowOf(splash.get()).lastRequestedPermission.requestedPermissions
            // Denying is simply not granting, so the asked permissions stay ungranted.
            if (allow) shadowOf(app).grantPermissions(*asked)
            answered++
            splash.pause().resume()
            App.pump(100)
        }
        return splash
    }

    /**
     * Holds the requests seen so far, compared by identity, because the shadow keeps returning the
     * last request until a new one is made.
     */
    private var requests = mutableListOf<Any>()
    private fun countRequests(a: Activity): Int {
        val r = shadowOf(a).lastRequestedPermission
        if (r != null && requests.none { it === r }) requests.add(r)
        return requests.size
    }

    @Test
    fun startSignInAndShowTheMainScreen() {
        val splash = splash(allow = true)
        assertTrue(splash.get().isFinishing)
        // Takes the first started intent that names a component, skipping any that do not.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component != null }
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        App.signIn(main)
        App.pump(1500)
        // At least one client connection must have reached the server after sign-in.
        assertTrue(server.clientCount >= 1)

        val screen = App.texts(main.window.decorView)
        println("Screen texts: $screen")
        // the tab bar, the home header (search, weather) and the shortcuts
        App.assertInWindow(main.window.decorView, "首页", "安防", "设备", "我的", within = main.findViewById(R.id.ai_home_indicator))
        App.assertInWindow(main.window.decorView, "搜索", "23°", "情景", "智能区域", "智慧商城", "智慧社区", "添加")
        val view = main.window.decorView
        // Measures and lays out at the window's current size before drawing, so the bitmap matches
        // the screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.width, view.height)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        val png = File("target/start-screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: ${png.absolutePath}")
    }

    @Test
    fun deniedPermissionsCloseTheSplash() {
        val splash = splash(allow = false)
        assertTrue(splash.get().isFinishing)
        assertEquals("请开启权限", ShadowToast.getTextOfLatestToast())
        // Drains every started intent; an intent without a component maps to null.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(MainActivity::class.java.name !in started)
    }
}
