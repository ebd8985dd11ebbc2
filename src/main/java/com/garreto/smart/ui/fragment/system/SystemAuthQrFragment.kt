/*
 * Builds a QR code that grants access to the current controller. initView closes the screen unless
 * both a logged-in user and a current gateway exist. initData then fills authApply with a default
 * level of "2" and an expiry of tomorrow at 12:00, in seconds. makeQr signs those fields, wraps
 * them in a BaseRequest with api "auth", serializes it to JSON and renders it into the bitmap
 * shown on screen. Tapping the time row opens the settings screen and waits for a one-shot event
 * carrying the new level and expiry, which rebuilds the QR. The save and share buttons write the
 * current bitmap to storage.
 */
package com.garreto.smart.ui.fragment.system

import android.content.Intent
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garreto.smart.app.G
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.entity.BaseRequest
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.BitmapUtil
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.QRCodeUtil
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.SystemActivity
import com.lorrevio.c2.R
import org.jetbrains.anko.onClick
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar

class SystemAuthQrFragment : TitleFragment<ViewDataBinding>() {

    override fun layoutRes(): Int = com.ziwuxian.c2.R.layout.fragment_system_auth_qr
    /**
     * Created in initViewMode; if it is still null when initView runs, the user lookup yields null
     * and the fragment closes.
     */
    var systemMode : SystemMode? = null
    var deviceMode : DeviceMode? = null
    var user : User? = null
    var bitmap : Bitmap? = null
    /**
     * Holds the whole current GwInfo; its gw_mac and gw_name are copied into authApply and gw_name
     * also names the saved file.
     */
    var gw_mac : GwInfo? = null
    /**
     * One shared instance is mutated by initData and by the result listener, and makeQr signs
     * whatever it holds at call time.
     */
    var authApply : AuthApply = AuthApply()
    var rxManage : RxManage = RxManage()

    override fun initView() {
        setText("控制器授权")
        setRightVisibility(View.GONE)

        user = systemMode?.queryUserNow()
        // Returning here keeps the non-null assertions in initData from ever seeing a missing
        // user.
        if(user==null) {
            showToast("请先登录")
            close()
            return
        }

        deviceMode?.let {
            it.getGwNow()?.let { gw ->
                gw_mac = gw
            }
        }
        if(gw_mac==null) {
            showToast("请先添加智能控制器")
            close()
            return
        }

        // Runs after both checks pass, because it dereferences user and gw_mac with !! and writes
        // into the view's tip text.
        initData()

        val llShow = view!!.findViewById<LinearLayout>(R.id.ll_time_show)
        llShow.onClick {
            SystemActivity.skip.gwAuthorizationSet(baseActivity!!, authApply, SystemGwSetAuthFragment.mode.GW_AUTH_MODE_QR)

            // Clearing before registering keeps repeated taps from stacking several listeners on
            // the same event name.
            rxManage.clear("action_system_allow_auth")
            rxManage.on("action_system_allow_auth") { o ->
                if (o is String) {
                    rxManage.clear("action_system_allow_auth")
                }
                if (o is Intent) {
                    // A missing level extra falls back to 0.
                    val level = o.getIntExtra("Auth_lev",0)
                    val time = o.getStringExtra("Auth_time")
                    Logger.i("AuthApply:" + level + " " + time)

                    authApply.lev = level.toString()
                    authApply.exp_time = time
                    // An expiry of "0" shows the permanent tip instead of a date.
                    if(time == "0")
                    {
                        val tvTip = view!!.findViewById<TextView>(R.id.tv_share_qr_tip)
                        tvTip.text = "永久点击设置"
                    }
                    else
                    {
                        // exp_time is stored in seconds, so appending "000" turns it into
                        // milliseconds, e.g. "1700000000" becomes 1700000000000. That value is
                        // formatted and then parsed back into a Date for the Calendar.
                        val date2 = CommonUtils.parseDateTime((authApply.exp_time+"000").toLong())

                        val dateTmp = CommonUtils.parseDateTime(date2)
                        val calendar = Calendar.getInstance()

                        calendar.time = dateTmp
                        val year = calendar.get(Calendar.YEAR)
                        val month = calendar.get(Calendar.MONTH) + 1
                        val day = calendar.get(Calendar.DAY_OF_MONTH)

                        val hour : String
                        // Hour and minute are zero-padded, e.g. 9 becomes "09", while month and
                        // day are not.
                        if (calendar.get(Calendar.HOUR_OF_DAY)  < 10) {
                            hour = "0" + calendar.get(Calendar.HOUR_OF_DAY)
                        } else {
                            hour = "" + calendar.get(Calendar.HOUR_OF_DAY)
                        }

                        val minute : String
                        if (calendar.get(Calendar.MINUTE)  < 10) {
                            minute = "0" +  calendar.get(Calendar.MINUTE)
                        } else {
                            minute = "" + calendar.get(Calendar.MINUTE)
                        }
                        val tvTip = view!!.findViewById<TextView>(R.id.tv_share_qr_tip)
                        tvTip.text = "$year/$month/$day $hour:$minute 点击设置"
                    }
                    // Regenerating the QR makes the signature cover the new level and expiry. The
                    // listener is then removed, so each tap handles only one result.
                    makeQr()
                    rxManage.clear("action_system_allow_auth")
                }
            }
        }

        val btnShare = view!!.findViewById<Button>(R.id.btn_share)
        btnShare.onClick {
            saveQr(true)
        }
        val btnSave = view!!.findViewById<Button>(R.id.btn_save)
        btnSave.onClick {
            saveQr(false)
        }
    }

