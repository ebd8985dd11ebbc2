package com.garreto.smart.ui.activity

import android.graphics.Bitmap
import android.widget.EditText
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.QRCodeUtil
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.custom.TinyWebView
import com.garreto.smart.ui.fragment.device.nordaren.pickInAlbum
import com.garreto.smart.ui.fragment.system.SystemTestBase
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.ziwuxian.c2.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import xmcloud.XmCloud
import xmcloud.XmCloudHttp

/**
 * The scanner: ScanActivity decoding a QR code from a picked image or a camera preview frame
 * (zxing behind the zbar stand-ins) and acting on the code's api against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanActivityTest : SystemTestBase() {
    /**
     * Re-read on each use, so it always gives the latest toast.
     */
    private val toast get() = ShadowToast.getTextOfLatestToast()

    /** Opens the scanner and shows its camera the QR code of [text]. */
    private fun scan(text: String): ScanActivity = open(ScanActivity::class.java).also { showQr(it, text) }

    @Test
    fun decodesAPickedImageAndAddsTheGateway() {
        // The server knows this gateway before the scan, so the dev code can find it.
        val home = addGateway("00124B0001BBBB02", "智能控制器")
        signIn()
        val png = File(app.cacheDir, "qr.png")
        png.outputStream().use {
            QRCodeUtil.createQRImage("""{"api":"dev","dtype":"0001","did":"00124B0001BBBB02"}""", 400, 400, null)
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val scanner = open(ScanActivity::class.java)
        // Goes through the album path, not a camera frame.
        pickInAlbum(scanner, png)

        assertTrue(App.pumpUntil { "输入智能控制器的名字" in dialogTexts() })
        dialog().findViewById<EditText>(R.id.et_input).setText("新家")
        confirm()
        assertTrue(App.pumpUntil(6000) { scanner.isFinishing })
        assertEquals("添加成功", toast)
        // The user who adds the gateway holds level 0 on it.
        assertEquals(0, link("10001", home)!!.lev)
        assertEquals("新家", home.gw_name)
        // MACs are compared without regard to case.
        assertTrue(gwNow!!.gw_mac.equals(home.gw_mac, ignoreCase = true))
    }

    @Test
    fun dispatchesOnTheApiOfTheCode() {
        val gw = server.gateway
        addUser("10002", "lily")
        // Lily signs in with no gateway, so the dev code below becomes an access request to demo.
        signIn("10002", gw = null)
        // The port is the part of the xmcloud.server property after its last ':'; the `!!` fails
        // when the property is unset.
        val xm = XmCloudHttp(System.getProperty("xmcloud.server")!!.substringAfterLast(':').toInt()).apply { start() }
        try {
            // Lily's cloud password is derived from her userid by getPassWord, as the app derives
            // it at sign-in.
            XmCloud.get().addAccount("10002", XmMonitorViewMode.getPassWord("10002"))
            val camera = XmCloud.get().addCamera("10002", "UUIDMIRROR01", "客厅")
            // The mirror's account name is the MD5 of its did, which is the only account the
            // camera is shared with below.
            val mirror = CommonUtils.EncryptMD5("MIRROR0001")
            XmCloud.get().addAccount(mirror, "mirror")
            // Logged in before the scans, because mirror_login shares the cameras of the account
            // that is logged in.
            XmMonitorViewMode.getInstance(app).loginXmAccount("10002") // as MainActivity does after sign-in

            // dev: a gateway that demo added -> ask demo for access (getAuth, pushed to demo as auth_apply)
            scan("""{"api":"dev","dtype":"0001","did":"${gw.gw_mac}"}""")
            confirm() // the name dialog
            assertTrue(App.pumpUntil { "该控制器已被demo添加，是否申请该智能控制器的使用权限" in dialogTexts() })
            confirm()
            assertTrue(App.pumpUntil { toast == "请求成功，请等待管理员授权" })
            assertTrue(App.pumpUntil { SystemMode(app).queryAuthApplyList("10001").any { it.userid == "10002" } })

            // auth: demo's grant -> allowAuth, the gateway becomes lily's current one at the granted level
            scan("""{"api":"auth","data":{"userid":"10001","user_name":"demo","user_type":"yc","gw_mac":"${gw.gw_mac}",
                   "gw_name":"${gw.gw_name}","lev":"3","exp_time":"0","sign":""}}""").let { s ->
                assertTrue(App.pumpUntil(6000) { s.isFinishing })
            }
            assertEquals("切换成功", toast)
            // Level 3 is the "lev" carried in the auth code.
            assertEquals(3, link("10002")!!.lev)
            assertEquals(3, gwNow!!.lev)

            // switchAuth: demo hands the gateway over
            scan("""{"api":"switchAuth","data":{"admin_id":"10001","admin_type":"yc","dev_mac":"${gw.gw_mac}",
                   "dev_name":"${gw.gw_name}","sign":""}}""")
            assertTrue(App.pumpUntil { toast == "${gw.gw_name}权限转移成功" })
            // After the handover, lily holds level 0 and demo level 1.
            assertEquals(0, link("10002")!!.lev)
            assertEquals(1, link("10001")!!.lev)

            // camAuth: demo's camera share; getCamAuth: ask demo for a camera
            val cam = """"dev_mac":"cam0000000001","dev_id":"5960226","dev_name":"门口摄像机","dev_type":"9970",
                   "admin_id":"10001","admin_name":"demo","admin_type":"yc","lev":"1","exp_time":"0","sign":"""""
            scan("""{"api":"camAuth","data":{$cam}}""")
            assertTrue(App.pumpUntil { toast == "请求权限成功" })
            // The camera share is stored on the server under lily's userid.
            assertTrue(server.state.cameras.any { it.dev_mac == "cam0000000001" && it.userid == "10002" })
            scan("""{"api":"getCamAuth","data":{$cam}}""")
            assertTrue(App.pumpUntil { toast == "请求权限成功,请等待管理员接受" })

            // mirror_login: mirrorLogin, then each of lily's panoramic cameras is shared with the mirror's account
            scan("""{"api":"mirror_login","dtype":"mirror","did":"MIRROR0001","sign":""}""")
            // Mirror login and the camera shares that follow take up to 15 s.
            assertTrue(App.pumpUntil(15000) { toast == "魔镜登录成功，请稍后" })
            assertEquals(listOf(mirror), XmCloud.get().sys().native_xmGetDeviceSharedInfo(camera.cameraId).map { it.username })

            // plain text: shown in the web viewer
            scan("http://127.0.0.1/help")
            val web = follow(WebViewActivity::class.java)
            assertEquals("http://127.0.0.1/help", shadowOf(web.findViewById<TinyWebView>(R.id.twv_progress_webview)).lastLoadedUrl)

            // a JSON object without an api: a wrong code
            scan("""{"did":"MIRROR0001"}""")
            assertTrue(App.pumpUntil { toast == "二维码错误" })
        } finally {
            // Stopped even when an assertion fails.
            xm.stop()
        }
    }
}
