/*
 * Checks what the device picker screens hand back. Each test opens a picker from a plain caller
 * activity, selects items by tapping their names and confirms with the title button. It then
 * parses the JSON array that the result intent carries under a key that depends on the mode.
 */
package com.garreto.smart.ui.fragment.device

import android.app.Activity
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** DeviceActivity skip 0 in its picker modes, opened through DeviceActivity.skip as its callers do. */
class DevicePickerTest : SignedInTest() {
    private val caller: Activity by lazy { callerActivity() }

    /**
     * Starts the intent that open asked for, then waits until the socket is listed, that is, until
     * the device list has loaded.
     */
    private fun picker(open: (Activity) -> Unit): DeviceActivity {
        open(caller)
        return start<DeviceActivity>(nextStarted()).also { a -> assertTrue(App.pumpUntil { "插座" in texts(a) }) }
    }

    /** Confirms with the title's done button; the JSON the caller reads under [key]. */
    private fun done(a: DeviceActivity, key: String): JsonArray {
        tapTitleRight(a)
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        return JsonParser().parse(shadowOf(a).resultIntent.getStringExtra(key)).asJsonArray
    }

    /**
     * Reduces each object to the string values under keys; for example, pick("did") on one switch
     * entry gives [[SWITCH]].
     */
    private fun JsonArray.pick(vararg keys: String) = map { e -> keys.map { e.asJsonObject[it].asString } }

    @Test
    fun devicePickersReturnTheChosenPortsOrDevices() {
        var a = picker { DeviceActivity.skip.deviceListSelectPort(it, 1001) } // home: quick controls
        tap(a, "右键")
        tap(a, "插座")
        assertEquals(2, texts(a).count { it == "已选择" })
        val ports = done(a, "devices")
        // One entry per chosen port: the right key comes back as port 2 of the switch, with the
        // port id read from the first pinfo entry.
        assertEquals(listOf(listOf(SWITCH, "2"), listOf(SOCKET, "1")), ports.map { d ->
            listOf(d.asJsonObject["did"].asString, d.asJsonObject["pinfo"].asJsonArray[0].asJsonObject["pid"].asString) })

        a = picker { DeviceActivity.skip.deviceListSelect(it, 1002) } // one entry per device
        tap(a, "二路开关")
        val devices = done(a, "device")
        assertEquals(listOf(listOf(SWITCH)), devices.pick("did"))
        // Picking the whole device returns both of its ports.
        assertEquals(2, devices[0].asJsonObject["pinfo"].asJsonArray.size())
    }

    @Test
    fun scenePickersReturnAPortStateAndATrigger() {
        var a = picker { DeviceActivity.skip.sceneDeviceListSelectPort(it, 1003) }
        tap(a, "插座")
        tapId(dialog, R.id.ll_open)
        tap(dialog, "确定") // "编辑设备状态": on, no delay
        assertEquals(listOf(listOf(SOCKET, "1", "01", "0")), done(a, "device_port").pick("did", "pid", "pstate", "sleep"))

        a = picker { DeviceActivity.skip.deviceListSelectTri(it, 1004, "") }
        tap(a, "左键")
        tap(dialog, "开/关")
        tap(dialog, "确定") // "设置触发状态"
        // The trigger choice made in the dialog comes back as tstate ff.
        assertEquals(listOf(listOf(SWITCH, "1", "ff")), done(a, "device_tri").pick("tdid", "tpid", "tstate"))
    }
}
