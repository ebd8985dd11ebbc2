/*
 * Signs in through SignedIn and seeds the server's gateway with two sensors and the XmCloud with
 * an account and a camera. It then opens MainActivity on its security tab and checks zones,
 * alarms, notifications and the alarm album against the server, the gateway and the app's
 * DeviceMode store. openSecurityTab first visits the devices tab so the store knows DOOR before
 * any alarm names it, then waits for the XM manager to connect so camera alarms arrive. Alarms are
 * raised with server.setOff and cloud.raiseAlarm, and results are polled with App.pumpUntil.
 * Several helpers climb the view tree from a known view, because every tab shares one window.
 */
package com.garreto.smart.ui.fragment.security

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import com.garreto.smart.app.G
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.utils.CommonUtils
import com.google.gson.Gson
import com.garreto.smart.ui.activity.NordaRenActivity
import com.garreto.smart.ui.activity.SecurityActivity
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import smarthome.Gateway
import xmcloud.XmCamera
import xmcloud.XmCloud
import android.support.v4.view.ViewPager
import android.view.View
import com.garreto.smart.app.Setting
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.fragment.scene.SignedIn
import com.ziwuxian.c2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The security tab of MainActivity (SecurityHomeFragment and its three pages) and SecurityActivity. */
@RunWith(RobolectricTestRunner::class)
class SecurityTest {
    /**
     * Holds the signed-in app, the server, the gateway and the service. It is started in
     * openSecurityTab and stopped in close.
     */
    private lateinit var home: SignedIn
    private lateinit var main: MainActivity
    /**
     * A getter, so each read goes through XmCloud.get().
     */
    private val cloud get() = XmCloud.get()
    private lateinit var camera: XmCamera

    @Before
    fun openSecurityTab() {
        home = SignedIn()
        // Both devices are added under the server.state lock, because the server reads that state
        // on its own threads.
        synchronized(home.server.state) {
            // DOOR gets zone 1001, the value aSensorIsPutInTheZoneShown expects for 客厅. PIR starts
            // with another zone value, so 客厅 shows 0/1.
            home.gw.addDevice(DOOR, "1007", "门磁", "9944", 1001, "门磁", "00")
            home.gw.addDevice(PIR, "1008", "人体红外", "9941", 1000000000, "人体红外", "00")
        }
        // The password comes from XmMonitorViewMode.getPassWord for user 10001, so the app's
        // camera login matches this account.
        cloud.addAccount("10001", XmMonitorViewMode.getPassWord("10001"))
        // The camera's id names the alarm picture folder that the album tests write into.
        camera = cloud.addCamera("10001", "XMUUID0001", "门口全景")
        // Started before MainActivity opens, so the screen finds the server and the cloud running.
        home.start()
        main = home.open(MainActivity::class.java, Intent(home.app, MainActivity::class.java))
        val tabs = main.findViewById<ViewPager>(R.id.vp_home_content)
        tabs.setCurrentItem(2, false) // the devices tab first: it caches the gateway's devices the alarms name
        // Each wait is limited to 8000 ms; check throws if the wait runs out, which fails the
        // setup before any test runs.
        check(App.pumpUntil(8000) { DeviceMode(home.app).queryDeviceById(DOOR) != null })
        tabs.setCurrentItem(1, false) // the indicator's tab 1
        check(App.pumpUntil(8000) { XmMonitorViewMode.getInstance(home.app).isXmMgrConnected() }) // camera alarms come in
        // The door sensor's name on screen shows the security pages have loaded the gateway's
        // devices.
        check(App.pumpUntil(8000) { "门磁" in home.texts(main) })
    }

    @After
    fun close() = home.stop()

    /** The unread mark of the security page tab [title]. */
    private fun mark(title: String): Boolean {
        // Climbs from the tab title through its parents until an ancestor contains iv_alarm, then
        // reports whether that mark is visible.
        var v = home.find(main.window.decorView, title)
        while (v.findViewById<View>(R.id.iv_alarm) == null) v = v.parent as View
        return v.findViewById<View>(R.id.iv_alarm).visibility == View.VISIBLE
    }

    /**
     * Returns the list with that id from any page, because all tabs are in the activity's one
     * window.
     */
    private fun list(id: Int) = main.findViewById<RecyclerView>(id)

