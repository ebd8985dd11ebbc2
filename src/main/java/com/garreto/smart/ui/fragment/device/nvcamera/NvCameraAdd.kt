/*
 * Runs a guided flow that adds a head camera: a step-one panel with an animation, a step-two panel
 * that fills in the connected Wi-Fi SSID and any saved password, and a step-four panel. The panels
 * are switched by setting their visibility, and onLeftClick reads that visibility to decide where
 * back goes. When addSuc receives a DeviceInfo, it cancels the running subscription, saves the
 * typed password under SSID and asks for a name. addClose then registers the camera through
 * deviceMode for the current user. initView reads systemMode, which initViewMode creates; if it is
 * still null, user is null and the fragment closes.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.databinding.ViewDataBinding
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.text.Selection
import android.text.Spannable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralnoto.sdk.custom.DeviceInfo
import com.ralnoto.sdk.smartlink.SmarkLinkTool
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.lorrevio.c2.R

import org.jetbrains.anko.onClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class NvCameraAdd:TitleFragment<ViewDataBinding>(){

    /**
     * Set from the connected network's SSID with its quotes removed, and used as the key for the
     * password kept in setting.
     */
    internal var SSID = ""
    private var PW = ""
    /**
     * True while the password is shown as plain text; the field starts masked.
     */
    private var pwd_show = false

    var deviceMode: DeviceMode? = null
    var user: User? = null
    var systemMode: SystemMode? = null

    val MONITOR_ADD_DOORBELL = 1
    var MONITOR_ADD_MONITOR = 0
        private set
    private val ANIMATIONEACHOFFSET = 600
    /**
     * Cached by the first startAnim call and reused by stopAnim and the later startAnim calls.
     */
    private var animP: AnimationDrawable? = null
    var setting: Setting? = null

    override fun layoutRes(): Int = com.ziwuxian.c2.R.layout.fragment_xm_camera_add

    override fun initView() {
        setText("添加摇头摄像机")
        setRightVisibility(View.GONE)
        setRegister(true)

        // Without a logged-in user the fragment shows a toast and closes before any view setup or
        // click wiring.
        user = systemMode?.queryUserNow()
        if (user == null) {
            showToast("请先登录")
            close()
            return
        }

        // A preferences wrapper that maps each SSID to the last password saved for it in addSuc.
        setting = Setting(baseActivity, "ZiWuXianSmart2")

        requireView().findViewById<TextView>(R.id.tv_monitor_no_light) .paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Only step one is visible at start, so onLeftClick's first branch closes the fragment.
        requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step1) .visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step2) .visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step4) .visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_monitor_no_light) .paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // The animation drawable must be set before startAnim, because startAnim casts the image's
        // drawable to AnimationDrawable.
        requireView().findViewById<ImageView>(R.id.iv_monitor_icon_center) .setImageResource(com.ziwuxian.c2.R.drawable.nv_camera_anim)
        startAnim()
        initOnClick()
    }

    override fun initViewMode() {
        deviceMode = DeviceMode(baseActivity!!)
        systemMode = SystemMode(baseActivity!!)
    }

    override fun updateView() {

    }

    /**
     * Reads the drawable only while animP is null, so later calls restart the same cached
     * animation.
     */
    fun startAnim() {
        if (animP == null) {
            animP =
                requireView().findViewById<ImageView>(R.id.iv_monitor_icon_center).drawable as AnimationDrawable
        }
        if (animP != null) {
            animP!!.start()
        }
    }

    fun stopAnim() {
        if (animP != null) {
            animP!!.stop()
        }
    }

    fun initOnClick() {
        requireView().findViewById<Button>(R.id.btn_monitor_step1) .onClick {
            // With no Wi-Fi connection a dialog is shown and the flow stays on step one.
            if (!NetUtils.isWifiConnected(this@NvCameraAdd.context)) {
                showSuperDialog(
                    "提示", "请连接WIFI",
                    NvCameraAddInitOnClickClosure1x1
                )
            } else {
                val mInfoRet = NetUtils.getWifiInfo(this@NvCameraAdd.context)
                if (mInfoRet != null) {
                    // Android reports a named SSID wrapped in quotes, so "Home" with quotes
                    // becomes Home.
                    SSID = mInfoRet.ssid.replace("\"", "")
                    requireView().findViewById<EditText>(R.id.tv_monitor_ssid) .setText(SSID)
                    if (setting != null) {
                        // A null result leaves PW unchanged, and PW is then copied into the
                        // password field.
                        val mPasswordStr = setting!!.loadString(SSID)
                        if (mPasswordStr != null) {
                            PW = mPasswordStr
                        }
                    }
                    requireView().findViewById<EditText>(R.id.et_monitor_pw) .setText(PW)
                    // Moves the flow forward to step two.
                    requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step1) .visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step2) .visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step4) .visibility = View.GONE
                } else {
                    showSuperDialog(
                        "提示", "请连接WIFI",
                    NvCameraAddInitOnClickClosure1x3
                    )
                }
            }
        }

        // The step-two button is handled by a closure object that is given this fragment.
        requireView().findViewById<Button>(R.id.btn_monitor_step2) .onClick(NvCameraAddInitOnClickClosure2(this))

        // The step-four button does not act directly; it asks for confirmation through showErr.
        requireView().findViewById<Button>(R.id.btn_monitor_step4) .onClick {showErr("正在配置摄像机，请在听到摄像机提示错误后进行此操作，是否继续？")}

        // Toggles between masked and plain text and swaps the icon to match.
        requireView().findViewById<ImageView>(R.id.iv_pwd_show).onClick{
            if(pwd_show){
                pwd_show = false
                requireView().findViewById<ImageView>(R.id.iv_pwd_show) .setImageDrawable(baseActivity!!.resources.getDrawable(com.ziwuxian.c2.R.drawable.iv_pwd_hide))
                requireView().findViewById<EditText>(R.id.et_monitor_pw) .transformationMethod = PasswordTransformationMethod.getInstance()
            }
            else {
                pwd_show = true
                requireView().findViewById<ImageView>(R.id.iv_pwd_show) .setImageDrawable(baseActivity!!.resources.getDrawable(com.ziwuxian.c2.R.drawable.iv_pwd_show))
                requireView().findViewById<EditText>(R.id.et_monitor_pw) .transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            // Changing the transformation method can reset the cursor, so it is moved to the end;
            // for an 8-character password it goes to index 8.
            requireView().findViewById<EditText>(R.id.et_monitor_pw).postInvalidate()
            val text = requireView().findViewById<EditText>(R.id.et_monitor_pw).text
            if (text is Spannable) {
                val spanText = text as Spannable
                Selection.setSelection(spanText, text.length)
            }
        }
    }

    /**
     * Emits one dummy item and observes it on the main thread, so the closure can show UI even
     * when showErr is called from another thread.
     */
    fun showErr(mes: String) {
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(
            NvCameraAddShowErrClosure(this@NvCameraAdd,mes))
    }

    /**
     * Unsubscribed both in addSuc and in onDestroy.
     */
    var subscription: Subscription? = null
    var time: Int = 0
    /**
     * Kept so that only one naming dialog exists at a time.
     */
    var mDialog: CommonDialog? = null
    var isSearching = false

    /**
     * Called with the device that was found; it finishes the setup step and asks the user to name
     * the camera.
     */
    fun addSuc(nvDevice: DeviceInfo) {
        if (subscription != null)
            subscription!!.unsubscribe()
        // The timer label is reset to 0s once the device is found.
        requireView().findViewById<TextView>(R.id.tv_monitor_timer) .text = "${0}s"

        // Saves the password under SSID so step two is pre-filled the next time the same network
        // is used.
        setting?.run{
            saveString(SSID,requireView().findViewById<EditText>(R.id.et_monitor_pw).text.toString())
        }

        // A call that arrives while the dialog is showing builds nothing new, so the device
        // captured by the first dialog is the one that gets registered.
        if(mDialog==null||!mDialog!!.isShowing){
            mDialog = CommonDialog(
                baseActivity,
                com.ziwuxian.c2.R.layout.layout_dialog_input
            )

            val dialogview = mDialog!!.content
            val editText = dialogview.findViewById<View>(com.ziwuxian.c2.R.id.et_input) as EditText
            mDialog!!.setView(dialogview)
            mDialog!!.setTitleText("输入摄像头的名字")

            // Dismissing through the cancel image still registers the camera, using its MAC string
            // as the name.
            mDialog!!.setOnCancelImageView {
                addClose(nvDevice,nvDevice.strMac)
            }

            // With auto-dismiss off, the sure handler alone decides whether the dialog closes.
            mDialog!!.setAutoDismiss(false)
            mDialog!!.setOnSureButton {
                val name = editText.text.toString().trim()

                // Each branch is compared with "": an input of spaces trims to "" and matches
                // name, so nothing happens; "Hall" falls to else, registers the camera and
                // dismisses.
                when("") {
                    name -> {
                        // an empty name keeps the dialog open
                    }
                    else -> {
                        addClose(nvDevice,name)
                        mDialog!!.dismiss()
                    }
                }

            }
            mDialog!!.show()
        }
    }

    /**
     * Shows progress, then calls addCam with positional string arguments; the ints are turned into
     * strings by concatenation, for example a port of 34567 becomes "34567". If deviceMode is
     * null, no request is made.
     */
    fun addClose(nvDevice: DeviceInfo, name: String) {
        showProgress()
        deviceMode?.run {
            addCam(
                user!!.userid!!,
                user!!.user_type!!,
                nvDevice.strMac,
                name,
                "" + DeviceCamera.type.HEAD_CAMERA,
                "" + nvDevice.getnDevID(),
                nvDevice.strUsername,
                nvDevice.strPassword,
                nvDevice.strIP,
                "" + nvDevice.getnPort(),
                "0"
            )?.subscribe(NvCameraAddAddCloseClosure(this@NvCameraAdd,nvDevice),NvCameraAddAddCloseClosure2(this@NvCameraAdd))
        }
    }

    /**
     * The animation runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        stopAnim()
    }

    override fun onResume() {
        super.onResume()
        startAnim()
    }

    /**
     * Stops the smart connection, the subscription and the animation before the base class tears
     * down.
     */
    override fun onDestroy() {
        SmarkLinkTool.StopSmartConnection()
        if (subscription != null)
            subscription!!.unsubscribe()
        stopAnim()
        super.onDestroy()
    }

    /**
     * Closes the keyboard, then steps back one panel: step one closes the fragment, step two
     * returns to step one, and step four asks for confirmation instead. If no panel is shown,
     * nothing happens.
     */
    override fun onLeftClick() {
        CommonUtils.closeInputMethod(
            baseActivity, requireView().findViewById<LinearLayout>(R.id.ll_nv_camera_main)
        )
        if (requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step1) .isShown) {
            close()
        } else if (requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step2) .isShown) {
            requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step1) .visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step2) .visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step4) .visibility = View.GONE
        } else if (requireView().findViewById<LinearLayout>(R.id.ll_monitor_add_step4) .isShown) {
            showErr("正在配置摄像机，请在听到摄像机提示错误后进行此操作，是否继续？")
        }
    }

    override fun onRightClick() {

    }

}
