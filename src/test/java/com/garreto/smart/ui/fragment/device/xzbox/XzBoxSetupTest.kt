/*
 * Runs the three Xiaozhi setups of DeviceActivity under Robolectric against a local XzBox and
 * SmartHomeServer, then checks what the app, the box and the server each end up holding. signIn
 * saves a user and a current gateway that points at the server's TCP port, and fakes a Wi-Fi
 * connection named HomeWifi. It also routes RxJava's computation scheduler to a TestScheduler, so
 * the screens' timed work advances only when seconds() moves the clock. A test creates its box
 * first, sets the scan results, and opens the screen with open(), which completes steps 1 and 2;
 * name() then finishes through the naming dialog. stop() destroys every opened screen, then stops
 * the box and the server, then resets the Rx hooks.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import com.garreto.smart.base.entity.User
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.ziwuxian.c2.R
import java.net.InetAddress
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import smarthome.SmartHomeServer
import xzbox.XzBox

/**
 * The Xiaozhi box setups from DeviceActivity (skip 110 speaker, 111 gateway over Bluetooth, 112 gateway over Wi-Fi)
 * against the box stand-in (stubs/xzbox, on the ports of `xzbox.server`) and the smart-home server stand-in.
 * The phone is on Wi-Fi "HomeWifi"; the screens' once-a-second loops run on a test clock.
 */
@RunWith(RobolectricTestRunner::class)
class XzBoxSetupTest {
    /**
     * The gateway saved as current in signIn: addSpeaker expects it to stay current, while the
     * gateway setups expect it to be replaced by boxMac.
     */
    private val gwMac = "00124B0001A2B3C4"
    private val boxMac = "0c8c24a1b2c3"
    /**
     * The Bluetooth address that addGatewayOverBluetooth resolves to a remote device and announces
     * in its ACTION_FOUND broadcast.
     */
    private val boxBt = "00:11:22:33:44:55"
    private val boxPorts = System.getProperty("xzbox.server", "127.0.0.1:18091:18092").split(":")
    /**
     * A getter, so each read asks RuntimeEnvironment for the current application instead of
     * keeping one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Its time moves only through advanceTimeBy in seconds(), so nothing scheduled on it runs
     * between those calls.
     */
    private val clock = TestScheduler()
    private lateinit var server: SmartHomeServer
    /**
     * Stays null until a test calls box(); stop() uses a safe call, so phases that run without any
     * box still tear down.
     */
    private var box: XzBox? = null
    /**
     * Every controller open() built, so stop() can destroy screens that a test leaves open, such
     * as those sitting on a failure dialog.
     */
    private val screens = mutableListOf<ActivityController<DeviceActivity>>()

    @Before
    fun signIn() {
        // This is installed before any screen is built, so the computation work the screens
        // schedule uses clock.
        RxJavaHooks.setOnComputationScheduler { clock }
        server = App.server()
        // User 10001 is the userid that assertBecameCurrentGateway expects the server to record as
        // the new gateway's admin.
        SystemMode(app).saveUser(User().apply { userid = "10001"; user_name = "demo"; user_type = "yc" })
        // Points the app at the server's TCP port on localhost; the speaker is added to this
        // gateway.
        DeviceMode(app).saveGwNow(gwMac, "智能控制器", 0, "127.0.0.1", server.tcpPort)
        // Granted up front for the discovery and the RFCOMM connection used in
        // addGatewayOverBluetooth.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // Step 1 of open() reads this SSID into the SSID field, and the box later receives the
        // same value.
        val wifi = ShadowWifiInfo.newInstance()
        shadowOf(wifi).setSSID("HomeWifi")
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
        // By default the scan sees only HomeWifi; the first phase of
        // noAccessPointNoAnswerAndARefusedAdd relies on this to get the "not found" dialog.
        scan("HomeWifi")
    }

    @After
    fun stop() {
        // The order is screens first, then the box and the server. RxJavaHooks.reset() comes last,
        // so the next test starts with real schedulers.
        screens.forEach { it.destroy() }
        box?.stop()
        server.stop()
        RxJavaHooks.reset()
    }

