package com.nordaren.core.sys

import com.nordaren.core.event.XmSysEvent
import com.nordaren.core.model.XmAccount
import com.nordaren.core.model.XmAlarm
import com.nordaren.core.model.XmDevice
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmInfoCacheState
import com.nordaren.core.model.XmInstallState
import com.nordaren.core.model.XmLedBright
import com.nordaren.core.model.XmPermissonAction
import com.nordaren.core.model.XmSharedUserInfo
import com.nordaren.core.model.XmTFCard
import com.nordaren.core.model.XmVolume
import com.nordaren.core.sysInterface.OnXmListener
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.nordaren.util.task.TaskExecutor
import com.garreto.smart.testing.App
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import xmcloud.XmCamera
import xmcloud.XmCloud
import xmcloud.XmCloudHttp

/**
 * The XM SDK's own rules the camera jobs rest on, through XmSystem against the camera cloud stand-in (and its config
 * HTTP API, XmCloudHttp): the permission checks by owner type and demo account, the feature checks by camera model,
 * the event dispatch to registered listeners, and the task rules (watchdog, one task of a kind at a time).
 */
@RunWith(RobolectricTestRunner::class)
class XmSdkRulesTest {
    private val results = LinkedBlockingQueue<Any>()
    private var http: XmCloudHttp? = null
    private lateinit var sys: XmSystem
    private lateinit var own: XmCamera
    private lateinit var shared: XmCamera

    @Before
    fun init() {
        XmCloud.reset()
        ReflectionHelpers.setStaticField(XmSystem::class.java, "instance", null)
        val cloud = XmCloud.get()
        cloud.addAccount("alice", "pw-a")
        cloud.addAccount("bob", "pw-b")
        own = cloud.addCamera("alice", "UUIDA001", "客厅")
        shared = cloud.addCamera("bob", "UUIDB001", "门口")
        ReflectionHelpers.getField<MutableMap<Long, String>>(shared, "shares")[cloud.userId("alice")] = "alice"
        sys = XmSystem.getInstance() as XmSystem
    }

    @After
    fun stop() {
        runCatching { sys.xmLogout() }
        http?.stop()
    }

    private fun startConfigServer() {
        http = XmCloudHttp(System.getProperty("xmcloud.server", "127.0.0.1:18090").split(":")[1].toInt()).apply { start() }
    }

