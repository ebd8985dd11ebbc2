package com.garreto.smart.ui.fragment.scene

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.databinding.ViewDataBinding
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garreto.smart.app.Setting
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.Scenes
import com.garreto.smart.base.entity.SecurityInformation
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.LiteOrmUtil
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.service.ConnectService
import com.lorrevio.c2.databinding.LayoutDeviceItemItemBinding
import com.ziwuxian.c2.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import smarthome.SmartHomeServer

/**
 * The app as a sign-in leaves it (LoginFragment.loginSuccess + MainActivity.initGw: the user, auto login, the demo
 * gateway of the stand-in as current gateway), with the ConnectService the application starts connected to it.
 */
class SignedIn {
    val app = RuntimeEnvironment.getApplication()
    val server: SmartHomeServer = App.server()
    /**
     * Read through the server on each access, so it is always the server's current gateway.
     */
    val gw get() = server.gateway
    private lateinit var connect: ServiceController<ConnectService>
    val service: ConnectService get() = connect.get()
    private val activities = mutableListOf<ActivityController<*>>()

    /**
     * Order matters. The database is cleared and the user, auto login and current gateway are
     * saved before the ConnectService the application queued is built. That service then connects
     * to the gateway saved here.
     */
    fun start(): SignedIn {
        // the app's database (LiteOrmUtil) outlives a test in this JVM: no cached devices, scenes or alarms
        val db = LiteOrmUtil.getInstance(app)
        // Devices, scenes and alarms cached by an earlier test would otherwise show up in this
        // one.
        listOf(Device::class.java, Scene::class.java, Scenes::class.java, SecurityInformation::class.java).forEach { db.deleteAll(it, false) }
        val user = User()
        user.userid = "10001"
        user.user_name = "demo"
        user.user_type = "yc"
        user.user_gender = ""
        user.user_icon = ""
        SystemMode(app).saveUser(user)
        Setting(app, "ZiWuXianSmart2").saveBoolean("login_is_auto", true)
        Setting(app, "ZiWuXianSmart2").saveInt("app_version", CommonUtils.getVersionCode(app)) // not a first start
        // The current gateway is reached at the local address on the server's TCP port.
        DeviceMode(app).saveGwNow(gw.gw_mac, gw.gw_name, 0, "127.0.0.1", server.tcpPort)
        connect = Robolectric.buildService(ConnectService::class.java, shadowOf(app).nextStartedService).create()
        // Setup fails here rather than leaving every test to time out later.
        check(App.pumpUntil { server.clientCount >= 1 }) { "the app did not connect" }
        return this
    }

    fun stop() {
        // Pages a test already finished and destroyed are skipped, so none is destroyed twice.
        activities.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        App.stop(server, connect)
    }

    /** Opens an activity with [intent] as the app starts it, and lets it load. */
    fun <A : Activity> open(type: Class<A>, intent: Intent): A {
        // setup() takes the activity through create, start, resume and visible. The pump then lets
        // its first loads arrive.
        val controller = Robolectric.buildActivity(type, intent).setup()
        activities.add(controller)
        App.pump(500)
        return controller.get()
    }

