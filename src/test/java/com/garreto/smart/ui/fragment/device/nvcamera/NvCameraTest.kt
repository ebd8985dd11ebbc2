/*
 * Robolectric tests that drive the camera pages end to end. Each test asks NvCameraActivity.skip
 * to start a page from a plain host activity, builds the activity from the intent the app queued,
 * then presses views. It checks the result in three places: the camera simulator (cam), the
 * server's state, and the toasts, dialogs and files the app leaves. start() must run first: it
 * resets the simulator, puts the phone on the home Wi-Fi, creates ConnectService and saves user
 * 10001 as the app's user. Every activity built through open() is recorded, so stop() can tear
 * them all down before stopping the server and service.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.garreto.smart.app.G
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.testing.App.dialogTexts
import com.garreto.smart.testing.App.toast
import com.garreto.smart.ui.activity.NvCameraActivity
import com.garreto.smart.ui.activity.ScanActivity
import com.garreto.smart.ui.fragment.device.nordaren.decodeQr
import com.garreto.smart.ui.fragment.device.nordaren.pickInAlbum
import com.garreto.smart.ui.service.ConnectService
import com.google.gson.JsonParser
import com.kyleduo.switchbutton.SwitchButton
import com.ralnoto.sdk.custom.RecordFileInfo
import com.ralnoto.sdk.defines.Defines
import com.ralnoto.sdk.media.LoginHelperEX
import com.ralnoto.sdk.media.NVMediaPlayer
import com.ralnoto.sdk.sim.SimCamera
import com.zbar.CameraPreview
import com.ziwuxian.c2.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import smarthome.HomeState
import smarthome.SmartHomeServer

/**
 * PTZ (NV) cameras: each job from the start, through NvCameraActivity with its skip code,
 * against the smart-home server stand-in and the simulated camera (com.ralnoto.sdk stand-in, SimCamera).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NvCameraTest {
    private lateinit var server: SmartHomeServer
    private lateinit var service: ServiceController<ConnectService>
    private lateinit var cam: SimCamera
    /**
     * Controllers of every activity built by open(), host included, in build order; stop() walks
     * this list backwards.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Device MAC shared by the server row, the app's DeviceCamera and the name checks on
     * screenshot, video and share files; row() finds the camera by it.
     */
    private val mac = "001A2B3C4D5E"
    /** The screen the camera pages are opened from (NvCameraActivity.skip.* start activities from an activity). */
    private val host: Activity by lazy { open(Intent(app, Activity::class.java)) }

    @Before
    fun start() {
        // Sets the clock SystemClock reports to wall time. hold() and pinchOut() stamp their
        // events with SystemClock.uptimeMillis, while recording start and expiry values in the
        // tests come from System.currentTimeMillis.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        server = App.server()
        cam = SimCamera.reset()
        // Wi-Fi is set before the service and any page read it; the add test expects this SSID on
        // screen.
        wifi("HomeWifi")
        // Builds the service from the next started-service intent the application queued, and only
        // calls create() on it.
        service = Robolectric.buildService(ConnectService::class.java, shadowOf(app).nextStartedService).create()
        SystemMode(app).saveUser(user("10001", "demo"))
        // Second account (userid 10002, guest), which the sharing and revoke tests expect in the
        // admin list and share the camera to.
        server.state.users.add(HomeState.User().apply { id = 2; userid = "10002"; user_name = "guest"; user_type = "yc" })
    }

    @After
    fun stop() {
        // Newest first, so pages close before the host; runCatching keeps one failing teardown
        // from skipping the rest.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        App.stop(server, service)
    }

    // ---- set-up and screen helpers ----

    private fun user(id: String, name: String) = User().apply {
        userid = id; user_name = name; user_type = "yc"; user_gender = ""; user_icon = ""
    }

    private fun wifi(ssid: String) {
        // Marks the active network as connected, of type TYPE_WIFI, so connectivity checks see
        // Wi-Fi rather than no network.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val info = ShadowWifiInfo.newInstance()
        // WifiInfo reports SSIDs wrapped in double quotes, as Android does for UTF-8 names; the
        // add test expects HomeWifi without them on screen.
        shadowOf(info).setSSID("\"$ssid\"")
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    /** The camera on the home Wi-Fi with its account, and the app's row of it (HTTP camList) at level [lev]. */
    private fun installed(lev: Int = 0, pwd: String = "cam-pass"): DeviceCamera {
        // Puts the simulator on the same network start() gave the phone, so LAN log-ins reach it.
        cam.joinWifi("HomeWifi", "wifi-pass")
        cam.password = pwd
        // The server row is always lev 0 for user 10001, whatever [lev] is. Only the app's copy
        // below carries [lev], so adminOnlyGates tests the app's own gate while the server still
        // treats 10001 as super administrator.
        server.state.cameras.add(HomeState.Camera().apply {
            dev_mac = mac; dev_name = "客厅摇头机"; dev_type = "${DeviceCamera.type.HEAD_CAMERA}"; dev_id = "${cam.devId}"
            dev_ip = cam.ip; dev_port = cam.port; dev_user = "admin"; dev_pwd = pwd; this.lev = 0
            userid = "10001"; user_type = "yc"; user_name = "demo"
        })
        // The app's copy is built here rather than fetched through camList, and it has no
        // user_name or user_type.
        return DeviceCamera().apply {
            dev_mac = mac; dev_name = "客厅摇头机"; dev_type = "${DeviceCamera.type.HEAD_CAMERA}"; dev_id = "${cam.devId}"
            dev_ip = cam.ip; dev_port = cam.port; dev_user = "admin"; dev_pwd = pwd; this.lev = lev; userid = "10001"
        }
    }

    /**
     * Returns the live object, so later server changes show through it; throws
     * NoSuchElementException once the row is gone.
     */
    private fun row() = server.state.cameras.first { it.dev_mac == mac && it.userid == "10001" }

    /**
     * Loads the activity class named in the intent and records its controller for stop(). setup()
     * then creates, starts, resumes and shows the page before the test touches it; an intent with
     * no component fails on !!.
     */
    private fun open(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                    .also { opened.add(it) }.setup().get()

    /**
     * generateSequence stops at the first null. This skips queued intents without a component and
     * throws NoSuchElementException when the app started no activity with one.
     */
    private fun started(): Intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component != null }
    private fun openStarted(): Activity = open(started())
    /** The NvCameraActivity page the app just started, checked by its skip code. */
    private fun page(code: Int) = started().also { assertEquals(code, it.getIntExtra("NvCameraActivity", -1)) }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    /**
     * Taps the sure button of the dialog shown last, through that dialog's own window.
     */
    private fun sure() = App.touch(dialog().window!!.decorView, dialog().findViewById(R.id.btn_common_dialog_sure))

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = App.touch(window.decorView, findViewById(id))

    /** Holds a finger on [v] for [ms], at its centre, through its window (it must be shown). */
    private fun hold(v: View, ms: Int) {
        assertTrue(v.isShown)
        // Window position of the view's top-left corner; a 60×40 view at (100, 200) is pressed at
        // (130, 220).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // A real sleep between DOWN and UP, so code that times the press by the clock sees it
        // held; both events share down time t, and the UP is stamped t + ms.
        Thread.sleep(ms.toLong())
        // Sent through the root view, so parents see and may intercept the touch as with a real
        // finger.
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Two fingers moving apart on [v]. */
    private fun pinchOut(v: View) {
        val t = SystemClock.uptimeMillis()
        fun ev(action: Int, dt: Long, half: Float, n: Int): MotionEvent {
            val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            // Finger 0 sits at 200 − half and finger 1 at 200 + half, both at y 150; with half 40
            // they are at 160 and 240, 80 apart.
            val coords = Array(n) { i -> MotionEvent.PointerCoords().apply { x = 200f + if (i == 0) -half else half; y = 150f; pressure = 1f; size = 1f } }
            return MotionEvent.obtain(t, t + dt, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 0, 40f, 1))
        // The second finger goes down with pointer index 1 packed into the action:
        // ACTION_POINTER_DOWN (5) or 1 shl 8 gives 0x105.
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 40f, 2))
        // Twenty moves, 20 ms apart from 30 ms to 410 ms, each widening half by 8; at i = 20 half
        // is 200, putting the fingers at 0 and 400, five times the starting gap.
        for (i in 1..20) v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 10L + i * 20, 40f + i * 8, 2))
        // Finger 1 lifts at 500 ms, then a lone ACTION_UP for finger 0 at 510 ms closes the
        // gesture.
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 500, 200f, 2))
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 510, 200f, 1))
    }

    // ---- jobs ----

    /** NvCameraAdd: smart link puts the camera on the phone's Wi-Fi, the LAN scan finds it, it is named and added (HTTP addCam). */
    @Test
    fun addCameraBySmartLinkAndLanScan() {
        // skip.add only queues the intent from host; openStarted() builds the page it named.
        NvCameraActivity.skip.add(host)
        val add = openStarted()
        add.click(R.id.btn_monitor_step1)
        assertEquals("HomeWifi", add.text(R.id.tv_monitor_ssid))
        add.type(R.id.et_monitor_pw, "wifi-pass")
        add.click(R.id.btn_monitor_step2)

        // Waits up to 15 s for the name dialog; the two checks after it show smart link carried
        // the typed SSID and password to the simulator.
        assertTrue(App.pumpUntil(15000) { "输入摄像头的名字" in dialogTexts() })
        assertEquals("HomeWifi", cam.wifiSsid)
        assertEquals("wifi-pass", cam.wifiPassword)
        dialog().findViewById<EditText>(R.id.et_input).setText("客厅摇头机")
        sure()
        toast("添加成功")
        // row() throws if addCam created no row for user 10001 with this mac.
        val added = row()
        assertEquals("客厅摇头机", added.dev_name)
        assertEquals("${DeviceCamera.type.HEAD_CAMERA}", added.dev_type)
        assertEquals("${cam.devId}", added.dev_id)
        assertEquals("admin", added.dev_user)
        assertTrue(add.isFinishing)
    }

    /** NvCameraPlay, large: live picture, PTZ by the direction pads, pinch zoom, screenshot and recording. */
    @Test
    fun liveViewWithPtzZoomScreenshotAndRecording() {
        val camera = installed()
        NvCameraActivity.skip.play(host, camera, LoginHelperEX.getDeviceParamEX(camera.nvCamera, 0))
        val play = openStarted()
        val player = play.findViewById<ViewGroup>(R.id.rl_play).getChildAt(0) as NVMediaPlayer
        assertTrue(App.pumpUntil { player.Screenshot() != null }) // frames arrive

        // Tapping the picture shows the controls and then the pad button opens the pads; hold()
        // asserts the pad is shown, so this order is needed.
        play.click(R.id.rl_play) // the controls
        play.click(R.id.iv_nv_camera_control) // the direction pads
        hold(play.findViewById(R.id.v_nv_camera_up), 900)
        assertTrue(App.pumpUntil { cam.tilt > 0 })
        // Waits out a step already sent before the finger lifted, then reads tilt and checks it
        // stays put for a full second.
        Thread.sleep(300) // a step already on its way
        val tilted = cam.tilt
        Thread.sleep(1000)
        assertEquals(tilted, cam.tilt) // the finger lifted: the camera stops
        hold(play.findViewById(R.id.v_nv_camera_down), 900)
        // Down is measured against the tilt the up move left, so it passes only if the camera
        // moved back.
        assertTrue(App.pumpUntil { cam.tilt < tilted })
        hold(play.findViewById(R.id.v_nv_camera_right), 900)
        assertTrue(App.pumpUntil { cam.pan != 0 })

        pinchOut(play.findViewById(R.id.rl_play))
        assertTrue(ReflectionHelpers.getField<Float>(player, "zoomX") < 1f)

        play.click(R.id.iv_nv_camera_shot)
        toast("截图成功")
        // Screenshot files go under nvCamera/picture in G.STORAGEPATH with the mac in their names;
        // listFiles() is null when the folder is missing, and !! then fails the test.
        assertTrue(File(G.STORAGEPATH + "nvCamera/picture/").listFiles()!!.any { it.name.contains(mac) })
        // The same button starts and stops recording: the first tap shows the rec mark, one second
        // of frames is pumped, and the second tap saves a file that must be non-empty.
        play.click(R.id.iv_nv_camera_play_back)
        assertEquals(View.VISIBLE, play.findViewById<View>(R.id.iv_nv_camera_rec).visibility)
        App.pump(1000)
        play.click(R.id.iv_nv_camera_play_back)
        toast("录像成功")
        assertTrue(File(G.STORAGEPATH + "nvCamera/video/").listFiles()!!.any { it.name.contains(mac) && it.length() > 0 })
    }

    /** NvCameraSearchBack lists the recordings of the day on the SD card; one plays back in NvCameraPlayBack. */
    @Test
    fun searchRecordingsAndPlayOneBack() {
        val camera = installed()
        // The recording starts one minute before now, written in the simulator's own time format.
        val start = SimCamera.timeFormat().format(System.currentTimeMillis() - 60_000)
        cam.recordings.add(RecordFileInfo("today.mp4", Defines.FILE_TYPE_NORMAL, start, 30, 30 * 64))
        NvCameraActivity.skip.searchBack(host, camera)
        val search = openStarted()
        search.click(R.id.btn_search_back)
        val list = search.findViewById<RecyclerView>(R.id.rv_play_back)
        assertTrue(App.pumpUntil { "today.mp4" in App.texts(list) })

        // Finds the row by its text rather than by position; only rows currently laid out are
        // children of the list.
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { "today.mp4" in App.texts(it) }
        App.touch(search.window.decorView, item.findViewById(R.id.ll_record_item))
        // page() checks the skip code before the activity is built, so a wrong page fails here and
        // not later on a missing view.
        val back = open(page(NvCameraActivity.skip.NV_CAMERA_PLAY_BACK))
        assertEquals("today.mp4", back.text(R.id.tv_name))
        val player = back.findViewById<ViewGroup>(R.id.rl_play).getChildAt(0) as NVMediaPlayer
        assertTrue(App.pumpUntil { player.Screenshot() != null })
        // Waits up to 4 s for the play time and the seek bar to move, which shows playback
        // advancing past a single frame.
        assertTrue(App.pumpUntil(4000) { back.text(R.id.tv_play_time) != "" && back.findViewById<SeekBar>(R.id.sb_schedule).progress > 0 })
    }

    /** NvCameraSettingEdit: set the camera's account (DeviceAccountMessageSetting), then rename; HTTP modCam keeps both. */
    @Test
    fun editTheCamerasAccountAndName() {
        // installed(pwd = "") gives the simulator, the server row and the app copy the same
        // password value.
        val fresh = installed(pwd = "")
        NvCameraActivity.skip.edit(host, fresh)
        val edit = openStarted()
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.ll_change).visibility) // no password yet: set one
        edit.type(R.id.et_nv_change_user, "admin")
        edit.type(R.id.et_nv_change_new_pwd, "abc12345")
        edit.type(R.id.et_nv_change_new_pwd_confirm, "abc12345")
        edit.click(R.id.btn_set_new_sure)
        toast("修改成功")
        assertEquals("abc12345", cam.password)
        assertEquals("abc12345", row().dev_pwd)

        // fresh is changed in place, so camera and fresh are the same object. It now carries the
        // password just set, and the second edit page is used through its rename fields.
        val camera = fresh.apply { dev_pwd = "abc12345" }
        NvCameraActivity.skip.edit(host, camera)
        val rename = openStarted()
        rename.type(R.id.et_nv_edit_nick, "大门摇头机")
        rename.type(R.id.et_nv_edit_user, "admin")
        rename.type(R.id.et_nv_edit_pwd, "abc12345")
        rename.click(R.id.btn_save)
        toast("修改成功")
        assertEquals("大门摇头机", row().dev_name)
    }

    /** The settings hub opens the network and time pages; the camera takes the new Wi-Fi and the phone's time. */
    @Test
    fun settingsHubNetworkAndTime() {
        val camera = installed()
        // Three hours (10,800,000 ms) off, so the final check of under 60,000 ms passes only if
        // the phone's time was written to the camera.
        cam.clockOffsetMs = 3 * 3600_000L
        NvCameraActivity.skip.setting(host, camera)
        val hub = openStarted()

        hub.click(R.id.ll_nv_setting_net)
        val net = open(page(NvCameraActivity.skip.NV_CAMERA_SETTING_NET))
        assertTrue(App.pumpUntil { net.text(R.id.tv_type_now) == "当前模式:STATION" })
        assertEquals("HomeWifi", net.text(R.id.et_station_sid))
        // ChinaNet-2A5F must appear in the page's list of scanned networks; it is then typed in
        // rather than picked from the list.
        assertTrue(App.pumpUntil { App.texts(net.findViewById(R.id.iv_list)).contains("ChinaNet-2A5F") })
        net.type(R.id.et_station_sid, "ChinaNet-2A5F")
        net.type(R.id.et_station_pwd, "new-pass")
        net.click(R.id.btn_action_save)
        toast("设置成功")
        assertEquals("ChinaNet-2A5F", cam.wifiSsid)
        assertEquals("new-pass", cam.wifiPassword)

        // The save above moved the simulator to another network; rejoining puts it back on the
        // phone's network before the time page logs in.
        cam.joinWifi("HomeWifi", "wifi-pass")
        hub.click(R.id.ll_nv_setting_time)
        val time = open(page(NvCameraActivity.skip.NV_CAMERA_SETTING_TIME))
        assertTrue(App.pumpUntil { time.text(R.id.tv_time_now).isNotEmpty() })
        time.click(R.id.btn_loc_time)
        toast("修改成功")
        assertTrue(Math.abs(cam.clockOffsetMs) < 60_000)
    }

    /** The recording/SD card page and the alarm page read and write what the camera holds. */
    @Test
    fun settingsRecordingSdCardAndAlarm() {
        val camera = installed()
        NvCameraActivity.skip.setting(host, camera)
        val hub = openStarted()

        hub.click(R.id.ll_nv_setting_video)
        val video = open(page(NvCameraActivity.skip.NV_CAMERA_SETTING_VIDEO))
        assertTrue(App.pumpUntil { video.text(R.id.tv_sd_size).startsWith("总空间：29800") })
        // Formatting must empty the simulator's recordings list.
        video.click(R.id.btn_clear_sd)
        toast("格式化成功")
        assertTrue(cam.recordings.isEmpty())
        // The switches start as auto recording on and alarm recording off; both taps flip them
        // before a single save writes them together.
        assertTrue(video.findViewById<SwitchButton>(R.id.sw_nv_video_auto).isChecked)
        video.click(R.id.sw_nv_video_auto) // off
        assertFalse(video.findViewById<SwitchButton>(R.id.sw_nv_video_alarm).isChecked)
        video.click(R.id.sw_nv_video_alarm) // on
        video.click(R.id.btn_save)
        toast("修改成功")
        assertFalse(cam.autoRecord)
        assertTrue(cam.alarmRecord)
        assertTrue(video.isFinishing)

        hub.click(R.id.ll_nv_setting_alarm)
        val alarm = open(page(NvCameraActivity.skip.NV_CAMERA_SETTING_ALARM))
        // The checked Chinese language box shows the alarm settings have loaded; only then are the
        // switch and the language changed.
        assertTrue(App.pumpUntil { alarm.findViewById<CheckBox>(R.id.cb_nv_alarm_cn).isChecked })
        assertFalse(alarm.findViewById<SwitchButton>(R.id.sw_nv_alarm_switch).isChecked)
        alarm.click(R.id.sw_nv_alarm_switch) // on
        alarm.click(R.id.ll_nv_alarm_en)
        alarm.click(R.id.btn_action_save)
        toast("修改成功")
        assertTrue(cam.mainAlarm)
        assertEquals(Defines.NV_LANGUAGE_EN, cam.language)
    }

    /** NvCameraShare lists the camera's users (camAdminList) and revokes one (delCamAdmin); NvCameraShareQr's code,
     *  scanned by another user in ScanActivity (the camera, then a saved 7-day code in 相册), shares the camera (camAuth). */
    @Test
    fun sharingListsRevokesAndTheQrSharesTheCamera() {
        val camera = installed()
        // A second row for the same mac gives user 10002 lev 2 on the server, so the list shows
        // both accounts with their roles.
        server.state.cameras.add(HomeState.Camera().apply {
            dev_mac = mac; dev_name = "客厅摇头机"; dev_type = "9973"; dev_id = "${cam.devId}"; lev = 2
            userid = "10002"; user_type = "yc"; user_name = "guest"
        })
        // The share page takes the camera serialized to JSON with the app's Gson.
        NvCameraActivity.skip.share(host, CommonUtils.getGson().toJson(camera))
        val share = openStarted()
        val list = share.findViewById<RecyclerView>(R.id.rv_nv_mgt)
        assertTrue(App.pumpUntil { App.texts(list).containsAll(listOf("demo", "超级管理员", "guest", "一般管理员")) })
        val guest = (0 until list.childCount).map { list.getChildAt(it) }.first { "guest" in App.texts(it) }
        // A long press on the guest's row asks for confirmation; sure() confirms it.
        App.touch(share.window.decorView, guest.findViewById(R.id.ll_admin_item), long = true)
        sure()
        toast("删除权限成功")
        // No row of user 10002 remains, for any camera.
        assertTrue(server.state.cameras.none { it.userid == "10002" })

        share.click(R.id.ll_share)
        val qr = open(page(NvCameraActivity.skip.NV_CAMERA_SHARE_QR))
        qr.click(R.id.btn_save)
        toast("保存成功")
        val png = File(G.STORAGEPATH + "qr/").listFiles()!!.first { it.name.contains("摇头机") }

        // From here the app's user is 10002, so the scan and the camAuth request run as the guest.
        SystemMode(app).saveUser(user("10002", "guest")) // the other user's phone scans the code
        val scan = open(Intent(app, ScanActivity::class.java))
        // The saved PNG becomes a luminance frame and goes into the preview as if the camera had
        // captured it.
        val (frame, w, h) = y800(png)
        assertTrue(scan.findViewById<CameraPreview>(R.id.capture_preview).previewFrame(frame, w, h))
        toast("请求权限成功")
        val shared = server.state.cameras.first { it.userid == "10002" }
        assertEquals(mac, shared.dev_mac)
        assertEquals(2, shared.lev)
        // the share ends at the code's exp_time (tomorrow noon): once that has passed, the camera leaves the guest's list
        fun guestCameras(): List<String>? {
            var macs: List<String>? = null
            // camList answers asynchronously: macs stays null until the subscriber runs, and a
            // null return then fails the equality check.
            DeviceMode(app).camList("10002", "yc").subscribe { macs = it.data!!.map { c -> c.dev_mac } }
            App.pumpUntil { macs != null }
            return macs
        }
        assertEquals(listOf(mac), guestCameras())
        // exp_time is in seconds; one second before now means the share has just expired.
        shared.exp_time = "${System.currentTimeMillis() / 1000 - 1}"
        assertEquals(emptyList<String>(), guestCameras())

        // each level with a period (for good, 1, 30, 7 days): each saved code reads back as 相册 reads a picked picture
        for ((level, lev, time) in listOf(Triple(R.id.ll_senior, "1", R.id.iv_four), Triple(R.id.ll_common, "2", R.id.iv_one),
                Triple(R.id.iv_exp, "4", R.id.iv_three), Triple(R.id.ll_normal, "3", R.id.iv_two))) {
            // Each round opens the level/expiry page from the QR page, picks a level and a period,
            // confirms with rl_right_click, and gives the QR page 300 ms before saving.
            qr.click(R.id.ll_time_show)
            val set = openStarted() // the level/expiry page
            set.click(level)
            set.click(time)
            set.click(R.id.rl_right_click)
            App.pump(300)
            // Deleting the earlier codes first lets single() below find only the code just saved.
            File(G.STORAGEPATH + "qr/").listFiles()!!.forEach { it.delete() }
            qr.click(R.id.btn_save)
            toast("保存成功")
            val data = JsonParser().parse(decodeQr(File(G.STORAGEPATH + "qr/").listFiles()!!.single())).asJsonObject["data"].asJsonObject
            assertEquals(lev, data["lev"].asString)
            // exp_time is "0" exactly when iv_four was picked, and for none of the other three
            // periods.
            assertEquals(time == R.id.iv_four, data["exp_time"].asString == "0")
        }
        // This runs after the loop, so the one file left is the last round's code, lev 3;
        // reordering the loop changes what this scan grants.
        pickInAlbum(open(Intent(app, ScanActivity::class.java)), File(G.STORAGEPATH + "qr/").listFiles()!!.single()) // the 7-day code
        toast("请求权限成功")
        assertEquals(3, server.state.cameras.first { it.userid == "10002" }.lev)
    }

    /** NvCameraHome, NvCameraActivity's default page: the test page with its player. */
    @Test
    fun nvCameraHomeIsTheDefaultPage() {
        // Opened directly rather than through skip, so the intent carries no skip code.
        installed()
        val home = open(Intent(app, NvCameraActivity::class.java))
        assertTrue("home" in App.texts(home.window.decorView))
        assertTrue(home.findViewById<ViewGroup>(R.id.ll_play).getChildAt(0) is NVMediaPlayer)
        home.click(R.id.btn_nvcamera_play)
        App.pump(500)
        // ShadowToast returns null when no toast was shown.
        assertNull(ShadowToast.getTextOfLatestToast()) // no camera was found on this page: nothing to log in to
    }

    // ---- rules ----

    /** The camera's log-in result codes as the edit page tells them: offline, wrong password, wrong user, success. */
    @Test
    fun loginResultCodes() {
        val camera = installed()
        // Each call opens a fresh edit page for the same camera and saves a nick, user and
        // password.
        fun save(user: String, pwd: String, answer: String) {
            NvCameraActivity.skip.edit(host, camera)
            val edit = openStarted()
            edit.type(R.id.et_nv_edit_nick, "客厅摇头机")
            edit.type(R.id.et_nv_edit_user, user)
            edit.type(R.id.et_nv_edit_pwd, pwd)
            edit.click(R.id.btn_save)
            // The answer may come as a dialog or as a toast, so both are polled; the answer is
            // also the failure message.
            assertTrue(answer, App.pumpUntil { answer in dialogTexts() || ShadowToast.getTextOfLatestToast() == answer })
            assertEquals(answer == "修改成功", edit.isFinishing)
        }
        save("admin", "wrong", "用户名或密码错误")
        save("root", "cam-pass", "用户名或密码错误")
        // Wrong password and wrong user are tried while the camera is reachable; AP mode then
        // takes it off the home network, and rejoining makes the correct log-in succeed.
        cam.apMode()
        save("admin", "cam-pass", "服务器不在线")
        cam.joinWifi("HomeWifi", "wifi-pass")
        save("admin", "cam-pass", "修改成功")
    }

    /** Only the camera's super administrator (lev 0) reaches the network, time, alarm and sharing pages, sets a new account or revokes users. */
    @Test
    fun adminOnlyGates() {
        // The app copy is lev 2 while the server row stays lev 0, so every refusal here comes from
        // the app's own checks.
        val camera = installed(lev = 2)
        NvCameraActivity.skip.setting(host, camera)
        val hub = openStarted()
        for (id in listOf(R.id.ll_nv_setting_net, R.id.ll_nv_setting_time, R.id.ll_nv_setting_alarm, R.id.ll_nv_setting_alarm_info)) {
            // Clears earlier toasts so each click is judged by its own toast.
            ShadowToast.reset()
            hub.click(id)
            toast("权限不足")
            // A refused click must start no page.
            assertNull(shadowOf(app).nextStartedActivity)
        }
        hub.click(R.id.ll_nv_setting_video) // the recording page is open to everyone
        // page() asserts the video skip code; the intent is consumed but the page is not built.
        page(NvCameraActivity.skip.NV_CAMERA_SETTING_VIDEO)

        NvCameraActivity.skip.edit(host, camera)
        val edit = openStarted()
        edit.click(R.id.btn_set_new)
        toast("权限不足")
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.ll_edit).visibility) // the new-account form is not opened

        NvCameraActivity.skip.share(host, CommonUtils.getGson().toJson(camera))
        val share = openStarted()
        val list = share.findViewById<RecyclerView>(R.id.rv_nv_mgt)
        assertTrue(App.pumpUntil { "demo" in App.texts(list) })
        ShadowToast.reset()
        // Long press on the first row; user 10001's camera row must survive it.
        App.touch(share.window.decorView, list.getChildAt(0).findViewById(R.id.ll_admin_item), long = true)
        toast("权限不足")
        assertTrue(server.state.cameras.any { it.userid == "10001" })
    }
}

/** The luminance frame (Y800) of a picture file, as the camera preview hands it: bytes, width, height. */
private fun y800(file: File): Triple<ByteArray, Int, Int> {
    val bytes = file.readBytes()
    val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    // One int per pixel, row by row, with the row stride equal to the width.
    val px = IntArray(bmp.width * bmp.height)
    bmp.getPixels(px, 0, bmp.width, 0, 0, bmp.width, bmp.height)
    // The weights 299, 587 and 114 sum to 1000, so the luma stays within 0..255. Pure red
    // 0xFFFF0000 gives 255 × 299 / 1000 = 76, and white gives 255. toByte() stores values above
    // 127 as negative bytes with the same bits.
    val y = ByteArray(px.size) { i ->
        val c = px[i]
        (((c shr 16 and 0xff) * 299 + (c shr 8 and 0xff) * 587 + (c and 0xff) * 114) / 1000).toByte()
    }
    return Triple(y, bmp.width, bmp.height)
}
