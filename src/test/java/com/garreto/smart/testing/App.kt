package com.garreto.smart.testing

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.TimeUnit
import com.garreto.smart.base.net.TCPSocketProvider
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.service.ConnectService
import org.robolectric.android.controller.ServiceController
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import smarthome.SmartHomeServer

/** Test helpers: the smart-home server stand-in on the ports of `smarthome.server`, the main looper, the screen. */
object App {
    /**
     * The property has the form host:port:port; the two ports go to SmartHomeServer in that order.
     */
    private val ports = System.getProperty("smarthome.server", "127.0.0.1:18017:18080").split(":")

    /**
     * Each call starts a new server, which the caller must stop.
     */
    fun server(): SmartHomeServer = SmartHomeServer(ports[1].toInt(), ports[2].toInt()).apply { start() }

    /**
     * Ends a test's link in the order that leaves nothing behind: the link drops, ConnectService schedules its
     * reconnect, and destroying the service cancels it (destroyed first, it would reconnect into the next test).
     */
    fun stop(server: SmartHomeServer, service: ServiceController<ConnectService>) {
        TCPSocketProvider.getInstance().disconnect()
        server.stop() // also when a test stopped it already
        pump(300)
        service.destroy()
    }

    /** Lets background threads answer and runs what they post to the main thread, for [ms] milliseconds. */
    fun pump(ms: Int) = repeat(ms / 50) {
        // The sleep lets real threads run, and the idle moves the main looper's clock the same 50
        // ms, so delayed posts fall due. Below 50 ms nothing runs, and 120 ms rounds down to 100.
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /** Pumps until [done] holds (at most [ms] milliseconds); returns whether it did. */
    fun pumpUntil(ms: Int = 5000, done: () -> Boolean): Boolean {
        // The condition is checked before each step and once after the last, so a result in the
        // final step still counts. The default 5000 ms gives 100 steps.
        repeat(ms / 50) {
            if (done()) return true
            pump(50)
        }
        return done()
    }

    /** Signs in on [main]'s login page (after the welcome page of a first start) with the stand-in's demo/123456. */
    fun signIn(main: MainActivity) {
        // Waits out the start pages before the login page can be tapped.
        pump(2500)
        val root = main.window.decorView
        tap(root, "账号登录")
        main.findViewById<EditText>(R.id.tv_monitor_ssid).setText("demo")
        main.findViewById<EditText>(R.id.et_monitor_pw).setText("123456")
        tap(root, "登录")
        // Sign-in counts as done only once the success toast shows, within 5 s.
        assertTrue(pumpUntil { ShadowToast.getTextOfLatestToast() == "登录成功" })
    }

    /** The texts of the dialog shown last (none without one). */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** Waits for the toast [text] (at most 8 s), then clears it, so that the next expected message is a new one. */
    fun toast(text: String) {
        // The wait's result is not used; the assert reports the toast that actually showed.
        pumpUntil(8000) { ShadowToast.getTextOfLatestToast() == text }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
        // Cleared so that a later toast with the same text is not matched by this one.
        ShadowToast.reset()
    }

    /**
     * Taps what shows [text] under [root] as a finger does: scrolled into the window if a scroll view holds it, then a
     * touch down and up at its centre, delivered by the window's own hit testing (a long press holds it down).
     * Fails when the text is not shown, has no size, or lies outside the window.
     */
    fun tap(root: View, text: String, long: Boolean = false) {
        // Waits up to 2 s for the text to appear, then looks it up again, since the wait keeps no
        // view.
        pumpUntil(2000) { shown(root, text) != null }
        val target = shown(root, text) ?: throw AssertionError("\"$text\" not shown in ${texts(root)}")
        touch(root.rootView, target, long) // [root] may be a part of the window: the window's hit testing takes the touch
    }

    /** Taps the view [target] under [root] at its centre, as [tap] does. */
    fun touch(root: View, target: View, long: Boolean = false) {
        // Scrolls any scrolling parent so the view is on screen; the idle lets that layout run
        // before its position is read.
        target.requestRectangleOnScreen(Rect(0, 0, target.width, target.height), true)
        ShadowLooper.idleMainLooper()
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val x = at[0] + target.width / 2f
        val y = at[1] + target.height / 2f
        val label = (target as? TextView)?.text ?: target.toString()
        // Only the centre is checked here, against the size of the window's root view.
        if (target.width == 0 || target.height == 0 || x < 0 || y < 0 || x >= root.width || y >= root.height)
            throw AssertionError("\"$label\" lies outside the window: ${target.width}x${target.height} at ($x, $y) in ${root.width}x${root.height}")
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // A long press is held 200 ms past the timeout, for example 500 + 200 = 700 ms, or 14
        // steps; a tap is held for one 50 ms step.
        val held = if (long) ViewConfiguration.getLongPressTimeout() + 200L else 50L
        // held as time passes, 50 ms at a time: the view's tap and long-press checks run on the way (in one idle they did not)
        repeat((held / 50).toInt()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + held, MotionEvent.ACTION_UP, x, y, 0))
        // Gives the click, and whatever it posts, time to run.
        pump(300)
    }

    /** Fails unless each of [labels] is shown under [root] with a size, wholly inside the window. */
    fun assertInWindow(root: View, vararg labels: String, within: View = root) = labels.forEach { text ->
        val v = shown(within, text) ?: throw AssertionError("\"$text\" not shown in ${texts(within)}")
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // Unlike touch, which checks only the centre, the whole bounds must lie inside the window.
        if (v.width == 0 || v.height == 0 || at[0] < 0 || at[1] < 0 || at[0] + v.width > root.width || at[1] + v.height > root.height)
            throw AssertionError("\"$text\" lies outside the window: ${v.width}x${v.height} at (${at[0]}, ${at[1]}) in ${root.width}x${root.height}")
    }

    /** The visible view under [root] that shows [text], if any. */
    private fun shown(root: View, text: String): View? = when {
        // A hidden or gone view hides its whole subtree; otherwise the search is depth-first in
        // child order and stops at the first match.
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { shown(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** The visible texts of a view tree, in order. */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        // Empty texts are left out, so a blank field adds no entry.
        v is TextView -> if (v.text.isNullOrEmpty()) emptyList() else listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
