/*
 * Shows a lock's advanced-settings screen and drives the lock through a DeviceControl, which sends
 * port commands and reports replies back through a listener. initView reads the Device from the
 * host activity's intent, hides rows that the simple lock type lacks, wires each row to its
 * handler and then queries the current alarm state. A reply arrives as a Cmd whose pstate holds a
 * two-character command code at the start and a two-character status at the end. Most reply
 * branches act only while their matching isRequest flag is set; they clear the flag, hide the
 * progress indicator and cancel subscription. onDestroyView detaches the listener and releases the
 * Rx resources.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.content.Intent
import android.databinding.ViewDataBinding
import android.view.View
import android.widget.LinearLayout

import com.kyleduo.switchbutton.SwitchButton
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.custom.PsdInputView
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.fragment.system.SystemLockFragment
import com.ziwuxian.c2.R

import org.jetbrains.anko.onClick

import rx.Subscription

class DeviceControlLockSenior : TitleFragment<ViewDataBinding>() {

    /**
     * Stays null until initView reads it from the intent; later handlers use device!!, so they
     * rely on initView having found one.
     */
    var device: Device? = null
    /**
     * Each isRequest flag gates one reply code in the listener, so a reply with that code that
     * arrives while no request is pending is ignored; the handling branch clears the flag again.
     */
    var isRequestMsg = false
    var isRequestTime = false
    /**
     * Created only after a device is found, so if initView returns early this stays null and every
     * call made through ?. does nothing.
     */
    var controlDevice: DeviceControl? = null
    /**
     * Request code passed to the lock screen and matched again in onActivityResult.
     */
    val request = 1001
    var isRequestOnePwd = false
    var isRequestClearPwd = false
    /**
     * Handed to DeviceControl and cleared in onDestroyView.
     */
    val rxManage = RxManage()
    /**
     * Kept so that a reply branch can cancel it once its reply arrives; it is also cancelled on
     * destroy.
     */
    var subscription: Subscription? = null
    var isRequestClearAlarm = false
    override fun layoutRes(): Int = R.layout.fragment_control_lock_senior

    override fun initView() {
        setText("高级设置")
        setRightVisibility(View.GONE)
        // The device must be put under the key "DeviceActivity_device" by whoever opens this
        // screen.
        device = baseActivity?.intent?.getParcelableExtra<Device>("DeviceActivity_device")
        // Returning here skips all listener and click wiring, so the screen stays visible but
        // nothing on it responds.
        if (device == null) {
            showToast("打开失败")
            return
        }
        // For the simple lock type, the time row and the clear-alarm-password row are hidden,
        // together with their divider views.
        if (device!!.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
            requireView().findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_set_time).visibility = View.GONE
            requireView().findViewById<View>(com.lorrevio.c2.R.id.v_set_time).visibility = View.GONE
            requireView().findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_set_clear_alarm_pwd).visibility =
                View.GONE
            requireView().findViewById<View>(com.lorrevio.c2.R.id.v_set_clear_alarm_pwd).visibility = View.GONE
        }
        controlDevice =
            DeviceControl(
                device!!,
                rxManage,
                "DeviceControlLockSenior",
                true
            )
        controlDevice?.deviceListener = object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, obj: Any) {
                // Only EXE_CMD_RETURN events carrying a Cmd are handled, and obj.status is
                // asserted non-null. A pstate shorter than 16 characters is dropped, which keeps
                // the substrings below in range.
                if (action == CommandUtils.api.EXE_CMD_RETURN && obj is Cmd) {
                    val pstate = obj.status!!.pstate
                    if (pstate == null || pstate.length < 16) return
                    // Example: for a pstate that starts with "07" and ends with "01", cmd is "07"
                    // and status is "01", so the alarm switch is set to checked.
                    val cmd = pstate.substring(0, 2)
                    val status = pstate.subSequence(pstate.length - 2, pstate.length)
                    when (cmd) {
                        "07" -> {
                            if (!isRequestMsg) return
                            hideProgress()
                            subscription?.unsubscribe()
                            isRequestMsg = false
                            if (status == "00") {
                                // setCheckedNoEvent changes the switch without firing its
                                // checked-change listener, so reflecting the device's state does
                                // not trigger a new command.
                                requireView().findViewById<SwitchButton>(com.lorrevio.c2.R.id.sw_alarm)
                                    .setCheckedNoEvent(false)
                            } else if (status == "01") {
                                requireView().findViewById<SwitchButton>(com.lorrevio.c2.R.id.sw_alarm)
                                    .setCheckedNoEvent(true)
                            }
                        }
                        "00" -> {
                            if (!isRequestTime) return
                            hideProgress()
                            subscription?.unsubscribe()
                            isRequestTime = false
                            // A status not listed here still hides progress and clears the flag,
                            // but the user sees no message.
                            if (status == "00") {
                                showToast("执行成功")
                            } else if (status == "01") {
                                showSuperDialog(
                                    "提示", "更新时间失败，请稍后再试",
                                    View.OnClickListener { }
                                )
                            } else if (status == "05") {
                                showSuperDialog(
                                    "提示", "时钟无效，请稍后再试",
                                    View.OnClickListener { }
                                )
                            } else if (status == "06") {
                                showSuperDialog(
                                    "提示", " 操作失败，请稍后再试",
                                    View.OnClickListener { }
                                )
                            }
                        }
                        "10" -> {
                            // This branch checks no request flag: any "10" reply whose next two
                            // characters are "07" syncs the alarm switch, which is checked unless
                            // the status is "00". The query sent at the end of initView starts
                            // with "1007", which is the same prefix this branch tests.
                            if (pstate.subSequence(2, 4) == "07") {
                                requireView().findViewById<SwitchButton>(com.lorrevio.c2.R.id.sw_alarm)
                                    .setCheckedNoEvent(pstate.subSequence(pstate.length - 2, pstate.length) != "00")
                            }
                        }
                        "03" -> {
                            if (!isRequestOnePwd) return
                            isRequestOnePwd = false
                            hideProgress()
                            subscription?.unsubscribe()
                            // Statuses "02" and "03" give the same text. An unknown status gives
                            // an empty message, but the dialog is still shown.
                            val msg = when (pstate.subSequence(pstate.length - 2, pstate.length)) {
                                "00" -> "执行成功"
                                "01" -> "执行失败"
                                "02" -> "用户已满"
                                "03" -> "用户已满"
                                "04" -> "密码重复"
                                "05" -> "密码非法"
                                else -> ""
                            }
                            showSuperDialog("提示", msg, View.OnClickListener { })
                        }
                        "06" -> {
                            if (!isRequestClearPwd) return
                            isRequestClearPwd = false
                            hideProgress()
                            subscription?.unsubscribe()
                            // Any status other than "00" or "01" closes the request without
                            // telling the user anything.
                            if (status == "00") {
                                showToast("清空一次性密码成功")
                            } else if (status == "01") {
                                showSuperDialog("提示", "执行失败，请稍后再试", View.OnClickListener { })
                            }
                        }
                        "12" -> {
                            if (!isRequestClearAlarm) return
                            isRequestClearAlarm = false
                            hideProgress()
                            subscription?.unsubscribe()
                            // Every status other than "00" counts as a failure here.
                            if (pstate.subSequence(pstate.length - 2, pstate.length) == "00") {
                                showToast("操作成功")
                            } else {
                                showSuperDialog(
                                    "提示", "操作失败，请稍后再试",
                                    DeviceControlLockSeniorInitViewOnDeviceListenerClosure1x6
                                )
                            }
                        }
                    }
                }
            }
        }
        // Opens the lock screen in set mode when no lock_pwd is saved (missing or empty), and in
        // control mode otherwise; the outcome comes back through onActivityResult under request.
        requireView().findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_set_pwd).onClick {
            if ((Setting(baseActivity, "ZiWuXianSmart2").loadString("lock_pwd")
                    ?: "") == ""
            ) {
                baseActivity?.let {
                    SystemActivity.skip.lockView(
                        it,
                        request,
                        SystemLockFragment.type.LOCK_TYPE_SET
                    )
                }
            } else {
                baseActivity?.let {
                    SystemActivity.skip.lockView(
                        it,
                        request,
                        SystemLockFragment.type.LOCK_TYPE_CONTROL
                    )
                }
            }
        }
        requireView().findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_set_one_pwd).onClick {
            showOpenLock()
        }
        requireView().findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_set_time)
            .onClick(DeviceControlLockSeniorInitViewClosure4(this))
        requireView().findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_set_msg)
            .onClick(DeviceControlLockSeniorInitViewClosure5)
        // Passes device!!, which is non-null only because initView returned early without wiring
        // this handler when the device was missing.
        requireView().findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_user).onClick {
            DeviceActivity.skip.deviceControlLock(
                context,
                device!!,
                DeviceActivity.skip.DEVICE_CONTROL_LOCK_SENIOR_USER
            )
        }
        requireView().findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_set_clear_pwd)
            .onClick(DeviceControlLockSeniorInitViewClosure7(this))
        requireView().findViewById<SwitchButton>(com.lorrevio.c2.R.id.sw_alarm)
            .setOnCheckedChangeListener(DeviceControlLockSeniorInitViewClosure8(this))
        requireView().findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_set_clear_alarm_pwd)
            .onClick(DeviceControlLockSeniorInitViewClosure9(this))
        // Sent only after the listener and all handlers are attached, so the reply to this first
        // query can update the alarm switch.
        controlDevice?.portControl(1, "1007000000000000")
    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }

    /**
     * The dialog does not close itself on confirm; the sure-button handler receives the fragment,
     * the password view and the dialog itself, so closing the dialog is left to that handler.
     */
    fun showOpenLock() {
        val mDialog = CommonDialog(baseActivity, R.layout.layout_dialog_input_pwd).apply {
            val content = content
            val pwd = content.findViewById<View>(R.id.piv_input_pwd) as PsdInputView
            view = content
            setCanceledOnTouchOutside(true)
            setTitleText("输入密码")
            setAutoDismiss(false)
            setOnSureButton(DeviceControlLockSeniorShowOpenLockClosure(this@DeviceControlLockSenior, pwd, this))
        }

        mDialog.show()
    }

    /**
     * Only a result for request whose data has isSuc set to true opens the password menu; null
     * data or a false flag does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == request) {
            if (data == null) return
            if (data.getBooleanExtra("isSuc", false)) {
                DeviceActivity.skip.deviceControlLock(
                    context,
                    device!!,
                    DeviceActivity.skip.DEVICE_CONTROL_LOCK_SET_PWD_MENU
                )
            }
        }
    }

    /**
     * The listener is detached first, so replies that arrive during teardown no longer reach views
     * that are being destroyed.
     */
    override fun onDestroyView() {
        controlDevice?.deviceListener = null
        rxManage.clear()
        subscription?.unsubscribe()
        super.onDestroyView()
    }

}
