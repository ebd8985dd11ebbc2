/*
 * Exercises the scene list through SignedIn: each test starts a signed-in app linked to the test
 * server, opens SceneActivity on its scene-home page from the shared caller, and stops everything
 * afterwards. The one test waits for the list to load, runs the scene 回家 and checks the gateway's
 * ports, opens its editor from the long-press menu, then deletes the scene and checks both the
 * page and the gateway. The steps share one page and must run in this order.
 */
package com.garreto.smart.ui.fragment.scene

import android.view.View
import com.dd.CircularProgressButton
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.SceneActivity
import com.ziwuxian.c2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The scene list (SceneActivity SCENE_HOME → SceneHomeFragment / SceneHomeViewMode). */
@RunWith(RobolectricTestRunner::class)
class SceneHomeTest {
    private lateinit var home: SignedIn
    private lateinit var page: SceneActivity
    /**
     * A getter, so each use looks the list up in the page as it is now.
     */
    private val list get() = page.findViewById<View>(R.id.rv_list)

    @Before
    fun open() {
        home = SignedIn().start()
        // follow reads the caller's next started activity, so the page must be started here first.
        SceneActivity.skip.home(home.caller) // as the home tab's shortcut does
        page = home.follow(home.caller, SceneActivity::class.java)
    }

    @After
    fun close() = home.stop()

    @Test
    fun listRunEditAndDeleteAScene() {
        assertTrue(App.pumpUntil { "回家" in home.texts(page) }) // get_scene_list

        home.tap(home.row(list, "回家").findViewById<View>(R.id.ll_device_item_click)) // svr_do_scene
        // Waits on one device's port only; the other device's port is then checked without
        // waiting, so both must be set by that time.
        assertTrue(App.pumpUntil { home.gw.device("00124b0011000004").port(1).pstate == "01" })
        assertEquals("01", home.gw.device("00124b0011000001").port(1).pstate)
        assertEquals(50, (home.find(list, "回家") as CircularProgressButton).progress) // running

        home.tap(home.row(list, "回家").findViewById<View>(R.id.ll_device_item_click), long = true)
        home.choose("编辑")
        val edit = shadowOf(page).nextStartedActivity
        assertEquals(SceneActivity.skip.SCENE_ADD, edit.getIntExtra("SceneActivity", -1))
        // The editor is asked for scene id 1, which the server's 回家 carries.
        assertEquals(1, edit.getIntExtra("SceneActivity_sid", 0))
        val editor = home.open(SceneActivity::class.java, edit) // get_scene_detail: each action row names its device's port
        assertTrue(home.texts(editor).toString(), App.pumpUntil { home.texts(editor).containsAll(listOf("左键", "窗帘")) })

        home.tap(home.row(list, "回家").findViewById<View>(R.id.ll_device_item_click), long = true)
        home.choose("删除")
        home.sure() // "是否继续删除情景回家"
        assertTrue(App.pumpUntil { "回家" !in home.texts(page) })
        assertTrue(home.gw.scenes.isEmpty())
        assertFalse(home.texts(page).any { it == "回家" })
    }
}
