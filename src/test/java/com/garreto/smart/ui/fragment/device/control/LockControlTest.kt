package com.garreto.smart.ui.fragment.device.control

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.andrognito.patternlockview.PatternLockView
import com.garreto.smart.app.Setting
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.PsdInputView
import com.kyleduo.switchbutton.SwitchButton
import com.lorrevio.c2.databinding.LayoutDeviceControlLockBinding
import com.ziwuxian.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The door locks (000a fingerprint lock, 000b simple lock): commands go out as svr_exe_cmd; the server stand-in
 * answers as the lock does (password commands with their result code in the last byte: 00, or 04 for a password
 * the lock does not hold; the others as sent).
 */
@RunWith(RobolectricTestRunner::class)
class LockControlTest : ControlScreenTest() {
    /**
     * Eight hex digits, as the answer to the time sync (command 00) carries it: "00" + 8 +
     * "000000" makes the 16 hex characters of a report.
     */
    private val time = "[0-9a-f]{8}" // seconds since 1970, hex
    /**
     * Six hex digits: command byte 2 + password 6 + this 6 + result 2 = 16 hex characters, so the
     * last two always stay the result code.
     */
    private val sentTime = "[0-9a-f]{6}" // what the lock's answer leaves of it

    /**
     * Pairs the control activity with the lock layout bound in it, so tests can both read its
     * texts and tap its bound views.
     */
    private fun lockScreen(did: String) = openControl(did).let { it to binding(it, LayoutDeviceControlLockBinding::class.java) }

    /** Types [pwd] into the password dialog and confirms. */
    private fun enterPassword(pwd: String) {
        val d = dialog()
        // Uses the first PsdInputView in the dialog's view tree; the dialog is expected to hold
        // exactly one.
        views(d.window!!.decorView).filterIsInstance<PsdInputView>().first().setText(pwd)
        touch(d.btnSure)
        App.pump(200)
    }

