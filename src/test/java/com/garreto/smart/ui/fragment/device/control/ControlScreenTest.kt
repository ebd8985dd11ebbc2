package com.garreto.smart.ui.fragment.device.control

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.service.ConnectService
import com.lorrevio.c2.databinding.LayoutDeviceItemItemBinding
import com.ziwuxian.c2.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import smarthome.SmartHomeServer

/**
 * What the control-screen tests share: the server stand-in's demo gateway plus one device of each type the
 * screens handle, ConnectService, sign-in as demo/123456 on the main screen, and the way in the app takes to a
 * device's control screen (the device list, then the item's click or its long-press menu "高级").
 */
abstract class ControlScreenTest {
    protected lateinit var server: SmartHomeServer
    private lateinit var service: ServiceController<ConnectService>
    protected lateinit var main: MainActivity
    private val started = mutableListOf<ActivityController<*>>()
    private var list: Activity? = null
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // the control screens run endless view animations: let frames come only as the clock moves on
        ShadowChoreographer.setPaused(true)
        // A 16 ms frame step means each App.pump of N ms runs about N/16 frames; for example, 300
        // ms gives about 18.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        server = App.server()
        // The server thread reads the gateway, so the devices are added under its state lock
        // before the app connects.
        synchronized(server.state) {
            val gw = server.gateway
            // The numeric argument is the zone the device is placed in: 1001 or 1002.
            gw.addDevice(GATEWAY, "1010", "网关", "0001", 1001)
            gw.addDevice(SWITCH_SOCKET, "1020", "墙插", "0071", 1001, "墙插", "00")
            gw.addDevice(MANIPULATOR, "1011", "机械手", "0222", 1001, "机械手", "00")
            gw.addDevice(WINDOW, "1012", "推窗器", "0232", 1001, "推窗器", "00")
            gw.addDevice(PERCENT_CURTAIN, "1013", "开合窗帘", "0506", 1002, "开合窗帘", "00")
            // Two ports, one per rail, each with its own name and state.
            gw.addDevice(DOUBLE_CURTAIN, "1021", "双轨窗帘", "0212", 1002, "内帘", "00", "外帘", "00")
            gw.addDevice(XIAOZHI, "1014", "小智", "0073", 1001, "小智", "00")
            gw.addDevice(AIR_BOX, "1015", "空气盒子", "0065", 1001, "空气盒子", "00")
            gw.addDevice(STOVE, "1016", "茶炉", "0062", 1001, "茶炉", "00")
            gw.addDevice(FAN, "1017", "雾化风扇", "0061", 1001, "雾化风扇", "00")
            gw.addDevice(HUMIDIFIER, "1018", "加湿器", "0064", 1001, "加湿器", "00")
            gw.addDevice(LOCK, "1019", "大门锁", "000a", 1001, "大门锁", "00")
        }
        service = Robolectric.buildService(ConnectService::class.java, shadowOf(app).nextStartedService).create()
        // Granted before MainActivity is created, so its permission checks already find them
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        App.signIn(main)
        // The main screen's first loads must finish before a test opens the device list.
        App.pump(3000) // the main screen's first loads
    }

    @After
    fun stop() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        App.stop(server, service)
    }

    /** Starts the activity [from] asked for last, as the system would. */
    protected fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from $from")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // Recorded so that stop() destroys it; the pump lets the new screen do its first load.
        return Robolectric.buildActivity(type, intent).setup().also { started.add(it); App.pump(300) }.get()
    }

    /** The device list's item for port [pid] of device [did] (the list shows one item a port; 0: no ports). */
    protected fun listItem(did: String, pid: Int = 1): View {
        // The device list is opened once per test and reused for every later item lookup.
        if (list == null) {
            DeviceActivity.skip.deviceListControl(main)
            list = next(main)
        }
        var item: View? = null
        // The result of this wait is not checked here; the null test below turns a timeout into an
        // error.
        App.pumpUntil(8000) {
            item = views(list!!.window.decorView).firstOrNull {
                it.id == R.id.ll_device_item_click && DataBindingUtil.bind<LayoutDeviceItemItemBinding>(it.parent as View)
                        .device?.device?.let { d -> d.did == did && (d.pinfo?.firstOrNull()?.pid ?: 0) == pid } == true
            }
            item != null
        }
        // On failure this lists every RecyclerView as id:adapter count/child count/size/layout
        // pending, to show why the item was not bound.
        return item ?: throw AssertionError("no list item for $did:$pid in " + views(list!!.window.decorView)
                .filterIsInstance<android.support.v7.widget.RecyclerView>()
                .map { "${it.id}:${it.adapter?.itemCount}/${it.childCount}/${it.width}x${it.height}/${it.isLayoutRequested}" })
    }

    /**
     * Opens the control screen of port [pid] of [did] from the device list: a click for the IR hub, the locks and
     * the speaker, the long-press menu's "高级" for the others.
     */
    protected fun openControl(did: String, pid: Int = 1): DeviceActivity {
        val item = listItem(did, pid)
        val dtype = DataBindingUtil.bind<LayoutDeviceItemItemBinding>(item.parent as View).device!!.device!!.dtype
        // These dtypes open their screen with a plain tap; every other type goes through the
        // long-press menu.
        if (dtype in listOf("0054", "000a", "000b", "0073")) {
            touch(item)
        } else {
            touch(item, long = true)
            menu("高级")
        }
        return next(list!!) as DeviceActivity
    }

    /** The device of the list item for port [pid] of [did], as the list hands it on. */
    protected fun listDevice(did: String, pid: Int = 1) =
            DataBindingUtil.bind<LayoutDeviceItemItemBinding>(listItem(did, pid).parent as View).device!!.device!!

    /** The pstate the server stand-in holds for port [pid] of [did]. */
    protected fun port(did: String, pid: Int = 1): String? = synchronized(server.state) { server.gateway.device(did).port(pid).pstate }

    /** Pumps until the server holds [pstate] (or a state [pstate] matches, as a regex) for the port. */
    protected fun serverGets(did: String, pid: Int, pstate: String) =
            assertTrue("$did:$pid is ${port(did, pid)}, not $pstate",
                    App.pumpUntil { port(did, pid)?.matches(Regex(pstate)) == true })

    protected fun toastShows(text: String) =
            assertTrue("toast is ${ShadowToast.getTextOfLatestToast()}, not $text",
                    App.pumpUntil { ShadowToast.getTextOfLatestToast() == text })

    /** The data binding of type [type] under the activity's window (the screen content or one of its pages). */
    protected fun <B : ViewDataBinding> binding(a: Activity, type: Class<B>): B = views(a.window.decorView)
            .mapNotNull { v -> runCatching { DataBindingUtil.bind<ViewDataBinding>(v) }.getOrNull() }
            .filterIsInstance(type).first()

    /** A view [b] keeps in its private field [field] (mboundViewN: the view tagged binding_N in the layout). */
    protected fun bound(b: ViewDataBinding, field: String): View =
            b.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(b) as View

    /** The app's CommonDialog shown last (waits for it). */
    protected fun dialog(): CommonDialog {
        // The wait result is ignored; the cast below fails if the latest dialog is not a
        // CommonDialog.
        App.pumpUntil { (ShadowDialog.getLatestDialog() as? CommonDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as CommonDialog
    }

    /** Picks [text] in the app's ItemDialog menu, as a finger taps its row. */
    protected fun menu(text: String) = App.tap(ShadowDialog.getLatestDialog().window!!.decorView, text)

    /** Taps the view showing [text] under [root], as a finger does (App.tap). */
    protected fun click(root: View, text: String) = App.tap(root, text)

    /** Taps (or long-presses) [v] at its centre, as a finger does in its window (App.touch). */
    protected fun touch(v: View, long: Boolean = false) = App.touch(v.rootView, v, long)

    protected fun views(v: View): List<View> =
            listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** What an activity that was started for a result sends back to the activity that started it. */
    protected fun returnResult(from: Activity, to: Activity) {
        // The activity's own intent stands in as the request. A null result intent is sent as an
        // empty Intent, so the receiver never gets null.
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent ?: Intent())
        App.pump(300)
    }

    companion object {
        /**
         * Uppercase, unlike the device dids.
         */
        const val GW = "00124B0001A2B3C4"
        const val SWITCH = "00124b0011000001"
        const val SOCKET = "00124b0011000002"
        const val RGB = "00124b0011000003"
        const val CURTAIN = "00124b0011000004"
        const val IR = "00124b0011000005"
        const val LOCK_SIMPLE = "00124b0011000006"
        const val GATEWAY = "00124b0011000010"
        const val MANIPULATOR = "00124b0011000011"
        const val WINDOW = "00124b0011000012"
        const val PERCENT_CURTAIN = "00124b0011000013"
        const val XIAOZHI = "00124b0011000014"
        const val AIR_BOX = "00124b0011000015"
        const val STOVE = "00124b0011000016"
        const val FAN = "00124b0011000017"
        const val HUMIDIFIER = "00124b0011000018"
        const val LOCK = "00124b0011000019"
        const val SWITCH_SOCKET = "00124b0011000020"
        const val DOUBLE_CURTAIN = "00124b0011000021"
    }
}