    /** The zone card [name] in the zone gallery (the last card is "add"). */
    private fun zone(name: String?): View = if (name == null) list(R.id.rv_device_main).let { it.getChildAt(it.childCount - 1) }
            .findViewById(R.id.ll_main) else home.row(list(R.id.rv_device_main), name).findViewById(R.id.ll_main)

    /** The view [id] of the page [list] is on (every tab of MainActivity is in one window). */
    private fun near(list: View, id: Int): View {
        // Climbs from list until an ancestor holds a view with this id, so the control returned is
        // the one on list's own page.
        var v = list
        while (v.findViewById<View>(id) == null) v = v.parent as View
        return v.findViewById(id)
    }

    /**
     * Types into the showing dialog's et_input and confirms it with home.sure().
     */
    private fun input(text: String) {
        home.dialog().findViewById<EditText>(R.id.et_input).setText(text)
        home.sure()
    }

    @Test
    fun securityTabShowsItsPagesWithUnreadMarks() {
        // The three page titles of the security tab.
        assertTrue(home.texts(main).containsAll(listOf("安防设备", "告警信息", "告警相册")))
        assertFalse(mark("告警信息"))
        assertFalse(mark("告警相册"))

        // The value "b1" raises an alarm, whereas "01" is only a state report (see
        // alarmsForAnotherGatewayOrPlainStateReportsStayOutOfThisLog).
        home.server.setOff(DOOR, "b1")
        assertTrue(App.pumpUntil { mark("告警信息") })
        assertTrue(App.pumpUntil { cloud.raiseAlarm(camera.cameraId, 3) != null }) // a camera alarm with a picture
        assertTrue(App.pumpUntil(8000) { mark("告警相册") })

        // Opening the alarm page clears both the on-screen mark and the saved flag, which is keyed
        // "security_alarm_show" plus the gateway mac in the ZiWuXianSmart2 settings.
        home.click(main.window.decorView, "告警信息")
        assertFalse(mark("告警信息"))
        assertFalse(Setting(home.app, "ZiWuXianSmart2").loadBoolean("security_alarm_show" + home.gw.gw_mac))
        home.click(main.window.decorView, "告警相册")
        assertFalse(mark("告警相册"))
    }

    @Test
    fun zonesOpenAndCloseTheirSensorsAndAreAddedRenamedAndDeleted() {
        // The "全部设备" card counts both sensors (0/2). 客厅 counts only DOOR (0/1).
        assertTrue(home.texts(main).containsAll(listOf("全部设备", "0/2 开启", "客厅", "0/1 开启", "卧室")))
        home.tap(near(list(R.id.rv_device_main), R.id.iv_security_open_all)) // every sensor of "全部设备"
        // Opening a sensor sets pstate "01" on port 1 at the gateway.
        assertTrue(App.pumpUntil { listOf(DOOR, PIR).all { home.gw.device(it).port(1).pstate == "01" } })
        // The card's texts become exactly its name and "2/2 开启".
        assertTrue(App.pumpUntil { home.texts(home.row(list(R.id.rv_device_main), "全部设备")) == listOf("全部设备", "2/2 开启") })
        home.tap(zone("客厅"))
        // Lets the page switch to the tapped zone before close-all is pressed.
        App.pump(500)
        home.tap(near(list(R.id.rv_device_main), R.id.iv_security_close_all)) // only the door sensor is in 客厅
        assertTrue(App.pumpUntil { home.gw.device(DOOR).port(1).pstate == "00" })
        // PIR is not in 客厅, so closing that zone leaves it open.
        assertEquals("01", home.gw.device(PIR).port(1).pstate)

        home.tap(zone(null)) // the "add" card
        input("阳台")
        assertTrue(App.pumpUntil { "阳台" in home.texts(list(R.id.rv_device_main)) })
        // The new zone is saved on the server's gateway as well as shown on screen.
        assertTrue(home.gw.zones.any { it.zname == "阳台" })

        home.tap(zone("阳台"), long = true)
        home.choose("编辑")
        input("露台")
        assertTrue(App.pumpUntil { "露台" in home.texts(list(R.id.rv_device_main)) })
        // The rename keeps the zone's position, which is last, after 客厅 and 卧室.
        assertEquals(listOf("客厅", "卧室", "露台"), home.gw.zones.map { it.zname })

        home.tap(zone("露台"), long = true)
        home.choose("删除")
        home.sure() // "是否继续删除防区露台"
        assertTrue(App.pumpUntil { "露台" !in home.texts(list(R.id.rv_device_main)) })
        // After the delete, only the two seeded zones remain on the gateway.
        assertEquals(listOf("客厅", "卧室"), home.gw.zones.map { it.zname })
    }