    /** Draws the gesture through the dots numbered row * 3 + column on the app's gesture lock page. */
    private fun draw(page: Activity, vararg dots: Int) {
        val plv = page.findViewById<PatternLockView>(R.id.plv_main)
        // Before layout the width is 0, so every cell would be 0 and all touches would land on the
        // padding corner.
        assertTrue(App.pumpUntil { plv.width > 0 })
        // The grid is square on the shorter side: a 900 x 600 view gives cells of 200, and dot 5
        // (row 1, column 2) is touched at paddingLeft + 500, paddingTop + 300.
        val cell = minOf(plv.width, plv.height) / 3f
        fun touch(action: Int, dot: Int) = plv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                plv.paddingLeft + cell * (dot % 3 + 0.5f), plv.paddingTop + cell * (dot / 3 + 0.5f), 0))
        touch(MotionEvent.ACTION_DOWN, dots.first())
        dots.drop(1).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        // The finger is lifted on the last dot, so the gesture ends where the last move went.
        touch(MotionEvent.ACTION_UP, dots.last())
        App.pump(200)
    }

    /** Types [pwd] on a password page (DeviceActivity skip 101) and sends it. */
    private fun sendPassword(page: Activity, pwd: String) {
        page.findViewById<EditText>(R.id.piv_input_pwd).setText(pwd)
        touch(page.findViewById<View>(R.id.btn_send_cmd))
    }

    @Test
    fun fingerprintLockOpensOnlyWithAPasswordSetOnIt() {
        val (screen, lock) = lockScreen(LOCK)
        assertTrue("远程开锁" in App.texts(screen.window.decorView))
        touch(bound(lock, "llOpen"))
        enterPassword("12345")
        // Five digits are refused on the phone: nothing reaches the server before the next
        // password.
        toastShows("请输入6位密码")
        enterPassword("123456") // never set on the lock
        // Command 05 opens with the password; the lock answers result 04 for a password it does
        // not hold.
        serverGets(LOCK, 1, "05123456${sentTime}04")
        App.toast("密码非法")

        touch(bound(lock, "llSenior")) // a one-time password, set on the advanced page
        val senior = next(screen)
        touch(senior.findViewById<View>(R.id.ll_set_one_pwd))
        enterPassword("654321")
        // Command 03 sets the one-time password, accepted with 00.
        serverGets(LOCK, 1, "03654321${sentTime}00")
        assertTrue(App.pumpUntil { "执行成功" in App.dialogTexts() })
        touch(dialog().btnSure)
        touch(bound(lock, "llOpen")) // it opens once
        enterPassword("654321")
        App.toast("开锁成功")
        // A second opening with the same password is refused, so the password is good for one use
        // only.
        touch(bound(lock, "llOpen"))
        enterPassword("654321")
        App.toast("密码非法")
    }

    @Test
    fun simpleLockAsksForTheAppGestureLockThenSetsAOneTimePassword() {
        val (screen, lock) = lockScreen(LOCK_SIMPLE)
        assertTrue("一次性密码" in App.texts(screen.window.decorView))
        touch(bound(lock, "llOpen")) // no gesture yet: set one, drawn twice
        val set = next(screen)
        // The new gesture is drawn once, then drawn again to confirm it before it is saved.
        draw(set, 0, 1, 2, 5)
        touch(set.findViewById<View>(R.id.btn_next))
        draw(set, 0, 1, 2, 5)
        touch(set.findViewById<View>(R.id.btn_next))
        toastShows("设置成功")
        // The gesture is saved as its dot numbers in order: 0, 1, 2, 5 gives "0125".
        assertEquals("0125", Setting(app, "ZiWuXianSmart2").loadString("lock_pwd"))

        touch(bound(lock, "llOpen")) // the gesture, then the one-time password page
        val check = next(screen)
        // The last dot differs from the saved "0125", so the page stays and shows the error.
        draw(check, 0, 1, 2, 4)
        assertTrue("密码错误，请重试" in App.texts(check.window.decorView))
        draw(check, 0, 1, 2, 5)
        val page = next(screen)
        sendPassword(page, "654321") // time sync first, then the password
        serverGets(LOCK_SIMPLE, 1, "03654321${sentTime}00")
        toastShows("添加成功")
        assertTrue(page.isFinishing)
    }

    @Test
    fun advancedPageSyncsTimeClearsPasswordsAndSwitchesTheAlarm() {
        val (screen, lock) = lockScreen(LOCK)
        touch(bound(lock, "llSenior"))
        val senior = next(screen)
        serverGets(LOCK, 1, "1007000000000000") // the query on opening
        touch(senior.findViewById<View>(R.id.ll_set_time))
        // Command 00 carries the phone's time, as 8 hex digits of seconds.
        serverGets(LOCK, 1, "00${time}000000")
        toastShows("执行成功")
        touch(senior.findViewById<View>(R.id.ll_set_clear_pwd))
        serverGets(LOCK, 1, "0600000000000000")
        toastShows("清空一次性密码成功")
        val alarm = senior.findViewById<SwitchButton>(R.id.sw_alarm)
        touch(alarm)
        // Switching the alarm on sends command 07 with 01 in the last byte.
        serverGets(LOCK, 1, "0700000000000001")
        assertTrue(App.pumpUntil { alarm.isChecked })
        touch(senior.findViewById<View>(R.id.ll_set_clear_alarm_pwd))
        touch(dialog().btnSure) // "此操作会解除所有的告警密码，是否继续？"
        serverGets(LOCK, 1, "1200000000000000")
        toastShows("操作成功")
    }

    @Test
    fun passwordsAfterTheGestureLock() {
        // A gesture saved beforehand sends the check page straight to drawing, not to setting one;
        // the draw below matches it.
        Setting(app, "ZiWuXianSmart2").saveString("lock_pwd", "0125")
        val (screen, lock) = lockScreen(LOCK)
        touch(bound(lock, "llSenior"))
        val senior = next(screen)
        touch(senior.findViewById<View>(R.id.ll_set_pwd))
        val check = next(senior)
        draw(check, 0, 1, 2, 5)
        // The check page's result is handed back to the advanced page, which then opens the
        // password menu.
        returnResult(check, senior)
        val menu = next(senior)

        touch(menu.findViewById<View>(R.id.ll_set_pwd_normal))
        sendPassword(next(menu), "111222")
        serverGets(LOCK, 1, "02111222${sentTime}00")
        toastShows("添加成功")
        touch(bound(lock, "llOpen")) // the lock opens with it
        enterPassword("111222")
        toastShows("开锁成功")

        // An alarm password takes two steps: set with command 04, then confirmed by opening with
        // it (command 05).
        touch(menu.findViewById<View>(R.id.ll_set_pwd_alarm)) // then activated by opening with it
        sendPassword(next(menu), "333444")
        serverGets(LOCK, 1, "04333444${sentTime}00")
        enterPassword("333444")
        serverGets(LOCK, 1, "05333444${sentTime}00")
        toastShows("告警密码设置成功")

        touch(menu.findViewById<View>(R.id.ll_set_finger)) // alarm finger: put on the lock, reported as 11
        // An alarm finger has no password: the command goes out with zeros in its place.
        sendPassword(next(menu), "")
        serverGets(LOCK, 1, "04000000${sentTime}00")
        assertTrue(App.pumpUntil { "在锁上面录指纹" in App.texts(dialog().window!!.decorView) })
        // The recorded finger arrives as a gateway push, not as an answer to a command.
        server.push("gw_push_cmd_status", mapOf("gw_mac" to GW, "status" to mapOf("did" to LOCK, "dtype" to "000a",
                "sid" to "1019", "pid" to 1, "pstate" to "1100000000000000")))
        toastShows("设置告警指纹成功")
    }

    @Test
    fun lockUsersAndTheFingerprintMenu() {
        val (screen, lock) = lockScreen(LOCK_SIMPLE)
        touch(bound(lock, "llSenior"))
        val senior = next(screen)
        touch(senior.findViewById<View>(R.id.ll_user))
        val users = next(senior)
        assertTrue(App.pumpUntil { "爸爸" in App.texts(users.window.decorView) }) // HTTP getLockUser
        touch(users.findViewById<View>(R.id.rl_lock_user), long = true)
        touch(dialog().btnSure) // "将删除该用户爸爸，是否继续？"
        serverGets(LOCK_SIMPLE, 1, "0f00010000000000")
        assertTrue(App.pumpUntil { "爸爸" !in App.texts(users.window.decorView) })
        // The list is read again on reopening, so the deletion has to hold beyond the open page.
        users.finish() // reopened, the list stays without the user
        touch(senior.findViewById<View>(R.id.ll_user))
        val reopened = next(senior)
        assertTrue(App.pumpUntil { "暂时没有设置用户" in App.texts(reopened.window.decorView) })

        // the fingerprint menu (skip 104): its entries do nothing yet
        DeviceActivity.skip.deviceControlLock(screen, listDevice(LOCK_SIMPLE), DeviceActivity.skip.DEVICE_CONTROL_LOCK_SET_FINGER_MENU)
        val finger = next(screen)
        assertTrue("设置指纹" in App.texts(finger.window.decorView))
        touch(finger.findViewById<View>(R.id.ll_set_finger_normal))
        touch(finger.findViewById<View>(R.id.ll_set_finger_alarm))
        // Neither menu entry starts another screen.
        assertNull(shadowOf(finger).nextStartedActivity)
    }

    /** What the lock's reports mean: the command in the first byte, the result in the last. */
    @Test
    fun lockReports() {
        val reports = mapOf("0012345678000000" to "同步时间:执行成功", "0200000000000003" to "设置普通密码:密码重复",
                "0312345600000002" to "设置动态密码:用户已满", "0512345600000004" to "密码开锁:密码非法",
                "0600000000000000" to "清空一次性密码:执行成功", "0800000000000031" to "锁具反锁",
                "0900000000000021" to "锁具防拆警报", "0900005000000033" to "告警指纹开锁",
                "1007000000000021" to "锁信息查询: 通报", "1200000000000001" to "解除所有除告警密码:执行失败",
                "05123456" to "")
        // Each pstate is the assertion message, so a failing entry names itself; a report shorter
        // than 16 hex characters yields an empty text.
        for ((pstate, message) in reports) assertEquals(pstate, message, DeviceControl.getLockState(pstate))
    }
}
