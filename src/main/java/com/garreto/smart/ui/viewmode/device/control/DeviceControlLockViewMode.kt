/*
 * Drives the control screen for a lock device. It turns status strings from the DeviceControl
 * listener into display text and toasts, and runs timers that send port commands. The init block
 * seeds the state from the first port's stored pstate, then registers a listener that branches on
 * the first two characters of each returned Cmd pstate. Waking the lock has two phases: startAlive
 * ticks every 200 ms until an "ff" reply or keepAlive stops it, and keepAlive then sends a fixed
 * command every 400 ms. The Subscription fields and rxManage are shared with the closure classes
 * and are released in onDestroy.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.view.View
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.custom.PsdInputView
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.ziwuxian.c2.R

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * baseFragment is used for dialogs, progress and toasts, while device supplies both the stored
 * Device record and portControl for sending commands.
 */
class DeviceControlLockViewMode<T : ViewDataBinding>(baseFragment: TitleFragment<T>, val device: DeviceControl, val mode: Int) : BaseViewModel<T>(baseFragment) {
    var rxManage = RxManage()
    var openLockText = ObservableField<String>("远程开锁")
    var state_text = ObservableField<String>("")
    var ll_bottom_right = View.GONE
    /**
     * Reading state builds text from the first three characters of the stored code, and the second
     * character is only logged. For example, "005" gives 关门、上锁 because character 0 is '0' and
     * character 2 is not. The stored value needs at least three characters.
     */
    var state = ""
        get() {
            val stringBuilder = StringBuilder()
            if (field[0] == '0') {
                Logger.i("DeviceControlLockViewMode：关门")
                stringBuilder.append("关门")
            } else {
                Logger.i("DeviceControlLockViewMode：开门")
                stringBuilder.append("开门")
            }
            stringBuilder.append("、")
            if (field[1] == '0') {
                Logger.i("DeviceControlLockViewMode：反锁")
            } else {
                Logger.i("DeviceControlLockViewMode：未反锁")
            }
            if (field[2] == '0') {
                Logger.i("DeviceControlLockViewMode：开锁")
                stringBuilder.append("开锁")
            } else {
                Logger.i("DeviceControlLockViewMode：上锁")
                stringBuilder.append("上锁")
            }
            return stringBuilder.toString()
        }
    var subscription: Subscription? = null
    var subscriptionStartAlive: Subscription? = null
    var subscriptionKeepAlive: Subscription? = null
    var timeStartAlive = 0
    var isAlive = false
    var isRequest = false
    /**
     * The click closure holds this view model and the fragment, so its handlers can reach the
     * timers, the device and rxManage.
     */
    var buttonOnclick: BindingClick.OnButtonClick = DeviceControlLockViewModeButtonOnclickClosure(this, baseFragment)

    fun showOpenLock() {
        val context = baseFragment!!.context
        val mDialog = CommonDialog(context, R.layout.layout_dialog_input_pwd)
        val input = mDialog.content
        val editText = input.findViewById<View>(R.id.piv_input_pwd) as PsdInputView
        mDialog.setView(input)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setTitleText("输入密码")
        // Auto-dismiss is off, and the sure-button closure receives both the password input and
        // the dialog.
        mDialog.setAutoDismiss(false)
        mDialog.setOnSureButton(DeviceControlLockViewModeShowOpenLockClosure(this, editText, mDialog))
        mDialog.show()
    }

    fun startAlive() {
        baseFragment?.showProgress(false, "正在唤醒锁")
        // Cancelling the previous timer keeps repeated calls from stacking several 200 ms pollers.
        if (subscriptionStartAlive != null) {
            subscriptionStartAlive!!.unsubscribe()
        }
        // Each main-thread tick goes to the start-alive closure. keepAlive later resets the shared
        // timeStartAlive counter to 0.
        subscriptionStartAlive = Observable.interval(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeviceControlLockViewModeStartAliveClosure(this), DeviceControlLockViewModeStartAliveClosure2)
    }

    fun keepAlive() {
        timeStartAlive = 0
        baseFragment?.hideProgress()
        if (subscriptionStartAlive != null) {
            subscriptionStartAlive!!.unsubscribe()
        }
        isAlive = true
        // Sends a fixed command on port 1 every 400 ms until onDestroy cancels it.
        subscriptionKeepAlive = Observable.interval(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<Long> { device.portControl(1, "ff00000000000000") }, DeviceControlLockViewModeKeepAliveClosure2)
    }

