/*
 * Drives an infrared projector remote through port 4 of a device. Button presses become commands
 * sent with DeviceControl, and command results come back through its listener. A 51-entry key
 * table in changeLearn records which keys have a learned code. initView fills that table with
 * DeviceMode.getIrInfo, and the study result handler marks newly learned keys as changed. In
 * learning state a press asks the transcoder to learn the key instead of sending it, and saveLearn
 * uploads the changed entries.
 */
package com.garreto.smart.ui.fragment.device.control

import android.databinding.DataBindingUtil
import android.view.View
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
import com.lorrevio.c2.databinding.FragmentControlProjectorBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlTvNumberBinding
import com.lorrevio.c2.databinding.LayoutDeviceCotrolProjectorMoreBinding
import com.ziwuxian.c2.R

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlinx.android.synthetic.main.fragment_control_projector.*

import org.jetbrains.anko.onClick

import rx.Observable
import rx.functions.Action1

class DeviceControlProjectorFragment : BaseFragment<FragmentControlProjectorBinding>() {

    /**
     * Shared key table and learn flag, bound into the main layout and both key dialogs so that all
     * of them show the same learned state.
     */
    var changeLearn: DeviceControlTvFragment.LearnChange = DeviceControlTvFragment.LearnChange()
    /**
     * Passed to DeviceControl and cleared in onDestroy.
     */
    var rxManager: RxManage

    init {
        rxManager = RxManage()
    }

    /**
     * Created in initView and null before that, so portControl calls made earlier are skipped by
     * the ?. calls.
     */
    var control: DeviceControl? = null
    var did: String? = null
    var device: Device? = null


    override fun layoutRes(): Int {
        return R.layout.fragment_control_projector
    }

