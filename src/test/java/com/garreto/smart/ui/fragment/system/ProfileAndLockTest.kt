/*
 * Tests the profile page, the system info page, and setting then checking the gesture lock. Lock
 * pages run in SystemActivity with a type extra, draw with `drawPattern` and report back through
 * their activity result. The lock is stored in setting "lock_pwd" as the drawn dots in order.
 */
package com.garreto.smart.ui.fragment.system

import android.app.Activity
import android.widget.TextView
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.activity.SystemActivity.skip
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile page, the system info page and the app's gesture lock. */
@RunWith(RobolectricTestRunner::class)
class ProfileAndLockTest : SystemTestBase() {
    /**
     * Dots counted row by row from 0: top row 0,1,2, centre 4, bottom row 6,7,8.
     */
    private val z = intArrayOf(0, 1, 2, 4, 6, 7, 8)

    /**
     * Success needs RESULT_OK and an "isSuc" extra of true; a missing extra counts as false.
     */
    private fun succeeded(a: Activity) = shadowOf(a).resultCode == Activity.RESULT_OK &&
            shadowOf(a).resultIntent.getBooleanExtra("isSuc", false)

    @Test
    fun profileInfoAndGestureLock() {
        signIn()
        val profile = page(skip.SYSTEM_GW_USER)
        assertTrue(App.texts(profile.window.decorView).containsAll(listOf("个人信息", "demo", "超级管理员")))
        App.tap(profile.window.decorView, "控制器授权")
        assertEquals(skip.SYSTEM_GW_AUTH_QR, started(SystemActivity::class.java).getIntExtra("SystemActivity", -1))
        assertTrue("系统信息" in App.texts(page(skip.SYSTEM_INFO).window.decorView))

        val set = page(skip.SYSTEM_LOCK_VIEW, "SystemActivityType" to SystemLockFragment.type.LOCK_TYPE_SET)
        // Set mode asks for the pattern twice: a first draw and 下一步, then the same draw and 完成.
        drawPattern(set, *z)
        App.tap(set.window.decorView, "下一步")
        assertEquals("请再次输入手势", set.findViewById<TextView>(R.id.tv_info).text.toString())
        drawPattern(set, *z)
        App.tap(set.window.decorView, "完成")
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        // The stored value is the dots of `z` written as digits, in the order drawn.
        assertEquals("0124678", setting.loadString("lock_pwd"))
        assertTrue(set.isFinishing && succeeded(set))

        val check = page(skip.SYSTEM_LOCK_VIEW, "SystemActivityType" to SystemLockFragment.type.LOCK_TYPE_CONTROL)
        drawPattern(check, *z)
        // In control mode, the matching pattern finishes the page at once with success.
        assertTrue(check.isFinishing && succeeded(check))
    }
}
