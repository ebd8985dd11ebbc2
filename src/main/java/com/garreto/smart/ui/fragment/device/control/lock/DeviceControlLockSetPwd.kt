/*
 * Adds a door-lock password (one-time, normal or alarm) or an alarm fingerprint by sending command
 * strings through DeviceControl.portControl. initView reads the mode and device from the activity
 * intent and wires a device listener. The send button then builds a payload from the mode code, a
 * six-digit password and a time in hex seconds, and addTimer starts an 8-second timeout while
 * isRequest is true. Replies arrive in the listener as Cmd objects whose pstate is split into a
 * command code and a result code. A matching reply clears isRequest and then closes the screen,
 * shows an error dialog or moves on to a follow-up step.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.view.View
import android.widget.TextView
import android.databinding.ViewDataBinding

import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.custom.PsdInputView
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.ziwuxian.c2.R

import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_control_lock_set_pwd.*

import org.jetbrains.anko.onClick
import org.jetbrains.anko.textChangedListener

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * 门锁 -设置密码、设置一次性密码
 */
class DeviceControlLockSetPwd : TitleFragment<ViewDataBinding>() {
    override fun layoutRes()= R.layout.fragment_control_lock_set_pwd

    private var text : TextView?=null

    /**
     * Expiry instant in epoch milliseconds. Assigning it recomputes the day count from now,
     * updates the highlighted duration icon and shows the formatted date, so it must only be
     * assigned after the views exist, as initView does at its end.
     */
    var setTime = 0L
        set(value) {
            field = value
            changeDayState(CommonUtils.daysBetween(CommonUtils.parseDate(CommonUtils.getTimestamp()), CommonUtils.parseDate(value)))
            tv_time_now.text = CommonUtils.parseDate(value)
        }

    var device: Device? = null

    var deviceMode: DeviceMode? = null

    var controlDevice: DeviceControl? = null

    var subscription : Subscription?=null

    /**
     * True from a send until a matching reply or the timeout. The timer and most reply branches
     * act only while it is set, so replies that arrive after a timeout are ignored, except in the
     * 00 and 11 branches, which do not check it.
     */
    var isRequest = false

    /**
     * Two-character command code, overwritten from the intent in initView and compared with the
     * first two characters of each reply.
     */
    var mode: String = Mode.SET_PWD_MODE_ONE

    var commonDialog : CommonDialog?=null

    /**
     * Command codes that prefix the portControl payload. Finger alarm mode sends the alarm code 04
     * while its own code is 09, so its reply goes to the separate 04 branch rather than the
     * mode-match branch.
     */
    object Mode {
        val SET_PWD_MODE_ONE = "03"
        val SET_PWD_MODE_NORMAL = "02"
        val SET_PWD_MODE_ALARM = "04"
        val SET_PWD_MODE_FINGER_ALARM = "09"

    }

    var rxManage = RxManage()

    override fun initViewMode() {
        deviceMode = DeviceMode(baseActivity!!)
    }


