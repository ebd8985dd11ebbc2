package com.garreto.smart.ui.fragment.device

import android.app.Activity
import android.os.Parcel
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceSetInfo
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** DeviceEditFragment with DeviceEditViewMode (skip 2), opened as DeviceActivity.skip.deviceEdit does. */
class DeviceEditTest : SignedInTest() {
    private fun edit(device: Device) = deviceActivity(DeviceActivity.skip.DEVICE_EDIT, device)

    /** Renames through the dialog of the tap area [area] (layout order) and saves. */
    private fun renameAndSave(a: Activity, area: Int, name: String) {
        App.touch(a.window.decorView, bindingTapAreas(a)[area])
        answer(name)
        tapTitleRight(a)
    }

    /** The set_dev_info body (DeviceSetInfo) comes back whole from a parcel, its device fields first. */
    @Test
    fun setDevInfoBodyKeepsItsFieldsThroughAParcel() {
        val info = DeviceSetInfo().apply { did = SWITCH; dname = "台灯"; pnum = 2; gw_mac = gw.gw_mac; pinfo = arrayListOf(); time = "1700000000"; pwd = "5f4d" }
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = DeviceSetInfo.createFromParcel(parcel)
        assertEquals(listOf(SWITCH, "台灯", 2, gw.gw_mac, "1700000000", "5f4d"), listOf(back.did, back.dname, back.pnum, back.gw_mac, back.time, back.pwd))
    }

    @Test
    fun renamesAPortAndPicksAZoneSavedWithSetDevInfo() {
        val a = edit(wireDevice(SWITCH))
        App.touch(a.window.decorView, bindingTapAreas(a)[1]) // port 2 ("编辑端口2名字")
        answer("台灯")
        assertTrue("台灯" in texts(a))

        tapId(a.window.decorView, R.id.iv_device_electricity) // "区域选择": the zone screen as a picker
        val pick = nextStarted()
        val zones = start<DeviceActivity>(pick)
        assertTrue(App.pumpUntil { "卧室" in texts(zones) })
        tap(zones, "卧室")
        assertTrue(zones.isFinishing)
        shadowOf(a).receiveResult(pick, shadowOf(zones).resultCode, shadowOf(zones).resultIntent)

        tapTitleRight(a)
        assertTrue(App.pumpUntil { ShadowToast.getTextOfLatestToast() == "修改成功！" })
        assertEquals("台灯", gw.device(SWITCH).port(2).pname)
        assertEquals(1002, gw.device(SWITCH).dzone)
        assertTrue(a.isFinishing)
    }

    @Test
    fun wifiDevicesSaveOverHttpAndFailuresAreShown() {
        val device = addWifiSpeaker()
        renameAndSave(edit(wireDevice(SPEAKER)), 0, "客厅音箱") // modWFDev, no set_dev_info
        assertTrue(App.pumpUntil { ShadowToast.getTextOfLatestToast() == "修改成功！" })
        assertEquals("客厅音箱", device.dname)

        // a retcode error: the server no longer knows the Wi-Fi device; its message is shown
        val stale = wireDevice(SPEAKER)
        synchronized(server.state) { gw.wifiDevices.clear() }
        renameAndSave(edit(stale), 0, "书房音箱")
        assertTrue(App.pumpUntil { "unknown device" in App.texts(dialog) })

        // a timeout: the server does not answer set_dev_info (2 s)
        val a = edit(wireDevice(SOCKET))
        server.stop()
        renameAndSave(a, 0, "电视插座")
        assertTrue(App.pumpUntil { "请求超时，请稍后再试" in App.texts(dialog) })
        assertFalse(a.isFinishing)
    }
}
