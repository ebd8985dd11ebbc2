/*
 * Tests how a signed-in user grants gateway access, against the server run in `SystemTestBase`.
 * Grants go out as QR pictures, which the page saves and `saved` reads back into JSON. Requests
 * from other users reach the inbox both as a server push and as a JPush broadcast, and both are
 * stored through `SystemMode`. Each test checks the screen and then the server's `link` records,
 * which show what actually changed.
 */
package com.garreto.smart.ui.fragment.system

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.garreto.smart.app.G
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.ScanActivity
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.activity.SystemActivity.skip
import com.garreto.smart.ui.fragment.device.nordaren.decodeQr
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ziwuxian.c2.R
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Granting access: the grant and hand-over QR pages with the level/expiry page, the
 * authorisation inbox, the gateway's users; and the rules of an expired grant and a level that may not delete.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GrantAccessTest : SystemTestBase() {
    /**
     * Collects the texts on the page's whole window.
     */
    private fun texts(activity: SystemActivity) = App.texts(activity.window.decorView)

    /** The text of the QR code [page] saves with its save button, read as 相册 reads the picture picked. */
    private fun saved(page: SystemActivity): JsonObject {
        // Empties the qr/ folder under G.STORAGEPATH first, so that `single()` below finds only
        // the picture this call saved. The second save in the first test would otherwise leave two
        // files, and `single()` would throw.
        File(G.STORAGEPATH + "qr/").listFiles()?.forEach { it.delete() }
        App.touch(page.window.decorView, page.findViewById(R.id.btn_save))
        // The toast shows the save finished before the folder is read.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        return JsonParser().parse(decodeQr(File(G.STORAGEPATH + "qr/").listFiles()!!.single())).asJsonObject
    }

    @Test
    fun qrPagesCarryTheGrantWithTheLevelAndExpirySet() {
        signIn()
        val qrPage = page(skip.SYSTEM_GW_AUTH_QR)
        // `apply` returns the same Calendar, so `noon` and `tomorrow` are one object, set to
        // tomorrow at 12:00:00.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val noon = tomorrow.apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        // Calendar.MONTH counts from 0, hence the +1. Noon on the 5th of March is shown as "…/3/5
        // 12:00".
        assertTrue("${noon.get(Calendar.YEAR)}/${noon.get(Calendar.MONTH) + 1}/${noon.get(Calendar.DAY_OF_MONTH)} 12:00 点击设置" in texts(qrPage))
        saved(qrPage).let {
            assertEquals("auth", it["api"].asString)
            val data = it["data"].asJsonObject
            // The default grant is level "2", with exp_time in seconds. Dividing timeInMillis by
            // 1000 drops the milliseconds the Calendar still carries, so they cannot change the
            // number.
            assertEquals(listOf("10001", server.gateway.gw_mac, "2", "${noon.timeInMillis / 1000}"),
                    listOf("userid", "gw_mac", "lev", "exp_time").map { k -> data[k].asString })
        }

        // Opens the level/expiry page. Its result must come back to `qrPage` before the next save.
        App.touch(qrPage.window.decorView, qrPage.findViewById(R.id.ll_time_show))
        val setPage = follow(SystemActivity::class.java) // the level/expiry page in QR mode
        App.tap(setPage.window.decorView, "高级管理员")
        App.touch(setPage.window.decorView, setPage.findViewById(R.id.iv_four)) // 永久
        App.touch(setPage.window.decorView, setPage.findViewById(R.id.rl_right_click)) // 确定
        // Lets the result reach the QR page and redraw its label.
        App.pump(300)
        assertTrue(setPage.isFinishing)
        assertTrue("永久点击设置" in texts(qrPage))
        saved(qrPage)["data"].asJsonObject.let {
            // Choosing "高级管理员" gives level "1", and the permanent choice gives exp_time "0".
            assertEquals("1", it["lev"].asString)
            assertEquals("0", it["exp_time"].asString)
        }

        // The hand-over page carries the admin's id and the gateway's mac, not a level or expiry.
        val handOver = page(skip.SYSTEM_GW_SWITCH_AUTH)
        assertTrue(server.gateway.gw_name in texts(handOver))
        saved(handOver).let {
            assertEquals("switchAuth", it["api"].asString)
            assertEquals("10001", it["data"].asJsonObject["admin_id"].asString)
            assertEquals(server.gateway.gw_mac, it["data"].asJsonObject["dev_mac"].asString)
        }
    }

    @Test
    fun inboxAcceptsAGatewayRequestAndDeletesAnother() {
        // The requesters need server accounts but no gateway link. Accepting the request creates
        // that link.
        addUser("10002", "lily")
        addUser("10003", "tom")
        signIn()
        fun request(userid: String, name: String, time: String) = """{"userid":"$userid","user_name":"$name","user_type":"yc",
            "gw_mac":"${server.gateway.gw_mac}","gw_name":"${server.gateway.gw_name}","adm_user_id":"10001","happend_time":"$time"}"""
        // lily's request comes as the server's auth_apply push, tom's through JPush
        server.push("auth_apply", JsonParser().parse(request("10002", "lily", "1700000001")))
        // The category and package make the broadcast reach only this app's receiver.
        app.sendBroadcast(Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.ziwuxian.c2").setPackage(app.packageName)
                .putExtra(JPushInterface.EXTRA_TITLE, "授权申请").putExtra(JPushInterface.EXTRA_EXTRA, "{}")
                .putExtra(JPushInterface.EXTRA_MESSAGE, """{"api":"auth_apply","retcode":0,"retmsg":"","data":${request("10003", "tom", "1700000002")}}"""))
        // Waits until both requests, one from each channel, are stored for admin 10001.
        assertTrue(App.pumpUntil { SystemMode(app).queryAuthApplyList("10001").size == 2 })

        val inbox = page(skip.SYSTEM_GW_AUTHORIZATION)
        val root = inbox.window.decorView
        assertTrue(texts(inbox).containsAll(listOf("lily", "tom", "请求获得 \"智能控制器\"控制权限")))
        App.touch(root, row(root, "lily").findViewById(R.id.btn_accept_bg))
        // Accepting opens the level/expiry page; confirming it as it stands grants the default.
        val setPage = follow(SystemActivity::class.java) // apply mode: 一般管理员 until tomorrow by default
        App.touch(setPage.window.decorView, setPage.findViewById(R.id.rl_right_click))
        assertTrue(App.pumpUntil { setPage.isFinishing })
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast())
        // The server link now holds level 2, the default grant.
        assertEquals(2, link("10002")!!.lev)
        // Lets the inbox redraw lily's row.
        App.pump(100)
        assertTrue("已授权" in App.texts(row(root, "lily")))

        App.tap(root, "tom", long = true)
        assertTrue("是否删除tom的请求" in dialogTexts())
        confirm()
        // The long-press deletion removes only tom's request; lily's request stays, marked as
        // granted.
        assertNull(find(root, "tom"))
        assertEquals(listOf("10002"), SystemMode(app).queryAuthApplyList("10001").map { it.userid })

        // a JPush message may come without a title
        app.sendBroadcast(Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.ziwuxian.c2").setPackage(app.packageName)
                .putExtra(JPushInterface.EXTRA_MESSAGE, """{"api":"auth_apply","retcode":0,"retmsg":"","data":${request("10003", "tom", "1700000003")}}"""))
        // The same user with a new happend_time counts as a new request, so the store holds 2
        // again.
        assertTrue(App.pumpUntil { SystemMode(app).queryAuthApplyList("10001").size == 2 })
    }

    @Test
    fun gatewayUsersAreListedAndTheAdministratorRemovesOne() {
        // lily gets level 2 on the server's gateway; demo (10001) keeps the link `signIn` read its
        // level from.
        addUser("10002", "lily", server.gateway, lev = 2)
        signIn()
        val list = page(skip.SYSTEM_GW_AUTH_MANAGER).findViewById<RecyclerView>(R.id.rv_list)
        // Two rows: the signed-in demo and lily.
        assertTrue(App.pumpUntil { list.childCount == 2 })
        // demo's level 0, asserted in the next test, is shown as 超级管理员; lily's level 2 as 一般管理员.
        assertEquals(listOf("demo", "yc", "超级管理员"), App.texts(row(list, "demo")))
        assertEquals(listOf("lily", "yc", "一般管理员"), App.texts(row(list, "lily")))
        // The long press goes to the row's `ll_admin_item`, the view that holds the handler.
        row(list, "lily").findViewById<View>(R.id.ll_admin_item).performLongClick()
        assertTrue("是否继续删除lily权限" in dialogTexts())
        confirm()
        // The row disappears only after the server has dropped lily's link.
        assertTrue(App.pumpUntil { list.childCount == 1 })
        assertNull(link("10002"))
        assertEquals("删除权限成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLevelThatMayNotDeleteIsRefused() {
        addUser("10002", "lily", server.gateway, lev = 2)
        // The user signed in is now the level-2 user, trying to remove the level-0 user.
        signIn("10002")
        val list = page(skip.SYSTEM_GW_AUTH_MANAGER).findViewById<RecyclerView>(R.id.rv_list)
        assertTrue(App.pumpUntil { list.childCount == 2 })
        row(list, "demo").findViewById<View>(R.id.ll_admin_item).performLongClick()
        App.pump(100)
        assertEquals("权限不足", ShadowToast.getTextOfLatestToast())
        // Neither the list nor the server has changed.
        assertEquals(2, list.childCount)
        assertEquals(0, link("10001")!!.lev)
    }

    @Test
    fun anExpiredGrantIsRefused() {
        addUser("10002", "lily")
        // gw = null is needed here: lily has no link, so `signIn` would fail on `link(...)!!`.
        signIn("10002", gw = null)
        // Seconds, one day before now, so exp_time is already past when the code is scanned.
        val yesterday = System.currentTimeMillis() / 1000 - 24 * 3600
        showQr(open(ScanActivity::class.java), """{"api":"auth","data":{"userid":"10001","user_name":"demo","user_type":"yc",
            "gw_mac":"${server.gateway.gw_mac}","gw_name":"智能控制器","lev":"2","exp_time":"$yesterday","sign":""}}""")
        assertTrue(App.pumpUntil { "授权已过期" in dialogTexts() })
        assertNull(link("10002"))
        // A refused grant leaves neither a server link nor a current gateway.
        assertNull(gwNow)
    }
}