    @Test
    fun aSensorIsPutInTheZoneShown() {
        home.tap(zone("客厅"))
        App.pump(500)
        home.tap(near(list(R.id.rv_device_main), R.id.ll_add))
        // SecurityActivity is started from main, and follow returns it.
        val add = home.follow(main, SecurityActivity::class.java)
        home.port(add, DOOR, 1) // the sensors by zone: 客厅 and the default zone
        home.port(add, PIR, 1).performClick()
        home.handBack(main, add) // set_dev_info with the zone
        // PIR's zone becomes 1001, the zone of 客厅.
        assertTrue(App.pumpUntil { home.gw.device(PIR).dzone == 1001 })
        // 客厅 now counts both sensors; neither was opened in this test, so the card shows 0/2.
        assertTrue(App.pumpUntil { home.texts(home.row(list(R.id.rv_device_main), "客厅")) == listOf("客厅", "0/2 开启") })
    }

    @Test
    fun alarmsAreLoggedWithSoundAndNotificationAndDeleted() {
        var sounds = 0
        // Counts every media lookup the MediaPlayer shadow makes. Each lookup reports a 100 ms
        // sound.
        ShadowMediaPlayer.setMediaInfoProvider { sounds++; ShadowMediaPlayer.MediaInfo(100, 0) }
        home.click(main.window.decorView, "告警信息")
        home.server.setOff(DOOR, "b1")
        val alarms = list(R.id.rv_alarm_content)
        assertTrue(App.pumpUntil { "门磁" in home.texts(alarms) })
        // The row shows today's date in CommonUtils.parseDate's format and the state "开".
        assertTrue(home.texts(alarms).containsAll(listOf(CommonUtils.parseDate(System.currentTimeMillis()), "开")))
        val notes = shadowOf(home.service.getSystemService(NotificationManager::class.java))
        assertTrue(App.pumpUntil { notes.size() == 1 }) // after the sound, on the connection's thread
        // The one alarm produced exactly one sound.
        assertEquals(1, sounds)
        assertEquals("门磁告警", notes.allNotifications[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        home.tap(home.row(alarms, "门磁").findViewById<View>(R.id.ll_alarm_main), long = true) // delete mode, bound at the next layout
        assertTrue(App.pumpUntil { "门磁" in home.texts(alarms) && home.row(alarms, "门磁").findViewById<View>(R.id.cb_delete).visibility == View.VISIBLE })
        home.tap(home.row(alarms, "门磁").findViewById<View>(R.id.ll_alarm_main)) // ticks it
        home.tap(near(alarms, R.id.tv_delete))
        // Deleting the only alarm leaves the empty-list text. The next line checks it is gone from
        // the local store as well.
        assertTrue(App.pumpUntil { "暂时没有告警信息" in home.texts(alarms) })
        assertTrue(DeviceMode(home.app).queryAlarms(home.gw.gw_mac).isEmpty())
    }

    @Test
    fun albumShowsPicturesByDateDeletesAndOpensThem() {
        // A day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        val day = 24 * 3600 * 1000L
        // The file is named by a millisecond time one day back, and the test expects it under
        // yesterday's heading.
        val old = File(G.STORAGEPATH + "nvCamera/alarm/${camera.cameraId}/${System.currentTimeMillis() - day}.jpg")
        old.parentFile!!.mkdirs()
        old.writeBytes(ByteArray(16)) // a picture an earlier alarm left
        assertTrue(App.pumpUntil { cloud.raiseAlarm(camera.cameraId, 3) != null })
        // The folder now holds the old picture and the newly downloaded one.
        assertTrue(App.pumpUntil(8000) { old.parentFile!!.list()!!.size == 2 }) // ConnectService downloaded the new one
        home.click(main.window.decorView, "告警相册")
        val album = list(R.id.rv_picture_main)
        val today = CommonUtils.parseDate(System.currentTimeMillis())
        val yesterday = CommonUtils.parseDate(System.currentTimeMillis() - day)
        assertTrue(App.pumpUntil { home.texts(album).containsAll(listOf(today, yesterday)) })

        // The picture row sits directly after its date heading, so it is found as the next child
        // of the list.
        fun picture(date: String): View {
            val title = home.row(album, date)
            return album.getChildAt(album.indexOfChild(title) + 1).findViewById(R.id.iv_picture)
        }
        home.tap(picture(today))
        val show = shadowOf(main).nextStartedActivity
        assertEquals(NordaRenActivity::class.java.name, show.component!!.className)
        // The URL points into the camera's alarm folder.
        assertTrue(show.getStringExtra("NordaRenActivityUrl")!!.startsWith(old.parent!!))

        home.tap(picture(yesterday), long = true) // delete mode
        home.tap(picture(yesterday))
        home.tap(near(album, R.id.tv_delete))
        // Deleting in the album also removes the file from storage.
        assertFalse(old.exists())
        assertTrue(App.pumpUntil { yesterday !in home.texts(album) })
        // Today's picture and its heading remain.
        assertTrue(today in home.texts(album))
    }

    /** Each date has one heading, newest first, whichever camera's folder holds its pictures; a stray file beside the folders is passed over. */
    @Test
    fun albumGroupsEachDateOnceNewestFirst() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        val alarm = File(G.STORAGEPATH + "nvCamera/alarm/")
        // Each of the two folders gets one picture from today and one from yesterday, with
        // XMOTHER's one second earlier: four files over two dates.
        for ((i, cam) in listOf("${camera.cameraId}", "XMOTHER").withIndex()) for (t in listOf(now - i * 1000, now - day - i * 1000))
            File(alarm, "$cam/$t.jpg").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(16))
        // A plain file beside the camera folders, which the album must pass over.
        File(alarm, "album.log").writeText("")
        try {
            home.click(main.window.decorView, "告警相册")
            val dates = listOf(CommonUtils.parseDate(now), CommonUtils.parseDate(now - day))
            assertTrue(App.pumpUntil { dates[1] in home.texts(list(R.id.rv_picture_main)) })
            // The filter keeps only the date headings. Equality with [today, yesterday] means each
            // date appears once, with the newest first.
            assertEquals(dates, home.texts(list(R.id.rv_picture_main)).filter { it in dates })
        } finally {
            alarm.deleteRecursively() // the storage stays for the next tests
        }
    }

