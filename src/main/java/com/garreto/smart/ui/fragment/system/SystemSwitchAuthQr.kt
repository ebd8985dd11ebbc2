/*
 * Builds a QR code carrying a controller-authority transfer request for the logged-in user and the
 * current controller, shows it, and lets the user save or share it as a PNG. initViewMode creates
 * the two mode objects. initView reads the user and controller from them and closes the fragment
 * if either is missing. initData then fills and signs a GwSwitchAuth and calls makeQr, which keeps
 * the rendered bitmap in a field for saveQr to write.
 */
package com.garreto.smart.ui.fragment.system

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
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.GwSwitchAuth
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.BitmapUtil
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.QRCodeUtil
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode

import java.io.File

import org.jetbrains.anko.onClick

class SystemSwitchAuthQr : TitleFragment<ViewDataBinding>() {
    var systemMode: SystemMode? = null
    var deviceMode: DeviceMode? = null
    var user: User? = null
    /**
     * Holds the current controller's GwInfo, not a MAC string; the later !! uses rely on
     * initView's null check.
     */
    var gw_mac: GwInfo? = null
    var gwSwitchAuth = GwSwitchAuth()
    var bitmap: Bitmap? = null
    override fun layoutRes(): Int {
        return com.ziwuxian.c2.R.layout.fragment_system_auth_qr
    }

    override fun initView() {
        setText("控制器权限转移")
        setRightVisibility(View.GONE)
        // If initViewMode has not set systemMode, the safe call yields null and the fragment
        // closes as if nobody were logged in.
        user = systemMode?.queryUserNow()
        if (user == null) {
            showToast("请先登录")
            close()
            return
        }
        deviceMode?.gwNow?.let { gw_mac = it }
        if (gw_mac == null) {
            showToast("请先添加智能控制器")
            close()
            return
        }
        // Runs only after both checks pass, because initData dereferences user and gw_mac with !!.
        initData()
        val shareTip = view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_share_qr_tip)
        shareTip.visibility = View.GONE
        val shareName = view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_share_qr)
        shareName.text = gw_mac!!.gw_name
    }

    override fun initViewMode() {
        systemMode = SystemMode(baseActivity!!.getContext())
        deviceMode = DeviceMode(baseActivity!!.getContext())
    }

    override fun updateView() {
    }

    fun initData() {
        gwSwitchAuth = GwSwitchAuth()
        gwSwitchAuth.admin_id = user!!.userid!!
        gwSwitchAuth.admin_type = user!!.user_type!!
        gwSwitchAuth.dev_mac = gw_mac!!.gw_mac!!
        gwSwitchAuth.dev_name = gw_mac!!.gw_name!!
        // The sign covers only admin_id and dev_mac joined together, so admin_type and dev_name
        // can change without changing it.
        gwSwitchAuth.sign = CommonUtils.EncryptMD5ByKey(gwSwitchAuth.admin_id + gwSwitchAuth.dev_mac)
        makeQr()
        val shareButton = view!!.findViewById<Button>(com.lorrevio.c2.R.id.btn_share)
        // Both buttons call saveQr; the flag only decides whether a share chooser follows the
        // write.
        shareButton.onClick {
            saveQr(true)
        }

        val saveButton = view!!.findViewById<Button>(com.lorrevio.c2.R.id.btn_save)
        saveButton.onClick {
            saveQr(false)
        }
    }

    fun makeQr() {
        val request = BaseRequest<GwSwitchAuth>()
        request.api = "switchAuth"
        request.data = gwSwitchAuth
        val text = CommonUtils.getGson().toJson(request)
        // The QR payload is the Gson JSON of a BaseRequest with api "switchAuth" and gwSwitchAuth
        // as data, drawn at 600 by 600 with the launcher icon bitmap as the last argument.
        this.bitmap = QRCodeUtil.createQRImage(text, 600, 600, BitmapUtil.drawableToBitmap(activity.resources.getDrawable(com.ziwuxian.c2.R.mipmap.ic_launcher)))
        bitmap?.let {
            val bytes = BitmapUtil.bitmapToByte(it)
            Glide.with(activity).load(bytes).into(view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_qr))
        }
    }

    fun saveQr(isShare: Boolean) {
        // With no bitmap, such as when QR creation returned null, both buttons do nothing.
        bitmap?.let { it ->
            if (!File(G.STORAGEPATH).exists()) {
                File(G.STORAGEPATH).mkdir()
            }
            // Paths are joined by plain concatenation, so G.STORAGEPATH must end with a separator;
            // mkdir creates one level only, which is why the base folder is made first.
            if (!File(G.STORAGEPATH + "qr/").exists()) {
                File(G.STORAGEPATH + "qr/").mkdir()
            }
            // The name comes from the controller, e.g. gw_name "Home" gives STORAGEPATH +
            // "qr/Home_智能控制器.png", so controllers with the same name share one file.
            val file = "${G.STORAGEPATH}qr/${gw_mac!!.gw_name}_智能控制器.png"
            File(file).delete()
            if (File(file).exists()) {
                if (isShare) {
                    val intent = Intent(Intent.ACTION_SEND)
                    val uri = Uri.fromFile(File(file))
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_SUBJECT, "分享")
                    startActivity(Intent.createChooser(intent, "请选择"))
                } else {
                    showToast("保存成功")
                }
            } else {
                // If saveBitmap returns false there is no toast and no share.
                if (BitmapUtil.saveBitmap(it, file)) {
                    // The media scanner broadcast makes the new PNG visible to gallery apps.
                    baseActivity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$file")))
                    showToast("保存成功")
                    if (isShare) {
                        val intent = Intent(Intent.ACTION_SEND)
                        val uri = Uri.fromFile(File(file))
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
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
