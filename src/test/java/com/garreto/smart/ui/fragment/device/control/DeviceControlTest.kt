/*
 * Tests for the per-device-type control screens. Each test opens a screen with openControl, looks
 * up views in its data binding (through `bound` when the field is private), and touches them. It
 * then checks with serverGets the port state the server receives. Where the screen must reflect
 * the pushed state, the test waits with App.pumpUntil. The last test calls
 * DeviceControl.getControlCmd directly, with no screen.
 */
package com.garreto.smart.ui.fragment.device.control

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.SeekBar
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode
import com.lorrevio.c2.databinding.FragmentControlAirBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlAirBoxBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlFanBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlManipulatorBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlMonoraitCurtainBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlRgbBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlStoveBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlSwitch1Binding
import com.lorrevio.c2.databinding.LayoutDeviceControlWetBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlXiaoZhiBinding
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.functions.Action1

/**
 * The control screen by device type (DeviceActivity skip 3, DeviceControlFragment): each command goes to the
 * server stand-in as svr_exe_cmd and the new state comes back as a gw_push_cmd_status push.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceControlTest : ControlScreenTest() {

    @Test
    fun switchSocketAndGenericDeviceToggleEachPort() {
        // Each pair is a device id and the port its screen controls. SWITCH uses port 2 so that
        // the assertion after the loop can check that its port 1 was untouched.
        for ((did, pid) in listOf(SWITCH to 2, SOCKET to 1, SWITCH_SOCKET to 1)) {
            val button = binding(openControl(did, pid), LayoutDeviceControlSwitch1Binding::class.java).btnSwitch
            touch(button)
            serverGets(did, pid, "01")
            // The second touch sends "00" only once the button shows the on state. So the test
            // waits for the pushed state to redraw the background before touching again.
            assertTrue(App.pumpUntil { shadowOf(button.background).createdFromResId == R.drawable.iv_device_control_switch_on })
            touch(button)
            serverGets(did, pid, "00")
        }
        assertEquals("00", port(SWITCH, 1)) // the switch's other port stays as it was
        // the gateway's page shows its name only
        assertTrue("网关" in App.texts(openControl(GATEWAY, 0).window.decorView))
    }

    @Test
    fun manipulatorAndWindowPusherOpenStopAndClose() {
        for (did in listOf(MANIPULATOR, WINDOW)) {
            val b = binding(openControl(did), LayoutDeviceControlManipulatorBinding::class.java)
            // Each of the three layouts sends its own state to port 1, in this order: 01, 02, then
            // 00.
            for ((view, pstate) in listOf("layoutPort1" to "01", "layoutPort2" to "02", "layoutPort3" to "00")) {
                touch(bound(b, view))
                serverGets(did, 1, pstate)
            }
        }
    }

    @Test
    fun rgbLampColourBrightnessModesOnAndOff() {
        val b = binding(openControl(RGB), LayoutDeviceControlRgbBinding::class.java)
        touch(b.btnSwitch) // on: no colour kept yet, so the default one at full brightness
        serverGets(RGB, 1, "3acafeff")
        // Generated binding fields such as mboundView9 are private, so `bound` reads them by name.
        // If the layout changes, the numbering may shift.
        val brightness = bound(b, "mboundView9") as SeekBar
        // 0xff is 255, the brightness byte at the end of "3acafeff".
        assertTrue(App.pumpUntil { brightness.progress == 0xff })

        touch(bound(b, "mboundView4")) // "rgb_select_color": ColorPickerDialog
        val picker = dialog()
        val channels = views(picker.window!!.decorView).filterIsInstance<SeekBar>()
        // The first three SeekBars in the dialog's view order get ff, 80 and 00. The sent state
        // "ff8000ff" is those three bytes followed by the unchanged brightness ff.
        listOf(0xff, 0x80, 0x00).forEachIndexed { i, value -> channels[i].progress = value }
        touch(picker.btnSure)
        serverGets(RGB, 1, "ff8000ff")
        shows(b, "#ff8000")

        brightness.progress = 0x40
        // Setting progress in code does not call onStopTrackingTouch. The test calls the listener
        // itself, because the command goes out on release. With 0x40 the colour bytes stay ff8000
        // and only the last byte changes to 40.
        shadowOf(brightness).onSeekBarChangeListener.onStopTrackingTouch(brightness)
        serverGets(RGB, 1, "ff800040")

        touch(bound(b, "mboundView22")) // "senior": the modes
        touch(dialog().window!!.decorView.findViewById<View>(R.id.iv_to_twinkle))
        serverGets(RGB, 1, "ffffffff")
        shows(b, "#ffffff")

        touch(b.btnSwitch) // off: the last colour at brightness 00
        serverGets(RGB, 1, "ffffff00")
    }

    /** The lamp's screen takes the lamp's colour. */
    private fun shows(b: LayoutDeviceControlRgbBinding, colour: String) = assertTrue(App.pumpUntil {
        (bound(b, "mboundView1").background as? ColorDrawable)?.color == Color.parseColor(colour)
    })

    @Test
    fun curtainsOpenCloseAndPercent() {
        val roller = binding(openControl(CURTAIN), LayoutDeviceControlMonoraitCurtainBinding::class.java)
        touch(roller.btnSwitch)
        serverGets(CURTAIN, 1, "64")
        // "64" is hex for 100, so a fully open curtain puts the seek bar at 100.
        assertTrue(App.pumpUntil { (bound(roller, "mboundView8") as SeekBar).progress == 100 })
        touch(roller.btnSwitch)
        serverGets(CURTAIN, 1, "00")

        val percent = bound(binding(openControl(PERCENT_CURTAIN), LayoutDeviceControlMonoraitCurtainBinding::class.java),
                "mboundView8") as SeekBar
        // 50 as hex is "32", the state expected below.
        percent.progress = 50
        shadowOf(percent).onSeekBarChangeListener.onStopTrackingTouch(percent)
        serverGets(PERCENT_CURTAIN, 1, "32")

        // The double curtain uses the single-switch layout and drives port 2.
        touch(binding(openControl(DOUBLE_CURTAIN, 2), LayoutDeviceControlSwitch1Binding::class.java).btnSwitch)
        serverGets(DOUBLE_CURTAIN, 2, "01")
    }

    @Test
    fun speakerSyncAndTheApplianceScreens() {
        val speaker = binding(openControl(XIAOZHI), LayoutDeviceControlXiaoZhiBinding::class.java)
        touch(bound(speaker, "mboundView6")) // "synchro": wifi_contrl_cmd
        serverGets(XIAOZHI, 1, "01")
        touch(bound(speaker, "mboundView8")) // "setting"
        toastShows("正在升级中，敬请期待")

        // air box, tea stove, mist fan, humidifier: their name, a switch that sends nothing yet, back
        for ((did, type) in listOf(AIR_BOX to LayoutDeviceControlAirBoxBinding::class.java,
                STOVE to LayoutDeviceControlStoveBinding::class.java, FAN to LayoutDeviceControlFanBinding::class.java,
                HUMIDIFIER to LayoutDeviceControlWetBinding::class.java)) {
            val screen = openControl(did)
            val b = binding(screen, type)
            // The expected name comes from the server's gateway model, not from a literal in the
            // test.
            assertTrue(server.gateway.device(did).dname in App.texts(screen.window.decorView))
            touch(bound(b, "btnSwitch"))
            // The 300 ms pump gives a command time to arrive. Port still "00" afterwards shows the
            // switch sent nothing.
            App.pump(300)
            assertEquals("00", port(did))
            touch(bound(b, "rlLeftClick"))
            // rlLeftClick closes the screen, so isFinishing is true.
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun statePickerReturnsTheChosenStateForASceneOrATimer() {
        val chosen = mutableMapOf<String, String?>()
        // Each listener is keyed by the select-port-state mode plus the device id. It records the
        // pstate of the first port of the Device posted back, so the two pickers' results stay
        // apart.
        val rx = RxManage()
        for (did in listOf(CURTAIN, IR)) {
            rx.on("${DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE}:$did",
                    Action1<Any> { (it as? Device)?.let { d -> chosen[did] = d.pinfo!![0].pstate } })
        }
        // The finally block clears the subscriptions, so later tests do not receive these
        // listeners' events.
        try {
            // a scene's target state for the curtain: chosen on the page, nothing sent
            DeviceActivity.skip.deviceState(main, 1001, listDevice(CURTAIN), DeviceControlViewMode.Mode.DEVICE_SCENE_STATE)
            val scene = next(main)
            val curtain = binding(scene, LayoutDeviceControlMonoraitCurtainBinding::class.java)
            touch(curtain.btnSwitch)
            touch(curtain.rlRightClick) // "save"
            // The chosen state arrives through the bus, not from the server. The test waits until
            // the curtain's entry is set.
            assertTrue(App.pumpUntil { chosen[CURTAIN] != null })
            assertEquals("64", chosen[CURTAIN])
            // The server still holds "00", so the picked "64" was only returned, never sent.
            assertEquals("00", port(CURTAIN))
            assertTrue(scene.isFinishing)

            // a timer's target state for the IR hub: its air-conditioner page, saved from the title
            DeviceActivity.skip.deviceState(main, 1001, listDevice(IR, 1), DeviceControlViewMode.Mode.DEVICE_CRON_STATE)
            val timer = next(main)
            touch(bound(binding(timer, FragmentControlAirBinding::class.java), "rlSettingsA")) // power
            click(timer.window.decorView, "保存")
            assertTrue(App.pumpUntil { chosen[IR] != null })
            assertEquals("1000fb01", chosen[IR]) // send (1000) the code of "on": 507, low byte first
            // The hub's port keeps its earlier state rather than the chosen "1000fb01", so saving
            // a timer state sends nothing.
            assertEquals("10000100", port(IR, 1))
        } finally {
            rx.clear()
        }
    }

    /** The state DeviceControl builds to switch each type on or off (lamps keep their last colour). */
    @Test
    fun onAndOffStatePerDeviceType() {
        fun device(dtype: String) = Device().apply {
            this.dtype = dtype
            // Every port starts at "00", with last_pstate "12345680" for the types that restore
            // their last state.
            pinfo = arrayListOf(Device.PinfoBean().apply { pid = 1; pstate = "00"; last_pstate = "12345680" })
        }
        // Each value is the on state, then the off state. Types 0202 and 0506 turn on with "64".
        // Types 0058 and 0059 turn on with last_pstate and turn off with its last byte replaced by
        // 00. The other listed types use 01 and 00.
        val expected = mapOf("0100" to "01/00", "0056" to "01/00", "0222" to "01/00", "0232" to "01/00",
                "0202" to "64/00", "0506" to "64/00", "0071" to "01/00", "0212" to "01/00",
                "0058" to "12345680/12345600", "0059" to "12345680/12345600")
        for ((dtype, states) in expected) {
            val d = device(dtype)
            // The dtype is the assertion message, so a failure names the type that differs.
            assertEquals(dtype, states, DeviceControl.getControlCmd(true, d) + "/" + DeviceControl.getControlCmd(false, d))
        }
    }
}
