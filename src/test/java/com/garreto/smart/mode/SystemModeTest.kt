/*
 * Signs in through SystemMode.ycLogin against a SmartHomeServer on the fixed ports from
 * App.server(). App.pumpUntil runs the main looper until the answer arrives. One test checks the
 * account returned for the right password. The other checks that a wrong password arrives as a
 * normal response carrying retcode 706 and a message, not through onError.
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.testing.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import smarthome.SmartHomeServer

/** SystemMode's HTTP calls (account sign-in) against the server stand-in: the answer, and a retcode error. */
@RunWith(RobolectricTestRunner::class)
class SystemModeTest {
    private lateinit var server: SmartHomeServer
    private lateinit var mode: SystemMode

    @Before
    fun start() {
        server = App.server()
        mode = SystemMode(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = server.stop()

    private fun signIn(password: String): BaseRespone<User> {
        var answer: BaseRespone<User>? = null
        // The password is hashed with EncryptMD5 before sending. An onError is rethrown as an
        // AssertionError.
        mode.ycLogin("demo", CommonUtils.EncryptMD5(password), "yc").subscribe({ answer = it }, { throw AssertionError(it) })
        // pumpUntil gives up after its default 5000 ms and its result is ignored. If no answer
        // came, the !! below fails the test.
        App.pumpUntil { answer != null }
        return answer!!
    }

    @Test
    fun signInAnswersTheAccount() {
        val answer = signIn("123456")
        assertEquals(0, answer.retcode)
        assertEquals(listOf("10001", "demo"), listOf(answer.data.userid, answer.data.user_name))
    }

    @Test
    fun wrongPasswordIsARetcodeError() {
        val answer = signIn("654321")
        assertEquals(listOf(706, "账号或密码错误"), listOf(answer.retcode, answer.retmsg))
    }
}
