/*
 * Runs MainActivity against a SmartHomeServer after a real sign-in. The ConnectService is built by
 * hand from the started-service intent recorded for the application. start() launches the server
 * and the service and grants three runtime permissions. Each test then builds the activity and
 * signs in through App.signIn, and stop() tears down through App.stop in its required order. Tests
 * change server.state under its lock before sign-in, or push messages afterwards, and read the
 * result from view texts and the latest dialog.
 */
package com.garreto.smart.ui.activity

import android.Manifest
import android.view.View
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.custom.dialog.UpdateDialog
import com.garreto.smart.ui.service.ConnectService
import com.ziwuxian.c2.R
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import smarthome.Gateway
import smarthome.HomeState
import smarthome.SmartHomeServer

/** The main screen after sign-in: tabs, the "+" menu, the status banner, pushed messages, the gateway choice, the server link. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: SmartHomeServer
    private lateinit var service: ServiceController<ConnectService>
    private lateinit var main: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()
    private val gwMac = "00124B0001A2B3C4"

    @Before
    fun start() {
        server = App.server()
        // create() runs only the service's onCreate. The controller is kept so that App.stop can
        // destroy the service after the link drops.
        service = Robolectric.buildService(ConnectService::class.java, shadowOf(app).nextStartedService).create()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun stop() {
        App.stop(server, service)
    }

    private fun signIn() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // App.signIn pumps and taps.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        App.signIn(main)
    }

    @Test
    fun tabsAndTheAddMenu() {
        signIn()
        val pager = main.findViewById<android.support.v4.view.ViewPager>(R.id.vp_home_content)
        val indicator = main.findViewById<android.view.ViewGroup>(R.id.ai_home_indicator)
        for (tab in listOf(3, 2, 0, 1)) { // ends on the security tab, whose title bar holds the "+" button
            App.touch(main.window.decorView, indicator.getChildAt(tab))
            // Tapping indicator child n must make page n current, so tab index and pager page must
            // stay aligned.
            assertEquals(tab, pager.currentItem)
        }
        // The "+" view is touched through the decor view's hit testing. The menu it opens is then
        // read as the application's latest popup window.
        App.touch(main.window.decorView, main.getRightClick())
        App.tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.rootView, "添加设备")
        App.tap(ShadowDialog.getLatestDialog().window!!.decorView, "普通设备")
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(DeviceActivity::class.java.name, opened.component!!.className)
        // The started intent must target DeviceActivity with the int extra "DeviceActivity" set to
        // 1. The default of -1 exposes a missing extra.
        assertEquals(1, opened.getIntExtra("DeviceActivity", -1))
    }

    @Test
    fun gatewayOfflineBannerAndPushedMessage() {
        signIn()
        // This lets the app settle after sign-in before the first push.
        App.pump(1000)
        // State 0 must make the offline text appear and state 1 must remove it. Each is polled for
        // up to 5 s.
        server.push("gw_off_line", mapOf("gw_mac" to gwMac, "state" to 0))
        assertTrue(App.pumpUntil { "智能控制器不在线" in App.texts(main.window.decorView) })
        server.push("gw_off_line", mapOf("gw_mac" to gwMac, "state" to 1))
        assertTrue(App.pumpUntil { "智能控制器不在线" !in App.texts(main.window.decorView) })

        // The nested content map must open a dialog whose texts include msg_data.
        server.push("msg_adv", mapOf("content" to mapOf("msg_title" to "通知", "msg_data" to "明天停机维护")))
        assertTrue(App.pumpUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue("明天停机维护" in App.texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun gatewayChoiceAfterSignInMovesTheServerLink() {
        val second = SmartHomeServer(0, 0).apply { start() }
        try {
            // The state is changed under its own lock, the one the server's code is expected to
            // hold. The new gateway's app_port points at the second server, so a moved link shows
            // up as that server's clientCount.
            synchronized(server.state) {
                val gw = Gateway("00124B0009F8E7D6", "二楼")
                gw.app_port = second.tcpPort
                server.state.gateways.add(gw)
                // This gives the first user in the state a link to the new gateway, so sign-in
                // offers two gateways in a dialog.
                server.state.users[0].links.add(HomeState.Link(gw.gw_mac, 0))
            }
            signIn()
            assertTrue(App.pumpUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            App.tap(dialog, "二楼")
            App.tap(dialog, "确定")
            // A fresh DeviceMode reads the current gateway, which must now be the one chosen in
            // the dialog.
            assertEquals("00124B0009F8E7D6", DeviceMode(app).gwNow?.gw_mac)
            // the 10-second heartbeat sees the new gateway's address and reconnects there
            service.get().checkHeart()
            // Waits up to 15 s for exactly one client on the second server.
            assertTrue(App.pumpUntil(15000) { second.clientCount == 1 })
        } finally {
            // The second server is stopped even when an assertion fails, so it cannot outlive the
            // test.
            second.stop()
        }
    }

    @Test
    fun aNewerVersionOnTheServerIsOfferedAfterSignIn() {
        // the server publishes version 1.1 (the app is 1.0); the start asks for it (HTTP initApp)
        synchronized(server.state) { server.state.app.apply { latest_version = 2; version_name = "1.1"; update_content = listOf("修复问题") } }
        signIn()
        // Waits up to 6 s for the latest dialog to be an UpdateDialog. Its texts must show
        // version_name prefixed with "v".
        assertTrue(App.pumpUntil(6000) { ShadowDialog.getLatestDialog() is UpdateDialog })
        assertTrue("v1.1" in App.texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