    override fun initView() {
        // The device must be in the intent under this key; the !! uses below throw if it is
        // missing or has no port entries.
        device = baseActivity?.intent?.getParcelableExtra<Device>("DeviceActivity_device")
        did = device!!.did
        // Sets the pid of the first port entry to 4, the port number also passed to portControl,
        // getIrInfo and setIrInfo.
        device!!.pinfo!![0].pid = 4
        var bind = (bind as FragmentControlProjectorBinding)
        bind.setOnClick(onClick)
        // initData must run before the result listener and the getIrInfo callback index into
        // ir_code, since both assume the 51 entries already exist.
        initData()
        bind.setChangeLearn(changeLearn)
        control = DeviceControl(device!!, rxManager, "DeviceControlProjectorFragment", true)
        control?.deviceListener = object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, obj: Any) {
                if (action == CommandUtils.api.EXE_CMD_RETURN) {
                    if (obj is Cmd) {
                        Logger.i("projector_status:" + obj)
                        obj.status?.pstate?.let {
                            // pstate: chars 0-4 command type, 4-8 key code (low byte first), 8-10 result ("00" = ok)
                            if (it.length >= 10) {
                                Logger.i("projector_status:" + it)
                                var type = it.substring(0, 4)
                                Logger.i("projector_type:" + type)
                                // Result types other than matching and study are ignored.
                                when (type) {
                                    CommandUtils.api.INFRARED_TYPE_MATCHING -> {
                                        if (it.subSequence(8, 10) != "00") {
                                            showToast("一键匹配失败")
                                        } else {
                                            showToast("投影仪一键匹配成功")
                                        }
                                        dismissDialog()
                                    }
                                    CommandUtils.api.INFRARED_TYPE_STUDY -> {
                                        if (it.subSequence(8, 10) != "00") {
                                            showToast("学习失败")
                                            dismissDialog()
                                        } else {
                                            showToast("投影仪学习按键成功")
                                            // The two key-code bytes are swapped before hex
                                            // parsing, e.g. chars 4-8 "6700" become "0067" = 103,
                                            // minus 100 gives key 3, stored at index 2.
                                            var projectorLearn = Integer.parseInt(it.substring(6, 8) + it.substring(4, 6), 16)
                                            projectorLearn -= 100
                                            Logger.i("projectorLearn:" + projectorLearn)
                                            // Only keys 1 to 49 are accepted, although the table
                                            // holds 51 entries; outside that range the success
                                            // toast is followed by a failure toast.
                                            if (1 > projectorLearn || 49 < projectorLearn) {
                                                showToast("学习失败")
                                            } else {
                                                // isChange marks the entry for upload by saveLearn.
                                                changeLearn.ir_code.get()[projectorLearn - 1].state = 1
                                                changeLearn.ir_code.get()[projectorLearn - 1].isChange = true
                                                changeLearn.ir_code.notifyChange()
                                            }
                                            dismissDialog()
                                        }
                                    }
                                }

                            }
                        }
                    }
                }

            }

        }
        deviceMode = DeviceMode(baseActivity!!.getContext())
        deviceMode?.getIrInfo(device!!, 4)
            ?.subscribe(object : Action1<IrCode> {
                override fun call(it: IrCode) {
                    Logger.i("getIrInfo:" + it.toString())
                    it.info?.let {
                        if (it.isNotEmpty()) {
                            for (irInfo in it) {
                                // Stored codes are 1-based: code "1" updates index 0, and codes of
                                // 0 or below are skipped.
                                var code_int = Integer.parseInt(irInfo.code)
                                code_int -= 1
                                if (code_int >= 0) {
                                    var info = changeLearn.ir_code.get()[code_int]
                                    info.id = irInfo.id
                                    info.name = irInfo.name
                                    info.state = irInfo.state
                                }

                            }
                            changeLearn.ir_code.notifyChange()
                        }
                    }
                    Logger.i("getIrInfo2:" + changeLearn.ir_code.get().toString())
                }

            }, DeviceControlProjectorFragmentInitViewClosure3)
        // Toggling flips learnState, relabels the switch and tells the learn listener, if one is
        // set.
        ll_change_state.onClick {
            changeLearn.changeLearnState(!changeLearn.learnState)
            if (changeLearn.learnState) {
                tv_change_text.text = "学习状态"
            } else {
                tv_change_text.text = "控制状态"
            }
            learn?.onLearn(changeLearn.learnState)
        }


    }

    fun initData() {
        // Builds 51 entries (0..50 inclusive) named as custom keys, with codes "1" to "51" and
        // state 0 meaning not learned.
        changeLearn.ir_code.set(ArrayList<IrCode.Info>())
        var ir_code = changeLearn.ir_code.get() as MutableList<IrCode.Info>
        for (i in 0..50) {
            var info = IrCode.Info()
            info.name = "自定义"
            info.code = (i + 1).toString()
            info.state = 0
            ir_code.add(info)
        }
        Logger.i("tv_init:" + ir_code.toString())
    }

    override fun updateView() {
    }

    override fun onDestroy() {
        // Releases subscriptions held by rxManager, which DeviceControl was also given.
        rxManager.clear()
        super.onDestroy()
    }


    override fun initViewMode() {
    }

    /**
     * Sends the matching type with a zero key field; the result arrives through the listener set
     * in initView, which closes the dialog.
     */
    fun startMatching() {
        showDialog()
        control?.portControl(4, CommandUtils.api.INFRARED_TYPE_MATCHING + "0000")
    }

    var commonDialog: CommonDialog? = null
    var text: TextView? = null
    /**
     * Built once and reused: the learning branch of onClick changes its title and text, and both
     * result branches dismiss it.
     */
    private fun initDialog() {
        commonDialog = CommonDialog(baseActivity, R.layout.layout_dialog_text)
        val dialog_2_ok = commonDialog!!.content
        text = dialog_2_ok.findViewById<View>(R.id.tv_text) as TextView
        text!!.text = """遥控器对准转码器
按下开机键完成学习"""
        commonDialog!!.setView(dialog_2_ok)
        commonDialog!!.setCenterImage(R.drawable.iv_dialog_push)
        commonDialog!!.setTitleText("一键匹配")
        commonDialog!!.btnSure.text = "取消"
        commonDialog!!.setCanceledOnTouchOutside(false)
        commonDialog!!.setOnCancelImageView(null)
        commonDialog!!.setOnSureButton(null)

    }

    private fun showDialog() {
        if (commonDialog == null) {
            initDialog()
        }
        if (!commonDialog!!.isShowing) {
            commonDialog!!.show()
        }

    }

    private fun dismissDialog() {
        if (commonDialog != null) {
            commonDialog!!.dismiss()
        }
    }

    /**
     * Time of the last control command; presses that follow within 800 of it, as measured by
     * CommonUtils.getTimestamp(), are dropped.
     */
    var sendTimeStamp = 0L
    val onClick: BindingClick.Onclick = object : BindingClick.Onclick {
        override fun onClickView(view: View, pid: Int) {
            Logger.i("tvOnclick:" + pid)
            // 9998 opens the extra keys dialog, 9999 the number keys dialog
            when (pid) {
                9998 -> {
                    var diaolog_more: CommonDeviceControlDialog = CommonDeviceControlDialog(baseActivity, R.layout.layout_device_cotrol_projector_more)
                    var bind_more = DataBindingUtil.bind<LayoutDeviceCotrolProjectorMoreBinding>(diaolog_more.content)
                    // Passing this makes key presses in the dialog come back into the same
                    // onClickView, so they obey the same learn and control rules.
                    bind_more!!.setOnClick(this)
                    bind_more!!.setChangeLearn(changeLearn)
                    diaolog_more.show()
                }
                9999 -> {
                    var diaolog_number: CommonDeviceControlDialog = CommonDeviceControlDialog(baseActivity, R.layout.layout_device_control_tv_number)
                    var bind_number = DataBindingUtil.bind<LayoutDeviceControlTvNumberBinding>(diaolog_number.content)
                    bind_number!!.setOnClick(this)
                    bind_number!!.setChangeLearn(changeLearn)
                    diaolog_number.show()
                }
                else -> {
                    // In learning state the slot requested is pid + 100, matching the minus 100
                    // applied to the study result, so key 3 learns into slot 103.
                    if (changeLearn.learnState) {
                        showDialog()
                        commonDialog?.setTitleText("学习按键")
                        text!!.text = """遥控器对准转码器
按下对应按键完成学习"""
                        // learned keys are stored under pid + 100
                        control?.portControl(4, CommandUtils.api.INFRARED_TYPE_STUDY + CodeTv.getCmd(pid + 100))
                    } else {
                        // In control state, a key with a learned code (state 1) sends its learned
                        // slot pid + 100, otherwise the built-in code pid; the index pid - 1
                        // assumes that pid starts at 1.
                        if ((CommonUtils.getTimestamp() - sendTimeStamp) > 800) {
                            sendTimeStamp = CommonUtils.getTimestamp()
                            if (changeLearn.ir_code.get()[pid - 1].state == 1) {
                                control?.portControl(4, CommandUtils.api.INFRARED_TYPE_CONTROL + CodeTv.getCmd(pid + 100))

                            } else {
                                control?.portControl(4, CommandUtils.api.INFRARED_TYPE_CONTROL + CodeTv.getCmd(pid))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the label from the current learnState without changing it, unlike the ll_change_state
     * click.
     */
    fun changeLearnState() {
        if (changeLearn.learnState) {
            tv_change_text.text = "学习状态"
        } else {
            tv_change_text.text = "控制状态"

        }
    }

    /**
     * Notified with the new learn state whenever the state changes here.
     */
    var learn: DeviceControlRemoteViewMode.LearnListener? = null

    fun saveLearn() {
        showProgress(false)
        // num counts full batches and sets the delay of each batch to num times 200 ms; both
        // references are passed to the batch callback.
        var num = AtomicReference<Int?>(0)
        var infos = AtomicReference<MutableList<IrCode.Info>?>(ArrayList<IrCode.Info>())
        for (info in changeLearn.ir_code.get()) {
            if (info.isChange) {
                infos.get()!!.add(info)
            }
            // changed keys are uploaded in batches of 30, 200 ms apart
            if (infos.get()!!.size >= 30) {
                Observable.timer((num.get()!! * 200).toLong(), TimeUnit.MILLISECONDS)
                    .subscribe(DeviceControlProjectorFragmentSaveLearnInlinedForEachLambda1(this, infos, num))
                infos.set(ArrayList<IrCode.Info>())
                num.set(num.get()!! + 1)
            }
        }
        // Entries left after the last full batch go up directly; for example, 35 changed entries
        // give one timed batch of 30 at 0 ms and this upload of 5.
        if (infos.get()!!.isNotEmpty()) {
            deviceMode?.setIrInfo(device!!, infos.get()!!, 4)
                ?.subscribe(object : Action1<Boolean> {
                    override fun call(t: Boolean) {
                        hideProgress()
                        showToast("保存成功")
                        // On success the learning session ends: the state returns to control, the
                        // label is updated, clearCode runs on the table and the listener hears
                        // false.
                        if (changeLearn.learnState) {
                            changeLearn.changeLearnState(false)
                            if (changeLearn.learnState) {
                                tv_change_text.text = "学习状态"
                            } else {
                                tv_change_text.text = "控制状态"

                            }
                            changeLearn.clearCode()
                            learn?.onLearn(changeLearn.learnState)
                        }
                    }

                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        hideProgress()
                        showToast("修改失败，请稍后再试")
                        Logger.e("setIrInfo:" + t)
                    }

                })
        } else {
            // Reached when no partial batch remains, which includes the case where nothing was
            // marked changed.
            showToast("还没有学习")
            hideProgress()
        }
    }

    /**
     * Created in initView; getIrInfo and setIrInfo go through it.
     */
    var deviceMode: DeviceMode? = null
}