    /** The access points the next Wi-Fi scan finds. */
    private fun scan(vararg ssids: String) = shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(
            ssids.map { ShadowScanResult.newInstance(it, "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -40, 2437) })

    /**
     * The dtype given here is what the server records for the added device; for example, "0073" in
     * addSpeaker comes back as added.dtype.
     */
    private fun box(dtype: String) = XzBox(boxPorts[0], boxPorts[1].toInt(), boxPorts[2].toInt(), boxMac, dtype).also { box = it }

    /** Opens the setup screen, takes the phone's Wi-Fi (step 1) and enters its password (step 2). */
    private fun open(skip: Int): DeviceActivity {
        // The int extra "DeviceActivity" selects which setup the screen runs, and setup() takes it
        // through create, start and resume.
        val screen = Robolectric.buildActivity(DeviceActivity::class.java,
                Intent(app, DeviceActivity::class.java).putExtra("DeviceActivity", skip)).setup().also { screens.add(it) }
        val a = screen.get()
        // Both the application and the activity get a connected Wi-Fi network info, so the screen
        // sees Wi-Fi whichever context it asks.
        listOf<Context>(app, a).forEach {
            shadowOf(it.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        }
        a.findViewById<View>(R.id.btn_monitor_step1).performClick()
        assertEquals("HomeWifi", a.findViewById<EditText>(R.id.tv_monitor_ssid).text.toString())
        // This password and the SSID above are the ssid and pwd that the tests later expect the
        // box to have received.
        a.findViewById<EditText>(R.id.et_monitor_pw).setText("wifi-pass")
        a.findViewById<View>(R.id.btn_monitor_step2).performClick()
        // Gives the work that step 2 starts 200 ms of App.pump before the test moves the clock.
        App.pump(200)
        return a
    }

    /** Lets up to [seconds] seconds of the screen's loop pass, until [done]. */
    private fun seconds(seconds: Int, done: () -> Boolean): Boolean {
        // Each round checks done before advancing one second and pumping 250 ms. For example,
        // seconds(20) allows at most 20 ticks and 21 checks, and it returns as soon as done holds.
        repeat(seconds) {
            if (done()) return true
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            App.pump(250)
        }
        return done()
    }

    /**
     * Only the latest dialog counts, and only while it is showing; once it is dismissed this
     * returns null.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    /**
     * Returns an empty list when no dialog shows, so a contains check simply fails and the polling
     * goes on.
     */
    private fun dialogTexts() = dialog()?.let { App.texts(it.window!!.decorView) } ?: emptyList()

    /**
     * A depth-first search that returns the first ListView under v, or null when there is none.
     * The Bluetooth picker dialog lists the found devices in it.
     */
    private fun listIn(v: View): ListView? =
            v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    /** Waits for the name dialog that ends a setup and names the box. */
    private fun name(name: String) {
        // Waits up to 20 clock seconds for a showing dialog with an et_input field.
        assertTrue(seconds(20) { dialog()?.findViewById<EditText>(R.id.et_input) != null })
        dialog()!!.findViewById<EditText>(R.id.et_input).setText(name)
        dialog()!!.findViewById<View>(R.id.btn_common_dialog_sure).performClick()
    }

    private fun assertBecameCurrentGateway(a: DeviceActivity) {
        // The screen finishing marks the end of a successful setup.
        assertTrue(App.pumpUntil { a.isFinishing })
        assertEquals(boxMac, DeviceMode(app).gwNow!!.gw_mac)
        // Locks server.state while reading it, since the server changes it from its own threads.
        synchronized(server.state) { assertEquals("10001", server.state.admin(server.state.gateway(boxMac)).userid) }
        assertEquals(listOf("HomeWifi", "wifi-pass"), listOf(box!!.ssid, box!!.pwd))
    }

    @Test
    fun addSpeaker() {
        // The box is created before open() so it is already listening when the screen searches
        // after step 2.
        box("0073")
        scan("smallzhi-ap", "HomeWifi")
        val a = open(DeviceActivity.skip.DEVICE_XIAOZHI_BOX_ADD)
        name("客厅音箱")
        assertTrue(App.pumpUntil { a.isFinishing })
        assertEquals(listOf("HomeWifi", "wifi-pass"), listOf(box!!.ssid, box!!.pwd)) // the Wi-Fi and the password typed
        assertTrue(box!!.acked && box!!.checked)
        // single() fails unless exactly one Wi-Fi device was added to the server's gateway.
        val added = synchronized(server.state) { server.gateway.wifiDevices.single() }
        assertEquals(listOf(boxMac, "0073", "客厅音箱"), listOf(added.did, added.dtype, added.dname))
        // The current gateway stays gwMac, because adding a speaker does not replace it.
        assertEquals(gwMac, DeviceMode(app).gwNow!!.gw_mac)
    }

    @Test
    fun addVoiceGatewayOverWifi() {
        box("0001")
        // The voice-gateway access point comes second in the scan, after HomeWifi.
        scan("HomeWifi", "ZiWuXian_SmallZhi_V2_B2C3")
        val a = open(DeviceActivity.skip.DEVICE_XIAOZHI_GW_WIFI_ADD)
        name("客厅网关")
        assertBecameCurrentGateway(a)
    }

    @Test
    fun addGatewayOverBluetooth() {
        box("0001")
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // An enabled adapter lets the screen start discovery.
        shadowOf(adapter).setEnabled(true)
        val a = open(DeviceActivity.skip.DEVICE_XIAOZHI_GW_BOX_ADD)
        // the box is in Bluetooth range; its RFCOMM side is the box stand-in
        val device = adapter.getRemoteDevice(boxBt)
        // Delivered the way discovery would deliver it; the screen takes the device and its name
        // from these extras.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_NAME, "ZiWuXian_SmallZhi_V2_B2C3"))
        val socket = device.createRfcommSocketToServiceRecord(UUID.fromString("84D1319C-FBAF-644C-901A-8F091F25AF04"))
        // What the app writes on the socket goes to the box, and the box's replies are fed into
        // the socket's input.
        box!!.serveBluetooth(shadowOf(socket).outputStreamSink, shadowOf(socket).inputStreamFeeder)
        // Three seconds of main-looper time let the picker dialog fill in the found device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The first list entry is the name carried by the broadcast.
        assertEquals("ZiWuXian_SmallZhi_V2_B2C3", listIn(dialog()!!.window!!.decorView)!!.adapter.getItem(0))
        (dialog() as android.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        name("卧室网关")
        assertBecameCurrentGateway(a)
    }

    @Test
    fun noAccessPointNoAnswerAndARefusedAdd() {
        // no voice-gateway access point around
        open(DeviceActivity.skip.DEVICE_XIAOZHI_GW_WIFI_ADD)
        // The default scan from signIn has no voice-gateway access point, so this dialog shows
        // right away.
        assertTrue(dialogTexts().contains("未搜索到小智网关"))

        // the speaker's access point is there but no box answers
        scan("smallzhi-ap", "HomeWifi")
        val silent = open(DeviceActivity.skip.DEVICE_XIAOZHI_BOX_ADD)
        // Up to 61 clock seconds are allowed for the failure dialog. The screen stays open behind
        // it.
        assertTrue(seconds(61) { dialogTexts().contains("配置失败，是否重新配置") })
        assertFalse(silent.isFinishing)
        dialog()!!.findViewById<View>(R.id.btn_common_dialog_sure).performClick() // retry: it searches and sends again
        // The retry fails the same way, again within 61 seconds.
        assertTrue(seconds(61) { dialogTexts().contains("配置失败，是否重新配置") })
        dialog()!!.findViewById<View>(R.id.iv_common_dialog_cancel).performClick() // gives up
        // Cancelling the failure dialog finishes the screen.
        assertTrue(silent.isFinishing)

        // the box answers but the server refuses the device: its gateway is gone
        box("0073")
        val refused = open(DeviceActivity.skip.DEVICE_XIAOZHI_BOX_ADD)
        // The gateways are cleared after the screen opened but before naming, so the add request
        // reaches a server that has no gateway.
        synchronized(server.state) { server.state.gateways.clear() }
        name("客厅音箱")
        // The server's refusal text is shown in a dialog, and the screen does not finish.
        assertTrue(App.pumpUntil { dialogTexts().contains("unknown gateway") })
        assertFalse(refused.isFinishing)
    }
}