    @Test
    fun alarmsForAnotherGatewayOrPlainStateReportsStayOutOfThisLog() {
        // A second gateway on the server, which is not the one the app shows.
        val other = Gateway("00124B0001FFFF01", "别墅")
        // The curtain sensor is added under the state lock and returned from the synchronized
        // block.
        val curtain = synchronized(home.server.state) {
            home.server.state.gateways.add(other)
            other.addDevice("00124b00220000a1", "2001", "幕帘", "9942", 0, "幕帘", "00")
        }
        // the app knows the sensor from when that gateway was shown
        DeviceMode(home.app).saveDevice(CommonUtils.getGson().fromJson(Gson().toJson(curtain), Device::class.java))

        // An alarm from the other gateway's sensor.
        home.server.setOff(curtain.did, "b1")
        // kept for that gateway, marked unread there
        assertTrue(App.pumpUntil { Setting(home.app, "ZiWuXianSmart2").loadBoolean("security_alarm_show" + other.gw_mac) })
        // That alarm is logged under the other gateway's mac only.
        assertEquals(listOf("幕帘"), DeviceMode(home.app).queryAlarms(other.gw_mac).map { it.dname })
        // The value "01" only reports state, so nothing is logged for this gateway.
        home.server.setOff(DOOR, "01") // a state report, no alarm
        App.pump(1000)
        assertTrue(DeviceMode(home.app).queryAlarms(home.gw.gw_mac).isEmpty())
        assertFalse(mark("告警信息"))
        // No notification was posted, neither for the other gateway's alarm nor for the state
        // report.
        assertEquals(0, shadowOf(home.service.getSystemService(NotificationManager::class.java)).size())
        home.click(main.window.decorView, "告警信息")
        assertTrue(App.pumpUntil { "暂时没有告警信息" in home.texts(list(R.id.rv_alarm_content)) })
    }

    companion object {
        /**
         * The device ids of the seeded door sensor and PIR sensor, used both for the server calls
         * and for the local DeviceMode lookups.
         */
        const val DOOR = "00124b0011000007"
        const val PIR = "00124b0011000008"
    }
}
