package com.garreto.smart.ui.fragment.system

import android.support.v4.view.ViewPager
import android.view.View
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.activity.SystemActivity.skip
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The me tab (issue 10, job 2): MainSystemFragment in MainActivity after sign-in. */
@RunWith(RobolectricTestRunner::class)
class MainSystemFragmentTest : SystemTestBase() {

    @Test
    fun showsProfileAndRoleSwitchesTheDeviceHintAndOpensEachPage() {
        signIn()
        val main = open(MainActivity::class.java)
        App.pump(1000)
        val pager = main.findViewById<ViewPager>(R.id.vp_home_content)
        pager.currentItem = 3
        App.pump(300)
        var me: View = main.findViewById(R.id.tv_exit)
        while (me.parent !== pager) me = me.parent as View
        assertTrue(App.texts(me).toString(), App.texts(me).containsAll(listOf("demo", "超级管理员", "智能控制器")))

        me.findViewById<View>(R.id.sw_system_control_raw).performClick()
        assertFalse(SystemMode(app).isOpenDeviceHint)

        mapOf(R.id.iv_user_icon to skip.SYSTEM_GW_USER, R.id.ll_gw_list to skip.SYSTEM_GW_LIST,
                R.id.ll_switch_auth to skip.SYSTEM_GW_SWITCH_AUTH, R.id.ll_gw_manager to skip.SYSTEM_GW_AUTH_MANAGER,
                R.id.ll_about to skip.SYSTEM_ABOUT, R.id.ll_account to skip.SYSTEM_INFO,
                R.id.ll_authority to skip.SYSTEM_GW_AUTHORIZATION, R.id.iv_qr to skip.SYSTEM_GW_AUTH_QR).forEach { (id, code) ->
            me.findViewById<View>(id).performClick()
            assertEquals(code, started(SystemActivity::class.java).getIntExtra("SystemActivity", -1))
        }
    }
}
