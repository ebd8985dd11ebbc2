package com.garreto.smart.ui.fragment.device

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.garreto.smart.app.Setting
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.service.ConnectService
import com.google.gson.Gson
import com.ziwuxian.c2.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import smarthome.Gateway
import smarthome.SmartHomeServer

/**
 * Signed in as the stand-in's user "demo" with its gateway as the current one (what LoginFragment and
 * MainActivity.initGw store), the app's ConnectService linked to the server stand-in; helpers to open screens
 * as the app opens them and to tap what the user sees.
 */
@RunWith(RobolectricTestRunner::class)
abstract class SignedInTest {
    protected lateinit var server: SmartHomeServer
    private lateinit var service: ServiceController<ConnectService>
    private val opened = mutableListOf<ActivityController<out Activity>>()
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val gw: Gateway get() = server.gateway

    @Before
    fun signIn() {
        // frames only as the clock advances (App.pump): screens with endless view animations (the edit page) settle
        ShadowChoreographer.setPaused(true)
        server = App.server()
        SystemMode(app).saveUser(User().apply { userid = "10001"; user_name = "demo"; user_type = "yc"
            user_gender = ""; user_icon = "" })
        // The gateway is saved as the current one before ConnectService starts, so the service
        // connects to that gateway's address and port.
        DeviceMode(app).saveGwNow(gw.gw_mac, gw.gw_name, 0, gw.svr_addr, gw.app_port)
        service = Robolectric.buildService(ConnectService::class.java).create()
        // The service must be connected before any test sends commands; the short pump that
        // follows lets its first exchange finish.
        assertTrue(App.pumpUntil { server.clientCount >= 1 })
        App.pump(200)
    }

    @After
    fun signOut() {
        // Activities are torn down newest first; runCatching keeps one failed teardown from
        // skipping the rest or App.stop.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        App.stop(server, service)
    }

    /** MainActivity on a later start: signed in before, so it logs in again by itself (no welcome page). */
    protected fun mainActivity(): MainActivity {
        Setting(app, "ZiWuXianSmart2").apply {
            // With auto login set and the stored version equal to the installed one, MainActivity
            // signs in by itself and skips the welcome page.
            saveBoolean("login_is_auto", true)
            saveInt("app_version", CommonUtils.getVersionCode(app))
        }
        return start(Intent(app, MainActivity::class.java))
    }

    /** DeviceActivity with its skip code, as DeviceActivity.skip builds the intent. */
    protected fun deviceActivity(skip: Int, device: Device? = null, extras: Intent.() -> Unit = {}): DeviceActivity {
        // Same extra keys as DeviceActivity.skip uses: "DeviceActivity" for the skip code,
        // "DeviceActivity_device" for the device.
        val intent = Intent(app, DeviceActivity::class.java).putExtra("DeviceActivity", skip)
        device?.let { intent.putExtra("DeviceActivity_device", it) }
        return start(intent.apply(extras))
    }

    /** Runs an activity from [intent] (one the app started, or built as the app builds it). */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> start(intent: Intent): T {
        // The intent must name its component; an implicit intent fails on the !!.
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent)
        // Recorded so that signOut destroys it and close can find it.
        opened.add(controller)
        return controller.setup().get().also { App.pump(300) }
    }

    /** Leaves the screen (back / done): the activity finishes and is destroyed. */
    protected fun close(a: Activity) {
        // Only activities opened through start or callerActivity can be closed; any other activity
        // throws here.
        val controller = opened.first { it.get() === a }
        opened.remove(controller)
        a.finish()
        // finish alone does not run the lifecycle under Robolectric, so the controller drives it
        // to destroy.
        controller.pause().stop().destroy()
        App.pump(300)
    }

    /** A plain activity that opens a screen through DeviceActivity.skip, as the app's callers do. */
    protected fun callerActivity(): Activity =
            Robolectric.buildActivity(Activity::class.java).also { opened.add(it) }.setup().get()

    /** Registers the Wi-Fi speaker [SPEAKER] (HTTP addWFDev) with the gateway. */
    protected fun addWifiSpeaker(): Gateway.Device = synchronized(server.state) {
        // The server thread also reads wifiDevices, so the add happens under its state lock.
        Gateway.Device().apply {
            did = SPEAKER; sid = SPEAKER; dname = "小智音箱"; dtype = Device.type.DEVICE_TYPE_XIAOZHI; gw_mac = gw.gw_mac; pnum = 1
            pinfo.add(Gateway.Port().apply { pid = 1; pname = "小智音箱"; pstate = "00"; did = SPEAKER })
            gw.wifiDevices.add(this)
        }
    }

    /** The next activity the app asked to start. */
    protected fun nextStarted(): Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity started")

    /** A device as the server sends it (the app's wire form). */
    protected fun wireDevice(did: String): Device =
            CommonUtils.getGson().fromJson(Gson().toJson(gw.device(did)), Device::class.java)

    protected fun texts(a: Activity) = App.texts(a.window.decorView)

    /** The dialog shown last (CommonDialog, ItemDialog). */
    protected val dialog: View get() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps the view showing [text] as a finger does (App.tap): the touch goes to what listens there. */
    protected fun tap(root: View, text: String, long: Boolean = false) = App.tap(root, text, long)

    protected fun tap(a: Activity, text: String, long: Boolean = false) = tap(a.window.decorView, text, long)

    /** Taps the view with [id] in [root]. */
    protected fun tapId(root: View, id: Int) {
        App.touch(root, find(root) { it.id == id }!!)
    }

    /** The title bar's right button (done / save). */
    protected fun tapTitleRight(a: Activity) = tapId(a.window.decorView, R.id.rl_right_click)

    /** The tap areas a binding layout wires (views without an id listening to taps), in layout order. */
    protected fun bindingTapAreas(a: Activity): List<View> {
        val all = mutableListOf<View>()
        fun walk(v: View) {
            // Hidden views and everything under them are skipped, so only tap areas the user can
            // see are returned.
            if (v.visibility != View.VISIBLE) return
            // Only views without an id count, so views found by id elsewhere are left out.
            if (v.id == View.NO_ID && v.hasOnClickListeners()) all.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        return all
    }

    /** Types [text] into the dialog's input and confirms. */
    protected fun answer(text: String, sure: String = "确定") {
        val d = dialog
        (find(d) { it is EditText } as EditText).setText(text)
        tap(d, sure)
    }

    protected fun find(v: View, match: (View) -> Boolean): View? {
        // Depth-first, parent before children; it returns the first match, or null when nothing
        // matches.
        if (v.visibility == View.VISIBLE && match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    companion object {
        /**
         * The same dids as ControlScreenTest's constants, matching the devices the gateway holds.
         */
        const val SWITCH = "00124b0011000001"
        const val SOCKET = "00124b0011000002"
        const val CURTAIN = "00124b0011000004"
        const val IR = "00124b0011000005"
        const val LOCK = "00124b0011000006"
        const val SPEAKER = "a0b1c2d3e4f5"
    }
}