    override fun initView() {
        setRightVisibility(View.GONE)
        // The launching activity supplies both mode and device as intent extras; without a device,
        // setup stops after a toast.
        mode = baseActivity!!.intent.getStringExtra("DeviceActivity_mode")
        device = baseActivity?.intent?.getParcelableExtra("DeviceActivity_device")
        if (device==null){
            showToast("打开失败")
            return
        }
        // The tag combines the class name and the mode, e.g. DeviceControlLockSetPwd03 in one-time
        // mode.
        controlDevice = DeviceControl(device!!, rxManage, "DeviceControlLockSetPwd" + mode, true)
        controlDevice?.deviceListener = object : DeviceControl.DeviceListener {

            override fun OnDeviceListener(action: String, obj: Any) {
                if (action == CommandUtils.api.EXE_CMD_RETURN) {
                    if(obj is Cmd) {
                        // the first two chars of pstate name the command, the last two carry its result code
                        val pstate = obj.status!!.pstate!!
                        val v = pstate.substring(0, 2)
                        val index = pstate.substring(2, 6)
                        // Reply to the command this screen sent, e.g. 02 in normal mode, or 03 for
                        // the one-time password after the time sync; it is handled only while a
                        // request is pending.
                        if (v == mode && isRequest) {
                            hideProgress()
                            subscription?.unsubscribe()
                            isRequest = false
                            // Result 00 means success; alarm mode then opens the activation dialog
                            // instead of closing.
                            val result = pstate.subSequence(pstate.length - 2, pstate.length)
                            if (result == "00") {
                                showToast("添加成功")
                                if (mode == Mode.SET_PWD_MODE_ALARM) {
                                    showAlarmActivateDialog()
                                }
                                else {
                                    close()
                                }
                            } else {
                                // Any code other than 01, 02, 03, 04 or 06 keeps the generic
                                // message.
                                var content = "未知错误"
                                when(result){
                                    "01" -> {
                                        content = "执行失败"
                                    }
                                    "02" -> {
                                        content = "用户已满"
                                    }
                                    "06" -> {
                                        content = "操作失败"
                                    }
                                    "03" -> {
                                        content = "密码重复"
                                    }
                                    "04" -> {
                                        content = "密码非法"
                                    }
                                }
                                showSuperDialog("提示", content, DeviceControlLockSetPwdInitViewOnDeviceListenerClosure1x1)
                            }
                        } else if (v == "04") {
                            if(isRequest) {
                                hideProgress()
                                subscription?.unsubscribe()
                                isRequest = false
                                showDialog()
                            }
                        }
                        else if(v == "11"){
                            // A fingerprint reply counts as success only while the prompt dialog
                            // is visible; after the user dismisses it with its button, an 11 reply
                            // is ignored.
                            if(commonDialog!=null &&  commonDialog!!.isShowing) {
                                showToast("设置告警指纹成功")
                                dismissDialog()
                                close()
                            }
                        }
                        else if(v == "05"){
                            // Follow-up reply after the alarm activation dialog. The timer is not
                            // unsubscribed here, but it does nothing once isRequest is false.
                            if(isRequest) {
                                isRequest = false
                                hideProgress()
                                val result = pstate.subSequence(pstate.length - 2, pstate.length)
                                if(result == "00"){
                                    showToast("告警密码设置成功")
                                    close()
                                }
                                else{
                                    showSuperDialog("提示", "告警密码激活失败，请稍后重试", DeviceControlLockSetPwdInitViewOnDeviceListenerClosure1x2)
                                }
                            }
                        }
                        else if (v == "00"){
                            // Reply to the time-sync command sent in one-time mode. On success the
                            // real command, 03 plus the password plus the current seconds in hex,
                            // is sent, reusing the pending timer and isRequest.
                            val result = pstate.subSequence(pstate.length - 2, pstate.length)
                            if(result == "00") {
                                val v = Mode.SET_PWD_MODE_ONE
                                val timestamp = CommonUtils.getTimestamp()
                                Logger.i("timestamp:" + timestamp)
                                // Epoch seconds in lowercase hex, e.g. 1000000000000 ms gives
                                // 1000000000 s, sent as 3b9aca00.
                                val c2Time = Integer.toHexString((timestamp / 1000).toInt())
                                controlDevice?.portControl(1, v + piv_input_pwd.text.toString() + c2Time)
                            }
                            else{
                                hideProgress()
                                subscription?.unsubscribe()
                                isRequest = false
                                showSuperDialog("提示", "同步时间失败", DeviceControlLockSetPwdInitViewOnDeviceListenerClosure1x3)
                            }
                        }
                    }
                }
            }


        }
        // One-time mode hides the expiry row. Finger alarm mode hides the password row and builds
        // its dialog up front.
        when (mode) {
            Mode.SET_PWD_MODE_NORMAL -> {
                setText("设置普通密码")
            }
            Mode.SET_PWD_MODE_ONE -> {
                setText("设置一次密码")
                ll_set_time.visibility = View.GONE
            }
            Mode.SET_PWD_MODE_ALARM -> {
                setText("设置告警密码")
            }
            Mode.SET_PWD_MODE_FINGER_ALARM -> {
                initDialog()
                ll_set_pwd.visibility = View.GONE
                setText("设置告警指纹")
            }
        }
        tv_set_time.onClick(DeviceControlLockSetPwdInitViewClosure2(this))

        btn_send_cmd.onClick{
            val pwd: String = piv_input_pwd.text.toString()
            when (mode) {
                Mode.SET_PWD_MODE_ONE -> {
                    // First step of the one-time flow: a 00 command carrying the current time in
                    // hex and six zeros. The password itself is sent from the listener once this
                    // step succeeds.
                    if (pwd == "" || pwd.length != 6) {
                        showToast("密码格式不正确")
                    } else {
                        addTimer()
                        val timestamp = CommonUtils.getTimestamp()
                        val c2Time = Integer.toHexString((timestamp / 1000).toInt())
                        controlDevice?.portControl(1, "00" + c2Time + "000000")
                    }
                }
                Mode.SET_PWD_MODE_NORMAL -> {
                    val v = Mode.SET_PWD_MODE_NORMAL

                    if (pwd == "" || pwd.length != 6) {
                        showToast("密码格式不正确")
                    } else {
                        addTimer()
                        // The payload is the code, the password and the expiry seconds in hex,
                        // e.g. 02 + 123456 + 3b9aca00.
                        controlDevice?.portControl(1, v + pwd + Integer.toHexString((setTime / 1000).toInt()))
                    }
                }
                Mode.SET_PWD_MODE_ALARM -> {
                    val v = Mode.SET_PWD_MODE_ALARM

                    if (pwd == "" || pwd.length != 6) {
                        showToast("密码格式不正确")
                    } else {
                        addTimer()
                        controlDevice?.portControl(1, v + pwd + Integer.toHexString((setTime / 1000).toInt()))

                    }
                }
                Mode.SET_PWD_MODE_FINGER_ALARM -> {
                    // Uses the alarm code with six zeros in place of a password, and skips the
                    // length check because the password row is hidden.
                    val v = Mode.SET_PWD_MODE_ALARM
                    addTimer()
                    controlDevice?.portControl(1, v + "000000" + Integer.toHexString((setTime / 1000).toInt()))
                }
            }
            // Set after the send; both the listener and the timeout check this flag.
            isRequest = true
        }

        // Each icon sets the expiry to now plus 1, 7, 30 or 365 days, and the setter refreshes the
        // icons.
        iv_one.onClick {
            setTime = changeDay(1)
        }
        iv_two.onClick {
            setTime = changeDay(7)
            changeDayState(7)
        }
        iv_three.onClick {
            setTime = changeDay(30)
        }
        iv_four.onClick {
            setTime = changeDay(365)
        }
        piv_input_pwd.textChangedListener(DeviceControlLockSetPwdInitViewClosure8(this))

        // Default expiry of one day; assigning through the setter also draws the initial icon
        // state and date.
        setTime = changeDay(1)
    }