    /** A page the app calls from (it starts the screens under test as the app's own callers do). */
    val caller: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** The next activity [from] started (for a result or not), opened. */
    fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        // nextStartedActivity consumes the intent, so each start can be followed only once. It
        // fails if nothing was started.
        val intent = shadowOf(from).nextStartedActivity
        require(intent.component!!.className == type.name) { "started ${intent.component}" }
        return open(type, intent)
    }

    /** Hands the result [child] set back to [parent] as Android does when the child finishes. */
    fun handBack(parent: Activity, child: Activity) {
        val result = shadowOf(child)
        require(child.isFinishing) { "the page did not close" }
        // Robolectric finds the request code by the intent the child was started with.
        shadowOf(parent).receiveResult(Intent(child.intent), result.resultCode, result.resultIntent)
        App.pump(300)
    }

    /** Taps the sure button of the dialog on top. */
    fun sure(dialog: Dialog = ShadowDialog.getLatestDialog()) = tap(dialog.findViewById(R.id.btn_common_dialog_sure))

    /** Taps [v] (long: holds it) as a finger does, in the window it is shown in (App.touch). */
    fun tap(v: View, long: Boolean = false) = App.touch(v.rootView, v, long)

    /** Taps the view [id] of [page]. */
    fun tap(page: Activity, id: Int, long: Boolean = false) = tap(page.findViewById<View>(id), long)

    fun texts(a: Activity) = App.texts(a.window.decorView)
    fun texts(v: View) = App.texts(v)

    /** The first view under [root] showing [text]. */
    fun find(root: View, text: String): View {
        // The wait's result is ignored. If the text never shows within 2 s, the lookup below fails
        // with the texts that were seen.
        App.pumpUntil(2000) { text in App.texts(root) }
        return views(root).firstOrNull { it is TextView && it.text.toString() == text }
                ?: throw AssertionError("no '$text' in ${App.texts(root)}")
    }

    /** Taps what shows [text] as a finger does (App.tap): the window hands the touch to the view that listens there. */
    fun click(root: View, text: String) = App.tap(root, text)

    /** The row of [list] that shows [text]. */
    fun row(list: View, text: String): View {
        var v = find(list, text)
        // Climbs to the direct child of [list], which is the row. The view must lie inside [list].
        while (v.parent !== list) v = v.parent as View
        return v
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Picks [text] in the item dialog (ItemDialog) on top. */
    fun choose(text: String) = click(dialog().window!!.decorView, text)

    /** Taps the title bar's right button (the tick) of a page. */
    fun tick(page: Activity) {
        tap(page, R.id.rl_right_click)
        App.pump(800) // the title bar takes one tap a second (AntiShake)
    }

    /** Sets the hour and minute wheels of the time picker on top and confirms. */
    fun pickTime(hour: Int, minute: Int) {
        App.pump(300)
        val wheels = views(dialog().window!!.decorView).filterIsInstance<com.garreto.smart.ui.custom.pickerview.wheel.WheelView>()
        // The hour wheel is taken to come before the minute wheel in view order.
        wheels[0].setCurrentItem(hour)
        wheels[1].setCurrentItem(minute)
        click(dialog().window!!.decorView, "确定")
    }

    /** The binding of type [B] under [root] that [which] accepts (rows whose layouts show no text). */
    inline fun <reified B : ViewDataBinding> bound(root: View, crossinline which: (B) -> Boolean): B {
        // Waits up to 3 s for a matching row, then searches again so a row bound late is still
        // found.
        App.pumpUntil(3000) { views(root).any { (binding(it) as? B)?.let(which) == true } }
        return views(root).mapNotNull { binding(it) as? B }.firstOrNull { which(it) } ?: throw AssertionError("no such row")
    }

    /** The data binding made for the row root [v] (the stand-in keeps it under the tag key 0x7e000001). */
    fun binding(v: View): ViewDataBinding? = v.getTag(0x7e000001) as? ViewDataBinding

    /** The port [pid] of device [did] in a list of device rows (layout_device_item_item: DeviceListFragment, SecurityDeviceAddFragment). */
    fun port(picker: Activity, did: String, pid: Int): View = bound<LayoutDeviceItemItemBinding>(picker.window.decorView) {
        // Each row holds one port, so the first entry of pinfo is compared.
        it.device?.device?.did == did && it.device?.device?.pinfo?.get(0)?.pid == pid
    }.llDeviceItemClick

    /** Turns a wheel (custom.wheel.WheelView) [steps] items on, as a finger drags it. */
    fun drag(wheel: View, steps: Int) {
        // With steps = 2, the finger moves up 140 px, from y 500 to y 360, and the wheel turns two
        // items on.
        val item = 70f // two font sizes of 35
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 500f, 0))
        wheel.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, 500f - steps * item, 0))
        wheel.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10f, 500f - steps * item, 0))
        App.pump(300)
    }

    /**
     * Depth first, with each parent listed before its children.
     */
    fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
}
