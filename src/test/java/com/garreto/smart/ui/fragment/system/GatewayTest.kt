/*
 * Tests switching and editing gateways on top of SystemTestBase, whose helpers sign in, open
 * pages, add gateways with owner links and confirm dialogs. The first test runs a second server
 * for a second gateway, switches to it from the drawer, and waits for the app's link to reach that
 * server. The second test renames and deletes a gateway on the list page. It then removes the
 * user's link to the current gateway on the server and checks that renaming it is refused.
 */
package com.garreto.smart.ui.fragment.system

import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.widget.EditText
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.activity.SystemActivity.skip
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import smarthome.SmartHomeServer

/**
 * Gateways: the drawer of MainActivity (SystemLeftGwFragment) switching the current gateway,
 * and the gateway list page (SystemGwListFragment) renaming and deleting one. Adding one is ScanActivityTest's.
 */
@RunWith(RobolectricTestRunner::class)
class GatewayTest : SystemTestBase() {

    @Test
    fun drawerListsTheGatewaysAndSwitchingMovesTheServerLink() {
        // A separate server, so a switch shows in which server gets the client.
        val villaServer = SmartHomeServer(0, 0).apply { start() } // the second gateway is served elsewhere
        try {
            villaServer.gateway.gw_mac = "00124B0001FFFF01"
            // The added gateway's app port points at the second server, so switching connects
            // there.
            addGateway("00124B0001FFFF01", "别墅", owner = "10001", lev = 1).app_port = villaServer.tcpPort
            signIn()
            val main = open(MainActivity::class.java)
            App.pump(1000)
            main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
            val list = main.findViewById<RecyclerView>(R.id.rv_left_list)
            assertTrue(App.pumpUntil { list.childCount == 2 })
            // Rows list the current gateway first, then the added one, each read by its first
            // text.
            assertEquals(listOf("智能控制器", "别墅"), (0..1).map { App.texts(list.getChildAt(it)).first() })

            App.tap(main.window.decorView, "别墅")
            assertTrue("是否切换到智能控制器：别墅" in dialogTexts())
            confirm()
            // The current gateway changes on confirm, before the new link is up; the wait for the
            // link then allows up to 15 s.
            assertEquals("00124B0001FFFF01", gwNow!!.gw_mac)
            assertEquals(1, gwNow!!.lev)
            assertTrue(App.pumpUntil(15000) { villaServer.clientCount == 1 }) // the app's TCP link, now to the villa's server
            assertTrue(App.pumpUntil { ShadowToast.getTextOfLatestToast() == "切换成功" })
        } finally {
            // Stopped in finally, so a failed assertion still shuts the second server down.
            villaServer.stop()
        }
    }

    @Test
    fun gatewayListRenamesAndDeletes() {
        val villa = addGateway("00124B0001FFFF01", "别墅", owner = "10001", lev = 1)
        signIn()
        val gwList = page(skip.SYSTEM_GW_LIST)
        val list = gwList.findViewById<RecyclerView>(R.id.rv_list)
        assertTrue(App.pumpUntil { list.childCount == 2 })

        App.tap(gwList.window.decorView, "别墅", long = true)
        pickItem("编辑")
        dialog().findViewById<EditText>(R.id.et_input).setText("度假屋")
        confirm()
        assertTrue(App.pumpUntil { find(list, "度假屋") != null })
        // The gateway object the test holds is renamed in place on the server.
        assertEquals("度假屋", villa.gw_name)

        App.tap(gwList.window.decorView, "度假屋", long = true)
        pickItem("删除")
        assertTrue("是否删除智能控制器度假屋" in dialogTexts())
        confirm()
        assertTrue(App.pumpUntil { list.childCount == 1 })
        // Deleting removes the user's link to that gateway on the server.
        assertNull(link("10001", villa))
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())

        // the server refuses to rename the current gateway once the user's link to it is gone
        val home = server.gateway
        synchronized(server.state) { server.state.user("10001").links.remove(link("10001", home)) }
        App.tap(gwList.window.decorView, home.gw_name, long = true)
        pickItem("编辑")
        dialog().findViewById<EditText>(R.id.et_input).setText("新家")
        confirm()
        assertTrue(App.pumpUntil { ShadowToast.getTextOfLatestToast() == "修改失败，请稍后再试" })
        // After the refused rename, the current gateway keeps its old name.
        assertEquals("智能控制器", gwNow!!.gw_name)
    }
}