    /**
     * Must run when the screen goes away, because otherwise the interval timers keep firing on the
     * main thread and keep sending commands.
     */
    fun onDestroy() {
        if (subscriptionStartAlive != null) {
            subscriptionStartAlive!!.unsubscribe()
        }
        if (subscriptionKeepAlive != null) {
            subscriptionKeepAlive!!.unsubscribe()
        }
        if (subscription != null) {
            subscription!!.unsubscribe()
        }
        rxManage.clear()
    }

    init {
        // Only a stored pstate starting with "0b" seeds the initial lock state.
        if (device.device!!.pinfo!![0].pstate!!.subSequence(0, 2) == "0b") {
            // Characters 10–11 are parsed as decimal and then written as hex. For example, "12"
            // becomes 12, then "c", and after padding "00c".
            var num = Integer.toHexString(Integer.parseInt(device.device!!.pinfo!![0].pstate!!.subSequence(10, 12).toString()))
            // Pads to three characters: a length of 1 gets two zeros, a length of 2 gets one, and
            // a length of 3 or more gets none.
            for (i in num.length..2) {
                num = "0$num"
            }
            state = num
            // Reading state here runs the getter, so state_text holds the composed description
            // rather than the digits.
            state_text.set(state)
        }
        //判断是否为 Simple门锁
        if (device.device?.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
            openLockText.set("一次性密码")
            openLockText.notifyChange()
        }
        device.deviceListener = object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, obj: Any) {
                when (action) {
                    CommandUtils.api.EXE_CMD_RETURN -> {
                        if (obj is Cmd && obj.status != null && obj.status!!.pstate != null && obj.status!!.pstate != "") {
                            // The first two characters of pstate select the report type.
                            when (obj.status!!.pstate!!.subSequence(0, 2)) {
                                "0a" -> {
                                    Logger.i("DeviceControlLockViewMode：查询电池电量")
                                    var flt = (Integer.parseInt(obj.status!!.pstate!!.subSequence(2, 4).toString()) - 30).toDouble()
                                    var d = flt + (Integer.parseInt(obj.status!!.pstate!!.subSequence(4, 6).toString()) - 30).toDouble() / 10.0

                                }
                                "0b" -> {
                                    Logger.i("DeviceControlLockViewMode：查询锁状态")
                                    val s = obj.status!!.pstate!!.subSequence(10, 12)
                                    Logger.i("DeviceControlLockViewMode：$s")
                                    var num = Integer.toHexString(Integer.parseInt(s.toString()))
                                    for (i in num.length..2) {
                                        num = "0$num"
                                    }
                                    // This uses the same decimal-to-hex conversion and padding as
                                    // the init block.
                                    state = num
                                    state_text.set(state)
                                    state_text.notifyChange()
                                }
                                "05" -> {
                                    Logger.i("DeviceControlLockViewMode：开门上报")
                                    // Only a pending request consumes an "05" report. Clearing
                                    // isRequest stops a second report from toasting again.
                                    if (isRequest) {
                                        isRequest = false
                                        subscription?.unsubscribe()
                                        baseFragment.hideProgress()
                                        // Reports shorter than 16 characters show no toast,
                                        // although the progress has already been hidden.
                                        if (obj.status!!.pstate!!.length >= 16) {
                                            // The last two characters are the result code: "00" is
                                            // success, "04" and "06" have their own messages, and
                                            // any other code falls to the generic failure.
                                            if (obj.status!!.pstate!!.subSequence(obj.status!!.pstate!!.length - 2, obj.status!!.pstate!!.length) == "00") {
                                                baseFragment.showToast("开锁成功")
                                            } else if (obj.status!!.pstate!!.subSequence(obj.status!!.pstate!!.length - 2, obj.status!!.pstate!!.length) == "04") {
                                                baseFragment.showToast("密码非法")
                                            } else if (obj.status!!.pstate!!.subSequence(obj.status!!.pstate!!.length - 2, obj.status!!.pstate!!.length) == "06") {
                                                baseFragment.showToast("操作失败")
                                            } else {
                                                baseFragment.showToast("开锁失败")
                                            }
                                        }
                                    }
                                }
                                "ff" -> {
                                    //锁已响应：下发当前时间并停止唤醒
                                    val time = Integer.toHexString((CommonUtils.getTimestamp() / 1000).toInt())
                                    // Sends "00", then the current Unix seconds in hex, then
                                    // "000000". For example, 4096 seconds gives "001000000000".
                                    device.portControl(1, "00" + time + "000000")
                                    baseFragment.hideProgress()
                                    if (subscriptionStartAlive != null) {
                                        // A reply means the lock is awake, so the 200 ms wake-up
                                        // polling stops here.
                                        subscriptionStartAlive!!.unsubscribe()
                                    }
                                    if (isAlive) {
                                    } else {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
