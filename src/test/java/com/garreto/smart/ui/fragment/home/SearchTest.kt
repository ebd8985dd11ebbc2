/*
 * Tests SearchActivity against devices and scenes that the app has first fetched from the server
 * and stored for SearchMode. The @Before adds a sensor on the server, runs the device and scene
 * fetches, and waits until SearchMode sees them before starting the screen. One test runs a scene
 * through a suggestion. The other finds a device by name, switches it on and off, and checks the
 * no-result message.
 */
package com.garreto.smart.ui.fragment.home

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SceneMode
import com.garreto.smart.mode.SearchMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.SearchActivity
import com.garreto.smart.ui.fragment.device.SignedInTest
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** SearchActivity (the home tab's search bar) with SearchMode over the stored devices and scenes. */
class SearchTest : SignedInTest() {
    private val sensor = "00124b0011000008"
    private lateinit var search: SearchActivity
    /**
     * The first EditText in the window is looked up again on every access.
     */
    private val query get() = find(search.window.decorView) { it is EditText } as EditText

    @Before
    fun storeDevicesAndScenesAndOpenSearch() {
        // The sensor is added under the server's state lock before the device list is fetched, so
        // the fetch includes it.
        synchronized(server.state) { gw.addDevice(sensor, "1008", "人体感应器", "9941", 1001, "人体感应器", "00") }
        // what the devices tab and the scene list store
        DeviceMode(app).getDevicesList(gw.gw_mac, true).subscribe({}, {})
        SceneMode(app).getScene(gw.gw_mac).subscribe({}, {})
        // 7 devices counts the added sensor as well.
        assertTrue(App.pumpUntil { SearchMode(app).queryDevices(gw.gw_mac).size == 7 && SearchMode(app).queryScenes(gw.gw_mac).isNotEmpty() })
        search = start(Intent(app, SearchActivity::class.java)) // as rl_search_click1 opens it
    }

    @Test
    fun suggestsAndRunsAScene() {
        query.setText("回")
        App.pump(300)
        assertTrue("回家" in App.texts(search.findViewById<View>(R.id.fsv_search))) // a suggestion
        App.tap(search.window.decorView, "回家") // the suggestion: its results
        // The same label is tapped twice: first the suggestion, which shows its results, then the
        // result itself, which runs the scene.
        App.tap(search.window.decorView, "回家") // the result: svr_do_scene
        assertTrue(App.pumpUntil { gw.device(SWITCH).port(1).pstate == "01" && gw.device(CURTAIN).port(1).pstate == "01" })
    }

    @Test
    fun switchesAFoundDeviceOnAndOff() {
        query.setText("感应")
        // IME_ACTION_SEARCH submits the query the way the keyboard's search key would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        App.pump(300)
        assertTrue("人体感应器" in texts(search))
        App.touch(search.window.decorView, search.findViewById(R.id.iv_open)) // svr_exe_cmd pid 1 "01"
        assertTrue(App.pumpUntil { gw.device(sensor).port(1).pstate == "01" })
        App.touch(search.window.decorView, search.findViewById(R.id.iv_close))
        assertTrue(App.pumpUntil { gw.device(sensor).port(1).pstate == "00" })

        query.setText("没有的设备")
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        App.pump(300)
        // The no-result message embeds the query text itself.
        assertTrue("抱歉，没有找到没有的设备的相关结果" in texts(search))
    }
}
