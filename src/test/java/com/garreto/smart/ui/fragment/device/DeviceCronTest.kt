/*
 * Drives the device timer screen through its UI against the test server: a timer is added for the
 * socket, saved, listed and then deleted through the long-press menu. A lock's timer request only
 * shows a toast and starts no activity.
 */
package com.garreto.smart.ui.fragment.device

import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** DeviceCronFragment (skip 5) through DeviceCronViewMode. */
class DeviceCronTest : SignedInTest() {

    @Test
    fun addsListsAndDeletesATimer() {
        val a = deviceActivity(DeviceActivity.skip.DEVICE_TIME, wireDevice(SOCKET))
        tapId(a.window.decorView, R.id.btn_add_time)
        tapId(a.window.decorView, R.id.ll_scene_state) // switch the socket on
        tapTitleRight(a) // set_dev_cron
        // Waits because set_dev_cron reaches the server asynchronously; the count must be exactly
        // one, so a second saved timer would also fail the check.
        assertTrue(App.pumpUntil { gw.crons(SOCKET).size == 1 })
        assertEquals("01", gw.crons(SOCKET)[0].pstate)
        assertTrue(App.pumpUntil { "打开 插座" in texts(a) }) // get_dev_cron lists it

        tap(a, "打开 插座", long = true)
        tap(dialog, "删除")
        // The long press opens a menu, and the delete choice opens a confirmation; the dialog
        // property reads the latest dialog each time, so it switches from one to the other.
        tap(dialog, "确定") // "确定删除这个定时?"
        assertTrue(App.pumpUntil { gw.crons(SOCKET).isEmpty() }) // del_dev_cron
        assertTrue(App.pumpUntil { "打开 插座" !in texts(a) })
    }

    @Test
    fun locksHaveNoTimers() {
        DeviceActivity.skip.deviceTime(app, wireDevice(LOCK))
        assertEquals("该设备无法定时", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
