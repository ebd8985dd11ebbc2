/*
 * Builds a QR code that grants access to a head camera, lets the user change the grant's level and
 * expiry, and saves or shares the image. initView needs systemMode, which initViewMode sets; if it
 * is unset, user stays null and the screen closes. initView reads the logged-in user and the
 * camera, then initData fills camAuth with defaults and calls makeQr to sign and render it.
 * Tapping the time row opens an auth setting screen and waits on an RxManage channel for the
 * chosen values, which rewrite camAuth and rebuild the QR. makeQr writes the shared bitmap field,
 * and saveQr reads it.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.content.Intent
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.view.View
import com.bumptech.glide.Glide
import com.garreto.smart.app.G
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.entity.BaseRequest
import com.garreto.smart.base.entity.DeviceCamAuth
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.BitmapUtil
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.QRCodeUtil
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.fragment.system.SystemGwSetAuthFragment
import com.ziwuxian.c2.R
import kotlinx.android.synthetic.main.fragment_system_auth_qr.view.*
import org.jetbrains.anko.onClick
import rx.functions.Action1
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar

class NvCameraShareQr : TitleFragment<ViewDataBinding>() {
    var systemMode: SystemMode? = null
    var deviceMode: DeviceMode? = null
    var user: User? = null
    var deviceCamera: DeviceCamera? = null
    /**
     * Payload encoded into the QR. exp_time holds a timestamp with its last three digits removed,
     * and "0" is shown as permanent.
     */
    var camAuth: DeviceCamAuth = DeviceCamAuth()
    var rxManage: RxManage = RxManage()
    /**
     * Last generated QR image; it stays null until makeQr succeeds, and saveQr does nothing while
     * it is null.
     */
    var bitmap: Bitmap?=null
    override fun layoutRes(): Int {
        return R.layout.fragment_system_auth_qr
    }

    override fun initView() {
        setText("摇头机授权")
        setRightVisibility(View.GONE)

         user = systemMode?.queryUserNow()
        // close() is not followed by return here, so execution reaches the next check, which
        // returns because user is still null.
        if (user == null) {
            showToast("请先登录")
            close()
        }
         // The camera arrives as a JSON string in the host activity's intent extra.
         deviceCamera = CommonUtils.getGson().fromJson<DeviceCamera>(
                baseActivity!!.intent.getStringExtra("NvCameraActivityCamera"),
                DeviceCamera::class.java)

        if (deviceCamera == null || user == null) {
            showToast("打开失败")
            close()
            return
        }
        initData()
        view.ll_time_show.onClick {
            val auth: AuthApply = AuthApply()
            auth.lev = camAuth.lev
            auth.exp_time = camAuth.exp_time

            SystemActivity.skip.gwAuthorizationSet(baseActivity!!, auth, SystemGwSetAuthFragment.mode.GW_AUTH_MODE_QR)
            /*激活时间转换时间 选择*/
            rxManage.clear("action_system_allow_auth")
            // The listener is cleared just above before it is registered, so repeated taps leave
            // only one listener on this channel.
            rxManage.on("action_system_allow_auth", Action1 { obj ->
                if (obj is String)
                    rxManage.clear("action_system_allow_auth")
                if (obj is Intent) {
                    // A missing Auth_lev becomes 0.
                    val lev = obj.getIntExtra("Auth_lev", 0)
                    val time = obj.getStringExtra("Auth_time")
                    Logger.i("AuthApply:" + lev + " " + time)
                    camAuth.lev = lev.toString()
                    camAuth.exp_time = time
                    if (time == "0") {
                        view.tv_share_qr_tip.text = "永久点击设置"
                    } else {
                        // Appending "000" restores milliseconds, so an exp_time of "1700000000"
                        // becomes 1700000000000.
                        val date = CommonUtils.parseDateTime((camAuth.exp_time+"000").toLong())
                        val dat =  CommonUtils.parseDateTime(date)

                        val c = Calendar.getInstance()
                        c.time = dat
                        val year = c.get(Calendar.YEAR)
                        val month = c.get(Calendar.MONTH) + 1
                        val day = c.get(Calendar.DAY_OF_MONTH)
                        // Hour and minute are zero-padded, so 9 becomes "09"; month and day are
                        // not padded.
                        val hours= if (c.get(Calendar.HOUR_OF_DAY)<10) "0"+c.get(Calendar.HOUR_OF_DAY)  else  ""+c.get(Calendar.HOUR_OF_DAY)
                        val minute= if (c.get(Calendar.MINUTE)<10) "0"+c.get(Calendar.MINUTE)  else  ""+c.get(Calendar.MINUTE)

                        view.tv_share_qr_tip.text = "$year/$month/$day $hours:$minute 点击设置"
                    }
                    makeQr()
                    // Removing the listener after one result stops later events from rewriting
                    // this grant.
                    rxManage.clear("action_system_allow_auth")

                }
            })

        }
        view.btn_share.onClick {
            saveQr(true)
        }
        view.btn_save.onClick {
            saveQr(false)
        }

    }

    override fun initViewMode() {
        systemMode = SystemMode(baseActivity!!.getContext())
        deviceMode = DeviceMode(baseActivity!!.getContext())
    }


    override fun updateView() {
    }

    /**
     * Defaults are level "2" and an expiry at noon of the next day. Calendar.add rolls month and
     * year, so the 31st becomes the 1st of the next month.
     */
    fun initData() {
        camAuth.admin_id = user!!.userid!!
        camAuth.admin_type = user!!.user_type!!
        camAuth.dev_mac = deviceCamera!!.dev_mac
        camAuth.lev = "2"
        camAuth.dev_type = DeviceCamera.type.HEAD_CAMERA.toString() + ""
        val ca = GregorianCalendar()
        ca.timeInMillis = CommonUtils.getTimestamp()
        ca.add(Calendar.DAY_OF_MONTH, 1)
        val year = ca.get(Calendar.YEAR)
        val month = ca.get(Calendar.MONTH) + 1
        val day = ca.get(Calendar.DAY_OF_MONTH)
        camAuth.exp_time = CommonUtils.dateToStamp("$year-$month-$day 12:00:00")
        // Drops the last three digits of the stamp, the same digits that are appended again where
        // milliseconds are needed.
        camAuth.exp_time = camAuth.exp_time.substring(0, camAuth.exp_time.length - 3)
        view.tv_share_qr_tip.text = "$year/$month/$day 12:00 点击设置"
        makeQr()
    }

    fun makeQr() {
        // The signature covers these five fields in this fixed order. Any change to them must be
        // followed by makeQr so the sign matches.
        camAuth.sign = CommonUtils.EncryptMD5ByKey(camAuth.admin_id+camAuth.dev_mac+camAuth.dev_type+camAuth.lev+camAuth.exp_time)

        // The QR content is the JSON of this request, with api "camAuth" and camAuth as its data.
        var requestBase = BaseRequest<Any>()
        requestBase.api = "camAuth"
        requestBase.data = camAuth
        var jsonStr  = CommonUtils.getGson().toJson(requestBase)

        // Renders a 600×600 QR with the launcher icon as the logo.
        bitmap = QRCodeUtil.createQRImage(jsonStr, 600, 600, BitmapUtil.drawableToBitmap(activity.resources.getDrawable(R.mipmap.ic_launcher)))
        if (bitmap != null) {
            var data=BitmapUtil.bitmapToByte(bitmap!!)
            Glide.with(baseActivity as FragmentActivity)
                    .load(data)
                    .into(view.iv_qr)
        }
    }

    fun saveQr(isShare: Boolean) {
        if (bitmap == null) {
            return
        }
        if (!File(G.STORAGEPATH).exists()) {
            File(G.STORAGEPATH).mkdirs()
        }
        if (!File(G.STORAGEPATH + "qr/").exists()) {
            File(G.STORAGEPATH + "qr/").mkdirs()
        }
        // The file name joins the camera name and the formatted expiry, so an existing file with
        // the same name is deleted and replaced.
        val path = G.STORAGEPATH + "qr/" + deviceCamera!!.dev_name + CommonUtils.parseDateTime(CommonUtils.parseDateTime((camAuth.exp_time+"000").toLong())) + "_摇头机" + ".png"
        if (File(path).exists()) {
            File(path).delete()
        }
        val save = BitmapUtil.saveBitmap(bitmap,path)
        if (save) {
            // The media scan broadcast lets the gallery list the new file.
            baseActivity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")))
            showToast("保存成功")
            if (isShare) {
                val share = Intent(Intent.ACTION_SEND)
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
                share.type = "image/*"
                share.action = Intent.ACTION_SEND
                share.putExtra(Intent.EXTRA_SUBJECT, "分享")
                startActivity(Intent.createChooser(share, "请选择"))
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes every subscription held by rxManage, including any pending auth listener.
        rxManage.clear()
    }
}
