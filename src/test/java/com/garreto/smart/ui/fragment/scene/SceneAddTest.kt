/*
 * Adds scenes through SceneActivity using the SignedIn helper rather than a base class. open()
 * starts SignedIn, opens the scene list from its caller, taps the list's add item and follows to
 * the add page. Each test fills the page, sometimes by following DeviceActivity or SceneActivity
 * sub-pages and handing their results back with handBack, then ticks the page to save. It waits
 * until the scene appears in the server's scenes and checks the stored JSON fields.
 */
package com.garreto.smart.ui.fragment.scene

import android.view.View
import android.widget.EditText
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.SceneActivity
import com.ziwuxian.c2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Adding a scene (SceneActivity SCENE_ADD → SceneAddFragment / SceneAddViewMode) with the pages it hands
 * work to: the device picker and trigger picker (DeviceActivity), the timer page (SCENE_TIME) and the icon page
 * (SCENE_PICTURE).
 */
@RunWith(RobolectricTestRunner::class)
class SceneAddTest {
    private lateinit var home: SignedIn
    private lateinit var list: SceneActivity
    private lateinit var page: SceneActivity
    /**
     * The page's fragment is cast on every read, so it assumes the add page still shows
     * SceneAddFragment.
     */
    private val add get() = page.fragment as SceneAddFragment

    @Before
    fun open() {
        home = SignedIn().start()
        SceneActivity.skip.home(home.caller) // the scene list, as the home tab's shortcut opens it, and its add item
        list = home.follow(home.caller, SceneActivity::class.java)
        home.click(list.findViewById(R.id.rv_list), "添加情景") // the add item ends the list
        page = home.follow(list, SceneActivity::class.java)
    }

    @After
    fun close() = home.stop()

    /**
     * first() throws when no scene has that name, so callers wait for it with pumpUntil before
     * calling this.
     */
    private fun savedScene() = home.gw.scenes.first { it.sname == "睡前" }

    private fun nameIt() {
        home.tap(page.findViewById<View>(R.id.ll_scene_name))
        home.dialog().findViewById<EditText>(R.id.et_input).setText("睡前")
        home.sure()
    }

    @Test
    fun addASceneWithNameIconActionAndTrigger() {
        nameIt()
        home.tap(page.findViewById<View>(R.id.ll_scene_picture)) // GridItemDialog
        home.click(home.dialog().window!!.decorView, "睡觉")
        home.sure()
        assertTrue(home.texts(page).containsAll(listOf("睡前", "睡觉")))

        home.tap(page.findViewById<View>(R.id.btn_scene_add_device))
        val devices = home.follow(page, DeviceActivity::class.java)
        // Port 1 of "00124b0011000002" is set to open with the delay wheel dragged to 5, and the
        // list then shows "延时5秒".
        home.port(devices, "00124b0011000002", 1).performClick() // the socket: open, 5 s after the step before
        home.tap(home.dialog().findViewById<View>(R.id.ll_open))
        home.drag(home.dialog().findViewById(R.id.wv_sec), 5)
        home.sure()
        assertTrue("延时5秒" in home.texts(devices))
        home.tick(devices)
        home.handBack(page, devices)

        home.tap(page.findViewById<View>(R.id.btn_scene_add_tri))
        val triggers = home.follow(page, DeviceActivity::class.java)
        home.port(triggers, "00124b0011000001", 1).performClick() // the left key turned on
        home.tap(home.dialog().findViewById<View>(R.id.ll_open))
        home.sure()
        home.tick(triggers)
        home.handBack(page, triggers)
        assertTrue("1个" in home.texts(page))

        // Ticking the add page saves the scene. The checks below read what the server stored.
        home.tick(page) // set_gw_scene
        assertTrue(App.pumpUntil { home.gw.scenes.any { it.sname == "睡前" } })
        val scene = savedScene()
        assertEquals("sleep", scene.sicon)
        assertEquals(1, scene.is_push_msg)
        assertEquals(1, scene.scontent.size())
        val step = scene.scontent[0].asJsonObject
        // Every field is read as a string, so pid 1, delay 5 and order 1 are compared as "1", "5"
        // and "1".
        assertEquals(listOf("00124b0011000002", "1", "01", "5", "1"),
                listOf("did", "pid", "pstate", "sleep", "ord").map { step.get(it).asString })
        val tri = scene.tri[0].asJsonObject
        // The trigger is the left key of "00124b0011000001" with state "01".
        assertEquals(listOf("00124b0011000001", "1", "01"), listOf("tdid", "tpid", "tstate").map { tri.get(it).asString })
        assertTrue(App.pumpUntil { page.isFinishing })
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertTrue(App.pumpUntil { "睡前" in home.texts(list) })
    }

    @Test
    fun timerPageHandsItsRulesBackToTheScene() {
        home.tap(page.findViewById<View>(R.id.btn_scene_add_time))
        val timer = home.follow(page, SceneActivity::class.java)
        home.tap(timer, R.id.btn_add) // the empty list's add button
        home.tap(timer.findViewById<View>(R.id.ll_time_mode))
        home.choose("自定义") // Monday and Wednesday
        listOf("周一", "周三").forEach { home.click(home.dialog().window!!.decorView, it) }
        home.sure()
        home.tap(timer.findViewById<View>(R.id.ll_scene_time)) // 07:30
        home.pickTime(7, 30)
        // The first tick adds the timer to the list and the second hands the list back to the add
        // page.
        home.tick(timer) // the timer into the list
        home.tick(timer) // the list back to the scene
        home.handBack(page, timer)
        assertTrue("1个" in home.texts(page))

        nameIt()
        home.tick(page)
        assertTrue(App.pumpUntil { home.gw.scenes.any { it.sname == "睡前" } })
        val cron = savedScene().scron[0].asJsonObject
        // The week array has seven entries with Monday first, so picking Monday and Wednesday
        // gives 1 at indices 0 and 2.
        assertEquals(listOf(1, 0, 1, 0, 0, 0, 0), cron.getAsJsonArray("week").map { it.asInt })
        assertEquals(listOf("week", "7", "30"), listOf("ctype", "hour", "min").map { cron.get(it).asString })
    }

    @Test
    fun iconPageHandsTheChosenIconBack() {
        // The icon page is opened directly with the add fragment's request code and a current
        // drawable, rather than through the icon row on the page.
        SceneActivity.skip.picture(page, add.requestCodePicture, R.drawable.iv_scene_back_home)
        val icons = home.follow(page, SceneActivity::class.java)
        home.click(icons.window.decorView, "听音乐")
        home.tap(icons.findViewById<View>(R.id.ll_picture_sure))
        home.handBack(page, icons)

        nameIt()
        home.tick(page)
        assertTrue(App.pumpUntil { home.gw.scenes.any { it.sname == "睡前" } })
        // Choosing "听音乐" on the icon page stores sicon "music".
        assertEquals("music", savedScene().sicon)
    }
}
