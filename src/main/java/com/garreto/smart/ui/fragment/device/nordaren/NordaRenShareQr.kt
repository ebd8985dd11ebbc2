/*
 * Builds a signed camera-authorization record from the logged-in user and the camera passed to the
 * activity as JSON. It renders that record as a QR code and lets the user save or share the image.
 * initView checks its inputs and then calls initData, which fills camAuth and ends with makeQr.
 * makeQr stores the bitmap that saveQr later writes to external storage.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.content.Intent
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garreto.smart.app.G
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.BaseRequest
import com.garreto.smart.base.entity.DeviceCamAuth
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.BitmapUtil
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.QRCodeUtil
import com.garreto.smart.mode.SystemMode
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar
import org.jetbrains.anko.onClick

class NordaRenShareQr : TitleFragment<ViewDataBinding>() {

    /**
     * Stays null until makeQr produces a QR image, and saveQr does nothing while it is null.
     */
    var bitmap: Bitmap? = null

    /**
     * Authorization payload encoded into the QR code. Its fields must be set before makeQr
     * computes the signature.
     */
    var camAuth = DeviceCamAuth()

    var systemMode: SystemMode? = null

    var user: User? = null

    var deviceCamera: DeviceCamera? = null

    override fun layoutRes(): Int {
        return com.ziwuxian.c2.R.layout.fragment_system_auth_qr
    }

    override fun initViewMode() {
        // SystemMode needs the activity context, so it is created here before initView reads the
        // current user.
        systemMode = SystemMode(baseActivity!!.getContext())
    }

    override fun initView() {
        this.setText("全景摄像头授权")
        this.setRightVisibility(View.GONE)
        user = systemMode?.queryUserNow()
        if (user == null) {
            showToast("请先登录")
            close()
        }
        // The camera arrives as a Gson string under the "NordaRenActivityCamera" extra and is
        // parsed into a DeviceCamera.
        deviceCamera = CommonUtils.getGson().fromJson(baseActivity!!.intent.getStringExtra("NordaRenActivityCamera"), DeviceCamera::class.java)
        if (deviceCamera == null || user == null) {
            showToast("打开失败")
            close()
        } else {
            // initData runs before the button handlers are attached, so the bitmap already exists
            // when either button is pressed.
            initData()
            view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_share_qr).text = "摄像头名字"
            view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_share_qr_tip).text = deviceCamera!!.dev_name
            view!!.findViewById<Button>(com.lorrevio.c2.R.id.btn_share).onClick {
                saveQr(true)

            }
            view!!.findViewById<Button>(com.lorrevio.c2.R.id.btn_save).onClick {
                saveQr(false)
            }
        }
    }

    override fun updateView() {
    }

    fun initData() {
        camAuth.admin_id = user!!.userid!!
        camAuth.admin_type = user!!.user_type!!
        camAuth.admin_name = user!!.user_name!!

        camAuth.dev_mac = deviceCamera!!.dev_mac
        camAuth.dev_id = deviceCamera!!.dev_id
        camAuth.dev_name = deviceCamera!!.dev_name
        camAuth.lev = "1"
        // The type is written as the string form of the XM_CAMERA constant.
        camAuth.dev_type = "${DeviceCamera.type.XM_CAMERA}"
        val gc = GregorianCalendar()
        gc.timeInMillis = CommonUtils.getTimestamp()
        // Adding one day lets the calendar roll over month and year ends. For example, the last
        // day of a month becomes the 1st of the next month.
        gc.add(Calendar.DAY_OF_MONTH, 1)
        val year = gc.get(Calendar.YEAR)
        // Calendar months start at 0, so 1 is added to get the calendar month number.
        val month = gc.get(Calendar.MONTH) + 1
        val day = gc.get(Calendar.DAY_OF_MONTH)

        // The expiry is noon on the next day, turned into a timestamp string by
        // CommonUtils.dateToStamp.
        camAuth.exp_time = CommonUtils.dateToStamp("$year-$month-$day 12:00:00")
        // The last three digits are dropped. saveQr reverses this by appending "000" before
        // parsing, so exp_time is handled as seconds.
        camAuth.exp_time = camAuth.exp_time.substring(0, camAuth.exp_time.length - 3)
        makeQr()
    }

    private fun makeQr() {
        // The signature covers admin_id, dev_mac, dev_type, lev and exp_time, concatenated in that
        // order. Fields changed after this line are not reflected in sign.
        camAuth.sign = CommonUtils.EncryptMD5ByKey(camAuth.admin_id + camAuth.dev_mac + camAuth.dev_type + camAuth.lev + camAuth.exp_time)
        val baseRequest = BaseRequest<DeviceCamAuth>()
        baseRequest.api = "getCamAuth"
        baseRequest.data = camAuth
        val g = CommonUtils.getGson()
        // The QR text is the whole BaseRequest JSON, with api set to "getCamAuth" and camAuth as
        // data.
        val qrData = g.toJson(baseRequest)
        // The image is 600 by 600 pixels and uses the launcher icon drawable as its embedded
        // image.
        bitmap = QRCodeUtil.createQRImage(qrData, 600, 600, BitmapUtil.drawableToBitmap(activity!!.resources.getDrawable(com.ziwuxian.c2.R.mipmap.ic_launcher)))
        if (bitmap != null) {
            Glide.with(baseActivity!!)
                    .load(BitmapUtil.bitmapToByte(bitmap)).into(view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_qr))
        }
    }

    /**
     * Writes the QR bitmap to G.STORAGEPATH + "qr/" and, when isShare is true, opens a share
     * chooser for the saved file.
     */
    fun saveQr(isShare: Boolean) {
        bitmap?.let {
            // The base directory and its qr/ subfolder are created if missing, because saveBitmap
            // writes directly to the path.
            if (!File(G.STORAGEPATH).exists()) {
                File(G.STORAGEPATH).mkdirs()
            }
            if (!File(G.STORAGEPATH + "qr/").exists()) {
                File(G.STORAGEPATH + "qr/").mkdirs()
            }
            // The file name is the camera name followed by the formatted expiry time, with
            // exp_time turned back into milliseconds by appending "000".
            val filePath = G.STORAGEPATH + "qr/" + "${deviceCamera!!.dev_name}${CommonUtils.parseDateTime(CommonUtils.parseDateTime((camAuth.exp_time + "000").toLong()))}_小末.png"
            File(filePath).delete()
            if (File(filePath).exists()) {
                if (isShare) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(filePath)))
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_SUBJECT, "分享")
                    startActivity(Intent.createChooser(intent, "请选择"))
                } else {
                    showToast("保存成功")
                }
            } else {
                if (BitmapUtil.saveBitmap(it, filePath)) {
                    // The media scanner broadcast makes the saved image show up in gallery apps.
                    baseActivity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://$filePath")))//保存图片后发送广播通知更新数据库
                    showToast("保存成功")
                    // Sharing only happens when the write succeeded. If saveBitmap returns false,
                    // no toast or chooser is shown.
                    if (isShare) {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(filePath)))
                        intent.type = "image/*"
                        intent.action = Intent.ACTION_SEND
                        intent.putExtra(Intent.EXTRA_SUBJECT, "分享")
                        startActivity(Intent.createChooser(intent, "请选择"))
                    }
                }
            }
        }
    }


}
