/*
 * Opens the zone screen and checks that the server's zones are listed. It then adds a zone through
 * the input dialog and checks that it reaches both the server and the list.
 */
package com.garreto.smart.ui.fragment.device

import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.ziwuxian.c2.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** DeviceZoneFragment (skip 6); picking a zone is part of DeviceEditTest. */
class DeviceZoneTest : SignedInTest() {

    @Test
    fun listsTheZonesAndAddsOne() {
        val a = deviceActivity(DeviceActivity.skip.DEVICE_ZONE)
        assertTrue(App.pumpUntil { texts(a).containsAll(listOf("客厅", "卧室")) }) // get_gw_zone_list

        tapId(a.window.decorView, R.id.ll_bottom_add)
        answer("书房") // "添加区域"
        assertTrue(App.pumpUntil { ShadowToast.getTextOfLatestToast() == "添加成功" })
        // Checked without waiting after the toast, so the server must already hold the new zone
        // when success is shown.
        assertTrue(gw.zones.any { it.zname == "书房" }) // set_gw_zone
        assertTrue(App.pumpUntil { "书房" in texts(a) })
    }
}
