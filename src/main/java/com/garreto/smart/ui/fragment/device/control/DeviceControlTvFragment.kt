/*
 * Drives a TV infrared remote screen: keys either send control codes to the device or, in learn
 * mode, ask it to record a key from a physical remote. initView loads stored key info into a
 * shared LearnChange, whose list of 51 IrCode.Info entries is data-bound into the main layout and
 * both pop-up key dialogs. Device replies arrive through the DeviceControl listener, which decodes
 * a hex state string, marks learned keys as changed and closes the progress dialog. saveLearn then
 * uploads the changed entries and, on success, leaves learn mode and clears the change flags.
 */
package com.garreto.smart.ui.fragment.device.control

import android.annotation.SuppressLint
import android.databinding.DataBindingUtil
import android.databinding.ObservableField
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.CodeTv
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.IrCode
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.dialog.CommonDeviceControlDialog
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.viewmode.device.control.DeviceControlRemoteViewMode
import com.lorrevio.c2.databinding.FragmentControlTvBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlTvNumberBinding
import com.lorrevio.c2.databinding.LayoutDeviceCotrolTvMoreBinding
import com.ziwuxian.c2.R

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import org.jetbrains.anko.onClick

import rx.Observable
import rx.Subscription

class DeviceControlTvFragment : BaseFragment<FragmentControlTvBinding>() {
    var device: Device? = null
    var rxManager: RxManage = RxManage()
    var did: String? = null
    var control: DeviceControl? = null
    var sendTimeStamp = 0L
    var deviceMode: DeviceMode? = null
    var commonDialog: CommonDialog? = null
    var text: TextView? = null
    var changeLearn: LearnChange = LearnChange()
    var learn: DeviceControlRemoteViewMode.LearnListener? = null
    private var saveSubscription: Subscription? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_control_tv
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        device = baseActivity?.intent?.getParcelableExtra<Device>("DeviceActivity_device")
        did = device!!.did
        // Forces the first port's pid to 2, matching the port number 2 passed to every
        // portControl, getIrInfo and setIrInfo call in this class.
        device!!.pinfo!![0].pid = 2
        // Must run before the getIrInfo result arrives, because that handler writes into list
        // entries by index and expects all of them to exist.
        initData()
        control = DeviceControl(device!!, rxManager, "DeviceControlTvFragment", true)
        control?.deviceListener = object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, obj: Any) {
                if (action == CommandUtils.api.EXE_CMD_RETURN) {
                    if (obj is Cmd) {
                        Logger.i("tv_status:$obj")
                        val status = obj.status
                        if (status != null) {
                            val state = status.pstate
                            // The state needs at least 10 characters: the first 4 give the command
                            // type and characters 8..10 hold the result, where "00" means success.
                            if (state != null && state.length >= 10) {
                                Logger.i("tv_state:$state")
                                val type = state.substring(0, 4)
                                Logger.i("tv_type:$type")
                                if (type == CommandUtils.api.INFRARED_TYPE_MATCHING) {
                                    if (state.subSequence(8, 10) != "00") {
                                        showToast("一键匹配失败")
                                    } else {
                                        showToast("电视一键匹配成功")
                                    }
                                    dismissDialog()
                                } else if (type == CommandUtils.api.INFRARED_TYPE_STUDY) {
                                    Logger.i("tv_type:study:" + state.subSequence(8, 10))
                                    if (state.subSequence(8, 10) != "00") {
                                        showToast("学习失败")

                                    } else {
                                        showToast("电视学习按键成功")
                                        // Learned key code is little-endian hex at positions 4..8, offset by 100
                                        val tvLearn =
                                            Integer.parseInt(state.substring(6, 8) + state.substring(4, 6), 16) - 100
                                        Logger.i("tvLearn:$tvLearn")
                                        // Only codes 1 to 49 are accepted, although the list holds
                                        // 51 entries.
                                        if (1 > tvLearn || 49 < tvLearn) {
                                            showToast("学习失败")
                                        } else {
                                            // Key code N maps to index N-1, so a state whose
                                            // characters 4..8 read "6900" decodes to 0x0069 = 105,
                                            // minus 100 gives 5, and marks the entry whose code is
                                            // "5" as learned and changed, ready for saveLearn.
                                            val ir_c = changeLearn.ir_code.get()!![tvLearn - 1]
                                            ir_c.state = 1
                                            ir_c.isChange = true
                                            changeLearn.ir_code.notifyChange()
                                        }

                                    }
                                    dismissDialog()
                                }
                            }
                        }


                    }
                }
            }

        }

        val bind = bind as FragmentControlTvBinding
        bind.onClick = onClick
        bind.changeLearn = changeLearn
        deviceMode = DeviceMode(baseActivity!!.getContext())
        deviceMode?.getIrInfo(device!!, 2)?.subscribe({
            Logger.i("getIrInfo_tv:$it")
            if (it.info != null && it.info!!.isNotEmpty()) {
                it.info!!.forEach {
                    // Stored codes are 1-based strings, so code "5" updates index 4; codes of 0 or
                    // below are skipped.
                    val i = Integer.parseInt(it.code) - 1
                    if (i >= 0) {
                        val code = changeLearn.ir_code.get()!![i]
                        code.id = it.id
                        code.name = it.name
                        code.state=it.state
                    }
                }
                // The list is mutated in place, so notifyChange is needed for the bound layouts to
                // redraw.
                changeLearn.ir_code.notifyChange()
            }
            Logger.i("getIrInfo_tv:${changeLearn.ir_code.get()}")
        }, DeviceControlTvFragmentInitViewClosure3)
        // Turning learn mode off through changeLearnState(false) also clears every isChange flag,
        // so unsaved learned keys are no longer marked for upload.
        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_change_state).onClick {
            changeLearn.changeLearnState(!changeLearn.learnState)
            if (changeLearn.learnState) {
                view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_change_text).text = "学习状态"
            } else {
                view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_change_text).text = "控制状态"
            }
            learn?.onLearn(changeLearn.learnState)
        }

    }

    override fun initViewMode() {
    }

    override fun updateView() {

    }

    fun initData() {
        changeLearn.ir_code.set(ArrayList())
        val codes = changeLearn.ir_code.get()!!
        // The range is inclusive, so this creates 51 entries with codes "1" to "51", all with
        // state 0, meaning not learned.
        for (i in 0..50) {
            val code = IrCode.Info()
            code.name = "自定义"
            code.code = "" + (i + 1)
            code.state = 0
            codes.add(code)
        }
        Logger.i("tv_init:$codes")
    }

    @SuppressLint("SetTextI18n")
    fun isLearn() {
    }

    /**
     * The same handler is bound into the main layout and into both dialogs, so keys in the dialogs
     * follow the same debounce and learn/control rules.
     */
    val onClick = object : BindingClick.Onclick {
        override fun onClickView(view: View, pid: Int) {
            Logger.i("tvOnclick:" + pid)
            when (pid) {
                // Opens the dialog built from layout_device_control_tv_number and binds it to this
                // handler and the shared LearnChange.
                9999 -> {
                    var diaolog_more = CommonDeviceControlDialog(baseActivity, R.layout.layout_device_control_tv_number)
                    var bind_number = DataBindingUtil.bind<LayoutDeviceControlTvNumberBinding>(diaolog_more.content)
                    bind_number.onClick = this
                    bind_number.changeLearn = changeLearn
                    diaolog_more.show()
                }
                // Opens the dialog built from layout_device_cotrol_tv_more, which also gets the
                // long-click handler.
                9998 -> {
                    var diaolog_number = CommonDeviceControlDialog(baseActivity, R.layout.layout_device_cotrol_tv_more)
                    var bind_number = DataBindingUtil.bind<LayoutDeviceCotrolTvMoreBinding>(diaolog_number.content)
                    bind_number.onClick = this
                    bind_number.changeLearn = changeLearn
                    bind_number.onLongClick=onLongClick
                    diaolog_number.show()
                }
                else -> {
                    // Ignore presses that come within 800 ms of the last one sent
                    if (CommonUtils.getTimestamp() - sendTimeStamp <= 800) return
                    // The timestamp is recorded before the branch, so learn requests and refused
                    // control presses also start a new 800 ms window.
                    sendTimeStamp = CommonUtils.getTimestamp()
                    // In learn mode every key sends a study command with pid + 100 and opens the
                    // progress dialog; the listener closes it when the device answers.
                    if (changeLearn.learnState) {
                        showDialog()
                        commonDialog?.setTitleText("学习按键")
                        text!!.text = "遥控器对准转码器\n按下对应按键完成学习"
                        control?.portControl(2, CommandUtils.api.INFRARED_TYPE_STUDY + CodeTv.getCmd(pid + 100))
                    } else {
                        // Keys from 36 upward only work after they have been learned. For lower
                        // keys, a learned entry sends pid + 100 and an unlearned one sends the
                        // plain pid, so key 5 sends getCmd(105) once learned and getCmd(5) before.
                        if (pid >= 36) {
                            if (changeLearn.ir_code.get()!![pid - 1].state == 1) {
                                control?.portControl(2, CommandUtils.api.INFRARED_TYPE_CONTROL + CodeTv.getCmd(pid + 100))
                            } else {
                                showToast("请先学习按键")
                            }
                        } else {
                            if (changeLearn.ir_code.get()!![pid - 1].state == 1) {
                                control?.portControl(2, CommandUtils.api.INFRARED_TYPE_CONTROL + CodeTv.getCmd(pid + 100))
                            } else {
                                control?.portControl(2, CommandUtils.api.INFRARED_TYPE_CONTROL + CodeTv.getCmd(pid))
                            }
                        }
                    }
                }
            }
        }
    }

    val onLongClick: BindingClick.OnLongClick = DeviceControlTvFragmentOnLongClickClosure(this)

    /**
     * Reuses the lazily built dialog; a reply of the matching type closes it in the device
     * listener.
     */
    fun startMatching() {
        showDialog()
        control?.portControl(2, CommandUtils.api.INFRARED_TYPE_MATCHING + "0000")
    }

    @SuppressLint("SetTextI18n")
    fun saveLearn() {
        showProgress(false)
        // AtomicReference holders let the batch callback read the current batch and its index from
        // inside the lambda.
        val i = AtomicReference<Int?>(0)
        val map = AtomicReference<MutableList<IrCode.Info>?>(ArrayList())
        // Changed codes are uploaded in batches of 30, each batch delayed by a further 200 ms
        changeLearn.ir_code.get()!!.forEach {
            if (it.isChange) {
                map.get()!!.add(it)
            }
            if (map.get()!!.size >= 30) {
                // The delay grows with the batch index, so the first full batch starts at once,
                // the second after 200 ms, and so on.
                Observable.timer(i.get()!! * 200L, TimeUnit.MILLISECONDS)
                    .subscribe(DeviceControlTvFragmentSaveLearnInlinedForEachLambda1(this, map, i))
                map.set(ArrayList())
                i.set(i.get()!! + 1)
            }
        }
        // Only the entries left after the last full batch are sent through setIrInfo here, and
        // only this request drives the success and failure handling. With 45 changed keys, one
        // batch of 30 goes through the timer callback and the remaining 15 are saved here.
        if (map.get()!!.isNotEmpty()) {
            saveSubscription = deviceMode?.setIrInfo(device!!, map.get()!!, 2)?.subscribe({
                hideProgress()
                showToast("保存成功")
                // A successful save made in learn mode switches back to control mode, resets the
                // label, clears the change flags and tells the learn listener.
                if (changeLearn.learnState) {
                    hideProgress()
                    changeLearn.changeLearnState(false)
                    if (changeLearn.learnState) {
                        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_change_text).text = "学习状态"
                    } else {
                        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_change_text).text = "控制状态"
                    }
                    changeLearn.clearCode()
                    learn?.onLearn(changeLearn.learnState)
                }
            }, {
                hideProgress()
                showToast("修改失败，请稍后再试")
                Logger.e("setIrInfo:$it")
            })
        } else {
            showToast("还没有学习")
            hideProgress()
        }
    }

    /**
     * Built once and shared by matching and learning. The tv_text view is kept in `text` so the
     * learning flow can rewrite its message before sending the study command.
     */
    private fun initDialog() {
        commonDialog = CommonDialog(baseActivity, R.layout.layout_dialog_text)
        val view = commonDialog!!.content
        text = view.findViewById<View>(R.id.tv_text) as TextView
        text!!.text = "遥控器对准转码器\n按下开机键完成学习"
        commonDialog!!.setView(view)
        commonDialog!!.setCenterImage(R.drawable.iv_dialog_push)
        commonDialog!!.setTitleText("一键匹配")
        commonDialog!!.btnSure.text = "取消"
        commonDialog!!.setCanceledOnTouchOutside(false)
        commonDialog!!.setOnCancelImageView(null)
        commonDialog!!.setOnSureButton(null)

    }

    /**
     * Builds the dialog on first use and skips show() if it is already visible, so repeated
     * requests do not stack windows.
     */
    private fun showDialog() {
        if (commonDialog == null) {
            initDialog()
        }
        if (!commonDialog!!.isShowing) {
            commonDialog!!.show()
        }
    }

    private fun dismissDialog() {
        commonDialog?.dismiss()
    }

    /**
     * Only refreshes the label from the current learn state; the state itself is left as it is.
     */
    fun changeLearnState() {
        if (changeLearn.learnState) {
            view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_change_text).text = "学习状态"
        } else {
            view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_change_text).text = "控制状态"
        }
    }

    /**
     * Shared state for the bound layouts: an observable learn-mode flag and the observable list of
     * key entries, where the entry for code N sits at index N-1.
     */
    class LearnChange {
        var isLearnState: Boolean = false
        var isLearn: ObservableField<Boolean>
        var ir_code: ObservableField<MutableList<IrCode.Info>>

        constructor() {
            isLearn = ObservableField(false)
            ir_code = ObservableField(ArrayList<IrCode.Info>())
        }

        /**
         * Leaving learn mode always drops pending changes; entering it keeps them.
         */
        fun changeLearnState(islearn: Boolean) {
            isLearn.set(islearn)
            if (!islearn) {
                clearCode()
            }
        }

        val learnState: Boolean
            get() {
                // The field starts as false and is only set with Boolean values, so the non-null
                // assertion holds.
                return isLearn.get()!!
            }

        /**
         * Resetting isChange means the next saveLearn uploads only keys learned after this call.
         */
        fun clearCode() {
            ir_code.get()!!.forEach { it.isChange = false }
        }
        override fun toString(): String {
            return "LearnChange(isLearn=$isLearn, ir_code=$ir_code, isLearnState=$isLearnState)"
        }


    }

    /**
     * Clears the Rx subscriptions held by rxManager and cancels a pending save, so their callbacks
     * do not touch the view after the fragment is destroyed.
     */
    override fun onDestroy() {
        rxManager.clear()
        saveSubscription?.unsubscribe()
        super.onDestroy()
    }
}
