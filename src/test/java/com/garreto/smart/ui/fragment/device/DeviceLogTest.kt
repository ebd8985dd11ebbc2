/*
 * Tests the device log screens against history seeded into the server. It covers a single-port
 * device's log, an IR hub's log switched port by port through a dialog, and paging, where a
 * pull-up at the list's end loads more rows. Entries are written straight into the server's log
 * list under its state lock, timed relative to one hour before the test instance was created. Each
 * screen is opened from a plain caller activity, as the app opens it.
 */
package com.garreto.smart.ui.fragment.device

import android.app.Activity
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import com.garreto.smart.base.entity.Device
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.ziwuxian.c2.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import smarthome.Gateway

/** The device log (HTTP getDevLog), DeviceLogFragment (skip 7) and DeviceLogMultiportFragment (skip 8). */
class DeviceLogTest : SignedInTest() {
    private val caller: Activity by lazy { callerActivity() }
    /**
     * Seconds since the epoch, one hour back; logged subtracts ago from it, so ago 60 stamps an
     * entry one minute earlier.
     */
    private val hour = System.currentTimeMillis() / 1000 - 3600

    /** The gateway's history: [did] port [pid] went to [pstate] [ago] seconds before the hour. */
    private fun logged(did: String, pid: Int, pstate: String, ago: Int) = synchronized(server.state) {
        // Appended while holding server.state, the same lock the other helpers take when they
        // change the server's gateway.
        gw.logs.add(Gateway.DeviceLog().also {
            it.gw_mac = gw.gw_mac; it.did = did; it.dtype = gw.device(did).dtype; it.pid = pid; it.pstate = pstate
            it.happend_time = (hour - ago).toString()
        })
    }

    /** Opens the log as DeviceActivity.skip.deviceLog does (edit and control screens). */
    private fun log(device: Device): DeviceActivity {
        DeviceActivity.skip.deviceLog(caller, device)
        return start<DeviceActivity>(nextStarted()).also { App.pump(500) }
    }

    /** A finger flicks [list] upward by half its height through the window, in steps, then lifts. */
    private fun pullUp(a: Activity, list: View) {
        // Window coordinates, so the events can go in at the decor view and reach the list through
        // normal touch dispatch.
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] + list.width / 2f
        val from = at[1] + list.height * 3 / 4f
        val t = SystemClock.uptimeMillis()
        a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0))
        for (i in 1..10) {
            // Moves the main looper clock 10 ms per step, matching the 10 ms spacing of the event
            // times.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from - list.height / 2f * i / 10, 0))
        }
        // The finger lifts half the list's height above where it went down; for a 400 px list at
        // the window top, that is from y 300 to y 100.
        a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, from - list.height / 2f, 0))
        App.pump(500)
    }

    @Before
    fun history() {
        // Two socket entries, plus IR entries on two different ports, so the IR test can show that
        // each port's log is kept apart.
        logged(SOCKET, 1, "01", 60)
        logged(SOCKET, 1, "00", 0)
        logged(IR, 1, "10000100", 0)
        logged(IR, 2, "01", 30)
    }

    @Test
    fun showsADevicesLog() {
        val a = log(wireDevice(SOCKET))
        assertEquals(DeviceActivity.skip.DEVICE_LOG, a.intent.getIntExtra("DeviceActivity", -1))
        assertTrue(App.pumpUntil { texts(a).containsAll(listOf("状态:关", "状态:开")) })
        // Each row shows the device name, so two rows mean both socket entries are listed.
        assertEquals(2, texts(a).count { it == "插座" })
    }

    @Test
    fun anIrHubsLogIsShownPortByPort() {
        val a = log(wireDevice(IR))
        assertEquals(DeviceActivity.skip.DEVICE_LOG_MULTI, a.intent.getIntExtra("DeviceActivity", -1))
        assertTrue(texts(a).toString(), App.pumpUntil { "空调" in texts(a) }) // the row of port 1
        assertTrue("日志(空调)" in texts(a))
        assertFalse("电视" in texts(a))

        tap(a, "端口")
        tap(dialog, "电视")
        assertTrue(texts(a).toString(), App.pumpUntil { "电视" in texts(a) })
        assertTrue("日志(电视)" in texts(a))
        assertFalse("空调" in texts(a))
    }

    /** 20 rows a page: scrolled to the end, a pull-up past it loads the next page. */
    @Test
    fun aPullUpAtTheEndLoadsTheNextPage() {
        // 25 more entries, all older than the setup's two, give the socket 27 in all: 20 on the
        // first page, and the pull-up brings the other 7.
        repeat(25) { logged(SOCKET, 1, if (it % 2 == 0) "01" else "00", 120 + it * 60) }
        val a = log(wireDevice(SOCKET))
        assertTrue(App.pumpUntil { texts(a).count { it == "插座" } == 20 })
        val list = a.findViewById<RecyclerView>(R.id.rv_list)
        // At most 40 flicks, stopping once the list can scroll no further; the next assertion then
        // checks that scrolling alone loaded no extra rows.
        repeat(40) { if (list.canScrollVertically(1)) pullUp(a, list) } // flicked to the end
        assertFalse(list.canScrollVertically(1))
        assertEquals(20, texts(a).count { it == "插座" })
        pullUp(a, list)
        assertTrue(App.pumpUntil { texts(a).count { it == "插座" } == 27 })
    }
}
