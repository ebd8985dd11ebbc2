/*
 * Tests the home tab's quick controls on SignedInTest's MainActivity. The first test adds a
 * control through the port picker, manually hands the picker's result back to MainActivity, and
 * then checks both directions: a tap switches the gateway port on, and a pushed status switches
 * the control off. The second test stores a quick control directly, then removes it in delete mode
 * and checks that the port was never switched.
 */
package com.garreto.smart.ui.fragment.home

import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import com.garreto.smart.base.entity.DeviceQuick
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.fragment.device.SignedInTest
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The quick controls of the home tab (NewMainHomeFragment in MainActivity's tab 0). */
class QuickControlTest : SignedInTest() {

    @Test
    fun aQuickControlAddedThroughThePickerTogglesItsPortAndFollowsPushes() {
        val main = mainActivity()
        // This waits up to 8000 for the server to see a client and for the tab to show any text
        // before interacting.
        assertTrue(App.pumpUntil(8000) { server.clientCount >= 1 && texts(main).isNotEmpty() })

        App.tap(main.window.decorView, "添加") // the port picker (DeviceActivity skip 0, SELECT_DEVICE_PORT)
        val pick = nextStarted()
        val picker = start<DeviceActivity>(pick)
        assertTrue(texts(picker).toString(), App.pumpUntil { "右键" in texts(picker) })
        tap(picker, "右键")
        App.touch(picker.window.decorView, picker.findViewById(R.id.rl_right_click))
        // Robolectric does not deliver the picker's result by itself, so its result code and
        // intent are passed to MainActivity by hand.
        shadowOf(main).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(App.pumpUntil { "二路开关" in texts(main) })
        val pages = main.findViewById<ViewPager>(R.id.vp_home_content).adapter as FragmentStatePagerAdapter
        val home = pages.getItem(0) as NewMainHomeFragment
        val quick = home.deviceQuick.single().device!!
        // The picked port is pid 2, the only port the quick control keeps.
        assertEquals(2, quick.pinfo!![0].pid)

        App.tap(main.window.decorView, "二路开关") // svr_exe_cmd on the control's first (here: only) port
        // The tap switches only the control's port, 2, to "01". Port 1 stays "00", as the
        // assertion two lines below checks.
        assertTrue(App.pumpUntil { gw.device(SWITCH).port(2).pstate == "01" })
        assertTrue(App.pumpUntil { quick.device_on == 1 })
        assertEquals("00", gw.device(SWITCH).port(1).pstate)

        // switched off at the wall: the gateway pushes the new state
        server.push("gw_push_cmd_status", mapOf("gw_mac" to gw.gw_mac,
                "status" to mapOf("did" to SWITCH, "dtype" to "0100", "sid" to "1001", "pid" to 2, "pstate" to "00")))
        assertTrue(App.pumpUntil { quick.device_on == 0 })
    }

    @Test
    fun deleteModeRemovesATappedQuickControlWithoutSwitchingIt() {
        // what the picker's result stores (NewMainHomeFragment.onActivityResult)
        DeviceMode(app).saveQuickDevice(DeviceQuick().apply { setData(wireDevice(SWITCH).apply { pinfo = arrayListOf(pinfo!![1]) }) })
        val main = mainActivity()
        assertTrue(App.pumpUntil { "二路开关" in texts(main) })
        App.tap(main.window.decorView, "删除")
        App.tap(main.window.decorView, "二路开关")
        assertTrue(App.pumpUntil { main.findViewById<View>(R.id.ll_no_data).visibility == View.VISIBLE }) // none left
        assertTrue(DeviceMode(app).queryQuickDevice(gw.gw_mac).isEmpty())
        // In delete mode the tap removes the control without sending a command, so port 2 is still
        // "00".
        assertEquals("00", gw.device(SWITCH).port(2).pstate)
    }
}
