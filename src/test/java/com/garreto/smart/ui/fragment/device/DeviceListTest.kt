/*
 * Exercises the devices tab of the main screen against the test server. It checks grouping by zone
 * and by type, and a tap whose port state goes through the server and back to the tile icon. It
 * also checks an offline push, and deleting a gateway device and a Wi-Fi device through the
 * long-press menu. Each test starts with the tab already showing the Wi-Fi speaker registered in
 * the setup.
 */
package com.garreto.smart.ui.fragment.device

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.MainActivity
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The devices tab of MainActivity (DeviceListFragment → DeviceHomeViewMode → DeviceMode.getDevicesList). */
class DeviceListTest : SignedInTest() {
    private lateinit var main: MainActivity

    @Before
    fun openDevicesTab() {
        // Registered before the main screen opens, so the first list load already includes the
        // speaker; the setup waits on its name.
        addWifiSpeaker()
        main = mainActivity()
        main.findViewById<ViewPager>(R.id.vp_home_content).setCurrentItem(2, false) // the indicator's tab 2
        // If the wait of up to 8 s runs out, the message lists every text on screen.
        assertTrue("${texts(main)}", App.pumpUntil(8000) { "小智音箱" in texts(main) })
    }

    /** The tile (icon + name + state line) showing [name]. */
    private fun tile(name: String): View =
            find(main.window.decorView) { it is TextView && it.text == name }!!.parent.parent as View

    /**
     * Icons are compared by constantState because each getDrawable call builds a new drawable,
     * while drawables of one resource share their constant state.
     */
    private fun iconOf(name: String) = (tile(name).findViewById<ImageView>(R.id.iv_device_icon)).drawable.constantState

    private fun icon(res: Int) = app.getDrawable(res)!!.constantState

    @Test
    fun listsByZoneAndTypeWithTheStatePushed() {
        val zones = listOf("客厅", "卧室", "默认区域")
        // Keeping only the three names and comparing lists checks both their order and that each
        // header appears exactly once.
        assertEquals(zones, texts(main).filter { it in zones })
        assertTrue(texts(main).containsAll(listOf("左键", "右键", "插座", "变色灯", "门锁")))
        // the camera strip's tap areas show what they do
        App.assertInWindow(main.window.decorView, "编辑", "安防", "录像", "设置", within = main.findViewById<View>(R.id.ll_setting).parent as View)

        // a tap sends svr_exe_cmd; the tile follows the gw_push_cmd_status the server pushes back
        assertEquals(icon(R.drawable.device_icon_0100_off), iconOf("左键"))
        tap(main.window.decorView, "左键")
        assertTrue(App.pumpUntil { gw.device(SWITCH).port(1).pstate == "01" })
        assertTrue(App.pumpUntil { iconOf("左键") == icon(R.drawable.device_icon_0100_on) })
        // node_is_online: the socket went off line
        server.push("node_is_online", mapOf("gw_mac" to gw.gw_mac, "did" to SOCKET, "status" to 0))
        assertTrue(App.pumpUntil { "离线" in App.texts(tile("插座")) })

        tap(main.window.decorView, "设备类型")
        assertTrue(App.pumpUntil { "触摸开关" in texts(main) })
        // Once grouped by type, the zone headers are no longer shown.
        assertFalse("客厅" in texts(main))
    }

    @Test
    fun itemMenuDeletesAGatewayDeviceAndAWifiDevice() {
        tap(main.window.decorView, "插座", long = true)
        tap(dialog, "删除")
        tap(dialog, "确定") // "将删除该设备所有节点设备，是否继续？"
        assertTrue(App.pumpUntil { ShadowToast.getTextOfLatestToast() == "删除成功" })
        // gw.device gives null once the server has removed the device.
        assertNull(gw.device(SOCKET))
        assertTrue(App.pumpUntil { "插座" !in texts(main) })

        // Cleared so the next wait cannot be satisfied by the toast from the first deletion.
        ShadowToast.reset()
        tap(main.window.decorView, "小智音箱", long = true)
        tap(dialog, "删除") // Wi-Fi devices: HTTP delWFDev, no del_dev_cmd
        assertTrue(App.pumpUntil { ShadowToast.getTextOfLatestToast() == "删除成功" })
        assertTrue(gw.wifiDevices.isEmpty())
        assertTrue(App.pumpUntil { "小智音箱" !in texts(main) })
    }
}
