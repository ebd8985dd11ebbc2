/*
 * Checks the rules the scene pages keep, with a fresh signed-in app from SignedIn for each test.
 * One test builds a new scene step by step through the name dialog, the device picker and the
 * action rows, then compares the content the gateway stores. The other opens the editor of a scene
 * while the server's state lock is held. It then checks what each page shows once its detail
 * request goes unanswered.
 */
package com.garreto.smart.ui.fragment.scene

import android.view.View
import android.widget.EditText
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.SceneActivity
import com.lorrevio.c2.databinding.LayoutSceneDeviceItemBinding
import com.ziwuxian.c2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import smarthome.Gateway

/** The rules the scene pages rest on: the content each step builds, and a get_scene_detail that times out. */
@RunWith(RobolectricTestRunner::class)
class SceneRulesTest {
    private lateinit var home: SignedIn

    @Before
    fun start() {
        home = SignedIn().start()
    }

    @After
    fun stop() = home.stop()

    private fun edit(sid: Int): SceneActivity {
        SceneActivity.skip.edit(home.caller, sid) // as the scene list's "编辑" does
        return home.follow(home.caller, SceneActivity::class.java)
    }

    /**
     * Rows are matched by their binding rather than by text; every bound action row under the
     * page's window is collected.
     */
    private fun actionRows(page: SceneActivity) =
            home.views(page.window.decorView).mapNotNull { home.binding(it) as? LayoutSceneDeviceItemBinding }

    /** Picks a port in the device picker: open, after [minutes] and [seconds]. */
    private fun pick(picker: DeviceActivity, did: String, pid: Int, minutes: Int, seconds: Int) {
        // The row's click opens the port's dialog; open is chosen, then the minute and second
        // wheels are turned and the choice confirmed.
        home.port(picker, did, pid).performClick()
        home.tap(home.dialog().findViewById<View>(R.id.ll_open))
        home.drag(home.dialog().findViewById(R.id.wv_min), minutes)
        home.drag(home.dialog().findViewById(R.id.wv_sec), seconds)
        home.sure()
    }

    @Test
    fun sceneContentFollowsEachStep() {
        SceneActivity.skip.add(home.caller)
        val page = home.follow(home.caller, SceneActivity::class.java)
        // The blank name is tried first and must be refused with a toast; the second name is then
        // accepted.
        listOf(" ", "离家").forEach { name ->
            home.tap(page.findViewById<View>(R.id.ll_scene_name))
            home.dialog().findViewById<EditText>(R.id.et_input).setText(name)
            home.sure()
        }
        assertTrue(ShadowToast.showedToast("情景名字不为空"))
        assertTrue("离家" in home.texts(page))

        home.tap(page.findViewById<View>(R.id.btn_scene_add_device))
        val picker = home.follow(page, DeviceActivity::class.java)
        pick(picker, "00124b0011000001", 1, 0, 0) // left key
        // Worked example: 1 minute and 10 seconds become a sleep of 70.
        pick(picker, "00124b0011000001", 2, 1, 10) // right key, 70 s later
        pick(picker, "00124b0011000002", 1, 0, 5) // socket, 5 s later
        // The tick closes the picker, so handBack can pass its result to the scene page.
        home.tick(picker)
        home.handBack(page, picker)
        assertEquals(3, actionRows(page).size)

        // on the scene page: the socket becomes "close", the left key is dropped
        home.tap(actionRows(page).first { it.device?.did == "00124b0011000002" }.llDeviceItemClick)
        home.tap(home.dialog().findViewById<View>(R.id.ll_close))
        home.sure()
        home.tap(actionRows(page).first { it.device?.pid == 1 && it.device?.did == "00124b0011000001" }.llDeviceItemClick, long = true)
        home.choose("删除")
        assertEquals(2, actionRows(page).size)

        // Expected content after saving: the left key is gone, so the right key becomes ord 1 with
        // pstate 01 and sleep 70. The socket, set to close, becomes ord 2 with pstate 00 and sleep
        // 5.
        home.tick(page)
        assertTrue(App.pumpUntil { home.gw.scenes.any { it.sname == "离家" } })
        val content = home.gw.scenes.first { it.sname == "离家" }.scontent.map { it.asJsonObject }
        assertEquals(listOf("00124b0011000001:2:01:70:1", "00124b0011000002:1:00:5:2"),
                content.map { s -> listOf("did", "pid", "pstate", "sleep", "ord").joinToString(":") { s.get(it).asString } })
    }

    @Test
    fun sceneDetailTimeoutShowsTheSceneLastLoaded() {
        val first = edit(1)
        assertTrue(App.pumpUntil { "回家" in home.texts(first) })
        assertTrue("编辑情景" in home.texts(first))
        assertTrue(App.pumpUntil { actionRows(first).size == 2 })
        // Closes the first editor so the next one for the same scene is a new page.
        first.finish()

        synchronized(home.server.state) { // the stand-in answers nothing for 3.5 s
            val again = edit(1)
            App.pump(3500)
            // The name and both rows come from the load the first editor did.
            assertTrue("回家" in home.texts(again))
            assertTrue(App.pumpUntil { actionRows(again).size == 2 })

            // Scene 2 is added to the gateway inside the lock, so the app has never loaded its
            // detail.
            home.gw.scenes.add(Gateway.Scene().apply { sid = 2; sname = "离家" })
            val never = edit(2) // never loaded before: nothing to show
            App.pump(3500)
            assertTrue("离家" !in home.texts(never))
            assertEquals(0, actionRows(never).size)
        }
    }
}