    /**
     * Cancels any earlier timeout and shows progress. After 8 seconds it runs on the main thread
     * and reports failure if no reply has cleared isRequest.
     */
    fun addTimer(){
        subscription?.unsubscribe()
        showProgress(false)
        subscription = Observable.timer(8, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (isRequest) {
                        hideProgress()
                        showToast("设置失败，请稍后再试")
                        isRequest = false
                    }
                })
    }

    override fun updateView() {
    }


    /**
     * Adds whole calendar days to the current time and keeps the time of day, e.g. day = 7 returns
     * the millisecond timestamp one week from now.
     */
    fun changeDay(day: Int): Long {
        val calendar = GregorianCalendar()
        calendar.timeInMillis = CommonUtils.getTimestamp()
        calendar.add(GregorianCalendar.DATE, day)
        return calendar.timeInMillis
    }

    /**
     * Resets all four icons to normal, then presses the one matching 1, 7, 30 or 365; any other
     * count leaves none pressed.
     */
    fun changeDayState(day: Int) {
        iv_one.setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_day_noral))
        iv_two.setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_week_normal))
        iv_three.setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_month_normal))
        iv_four.setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_year_normal))
        when(day){
            1 -> {
                iv_one.setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_day_press))
            }
            7 -> {
                iv_two.setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_week_press))
            }
            30 -> {
                iv_three.setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_month_press))
            }
            365 -> {
                iv_four.setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_year_press))
            }
        }
    }

    /**
     * Clears the RxManage shared with controlDevice before the fragment is destroyed.
     */
    override fun onDestroy() {
        rxManage.clear()
        super.onDestroy()
    }

    /**
     * Auto-dismiss is off and outside touches do not cancel it, so the dialog stays up until its
     * single button or the 11 reply dismisses it.
     */
    private fun initDialog() {
        commonDialog = CommonDialog(baseActivity, R.layout.layout_dialog_text)
        val view: View = commonDialog!!.content
        text = view.findViewById(R.id.tv_text) as TextView
        if(mode == Mode.SET_PWD_MODE_FINGER_ALARM){
            text?.text = "在锁上面录指纹"
            commonDialog!!.setTitleText("设置告警指纹用户")
        }
        commonDialog!!.setView(view)
        commonDialog!!.setCenterImage(R.drawable.iv_dialog_push)
        commonDialog!!.btnSure.text = "取消"
        commonDialog!!.setCanceledOnTouchOutside(false)
        commonDialog!!.setOnCancelImageView(null)
        commonDialog!!.setAutoDismiss(false)
        commonDialog!!.setOnSureButton {
            commonDialog?.dismiss()
        }
    }
    /**
     * Builds the dialog on first use when a 04 reply arrives in a mode other than finger alarm.
     */
    private fun showDialog() {
        if (commonDialog == null) {
            initDialog()
        }
        commonDialog!!.show()
    }

    private fun dismissDialog() {
        if (commonDialog != null) {
            commonDialog!!.dismiss()
        }
    }

    /**
     * Expiry is sent as decimal seconds, e.g. a setTime of 1000000000000 gives 1000000000, except
     * for type 05, which sends eight zeros. A retcode of 0 closes the screen; any other value
     * shows the server message.
     */
    fun addUserRequest(type : String, uid : String, name : String){
        var exp_time = "00000000"
        if(type != "05"){
            exp_time = "" + (setTime / 1000)
        }
        deviceMode?.addLockUser(device?.gw_mac!!, device?.did!!, device?.dtype!!, 1, uid, type, name, exp_time)?.subscribe({ t ->
            if (t.retcode == 0) {
                showToast("设置成功")
                close()
            } else {
                showToast(t.retmsg)
            }
        }, DeviceControlLockSetPwdAddUserRequestClosure2)
    }

    /**
     * Shown after an alarm password is added. Its input view and the dialog go to the sure-button
     * closure, and auto-dismiss is off, so that closure controls when the dialog closes.
     */
    fun showAlarmActivateDialog(){
        val mDialog  = CommonDialog(baseActivity, R.layout.layout_dialog_input_pwd)
        val input = mDialog.content
        val pwd = input.findViewById(R.id.piv_input_pwd) as PsdInputView
        mDialog.setView(input)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setTitleText("输入密码")
        mDialog.setTitleSubtitle("远程开锁激活告警功能")
        mDialog.setAutoDismiss(false)
        mDialog.setOnSureButton(DeviceControlLockSetPwdShowAlarmActivateDialogClosure(this, pwd, mDialog))
        mDialog.show()
    }
}
