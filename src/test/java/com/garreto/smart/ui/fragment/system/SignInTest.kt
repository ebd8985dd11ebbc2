package com.garreto.smart.ui.fragment.system

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.activity.SystemActivity
import com.lorrevio.c2.wxapi.WXEntryActivity
import com.tencent.tauth.Tencent
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import smarthome.SignInApi

/**
 * Sign-in over MainActivity's LoginFragment; the account-and-password sign-in itself is in
 * StartAppTest. Here: the automatic sign-in of the next start and the sign-out, the WeChat sign-in and the QQ flow
 * (as far as the app's code goes) on their stand-ins, and the wrong-password rules (account sign-in, gesture lock).
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest : SystemTestBase() {

    @Test
    fun signsInAgainOnTheNextStartAndSignsOut() {
        signIn(gw = null) // an earlier sign-in left the user and "automatic sign-in" stored, no gateway chosen
        val main = open(MainActivity::class.java)
        // HTTP login answers the user with its gateway list; initGw takes the only gateway as the current one
        assertTrue(App.pumpUntil { gwNow?.gw_mac == server.gateway.gw_mac })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.vp_home_content).visibility)

        App.tap(main.window.decorView, "我的")
        App.tap(main.window.decorView, "退出登录")
        App.pump(1000)
        // Signing out turns automatic sign-in off, drops the current gateway and shows the sign-in
        // layer in place of the home pager.
        assertFalse(setting.loadBoolean("login_is_auto"))
        assertNull(gwNow)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fl_login).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.vp_home_content).visibility)
    }

    @Test
    fun anExpiredTrialGrantIsNoLongerTheUsersGateway() {
        // Level 4 is a trial grant.
        addUser("10002", "lily", server.gateway, lev = 4) // a trial grant, the current gateway since then
        signIn("10002")
        // Changed under server.state's lock because the server's threads read the state. exp_time
        // is in seconds and lies in the past.
        synchronized(server.state) { link("10002")!!.exp_time = "1700000000" } // over since 2023-11-14
        open(MainActivity::class.java) // the automatic sign-in: HTTP login's gw_list leaves it out
        assertTrue(App.pumpUntil { gwNow == null })
    }

    @Test
    fun weChatSignsInAndQqRunsAsFarAsItsCodeGoes() {
        val main = open(MainActivity::class.java) // nobody signed in: the sign-in page
        App.pump(700)
        App.tap(main.window.decorView, "QQ登录")
        // The client exists only after the QQ tap; !! fails here if the fragment or the client was
        // not made.
        val tencent = main.fragment_login!!.tencent!!
        assertTrue(App.pumpUntil { tencent.isSessionValid }) // the QQ stand-in's account authorised, its token kept
        assertEquals(Tencent.STAND_IN_OPENID, tencent.openId)
        App.pump(1000) // graph.qq.com's me answers the account's unionid for the token (a failure would toast 授权失败)
        assertNotEquals("授权失败", ShadowToast.getTextOfLatestToast())

        App.tap(main.window.decorView, "微信登录")
        // Without the com.tencent.mm package, WeChat sign-in only shows a toast. Once that package
        // is installed, the same tap starts WXEntryActivity.
        App.toast("请先安装微信客户端！")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        App.tap(main.window.decorView, "微信登录")
        started(WXEntryActivity::class.java)
        // the person confirms in WeChat, which opens the app's WXEntryActivity with a one-time code of its sign-in service
        val wx = SignInApi.WeChatUser("微信用户", "1", "http://wx.qlogo.cn/mmopen/1")
        // The code is issued by the server for wx and is good for one sign-in.
        open(WXEntryActivity::class.java, Intent(app, WXEntryActivity::class.java).putExtra("code", server.signIn.authorize(wx)))
        App.toast("登录成功") // the code traded for a token and the profile, then HTTP login
        // A WeChat account signs in under its unionid as the user id.
        assertEquals(wx.unionid, SystemMode(app).queryUserNow()!!.userid)
        assertEquals("微信用户", SystemMode(app).queryUserNow()!!.user_name)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.vp_home_content).visibility)
    }

    @Test
    fun wrongPasswordsAreRefused() {
        val main = open(MainActivity::class.java)
        App.pump(700)
        App.tap(main.window.decorView, "账号登录")
        main.findViewById<EditText>(R.id.tv_monitor_ssid).setText("demo")
        main.findViewById<EditText>(R.id.et_monitor_pw).setText("654321")
        App.tap(main.window.decorView, "登录")
        assertTrue(App.pumpUntil { "账号或密码错误" in dialogTexts() })
        // A refused sign-in stores no user and leaves automatic sign-in off.
        assertNull(SystemMode(app).queryUserNow())
        assertFalse(setting.loadBoolean("login_is_auto"))

        setting.saveString("lock_pwd", "0124678") // the app's gesture lock, set earlier to a Z
        val lock = page(SystemActivity.skip.SYSTEM_LOCK_VIEW, "SystemActivityType" to SystemLockFragment.type.LOCK_TYPE_CONTROL)
        // 0,3,6 then 7,8 is the left column and the bottom row. It differs from lock_pwd, so the
        // page shows the error and stays open.
        drawPattern(lock, 0, 3, 6, 7, 8)
        assertEquals("密码错误，请重试", lock.findViewById<TextView>(R.id.tv_info).text.toString())
        assertFalse(lock.isFinishing)
    }
}
