package com.garreto.smart.testing

import android.view.View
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
    private val ports = System.getProperty("smarthome.server", "127.0.0.1:18017:18080").split(":")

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
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /** Pumps until [done] holds (at most [ms] milliseconds); returns whether it did. */
    fun pumpUntil(ms: Int = 5000, done: () -> Boolean): Boolean {
        repeat(ms / 50) {
            if (done()) return true
            pump(50)
        }
        return done()
    }

    /** Signs in on [main]'s login page (after the welcome page of a first start) with the stand-in's demo/123456. */
    fun signIn(main: MainActivity) {
        pump(2500)
        main.findViewById<View>(R.id.btn_common).performClick()
        main.findViewById<EditText>(R.id.tv_monitor_ssid).setText("demo")
        main.findViewById<EditText>(R.id.et_monitor_pw).setText("123456")
        main.findViewById<View>(R.id.btn_monitor_step2).performClick()
        assertTrue(pumpUntil { ShadowToast.getTextOfLatestToast() == "登录成功" })
    }

    /** The texts of the dialog shown last (none without one). */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** Waits for the toast [text] (at most 8 s), then clears it, so that the next expected message is a new one. */
    fun toast(text: String) {
        pumpUntil(8000) { ShadowToast.getTextOfLatestToast() == text }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
    }

    /** The visible texts of a view tree, in order. */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> if (v.text.isNullOrEmpty()) emptyList() else listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
