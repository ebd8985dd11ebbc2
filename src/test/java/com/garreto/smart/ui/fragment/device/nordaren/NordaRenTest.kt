package com.garreto.smart.ui.fragment.device.nordaren

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.garreto.smart.app.G
import com.garreto.smart.app.Setting
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.User
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.testing.App.dialogTexts
import com.garreto.smart.testing.App.toast
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.activity.NordaRenActivity
import com.garreto.smart.ui.activity.ScanActivity
import com.garreto.smart.ui.activity.ScanActivityQrDecoder
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.fragment.device.DeviceListFragment
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraPlay
import com.garreto.smart.ui.service.ConnectService
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.kyleduo.switchbutton.SwitchButton
import com.nordaren.core.sys.XmSystem
import com.nordaren.core.view.decoderView.XmGlView
import com.tangxiaolv.telegramgallery.GalleryActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import android.graphics.BitmapFactory
import com.google.gson.JsonParser
import smarthome.HomeState
import smarthome.SmartHomeServer
import xmcloud.XmCamera
import xmcloud.XmCloud
import xmcloud.XmCloudHttp

/**
 * Panoramic (XM) cameras: each job from the start, through MainActivity or NordaRenActivity
 * with its skip code, against the smart-home server stand-in and the XM camera cloud stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NordaRenTest {
    private lateinit var server: SmartHomeServer
    private lateinit var http: XmCloudHttp
    private lateinit var service: ServiceController<ConnectService>
    private val opened = mutableListOf<ActivityController<*>>()
    private val app get() = RuntimeEnvironment.getApplication()
    private val cloud get() = XmCloud.get()
    private val xm get() = XmMonitorViewMode.getInstance(app)
    private val xmPassword = XmMonitorViewMode.getPassWord("10001")
    /** The screen the NordaRen pages are opened from (NordaRenActivity.skip.* start activities from an activity). */
    private val host: Activity by lazy { open(Intent(app, Activity::class.java)) }

    @Before
    fun start() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // the device clock (android.text.format.Time) at today
        server = App.server()
        http = XmCloudHttp(System.getProperty("xmcloud.server", "127.0.0.1:18090").split(":")[1].toInt()).apply { start() }
        // the camera cloud and the SDK are singletons of the JVM: a fresh cloud and XmSystem, the view mode joined to it
        XmCloud.reset()
        ReflectionHelpers.setStaticField(XmSystem::class.java, "instance", null)
        xm.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO)
        wifi("HomeWifi")
        service = Robolectric.buildService(ConnectService::class.java, shadowOf(app).nextStartedService).create()
    }

    @After
    fun stop() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        ConnectService.state.isLogin = false
        runCatching { xm.xmLogout() }
        http.stop()
        App.stop(server, service)
    }

    // ---- set-up and screen helpers ----

    private fun wifi(ssid: String) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("\"$ssid\"")
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    private fun user(id: String, name: String) = User().apply { userid = id; user_name = name; user_type = "yc"; user_gender = ""; user_icon = "" }

    /** The app's user signed in without the UI, then its XM session as MainActivity starts it after a login. */
    private fun signIn(vararg cameras: Pair<String, String>): List<XmCamera> {
        SystemMode(app).saveUser(user("10001", "demo"))
        ConnectService.state.isLogin = true
        cloud.addAccount("10001", xmPassword)
        val cams = cameras.map { cloud.addCamera("10001", it.first, it.second) }
        xm.loginXmAccount("10001")
        assertTrue(App.pumpUntil(10000) { xm.isXmMgrConnected() })
        return cams
    }

    /** Signs in through MainActivity's login page with the stand-in's account demo/123456. */
    private fun signInThroughMain(): MainActivity {
        val main = open(Intent(app, MainActivity::class.java)) as MainActivity
        App.signIn(main)
        return main
    }

    private fun camera(c: XmCamera, lev: Int = 0) = DeviceCamera().apply {
        dev_mac = c.uuid; dev_id = "${c.cameraId}"; dev_name = c.name; dev_type = "${DeviceCamera.type.XM_CAMERA}"
        this.lev = lev; userid = "10001"
    }

    private fun open(intent: Intent): Activity =
            Robolectric.buildActivity(intent.component!!.className.let { Class.forName(it) as Class<Activity> }, intent)
                    .also { opened.add(it) }.setup().get()

    /** Opens the screen the app just started (NordaRenActivity.skip.*). */
    private fun openStarted(): Activity = open(started())

    private fun started(): Intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component != null }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun sure() = tap(dialog().findViewById<View>(R.id.btn_common_dialog_sure))

    /** Taps [v] (long: holds it) as a finger does, in the window it is shown in. */
    private fun tap(v: View, long: Boolean = false) = App.touch(v.rootView, v, long)
    private fun <T> field(o: Any, name: String): T = ReflectionHelpers.getField(o, name)

    private fun drag(v: View, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100f + dx / 2, 100f + dy / 2, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100f + dx, 100f + dy, 0))
    }

    /** A finger moved by dx in steps, the view's work threads keeping up, then lifted. */
    private fun swipe(v: View, dx: Float) {
        val t = SystemClock.uptimeMillis()
        val x = v.width / 4f
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (i in 1..5) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x + dx * i / 5, 10f, 0))
            App.pump(50)
        }
        App.pump(200)
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x + dx, 10f, 0))
    }

    // ---- jobs ----

    /** The XM account session follows the app's login (registered on first use) and ends on sign-out. */
    @Test
    fun xmSessionFollowsTheAppsSignInAndSignOut() {
        val main = signInThroughMain()
        assertTrue(App.pumpUntil(10000) { xm.isXmMgrConnected() })
        assertEquals("10001", xm.getCurAccout()!!.getmUsername())
        assertTrue(cloud.userId("10001") > 0) // the app registered its XM account

        main.findViewById<View>(R.id.tv_exit).performClick()
        App.pump(500)
        assertNull(xm.getCurAccout())
        assertFalse(xm.isXmMgrConnected())
    }

    /**
     * NordaRenAdd: the phone's Wi-Fi and its password reach the waiting camera, it is bound and named, and the
     * server learns it (HTTP addCam), so that NordaRenSetting deletes it and closes.
     */
    @Test
    fun addCameraJoinsItToTheWifiBindsAndNamesIt() {
        signIn()
        val fresh = cloud.addUnboundCamera("XMUUID0009", "IPC")
        NordaRenActivity.skip.xmAdd(host)
        val add = openStarted()
        tap(add.findViewById<View>(R.id.btn_monitor_step1))
        assertEquals("HomeWifi", add.findViewById<EditText>(R.id.tv_monitor_ssid).text.toString())
        add.findViewById<EditText>(R.id.et_monitor_pw).setText("wifi-pass")
        tap(add.findViewById<View>(R.id.btn_monitor_step2))

        assertTrue(App.pumpUntil(20000) { "输入全景摄像机的名字" in dialogTexts() })
        dialog().findViewById<EditText>(R.id.et_input).setText("书房")
        sure()
        toast("添加成功")
        assertTrue(fresh.isBound)
        assertEquals("书房", fresh.name)
        assertEquals("HomeWifi", field<String>(fresh, "wifiSsid"))
        assertEquals("wifi-pass", Setting(app, "ZiWuXianSmart2").loadString("HomeWifi"))
        assertTrue(App.pumpUntil { add.isFinishing })
        assertEquals(listOf("书房" to "${fresh.cameraId}"), synchronized(server.state) {
            server.state.cameras.filter { it.dev_mac == "XMUUID0009" }.map { it.dev_name to it.dev_id } })

        NordaRenActivity.skip.xmSetting(host, camera(fresh))
        val setting = openStarted()
        setting.findViewById<View>(R.id.btn_setting_delete).performClick()
        sure()
        assertTrue(App.pumpUntil(8000) { setting.isFinishing })
        assertTrue(synchronized(server.state) { server.state.cameras.none { it.dev_mac == "XMUUID0009" } })
    }

    /** The devices tab's camera strip: the NV cameras of HTTP camList and the XM cameras of the SDK, and its buttons. */
    @Test
    fun cameraStripListsTheCamerasAndItsButtonsWork() {
        server.state.cameras.add(HomeState.Camera().apply {
            dev_mac = "nv0001"; dev_name = "摇头机"; dev_type = "${DeviceCamera.type.HEAD_CAMERA}"; dev_id = "5527647"
            lev = 0; userid = "10001"; user_type = "yc"; user_name = "demo"
        })
        cloud.addAccount("10001", xmPassword)
        val door = cloud.addCamera("10001", "XMUUID0002", "门口")
        cloud.addCamera("10001", "XMUUID0003", "阳台")
        val main = signInThroughMain()
        val devices = main.fragments!![2] as DeviceListFragment
        val header = devices.deviceHomeViewMode!!.deviceHomeHeaderViewMode
        assertTrue(App.pumpUntil(10000) { header.plays.size == 3 })
        assertEquals(listOf("摇头机", "门口", "阳台"), header.plays.map {
            (it as? NordaRenPlay)?.deviceCamera?.dev_name ?: (it as NvCameraPlay).deviceCamera!!.dev_name })
        assertTrue(header.plays[1] is NordaRenPlay && header.plays[2] is NordaRenPlay)
        val bind = devices.bind!!
        bind.vpCamera.currentItem = 1
        assertEquals("门口", header.title.get())
        assertEquals("告警", header.playBackName.get())

        bind.llAdd.performClick() // add: pick the panoramic camera
        App.pump(300)
        val items = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_dialog_content)
        assertEquals(listOf("摇头摄像机", "全景摄像机"), App.texts(items))
        tap(items.getChildAt(1).findViewById<View>(R.id.ll_dialog_item))
        assertEquals(NordaRenActivity.skip.XM_CAMERA_ADD, started().getIntExtra("NordaRenActivity", -1))

        bind.llSetting.performClick() // edit: rename the camera in the XM cloud
        dialog().findViewById<EditText>(R.id.et_input).setText("大门")
        sure()
        assertTrue(App.pumpUntil { door.name == "大门" })

        ReflectionHelpers.getField<View>(bind, "mboundView11").performClick() // setting
        assertEquals(NordaRenActivity.skip.XM_CAMERA_SETTING, started().getIntExtra("NordaRenActivity", -1))
        bind.llSecurity.performClick() // alarm settings
        assertEquals(NordaRenActivity.skip.XM_CAMERA_ALARM_SETTING, started().getIntExtra("NordaRenActivity", -1))

        bind.llDelete.performClick()
        assertTrue(dialogTexts().any { it.startsWith("是否删除摄像头：") })
        sure()
        toast("删除成功")
        assertFalse(door.isBound)
    }

    /** NordaRenPlay: live view, stream quality, snapshot, recording, then playback from the timeline. */
    @Test
    fun liveViewSnapshotRecordAndPlayback() {
        val (cam) = signIn("XMUUID0001" to "客厅全景")
        val now = System.currentTimeMillis()
        cam.addRecording(now - 24 * 3600_000L, now - 300_000L)
        NordaRenActivity.skip.xmPlay(host, camera(cam))
        val play = openStarted()
        assertTrue("客厅全景" in App.texts(play.window.decorView))
        assertTrue(App.pumpUntil(8000) { play.findViewById<View>(R.id.pb_security).visibility == View.GONE }) // frames arrive
        drag(play.findViewById<ViewGroup>(R.id.ll_play).getChildAt(0), 0f, 0f) // a tap on the video
        assertTrue(App.pumpUntil { play.findViewById<View>(R.id.rl_monitor_bottom).visibility == View.VISIBLE })

        tap(play.findViewById<View>(R.id.iv_monitor_play_state)) // fluent stream
        App.pump(300)
        tap(play.findViewById<View>(R.id.iv_monitor_play_picture))
        toast("截图成功")
        assertTrue(File(G.STORAGEPATH + "nvCamera/picture/").listFiles()!!.any { it.name.contains(cam.uuid) })

        tap(play.findViewById<View>(R.id.iv_monitor_play_video))
        assertEquals(View.VISIBLE, play.findViewById<View>(R.id.iv_nv_camera_rec).visibility)
        App.pump(2500)
        tap(play.findViewById<View>(R.id.iv_monitor_play_video))
        toast("录像成功")
        assertTrue(File(G.STORAGEPATH + "nvCamera/video/").listFiles()!!.any { it.name.contains(cam.uuid) && it.length() > 0 })

        tap(play.findViewById<View>(R.id.iv_monitor_play_talk)) // talk: the microphone's sound goes to the camera
        assertTrue(App.pumpUntil(5000) { cam.talkBytes > 0 })
        tap(play.findViewById<View>(R.id.iv_monitor_play_talk))

        val timeline = play.findViewById<View>(R.id.xtv_time)
        assertTrue(timeline.width > 0)
        swipe(timeline, timeline.width / 3f) // back into the past: the recordings there are looked up
        App.pump(1500)
        assertFalse(xm.isBackPlay)
        drag(timeline, 60f, 0f) // a fling
        val t = SystemClock.uptimeMillis()
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0)) // a finger stops it and stays
        App.pump(500)
        assertFalse(xm.isBackPlay) // nothing plays under the finger
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10f, 10f, 0)) // lifted on the recording: it plays back
        assertTrue(App.pumpUntil(8000) { xm.isBackPlay })
    }

    /** NordaRenSetting: shows what the camera holds and changes name, volume, language and alarm; deletes it. */
    @Test
    fun settingsShowAndChangeTheCamera() {
        val (cam) = signIn("XMUUID0001" to "客厅全景")
        NordaRenActivity.skip.xmSetting(host, camera(cam))
        val page = openStarted()
        assertTrue(App.pumpUntil(8000) { page.findViewById<TextView>(R.id.tv_setting_picture_totalSpace).text == "30000M" })
        assertEquals("客厅全景", page.findViewById<TextView>(R.id.tv_add_name).text.toString())
        assertEquals("中文", page.findViewById<TextView>(R.id.tv_lan).text.toString())

        tap(page.findViewById<View>(R.id.ll_setting_name))
        dialog().findViewById<EditText>(R.id.et_input).setText("主卧")
        sure()
        assertTrue(App.pumpUntil { cam.name == "主卧" && page.findViewById<TextView>(R.id.tv_add_name).text == "主卧" })

        val broad = page.findViewById<SeekBar>(R.id.sb_vol_broad)
        broad.progress = 80
        shadowOf(broad).onSeekBarChangeListener.onStopTrackingTouch(broad)
        assertTrue(App.pumpUntil { field<Int>(cam, "tipVolume") == 80 })

        tap(page.findViewById<View>(R.id.ll_setting_lan))
        val langs = page.findViewById<RecyclerView>(R.id.rv_setting_lan)
        App.pump(200)
        tap(langs.getChildAt(0).findViewById<View>(R.id.ll_dialog_item)) // English
        toast("设置成功")
        assertEquals(0, field<Int>(cam, "langType"))
        assertEquals("英语", page.findViewById<TextView>(R.id.tv_lan).text.toString())

        tap(page.findViewById<SwitchButton>(R.id.sb_alarm))
        assertTrue(App.pumpUntil { cam.alarmSwitch == (if (page.findViewById<SwitchButton>(R.id.sb_alarm).isChecked) 1 else 0) })

        tap(page.findViewById<View>(R.id.btn_setting_delete))
        sure()
        assertTrue(App.pumpUntil { !cam.isBound })
    }

    /** NordaRenAlarmSetting: the period and sensitivity, then NordaRenAlarmPlaySetting's region over the live video. */
    @Test
    fun alarmSettingsAndTheMotionRegion() {
        val (cam) = signIn("XMUUID0001" to "客厅全景")
        NordaRenActivity.skip.xmAlarmSetting(host, camera(cam))
        val page = openStarted()
        assertTrue(App.pumpUntil(8000) { page.findViewById<SwitchButton>(R.id.sb_alarm).isChecked })
        tap(page.findViewById<View>(R.id.ll_alarm_night))
        tap(page.findViewById<View>(R.id.btn_alarm_next))

        val region = openStarted() // NordaRenAlarmPlaySetting, landscape, over the live video
        assertEquals(NordaRenActivity.skip.XM_CAMERA_ALARM_PLAY_SETTING, region.intent.getIntExtra("NordaRenActivity", -1))
        tap(region.findViewById<View>(R.id.btn_monitor_land_tip))
        drag(region.findViewById<XmGlView>(R.id.xg_play), -80f, 0f)
        tap(region.findViewById<View>(R.id.btn_monitor_finish))
        toast("设置成功")
        val saved = field<IntArray>(cam, "motionRegion")
        assertTrue(saved.any { it != 0 })
        assertTrue(field<IntArray>(cam, "motionPanoranic")[0] != 0)
        assertTrue(App.pumpUntil { page.isFinishing }) // the alarm page closes with the region page
        NordaRenActivity.skip.xmAlarmSetting(host, camera(cam)) // opened again, the camera answers the saved 18-8
        val again = openStarted()
        assertTrue(App.pumpUntil(8000) { again.findViewById<TextView>(R.id.tv_alarm_night_time).currentTextColor == app.getColor(R.color.colorPrimary) })
    }

    /** NordaRenShareMgt lists who the camera is shared with (names from HTTP getUserName) and revokes; NordaRenShareQr's
     *  saved code, picked in the scanner's 相册 by another user and accepted by the administrator, shares the camera. */
    @Test
    fun sharingListsRevokesAndShowsTheQr() {
        server.state.users.add(HomeState.User().apply { id = 2; userid = "10002"; user_name = "guest"; user_type = "yc" })
        cloud.addAccount("10002", XmMonitorViewMode.getPassWord("10002"))
        val (cam) = signIn("XMUUID0001" to "客厅全景")
        ReflectionHelpers.getField<MutableMap<Long, String>>(cam, "shares")[cloud.userId("10002")] = "10002"
        NordaRenActivity.skip.xmShareMgt(host, camera(cam))
        val page = openStarted()
        val list = page.findViewById<RecyclerView>(R.id.rv_nv_mgt)
        assertTrue(App.pumpUntil(8000) { "guest" in App.texts(list) || "10002" in App.texts(list) })

        tap(list.getChildAt(0).findViewById<View>(R.id.ll_admin_item), long = true)
        sure()
        toast("删除成功")
        assertTrue(ReflectionHelpers.getField<Map<Long, String>>(cam, "shares").isEmpty())

        tap(page.findViewById<View>(R.id.ll_share))
        val qr = openStarted()
        assertEquals("客厅全景", qr.findViewById<TextView>(R.id.tv_share_qr_tip).text.toString())
        tap(qr.findViewById<View>(R.id.btn_save))
        toast("保存成功")
        val png = File(G.STORAGEPATH + "qr/").listFiles()!!.first { it.name.startsWith("客厅全景") }
        val code = JsonParser().parse(decodeQr(png)).asJsonObject
        assertEquals("getCamAuth", code["api"].asString)
        assertEquals("XMUUID0001", code["data"].asJsonObject["dev_mac"].asString)
        assertEquals("10001", code["data"].asJsonObject["admin_id"].asString)

        // guest picks the saved code in the scanner's 相册 and asks; demo accepts in the inbox: the camera is shared again
        SystemMode(app).saveUser(user("10002", "guest"))
        pickInAlbum(open(Intent(app, ScanActivity::class.java)), png)
        toast("请求权限成功,请等待管理员接受")
        SystemMode(app).saveUser(user("10001", "demo"))
        assertTrue(App.pumpUntil { SystemMode(app).queryAuthApplyList("10001").any { it.userid == "10002" } })
        val inbox = open(Intent(app, SystemActivity::class.java).putExtra("SystemActivity", SystemActivity.skip.SYSTEM_GW_AUTHORIZATION))
        assertTrue(App.pumpUntil { "guest" in App.texts(inbox.window.decorView) })
        tap(inbox.findViewById<View>(R.id.btn_accept_bg))
        toast("分享成功")
        assertEquals(setOf(cloud.userId("10002")), ReflectionHelpers.getField<Map<Long, String>>(cam, "shares").keys)
    }

    /** An alarm with a picture: ConnectService downloads it, and NordaRenShowPhoto shows it. */
    @Test
    fun alarmPictureIsDownloadedAndShown() {
        val (cam) = signIn("XMUUID0001" to "客厅全景")
        assertTrue(cloud.raiseAlarm(cam.cameraId, 3) != null)
        val dir = File(G.STORAGEPATH + "nvCamera/alarm/" + cam.cameraId)
        assertTrue(App.pumpUntil(8000) { Setting(app, "ZiWuXianSmart2").loadBoolean("alarm_show") })
        val picture = dir.listFiles()!!.maxByOrNull { it.lastModified() }!!

        NordaRenActivity.skip.xmAlarmPhotoPlay(host, "报警图片", picture.absolutePath)
        val show = openStarted()
        assertFalse(show.isFinishing)
        assertTrue("报警图片" in App.texts(show.window.decorView))
        val bytes = picture.readBytes()
        assertTrue(BitmapFactory.decodeByteArray(bytes, 0, bytes.size) != null) // a real picture
        assertTrue(field<Int>(XmSystem.getInstance().xmGetFilePlayController(), "curPlayJpgId") > 0) // the SDK plays it on the page
    }
}

/** The text of the QR code in a picture file, read as ScanActivity's 相册 reads the picture picked. */
internal fun decodeQr(file: File): String =
        ScanActivityQrDecoder(Intent().putExtra("PHOTOS", arrayListOf(file.path))).call(null) ?: throw AssertionError("no code read from ${file.name}")

/** On [scanner] (ScanActivity) a person taps 相册 and picks the picture [file] in the gallery. */
internal fun pickInAlbum(scanner: Activity, file: File) {
    App.tap(scanner.window.decorView, "相册")
    val pick = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.component?.className == GalleryActivity::class.java.name }
    val gallery = Robolectric.buildActivity(GalleryActivity::class.java, pick).setup().get()
    shadowOf(gallery).receiveResult(shadowOf(gallery).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    shadowOf(scanner).receiveResult(pick, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
}
