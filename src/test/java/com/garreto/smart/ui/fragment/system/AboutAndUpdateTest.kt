package com.garreto.smart.ui.fragment.system

import android.app.Service
import android.content.Intent
import android.support.v4.content.FileProvider
import com.garreto.smart.app.G
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.testing.App
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.activity.SystemActivity.skip
import com.garreto.smart.ui.service.DownService
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** About and update: SystemAboutFragment, UpdateDialog, DownService with FileCallback. */
@RunWith(RobolectricTestRunner::class)
class AboutAndUpdateTest : SystemTestBase() {

    @Before
    fun storage() {
        // G.STORAGEPATH and the FileProvider's roots are fixed once per JVM, by the test that first reads them:
        // give this test G's external storage and a provider that reads its roots again
        ShadowEnvironment.setExternalStorageDirectory(File(G.STORAGEPATH).parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Robolectric.buildContentProvider(FileProvider::class.java).create("com.ziwuxian.c2.fileProvider")
    }

    @Test
    fun aboutOffersTheUpdateAndHandsTheDownloadToTheInstaller() {
        // the server publishes version 1.1 (the app is 1.0) with its package; the start asks for it (HTTP initApp)
        val url = "${server.httpBaseUrl}app/latest.apk"
        synchronized(server.state) {
            server.state.app.apply { latest_version = 2; version_name = "1.1"; download_url = url; update_content = listOf("修复问题") }
        }
        signIn()
        open(MainActivity::class.java)
        App.pump(1000)
        val about = page(skip.SYSTEM_ABOUT) // the me tab's 关于我们
        assertTrue(App.texts(about.window.decorView).containsAll(listOf("关于我们", "当前有版本可用", "v" + CommonUtils.getVersionName(app))))

        App.tap(about.window.decorView, "当前有版本可用")
        assertTrue(dialogTexts().containsAll(listOf("v1.1", "1.修复问题\n")))
        App.tap(dialog().window!!.decorView, "更新")
        val download = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == DownService::class.java.name }
        val service = Robolectric.buildService(DownService::class.java, download).create().startCommand(0, 1)
        try {
            assertTrue(App.pumpUntil(8000) { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
            val install = shadowOf(app).nextStartedActivity
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals("com.ziwuxian.c2.fileProvider", install.data!!.authority)
            assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            // the installer reads the package the stand-in served through the app's FileProvider
            app.contentResolver.openInputStream(install.data!!)!!.use { assertArrayEquals(URL(url).readBytes(), it.readBytes()) }
        } finally {
            service.destroy()
        }
        // the system restarts the sticky service after the process died: no intent, nothing to load
        Robolectric.buildService(DownService::class.java).create().get().let { (it as Service).onStartCommand(null, Service.START_FLAG_RETRY, 2) }
    }
}
