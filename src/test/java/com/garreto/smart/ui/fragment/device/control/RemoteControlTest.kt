package com.garreto.smart.ui.fragment.device.control

import android.widget.EditText
import android.widget.TextView
import com.garreto.smart.base.entity.CodeAir
import com.garreto.smart.base.entity.CodeTv
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.testing.App
import com.lorrevio.c2.databinding.FragmentControlAirBinding
import com.lorrevio.c2.databinding.FragmentControlAllBinding
import com.lorrevio.c2.databinding.FragmentControlProjectorBinding
import com.lorrevio.c2.databinding.FragmentControlTvBinding
import com.lorrevio.c2.databinding.LayoutControlRemoteMianBinding
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The IR remote hub (dtype 0054): its pages (air conditioner, TV, box, projector, all keys) in one pager. The hub
 * reports each command back with its result code (00 = done) after it.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteControlTest : ControlScreenTest() {
    private lateinit var remote: LayoutControlRemoteMianBinding
    /**
     * Read each time through the binding, so it always reflects the current view mode.
     */
    private val pages get() = remote.deviceControlViewMode!!.remoteViewMode

    private fun openRemote() {
        remote = binding(openControl(IR, 1), LayoutControlRemoteMianBinding::class.java)
    }

    /** The hub's learned keys the server stand-in keeps for port [pid]. */
    private fun learned(pid: Int) = synchronized(server.state) { server.gateway.irKeys(IR, pid).map { "${it.code}:${it.name}:${it.state}" } }

    @Test
    fun sendKeysFromTheAirConditionerTvBoxAndProjectorPages() {
        openRemote()
        val air = pages.air!!.bind as FragmentControlAirBinding
        touch(bound(air, "rlSettingsA")) // power: on, in the default state (code 507)
        // Prefix 1000 (control), then 507 = 0x01fb low byte first ("fb01"), then result 00.
        serverGets(IR, 1, "1000fb0100")
        assertTrue(App.pumpUntil { air.swPower.isChecked && air.tvAirTem.text.toString() == "25" })
        touch(bound(air, "llSettingsB")) // heating: code 243 + 0 + 15 + 9
        // 243 + 0 + 15 + 9 = 267 = 0x010b, sent low byte first as "0b01".
        serverGets(IR, 1, "10000b0100")
        click(air.root.rootView, "一键匹配") // one-key match
        // Prefix 0f00 (matching) with no code after it.
        serverGets(IR, 1, "0f00000000")
        toastShows("空调一键匹配成功")

        // the OK key (23, from the code library) on the TV (port 2), box (3) and projector (4) pages
        for ((tab, pid) in listOf("mboundView5" to 2, "mboundView8" to 3, "mboundView11" to 4)) {
            touch(bound(remote, tab))
            App.pump(300)
            val page = when (pid) {
                2 -> (pages.tv!!.bind as FragmentControlTvBinding).ivTvOk
                3 -> (pages.box!!.bind as FragmentControlTvBinding).ivTvOk
                else -> (pages.projector!!.bind as FragmentControlProjectorBinding).ivTvOk
            }
            touch(page)
            // Key 23 = 0x17, sent as "1700" on each page's own port.
            serverGets(IR, pid, "1000170000")
        }
    }

    @Test
    fun learnRenameAndSendKeysOnTheAllKeysPage() {
        openRemote()
        touch(bound(remote, "mboundView14")) // the all-keys page (port 5)
        App.pump(300)
        val keys = pages.all!!.bind as FragmentControlAllBinding
        assertTrue(App.pumpUntil { pages.all!!.changeLearn.ir_code.get()!![0].state == 1 })
        touch(bound(keys, "mboundView2")) // key 1: learned already (get_ir_info), sent as 101
        // Key 1 is sent as 101 = 0x65, that is "6500".
        serverGets(IR, 5, "1000650000")
        App.pump(900)
        touch(bound(keys, "mboundView23")) // key 28: not learned yet
        toastShows("请先学习按键")

        touch(keys.llChangeState) // learn mode
        touch(bound(keys, "mboundView23")) // the hub learns key 28 (sent as 128) and answers 00
        // Prefix 1100 (learning) with 128 = 0x80, that is "8000".
        serverGets(IR, 5, "1100800000")
        toastShows("万能学习按键成功")
        touch(bound(remote, "mboundView20")) // save the learned keys: set_ir_info
        toastShows("保存成功")
        assertTrue(App.pumpUntil { "28:自定义:1" in learned(5) })

        touch(bound(keys, "mboundView23"), long = true) // rename: saved at once
        val rename = dialog()
        rename.window!!.decorView.findViewById<EditText>(R.id.et_input).setText("台灯")
        touch(rename.btnSure)
        assertTrue(App.pumpUntil { "28:台灯:1" in learned(5) })
        assertTrue(App.pumpUntil { (bound(keys, "mboundView25") as TextView).text.toString() == "台灯" }) // key 28's label
        App.pump(900)
        touch(bound(keys, "mboundView23"))
        // After renaming, the key is still sent under its number, 128, with the control prefix.
        serverGets(IR, 5, "1000800000")
    }

    /** The IR states: a 4-char command prefix and a 4-hex code, low byte first. */
    @Test
    fun irCommandPrefixesAndCodes() {
        assertEquals(listOf("0f00", "1000", "1100", "2200"), with(CommandUtils.api) {
            listOf(INFRARED_TYPE_MATCHING, INFRARED_TYPE_CONTROL, INFRARED_TYPE_STUDY, INFRARED_TYPE_DELETE)
        })
        // 507 = 0x01fb, written low byte first.
        assertEquals("fb01", CodeAir.getCmd(507))
        assertEquals("6500", CodeTv.getCmd(101)) // a learned key: its number + 100
        // an air-conditioner code: mode + swing + fan + (temperature - 16)
        assertEquals(listOf(483, 0, 15, 25), listOf(CodeAir.getAirMode(507), CodeAir.getAirWind(507),
                CodeAir.getAirVolume(507), CodeAir.getAirTemperature(507)))
        // Each setter replaces its own part of the code: nothing of 507 is left in the sum.
        assertEquals(3 + 60 + 45 + 14, CodeAir.getTemperatureCode(CodeAir.getVolumeCode(
                CodeAir.getWindCode(CodeAir.getModeCode(507, 3), 60), 45), 35))
        assertEquals(listOf(0, 1, 2), listOf(-5, 1, 9).map { CodeAir.getAirCode(it) })
    }
}
