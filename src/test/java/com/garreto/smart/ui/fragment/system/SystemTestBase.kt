package com.garreto.smart.ui.fragment.system

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.andrognito.patternlockview.PatternLockView
import com.garreto.smart.app.Setting
import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.LiteOrmUtil
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.service.ConnectService
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.zbar.CameraPreview
import com.ziwuxian.c2.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import smarthome.Gateway
import smarthome.HomeState
import smarthome.SmartHomeServer

/**
 * Shared set-up of the account, gateway, authorisation, scan and about tests: the smart-home server stand-in,
 * the app's ConnectService (started by BaseApplication), a signed-in user as LoginFragment.loginSuccess and
 * MainActivity.initGw leave it, the activities the test opens (destroyed afterwards), and what a person does
 * on a screen: pick a row, confirm a dialog, draw a pattern, show the scanner a QR code.
 */
abstract class SystemTestBase {
    lateinit var server: SmartHomeServer
    private lateinit var service: ServiceController<ConnectService>
    val opened = mutableListOf<ActivityController<*>>()
    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * A new Setting on each read; tests check keys the app writes here, such as login_is_auto and
     * lock_pwd.
     */
    val setting get() = Setting(app, "ZiWuXianSmart2")
    /**
     * Read afresh at each access, so it reflects the last saveGwNow.
     */
    val gwNow get() = DeviceMode(app).gwNow

    @Before
    fun startServer() {
        server = App.server()
        XmMonitorViewMode.getInstance(app).init(app) // a singleton: give it this test's application
        LiteOrmUtil.getInstance(app).run { deleteAll(User::class.java); deleteAll(AuthApply::class.java) } // a singleton too
        // Built from the intent BaseApplication started, and only created.
        service = Robolectric.buildService(ConnectService::class.java, shadowOf(app).nextStartedService).create()
        setting.saveInt("app_version", CommonUtils.getVersionCode(app)) // not the first start: no welcome page
    }

    @After
    fun stopServer() {
        // Pages are torn down newest first. runCatching keeps one failing teardown from skipping
        // the rest or the server's stop.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        App.stop(server, service)
    }

    /** A second account on the server, with access to [gw] at [lev] when given. */
    fun addUser(userid: String, name: String, gw: Gateway? = null, lev: Int = 0): HomeState.User = synchronized(server.state) {
        HomeState.User().apply {
            this.userid = userid; user_name = name; user_type = "yc"; passwordMd5 = HomeState.md5("123456")
            gw?.let { links.add(HomeState.Link(it.gw_mac, lev)) }
            server.state.users.add(this)
        }
    }

    /** A gateway on the server, reached at this server's TCP port, that [owner] (if any) holds at [lev]. */
    fun addGateway(mac: String, name: String, owner: String? = null, lev: Int = 0): Gateway = synchronized(server.state) {
        Gateway(mac, name).apply {
            // Points the app's TCP connection for this gateway at this test's server.
            app_port = server.tcpPort
            server.state.gateways.add(this)
            owner?.let { server.state.user(it).links.add(HomeState.Link(mac, lev)) }
        }
    }

    /**
     * Null when the user holds no link to that gateway.
     */
    fun link(userid: String, gw: Gateway = server.gateway): HomeState.Link? = synchronized(server.state) { server.state.user(userid).link(gw.gw_mac) }

    /** The user as the server's sign-in answer gives it. */
    fun user(userid: String): User = server.state.user(userid).let { u ->
        User().apply { this.userid = u.userid; user_name = u.user_name; user_type = u.user_type; user_icon = ""; user_gender = "" }
    }

    /** Signs [userid] in without the UI: the stored user, automatic sign-in on, [gw] as the current gateway. */
    fun signIn(userid: String = "10001", gw: Gateway? = server.gateway) {
        SystemMode(app).saveUser(user(userid))
        setting.saveBoolean("login_is_auto", true)
        // Needs a link from userid to gw (!! fails otherwise). The saved level is the one the
        // server holds.
        gw?.let { DeviceMode(app).saveGwNow(it.gw_mac, it.gw_name, link(userid, it)!!.lev, it.svr_addr, it.app_port) }
    }

    fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
            Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get().also { App.pump(300) }

    /** SystemActivity with its skip code, as SystemActivity.skip opens it. */
    fun page(code: Int, vararg extras: Pair<String, Any>): SystemActivity = open(SystemActivity::class.java,
            Intent(app, SystemActivity::class.java).putExtra("SystemActivity", code).apply {
                // Int values go in as Int extras, and everything else as its string.
                extras.forEach { (k, v) -> if (v is Int) putExtra(k, v) else putExtra(k, v.toString()) }
            })

    /** The activity the app started last (asserting its class), opened as Android would. */
    fun <A : Activity> follow(cls: Class<A>): A = open(cls, started(cls))

    /**
     * Drains the started-activity queue up to the first intent of cls, dropping others on the way.
     * It throws NoSuchElementException when none is left.
     */
    fun started(cls: Class<*>): Intent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == cls.name }

    /** The fragment of [cls] a FragmentActivity shows (the stand-in FragmentManager keeps them in mFragments). */
    fun <F> fragment(activity: FragmentActivity, cls: Class<F>): F =
            (FragmentManager::class.java.getDeclaredField("mFragments").apply { isAccessible = true }
                    .get(activity.supportFragmentManager) as List<*>).filterIsInstance(cls).first()

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    fun dialogTexts(): List<String> = App.dialogTexts()
    fun confirm() {
        App.tap(dialog().window!!.decorView, "确定")
    }

    /** The list row (a RecyclerView child) under [root] showing [text]. */
    fun row(root: View, text: String): View {
        var v: View = find(root, text) ?: throw AssertionError("no \"$text\" in ${App.texts(root)}")
        // Climbs to the RecyclerView's direct child. The cast fails if no RecyclerView lies above
        // the text.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * Depth-first in child order; only a whole-text match counts.
     */
    fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Picks [item] in the item dialog showing now. */
    fun pickItem(item: String) {
        App.tap(dialog().window!!.decorView, item)
    }

    /** Draws a pattern through [dots] (0..8, row by row) on the gesture-lock view, as a finger would. */
    fun drawPattern(activity: Activity, vararg dots: Int) {
        val v = activity.findViewById<PatternLockView>(R.id.plv_main)
        // The side of one cell is the smaller inner side divided by three. For example, 900 × 900
        // with no padding gives 300, putting dot 4's centre at (450, 450).
        val cell = minOf(v.width - v.paddingLeft - v.paddingRight, v.height - v.paddingTop - v.paddingBottom) / 3f
        fun touch(action: Int, dot: Int) = MotionEvent.obtain(0, 0, action, v.paddingLeft + (dot % 3 + 0.5f) * cell,
                v.paddingTop + (dot / 3 + 0.5f) * cell, 0).also { v.dispatchTouchEvent(it); it.recycle() }
        // Down on the first dot, moves through the rest and up on the last. A single dot gets a
        // down and an up on the same spot.
        touch(MotionEvent.ACTION_DOWN, dots.first())
        dots.drop(1).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, dots.last())
        App.pump(100)
    }

    /** Shows the QR code of [text] to the scanner's camera, nearer and nearer, until the scanner reads it. */
    fun showQr(scanner: Activity, text: String) = assertTrue(listOf(360, 480, 560, 640).any {
        scanner.findViewById<CameraPreview>(R.id.capture_preview).previewFrame(qrFrame(text, it), it, it)
    }).also { App.pump(200) }

    /** A camera preview frame (Y800) showing the QR code of [text]. */
    fun qrFrame(text: String, size: Int): ByteArray {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        // Y800 is one luminance byte per pixel, row-major: byte i is x = i % size, y = i / size.
        // Dark modules are 0 and light ones -1 (0xFF).
        return ByteArray(size * size) { if (m.get(it % size, it / size)) 0 else -1 }
    }
}
