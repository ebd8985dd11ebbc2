/*
 * Runs a multi-step screen for adding a panoramic camera over WiFi, moving between step panels by
 * switching their visibility. initViewMode builds the view model and modes that initView then
 * needs to find the logged-in user, so initViewMode has to run first. The first step reads the
 * current WiFi SSID and any password stored for it. When addSuc receives a device, it stops the
 * timer, stores the password under the SSID and asks for a name, and addClose then registers the
 * camera with the server. onDestroy detaches the binder listener and stops its work so no callback
 * reaches a destroyed fragment.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.annotation.SuppressLint
import android.databinding.ViewDataBinding
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.nordaren.core.model.XmDevice
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.lorrevio.c2.R

import org.jetbrains.anko.onClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class NordaRenAdd : TitleFragment<ViewDataBinding>() {
    override fun layoutRes(): Int = com.ziwuxian.c2.R.layout.fragment_xm_camera_add


    /**
     * Taken from the center image's drawable on the first startAnim call, so later start and stop
     * calls reuse the same AnimationDrawable.
     */
    private var animP: android.graphics.drawable.AnimationDrawable? = null
    var user: User? = null
    var deviceMode: DeviceMode? = null
    var systemMode: SystemMode? = null
    var setting: Setting? = null
    internal var nordaRenViewMode: XmMonitorViewMode? = null
    /**
     * Current WiFi name with its surrounding quotes removed; the step-one handler sets it, and
     * addSuc uses it as the key when it saves the password.
     */
    internal var SSID: String = ""
    /**
     * Prefilled into the step-two password field; it starts empty and keeps its previous value
     * when no password is stored for a new SSID.
     */
    private var PW: String = ""
    override fun initView() {

        setText("添加全景摄像机")
        setRightVisibility(View.GONE)
        setRegister(true)
        // systemMode is created in initViewMode; if it is still null here, user stays null and the
        // screen closes with a login prompt.
        user = systemMode?.queryUserNow()
        if (user == null) {
            showToast("请先登录")
            close()
        } else {
            // Holds one entry per SSID with its last used WiFi password; addSuc writes the entries
            // and the step-one handler reads them.
            setting = Setting(baseActivity, "ZiWuXianSmart2")
            var tvNoLight = getView()!!.findViewById(R.id.tv_monitor_no_light) as TextView
            tvNoLight.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
            // The screen starts at step one with steps two and four hidden; onLeftClick works out
            // the current step from which of these panels is shown.
            var ll_add_1 = getView()!!.findViewById(R.id.ll_monitor_add_step1) as LinearLayout
            ll_add_1.visibility = View.VISIBLE
            var ll_add_2 = getView()!!.findViewById(R.id.ll_monitor_add_step2) as LinearLayout
            ll_add_2.visibility = View.GONE
            var ll_add_4 = getView()!!.findViewById(R.id.ll_monitor_add_step4) as LinearLayout
            ll_add_4.visibility = View.GONE
            var ivMonitorCenter = getView()!!.findViewById(R.id.iv_monitor_icon_center) as ImageView
            // startAnim casts this image's drawable to AnimationDrawable, so this resource must be
            // an animation list or the cast throws.
            ivMonitorCenter.setImageResource(com.ziwuxian.c2.R.drawable.nv_camera_anim)
            startAnim()
            initOnClick()
        }
    }


    /**
     * Creates the shared view model and the device and system modes; initView reads systemMode and
     * addClose uses deviceMode.
     */
    override fun initViewMode() {

        nordaRenViewMode = XmMonitorViewMode.getInstance(BaseApplication.getInstance())
        deviceMode = DeviceMode(baseActivity!!)
        systemMode = SystemMode(baseActivity!!)
    }

    override fun updateView() {
    }

    @SuppressLint("SetTextI18n")
    fun initOnClick() {
        var tvStep1 = getView()!!.findViewById(R.id.btn_monitor_step1) as Button
        tvStep1.onClick {
            //检查是否连接wifi
            if (!NetUtils.isWifiConnected(context)) {
                showSuperDialog("提示", "请连接WIFI", NordaRenAddInitOnClickClosure1x1)
            } else {
                //检查wifi是否可用
                val wifiInfo = NetUtils.getWifiInfo(context)
                // getWifiInfo can return null even after the connected check passed; that case
                // shows the same prompt as having no WiFi.
                if (wifiInfo != null) {
                    //更新WIFI SSID
                    wifiInfo?.apply {
                        // Android reports the SSID wrapped in double quotes, so "\"Home\"" becomes
                        // Home, and that stripped form is used both for display and as the storage
                        // key.
                        SSID = wifiInfo.ssid.replace("\"", "")
                    }

                    var tvSSID = getView()!!.findViewById(R.id.tv_monitor_ssid) as EditText
                    tvSSID!!.setText(SSID)

                    //如果WIFI在 设置中保存过
                    val savedPw = setting?.loadString(SSID)
                    if (savedPw != null) {
                        //更新
                        PW = savedPw

                    }
                    var tvPW = getView()!!.findViewById(R.id.et_monitor_pw) as EditText
                    tvPW!!.setText(PW)
                    //更新视图状态 ==> step1转step2
                    var ll_add_1 = getView()!!.findViewById(R.id.ll_monitor_add_step1) as LinearLayout
                    ll_add_1.visibility = View.GONE
                    var ll_add_2 = getView()!!.findViewById(R.id.ll_monitor_add_step2) as LinearLayout
                    ll_add_2.visibility = View.VISIBLE
                    var ll_add_4 = getView()!!.findViewById(R.id.ll_monitor_add_step4) as LinearLayout
                    ll_add_4.visibility = View.GONE
                } else {
                    showSuperDialog("提示", "请连接WIFI", NordaRenAddInitOnClickClosure1x3)
                }
            }

        }

        //添加
        var btnMonitorAdd = getView()!!.findViewById(R.id.btn_monitor_step2) as Button
        btnMonitorAdd.onClick(NordaRenAddInitOnClickClosure2(this))

        //重试
        var btnStep4 = getView()!!.findViewById(R.id.btn_monitor_step4) as Button
        btnStep4.onClick {
            // Asks the user to continue only after the camera has announced an error; the dialog
            // and the reaction to it come from showErr's closure.
            showErr("正在配置摄像机，请在听到摄像机提示错误后进行此操作，是否继续？")
        }


        //密码外显
        var ivShow = getView()!!.findViewById(R.id.iv_pwd_show) as ImageView
        ivShow.onClick {
            // Switches between masked and plain text; HideReturnsTransformationMethod shows the
            // characters as typed.
            if (pwd_show) {
                pwd_show = false
                (getView()!!.findViewById(R.id.iv_pwd_show) as ImageView).setImageDrawable(baseActivity!!.getResources().getDrawable(com.ziwuxian.c2.R.drawable.iv_pwd_hide))
                (getView()!!.findViewById(R.id.et_monitor_pw) as EditText).transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                pwd_show = true
                (getView()!!.findViewById(R.id.iv_pwd_show) as ImageView).setImageDrawable(baseActivity!!.getResources().getDrawable(com.ziwuxian.c2.R.drawable.iv_pwd_show))
                (getView()!!.findViewById(R.id.et_monitor_pw) as EditText).transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            (getView()!!.findViewById(R.id.et_monitor_pw) as EditText).postInvalidate()
            // Changing the transformation method can move the caret, so it is placed back at the
            // end of the text.
            var text: Editable? = (getView()!!.findViewById(R.id.et_monitor_pw) as EditText).getText()
            if (text is Spannable) {
                var spanText: Spannable = text
                Selection.setSelection(spanText, text.length)
            }
        }
    }

    fun showErr(mes: String) {
        // Emits one item observed on the main thread, so the closure builds its dialog on the UI
        // thread whichever thread calls showErr.
        Observable.just("").observeOn(AndroidSchedulers.mainThread())
                .subscribe(NordaRenAddShowErrClosure(this, mes))
    }


    //添加成功  等待输入名字 连接服务器进行添加
    fun addSuc(xmDevice: XmDevice) {
        //停止计时器
        subscription?.unsubscribe()
        (getView()!!.findViewById(R.id.tv_monitor_timer) as TextView).setText(0.toString() + "s")
        //写入
        nordaRenViewMode?.xmMonitorModel?.getXmBinderManager()?.exitAllWork()
        // Stores the text currently in the field rather than PW, so a password the user edited is
        // offered the next time this network is used.
        setting?.apply {
            setting!!.saveString(SSID, (getView()!!.findViewById(R.id.et_monitor_pw) as EditText).getText().toString())
        }
        // The dialog is created once and reused; if it is already showing, a second addSuc call
        // neither reconfigures it nor shows it again.
        if (mDialog == null)
            mDialog = CommonDialog(baseActivity, com.ziwuxian.c2.R.layout.layout_dialog_input)
        if (!mDialog!!.isShowing) {
            val contentView = mDialog!!.content
            var et_input: EditText = contentView?.findViewById<View>(com.ziwuxian.c2.R.id.et_input) as EditText
            mDialog!!.setView(contentView)
            mDialog!!.setTitleText("输入全景摄像机的名字")
            mDialog!!.setAutoDismiss(false)
            //取消 取消就是完成
            mDialog!!.setOnCancelImageView {
                showToast("添加成功")
                mDialog?.dismiss()
                RxManage().post("action_update_list_device:${DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL}:DeviceHomeViewMode", "NvCamera")
                hideProgress()
                close()
            }

            mDialog!!.setAutoDismiss(false)
            mDialog!!.setOnSureButton(NordaRenAddAddSucClosure2(this, et_input, xmDevice))
            mDialog!!.show()
        }
    }

    fun addClose(xmDevice: XmDevice, name: String) {
        // Progress is shown before the request, and both result branches hide it again.
        showProgress(false)
        // user!! relies on initView having closed the screen when no user was found. The UUID and
        // camera id come from xmDevice, the type is the XM camera type as text, and the remaining
        // fields are sent as empty strings and "0".
        deviceMode?.addCam(user!!.userid!!, user!!.user_type!!, xmDevice.getmUuid(),
                name, "" + DeviceCamera.type.XM_CAMERA, xmDevice.getmCameraId().toString(),"","","","","0")
                ?.subscribe({
                    value ->
                    Logger.i("xmAddCam:" + value)
                    RxManage().post("action_update_list_device:${DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL}:DeviceHomeViewMode", "NvCamera")
                    hideProgress()
                    close()
                }, {
                    error ->
                    Logger.e("xmAddCam:" + error)
                    // A failure is logged and then handled like a success: the list is refreshed
                    // and the screen closes, with no error shown to the user.
                    RxManage().post("action_update_list_device:${DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL}:DeviceHomeViewMode", "NvCamera")
                    hideProgress()
                    close()
                })
    }


    /**
     * Base time unit in milliseconds; getNewAnimationSet runs each pulse for three units, 3 × 600
     * = 1800 ms.
     */
    private val ANIMATIONEACHOFFSET: Int = 600


    override fun onDestroy() {
        // The listener is cleared before exitAllWork so the binder manager cannot call back into
        // this fragment once it is gone.
        nordaRenViewMode?.xmMonitorModel?.getXmBinderManager()?.setOnBindListener(null)
        nordaRenViewMode?.xmMonitorModel?.getXmBinderManager()?.exitAllWork()
        subscription?.unsubscribe()
        super.onDestroy()
    }


    /**
     * Timer subscription, cancelled in addSuc when a device arrives and in onDestroy.
     */
    var subscription: Subscription? = null

    var mDialog: CommonDialog? = null
    var time = 0


    /**
     * True while the password field shows plain text; it starts false, so the field starts masked.
     */
    private var pwd_show = false


    private fun getNewAnimationSet(): AnimationSet {


        // AnimationSet(true) makes both children share the set's interpolator, and the set's 1800
        // ms duration is passed to them, so the fade from alpha 1 to 0.1 runs in step with the
        // scale from 1x to 2.3x about the image center, both repeating forever.
        var as_: AnimationSet = AnimationSet(true)
        var sa: ScaleAnimation = ScaleAnimation(1f, 2.3f, 1f, 2.3f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        sa.duration = (ANIMATIONEACHOFFSET * 3).toLong()
        sa.repeatCount = Animation.INFINITE

        val aniAlp = AlphaAnimation(1f, .1f)
        aniAlp.repeatCount = Animation.INFINITE
        as_.setDuration((ANIMATIONEACHOFFSET * 3).toLong())
        as_.addAnimation(sa)
        as_.addAnimation(aniAlp)
        return as_
    }

    /**
     * Back moves one step backwards. From step one it closes the screen, and from step two it
     * returns to step one. If none of the three panels is shown, which isShown also reports when
     * an ancestor is hidden, nothing happens.
     */
    override fun onLeftClick() {
        var ll_add_1 = getView()!!.findViewById(R.id.ll_monitor_add_step1) as LinearLayout
        if (ll_add_1.isShown) {
            close()
        } else {
            var ll_add_2 = getView()!!.findViewById(R.id.ll_monitor_add_step2) as LinearLayout
            if (ll_add_2.isShown) {
                //更新视图状态 ==> step2转step1
                var ll_add_1 = getView()!!.findViewById(R.id.ll_monitor_add_step1) as LinearLayout
                ll_add_1.visibility = View.VISIBLE
                var ll_add_2 = getView()!!.findViewById(R.id.ll_monitor_add_step2) as LinearLayout
                ll_add_2.visibility = View.GONE
                var ll_add_4 = getView()!!.findViewById(R.id.ll_monitor_add_step4) as LinearLayout
                ll_add_4.visibility = View.GONE
            } else {
                var ll_add_4 = getView()!!.findViewById(R.id.ll_monitor_add_step4) as LinearLayout
                // At step four, going back is handled like a retry and asks for the same
                // confirmation.
                if (ll_add_4.isShown)
                    showErr("正在配置摄像机，请在听到摄像机提示错误后进行此操作，是否继续？")

            }
        }
    }

    override fun onRightClick() {
    }

    fun startAnim() {

        if (null == animP) {
            // Reads the view, so startAnim can only run after the layout is inflated, as it does
            // in initView.
            animP = (getView()!!.findViewById(R.id.iv_monitor_icon_center) as ImageView).getDrawable() as android.graphics.drawable.AnimationDrawable
        }
        animP?.start()
    }

    /**
     * Does nothing if startAnim was never called, since the drawable is only cached there.
     */
    fun stopAnim() {
        if (animP != null)
            animP!!.stop()
    }


}