    private fun await(): Any {
        repeat(100) {
            App.pump(50)
            results.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        throw AssertionError("no answer from the SDK")
    }

    private fun simple() = object : OnXmSimpleListener {
        override fun onSuc() { results.add("ok") }
        override fun onErr(e: XmErrInfo) { results.add(e) }
    }

    private fun <T> listener() = object : OnXmListener<T> {
        override fun onSuc(t: T) { results.add(t ?: "null") }
        override fun onErr(e: XmErrInfo) { results.add(e) }
    }

    private fun errCode(answer: Any) = (answer as XmErrInfo).errCode

    private fun signIn(name: String, pw: String): List<XmDevice> {
        sys.xmInit(RuntimeEnvironment.getApplication(), "CN", simple())
        assertEquals("ok", await())
        sys.xmLogin(name, pw, listener<XmAccount>())
        assertTrue(await() is XmAccount)
        sys.xmGetDeviceList(listener<List<XmDevice>>())
        @Suppress("UNCHECKED_CAST")
        return await() as List<XmDevice>
    }

    /** A camera shared with the account may be watched, not changed; a demo account may not add cameras. */
    @Test
    fun permissionsFollowTheOwnerTypeAndTheDemoAccount() {
        startConfigServer()
        val devices = signIn("alice", "pw-a").associateBy { it.getmUuid() }
        assertEquals(0, devices.getValue("UUIDA001").getmOwnerType())
        assertEquals(1, devices.getValue("UUIDB001").getmOwnerType())

        sys.xmGetInfoManager(shared.cameraId).xmModifyDeviceName("改名", simple())
        assertEquals(XmErrInfo.ERR_NO_PERMISSION_DENIED, errCode(await()))
        sys.xmDeleteDevice(shared.cameraId, shared.uuid, simple())
        assertEquals(XmErrInfo.ERR_NO_PERMISSION_DENIED, errCode(await()))
        sys.xmGetDeviceSharedUsers(shared.cameraId, listener<List<XmSharedUserInfo>>())
        assertEquals(XmErrInfo.ERR_NO_PERMISSION_DENIED, errCode(await()))
        sys.xmGetInfoManager(shared.cameraId).xmSetVolumeSwitch(simple(), XmVolume.TipVolumeType.Welcome, false)
        assertEquals(XmErrInfo.ERR_NO_PERMISSION_DENIED, errCode(await()))
        assertEquals("门口", shared.name)
        assertTrue(sys.xmCheckPermisson(XmPermissonAction.Ctrl_Talk, shared.cameraId)) // watching and talking stay

        sys.xmGetInfoManager(own.cameraId).xmModifyDeviceName("主卧", simple())
        assertEquals("ok", await())
        assertEquals("主卧", own.name)
        sys.xmGetDeviceSharedUsers(own.cameraId, listener<List<XmSharedUserInfo>>())
        assertTrue(await() is List<*>)

        sys.xmLogout()
        sys.xmLoginDemo(listener<XmAccount>())
        assertTrue((await() as XmAccount).isDemo)
        assertFalse(sys.xmCheckAccountPermisstion(XmPermissonAction.Account_AddDev))
    }

    /** Features follow the camera model (its type in the SDK's model table; here without the config server's answer). */
    @Test
    fun featuresFollowTheCameraModel() {
        ReflectionHelpers.setField(shared, "devPara", "ZZ9999") // a model no table knows
        val devices = signIn("alice", "pw-a").associateBy { it.getmUuid() }
        assertEquals(0, devices.getValue("UUIDA001").getmDevType()) // XM1201-W: panoramic
        assertEquals(-1, devices.getValue("UUIDB001").getmDevType())
        sys.xmGetInfoManager(own.cameraId).xmGetInstallState(listener<XmInstallState>())
        assertTrue(await() is XmInstallState)
        sys.xmGetInfoManager(shared.cameraId).xmGetInstallState(listener<XmInstallState>())
        assertEquals(XmErrInfo.ERR_NO_FEATURE_DENIED, errCode(await()))
    }

    /** Cloud events reach the listeners registered for them, and stop at unregistering. */
    @Test
    fun eventsReachTheRegisteredListeners() {
        startConfigServer()
        signIn("alice", "pw-a")
        val events = sys.xmGetSysEventDistributor()
        val online = XmSysEvent.OnXmDevOnlineStateChangeListener { id, on -> results.add("online $id $on") }
        val alarm = XmSysEvent.OnXmDevAlarmListener { a: XmAlarm -> results.add("alarm ${a.getmCameraId()} ${a.getmAlarmType()}") }
        val rename = XmSysEvent.OnXmDevRenameListener { r -> results.add("rename ${r.cameraId} ${r.newName}") }
        events.registerOnDevOnlineStateListener(online)
        events.registerOnAlarmListener(alarm)
        events.registerOnDevRenameListener(rename)

        XmCloud.get().setOnline(own.cameraId, false)
        assertEquals("online ${own.cameraId} false", await())
        XmCloud.get().setOnline(own.cameraId, true)
        assertEquals("online ${own.cameraId} true", await())
        XmCloud.get().raiseAlarm(shared.cameraId, 3)
        assertEquals("alarm ${shared.cameraId} 3", await())
        sys.xmGetInfoManager(own.cameraId).xmModifyDeviceName("书房", simple())
        assertEquals(setOf("ok", "rename ${own.cameraId} 书房"), setOf(await(), await()))

        events.unregisterOnDevOnlineStateListener(online)
        XmCloud.get().setOnline(own.cameraId, false)
        App.pump(500)
        assertTrue(results.isEmpty())
    }

    /** The cached settings hold a change before its listener hears of it, and a saved state brings back an item reset since. */
    @Test
    fun cachedSettingsFollowChangesAndSavedStates() {
        signIn("alice", "pw-a")
        val info = sys.xmGetInfoManager(own.cameraId)
        info.xmGetBrightness(listener<XmLedBright>())
        val bright = await() as XmLedBright
        val mode = 1 - bright.mode
        info.xmSetBrightnessMode(mode, object : OnXmSimpleListener {
            override fun onSuc() { results.add(bright.mode) }
            override fun onErr(e: XmErrInfo) { results.add(e) }
        })
        assertEquals(mode, await())

        info.xmGetTFCard(listener<List<XmTFCard>>())
        val cards = await()
        info.xmMemSates()
        info.xmResetCacheState(XmInfoCacheState.TfCardInfo)
        info.xmRecoverMemState(XmInfoCacheState.TfCardInfo)
        info.xmGetTFCard(listener<List<XmTFCard>>())
        assertSame(cards, results.poll()) // answered from the cache at once
    }

    /** The watchdog cancels a task still running at its timeout, reporting only tasks that never started; a task of a kind is refused while one runs. */
    @Test
    fun taskRules() {
        var timedOut = false
        var interrupted = false
        val fast = TaskExecutor.submitWithTimeout({ }, { timedOut = true }, 1)
        val slow = TaskExecutor.submitWithTimeout({
            try { Thread.sleep(5000) } catch (e: InterruptedException) { interrupted = true }
        }, { timedOut = true }, 1)
        assertTrue(App.pumpUntil(3000) { slow.isCancelled })
        assertTrue(fast.isDone && !fast.isCancelled)
        assertTrue(App.pumpUntil { interrupted })
        assertFalse(timedOut)

        startConfigServer()
        signIn("alice", "pw-a")
        synchronized(own) { // the camera is busy with the first renaming while the second is asked for
            sys.xmGetInfoManager(own.cameraId).xmModifyDeviceName("一", simple())
            sys.xmGetInfoManager(own.cameraId).xmModifyDeviceName("二", simple())
            assertEquals(XmErrInfo.ERR_NO_TASK_ALREADY_RUNNING, errCode(results.take()))
        }
        assertEquals("ok", await())
        assertEquals("一", own.name)
    }
}
