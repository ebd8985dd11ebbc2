package com.garreto.smart.ui.fragment.device

import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import smarthome.Gateway

/** DeviceAddFragment (skip 1). */
class DeviceAddTest : SignedInTest() {
    private val joined = "00124b0011000007"

    @Test
    fun allowsJoiningShowsTheNewDeviceAndRenamesIt() {
        val main = mainActivity() // the "+" menu of the main screen opens it
        // Started through the main screen, then built from the intent it fired.
        DeviceActivity.skip.deviceAdd(main)
        val add = start<DeviceActivity>(nextStarted())
        // Opening the screen sends node_in_cmd allow to the gateway.
        assertTrue(App.pumpUntil { gw.nodeInAllowed }) // node_in_cmd allow

        // the gateway reports a new one-way switch
        val device = synchronized(server.state) {
            // The device is added to the server state under its lock before the push announces it.
            gw.addDevice(joined, "1007", "default", "0100", Gateway.DEFAULT_ZONE, "default", "00")
        }
        server.push("node_in_adv", device)
        assertTrue(App.pumpUntil { "一路开关" in texts(add) })
        // The count line shows exactly one scanned device.
        assertTrue(texts(add).any { it.startsWith("已扫描出 1 个设备") })
        // the devices tab behind reloads its list on node_in_adv and stores the new device
        assertTrue(App.pumpUntil(15000) { DeviceMode(app).queryDeviceById(joined) != null }) // zones, then devices: slow under load

        // its radar view opens the edit screen; the name is saved there (set_dev_info)
        tap(add, "一路开关")
        val edit = start<DeviceActivity>(nextStarted())
        assertEquals(DeviceActivity.skip.DEVICE_EDIT, edit.intent.getIntExtra("DeviceActivity", -1))
        // Tap area 0 is the device name.
        App.touch(edit.window.decorView, bindingTapAreas(edit)[0]) // the device name
        answer("门厅灯")
        tapTitleRight(edit)
        assertTrue(App.pumpUntil { gw.device(joined).dname == "门厅灯" })
        assertTrue(App.pumpUntil { "门厅灯" in texts(add) })

        close(add)
        // Leaving the screen sends node_in_cmd disallow.
        assertTrue(App.pumpUntil { !gw.nodeInAllowed }) // node_in_cmd disallow on leaving
        assertFalse(gw.nodeInAllowed)
    }
}
