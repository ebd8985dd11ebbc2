package com.garreto.smart.ui.fragment.system

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.activity.SystemActivity
import com.tencent.tauth.Tencent
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Sign-in (issue 10, job 1) over MainActivity's LoginFragment; the account-and-password sign-in itself is in
 * StartAppTest. Here: the automatic sign-in of the next start and the sign-out, the WeChat and QQ flows on their
 * stand-ins as far as the app's code goes, and the wrong-password rules (account sign-in, gesture lock).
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
        assertFalse(setting.loadBoolean("login_is_auto"))
        assertNull(gwNow)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fl_login).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.vp_home_content).visibility)
    }

    @Test
    fun weChatAndQqSignInRunAsFarAsTheirLocalSideGoes() {
        val main = open(MainActivity::class.java) // nobody signed in: the sign-in page
        App.pump(700)
        App.tap(main.window.decorView, "微信登录")
        assertTrue(App.pumpUntil { ShadowToast.getTextOfLatestToast() == "请先安装微信客户端！" })

        App.tap(main.window.decorView, "QQ登录")
        val tencent = main.fragment_login!!.tencent!!
        assertTrue(App.pumpUntil { tencent.isSessionValid }) // the QQ stand-in's account authorised, its token kept
        assertEquals(Tencent.STAND_IN_OPENID, tencent.openId)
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
        assertNull(SystemMode(app).queryUserNow())
        assertFalse(setting.loadBoolean("login_is_auto"))

        setting.saveString("lock_pwd", "0124678") // the app's gesture lock, set earlier to a Z
        val lock = page(SystemActivity.skip.SYSTEM_LOCK_VIEW, "SystemActivityType" to SystemLockFragment.type.LOCK_TYPE_CONTROL)
        drawPattern(lock, 0, 3, 6, 7, 8)
        assertEquals("密码错误，请重试", lock.findViewById<TextView>(R.id.tv_info).text.toString())
        assertFalse(lock.isFinishing)
    }
}
