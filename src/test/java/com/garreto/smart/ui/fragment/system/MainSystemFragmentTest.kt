/*
 * Tests the 我的 tab that MainActivity shows after sign-in. The first test confines its text checks
 * to the tab's own page in the ViewPager, then checks that each entry starts SystemActivity with
 * the right skip code. The second test feeds auth_apply pushes through the server and follows the
 * request count shown on the tab badge and on the page. The count clears once the request list has
 * been opened and left.
 */
package com.garreto.smart.ui.fragment.system

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.activity.SystemActivity.skip
import com.google.gson.JsonParser
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The me tab: MainSystemFragment in MainActivity after sign-in. */
@RunWith(RobolectricTestRunner::class)
class MainSystemFragmentTest : SystemTestBase() {

    @Test
    fun showsProfileAndRoleSwitchesTheDeviceHintAndOpensEachPage() {
        signIn()
        val main = open(MainActivity::class.java)
        // Gives MainActivity time to build its pages before the tab is tapped.
        App.pump(1000)
        val pager = main.findViewById<ViewPager>(R.id.vp_home_content)
        App.tap(main.window.decorView, "我的")
        var me: View = main.findViewById(R.id.tv_exit)
        // Climbs from the sign-out view to the pager's direct child, so that the texts asserted
        // come from this tab only.
        while (me.parent !== pager) me = me.parent as View
        // The texts are passed as the failure message, so a failure shows what the tab held.
        assertTrue(App.texts(me).toString(), App.texts(me).containsAll(listOf("demo", "超级管理员", "智能控制器")))

        App.touch(main.window.decorView, me.findViewById(R.id.sw_system_control_raw))
        assertFalse(SystemMode(app).isOpenDeviceHint)

        App.touch(main.window.decorView, me.findViewById(R.id.iv_user_icon))
        // `started` reads the started-activity queue up to the newest SystemActivity intent, whose
        // "SystemActivity" extra is the skip code (-1 if it is absent).
        assertEquals(skip.SYSTEM_GW_USER, started(SystemActivity::class.java).getIntExtra("SystemActivity", -1))
        App.touch(main.window.decorView, me.findViewById(R.id.iv_qr))
        assertEquals(skip.SYSTEM_GW_AUTH_QR, started(SystemActivity::class.java).getIntExtra("SystemActivity", -1))
        // Each label must start SystemActivity with its own code. Every tap is checked against the
        // newest start in the queue.
        mapOf("切换控制器" to skip.SYSTEM_GW_LIST, "控制器权限转移" to skip.SYSTEM_GW_SWITCH_AUTH,
                "控制器权限管理" to skip.SYSTEM_GW_AUTH_MANAGER, "关于我们" to skip.SYSTEM_ABOUT, "系统信息" to skip.SYSTEM_INFO,
                "授权列表" to skip.SYSTEM_GW_AUTHORIZATION).forEach { (label, code) ->
            App.tap(main.window.decorView, label)
            assertEquals(code, started(SystemActivity::class.java).getIntExtra("SystemActivity", -1))
        }
    }

    @Test
    fun newAuthorisationRequestsAreCountedUntilTheListIsSeen() {
        addUser("10002", "lily")
        addUser("10003", "tom")
        signIn()
        val main = open(MainActivity::class.java)
        App.pump(1000)
        fun request(userid: String, name: String, time: String) = JsonParser().parse("""{"userid":"$userid","user_name":"$name",
            "user_type":"yc","gw_mac":"${server.gateway.gw_mac}","gw_name":"${server.gateway.gw_name}","adm_user_id":"10001","happend_time":"$time"}""")
        server.push("auth_apply", request("10002", "lily", "1700000001"))
        server.push("auth_apply", request("10003", "tom", "1700000002"))
        // The same userid and happend_time as the first push, so the count stays at 2.
        server.push("auth_apply", request("10002", "lily", "1700000001")) // the same request again: not a new one
        val badge = main.findViewById<TextView>(R.id.tv_me)
        // Waits for the badge on the tab bar to be shown with the count.
        assertTrue(App.pumpUntil { badge.isShown && badge.text == "2" })
        App.tap(main.window.decorView, "我的")
        // The same count appears on the 我的 page itself.
        assertEquals("2", main.findViewById<TextView>(R.id.tv_auth_remind).text.toString())

        App.tap(main.window.decorView, "授权列表")
        val inbox = follow(SystemActivity::class.java)
        assertTrue(App.texts(inbox.window.decorView).containsAll(listOf("lily", "tom")))
        // `follow` appended the inbox's controller last. Pausing and stopping it is the leaving
        // that clears the count.
        opened.last().pause().stop() // the person leaves the list
        App.pump(300)
        // Both the tab badge and the page's count are hidden after that.
        assertFalse(badge.isShown)
        assertFalse(main.findViewById<View>(R.id.tv_auth_remind).isShown)
    }
}