    override fun initViewMode() {
        // Both modes need the activity's context, and initView depends on them already existing.
        systemMode = SystemMode(baseActivity!!.getContext())
        deviceMode = DeviceMode(baseActivity!!.getContext())
    }

    override fun updateView() {
    }

    fun initData() {
        authApply.userid = user!!.userid!!
        authApply.gw_mac = gw_mac!!.gw_mac!!
        authApply.gw_name = gw_mac!!.gw_name!!
        authApply.user_name = user!!.user_name!!
        authApply.user_type = user!!.user_type!!
        authApply.lev = "2"

        val gc = GregorianCalendar()
        gc.timeInMillis = CommonUtils.getTimestamp()
        // Adding one DATE rolls over month and year ends, so the expiry is always the next
        // calendar day.
        gc.add(Calendar.DATE,1)
        val year = gc.get(Calendar.YEAR)
        val month = gc.get(Calendar.MONTH) + 1
        val dat = gc.get(Calendar.DAY_OF_MONTH)

        val date =  year.toString() + "-" + month + "-" + dat + " 12:00:00"
        authApply.exp_time = CommonUtils.dateToStamp(date)
        // drop the last three digits (milliseconds) to keep seconds
        authApply.exp_time = authApply.exp_time!!.substring(0, authApply.exp_time!!.length - 3)

        val tvTip = view!!.findViewById<TextView>(R.id.tv_share_qr_tip)
        tvTip.text = "$year/$month/$dat 12:00 点击设置"
         makeQr()

    }

    fun makeQr() {
        // The signature covers userid, user_type, gw_mac, lev and exp_time concatenated in this
        // order. gw_name and user_name are not part of it.
        authApply.sign = CommonUtils.EncryptMD5ByKey(authApply.userid + authApply.user_type + authApply.gw_mac + authApply.lev + authApply.exp_time)
        val json = BaseRequest<Any>()
        json.api = "auth"
        json.data = authApply
        val sss = CommonUtils.getGson().toJson(json)
        // Encodes the JSON into a 600 by 600 image and passes the launcher icon, converted to a
        // bitmap, to the QR builder.
        bitmap = QRCodeUtil.createQRImage(sss, 600, 600, BitmapUtil.drawableToBitmap(activity!!.resources.getDrawable(com.ziwuxian.c2.R.mipmap.ic_launcher)))
        // A null result keeps the old image on screen, but bitmap is now null, so saveQr does
        // nothing.
        if(bitmap!=null) {
            val bytes = BitmapUtil.bitmapToByte(bitmap)
            // Glide loads the image from the byte array rather than from the bitmap object.
            Glide.with(activity).load(bytes).into(view!!.findViewById<ImageView>(R.id.iv_qr))
        }

    }

    fun saveQr(isShare: Boolean) {
        // Without a bitmap, neither save nor share does anything.
        if(bitmap!=null) {
            // mkdir creates only one level, so the base directory must exist before the qr/
            // subfolder is made.
            if(!File(G.STORAGEPATH).exists())
            {
                File(G.STORAGEPATH).mkdir()
            }
            if(!File(G.STORAGEPATH + "qr/").exists())
            {
                File(G.STORAGEPATH + "qr/").mkdir()
            }

            // The name combines the gateway name and the formatted expiry, so saving again for the
            // same gateway and expiry replaces the earlier file.
            val path = G.STORAGEPATH+"qr/"+gw_mac!!.gw_name+
                    CommonUtils.parseDateTime(
                            CommonUtils.parseDateTime((authApply.exp_time+"000").toLong()))+"_智能控制器.png"

            if(File(path).exists())
            {
                File(path).delete()
            }
            if (BitmapUtil.saveBitmap(bitmap, path)) {
                // The media scan broadcast lets gallery apps see the new file.
                baseActivity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)))
                showToast("保存成功")

                if (isShare) {
                    val i = Intent(Intent.ACTION_SEND)
                    i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
                    i.type = "image/*"
                    i.action = Intent.ACTION_SEND
                    i.putExtra(Intent.EXTRA_SUBJECT, "分享")
                    startActivity(Intent.createChooser(i, "请选择"))
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every remaining listener so that no result event reaches the fragment after it
        // is destroyed.
        rxManage.clear()
    }
}
