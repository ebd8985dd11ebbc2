/*
 * Drives a generic infrared remote panel whose commands all go to port 5 of the device. It builds
 * a 51-slot list of custom keys and fills it from the stored key info. Tapping a slot either asks
 * the device to learn that key or sends the learned code. Device replies come back through the
 * DeviceControl listener: the first four characters of the status string pick matching or
 * learning, and characters 8–9 carry the result. A toggle switches between learn and control mode,
 * and saveLearn uploads the slots marked as changed; initView calls initData before subscribing to
 * getIrInfo because those results index into the list it builds.
 */
package com.garreto.smart.ui.fragment.device.control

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
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.viewmode.device.control.DeviceControlRemoteViewMode
import com.lorrevio.c2.databinding.FragmentControlAllBinding
import com.ziwuxian.c2.R

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import org.jetbrains.anko.onClick

import rx.Observable
import rx.functions.Action1

class DeviceControlAllFragment : BaseFragment<FragmentControlAllBinding>() {
    /**
     * Holds the observable key list and the learn/control flag shared with the data binding; every
     * handler reads slots from ir_code.
     */
    var changeLearn: DeviceControlTvFragment.LearnChange = DeviceControlTvFragment.LearnChange()
    var control: DeviceControl? = null
    var device: Device? = null
    var did: String? = null
    /**
     * Time of the last control send; control-mode taps within 800 ms of it are dropped.
     */
    var sendTimeStamp: Long = 0

    var deviceMode: DeviceMode? = null
    var commonDialog: CommonDialog? = null
    var text: TextView? = null
    var rxManager = RxManage()
    var learn: DeviceControlRemoteViewMode.LearnListener? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_control_all
    }

    override fun initViewMode() {

    }

    override fun updateView() {

    }

    override fun initView() {
        // The device comes from the host activity's intent, and the !! calls below throw if it is
        // absent.
        device = baseActivity?.intent?.getParcelableExtra<Device>("DeviceActivity_device")
        did = device!!.did

        // Sets the first pinfo entry's pid to 5, the same port used by every portControl call in
        // this class.
        device!!.pinfo!![0].pid = 5
        control = DeviceControl(device!!, rxManager, "DeviceControlAllFragment", true)
        control?.deviceListener = object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, obj: Any) {
                // Only command returns that carry a Cmd whose pstate has at least 10 characters
                // are handled; shorter or null states leave any open dialog showing.
                if (action == CommandUtils.api.EXE_CMD_RETURN) {
                    if (obj is Cmd) {
                        Logger.i("all_status:$obj")
                        if (obj.status != null) {
                            val state = obj.status!!.pstate
                            if (state != null) {
                                if (state.length >= 10) {
                                    Logger.i("all_state:$state")
                                    val type = state.substring(0, 4)
                                    Logger.i("all_type:$type")
                                    if (type == CommandUtils.api.INFRARED_TYPE_MATCHING) {
                                        // "00" in characters 8–9 means success and anything else
                                        // means failure; the dialog is closed in both cases.
                                        if (state.subSequence(8, 10) != "00") {
                                            showToast("一键匹配失败")
                                        } else {
                                            showToast("万能一键匹配成功")
                                        }
                                        dismissDialog()
                                    } else if (type == CommandUtils.api.INFRARED_TYPE_STUDY) {
                                        Logger.i("all_type:study:" + state.subSequence(8, 10))
                                        if (state.subSequence(8, 10) != "00") {
                                            showToast("学习失败")
                                            dismissDialog()
                                        } else {
                                            showToast("万能学习按键成功")
                                            // key number is sent little-endian in hex, offset by 100
                                            val pnum1 = state.substring(6, 8)
                                            val pnum2 = state.substring(4, 6)
                                            // Worked example: characters 4–5 "86" and 6–7 "00"
                                            // join as "0086", which is 134 in hex; minus 100 gives
                                            // slot 34, at list index 33.
                                            val pnum = Integer.parseInt(pnum1 + pnum2, 16) - 100

                                            Logger.i("tvLearn:$pnum")
                                            // Only 1..49 is accepted, although initData builds 51
                                            // slots.
                                            if (1 > pnum || 49 < pnum) {
                                                showToast("学习失败")
                                            } else {
                                                // Setting state and isChange is what lets control
                                                // mode send this key and lets saveLearn upload it;
                                                // notifyChange refreshes the bound views.
                                                val ir_c = (changeLearn.ir_code.get() as List<IrCode.Info>)[pnum - 1]
                                                ir_c.state = 1
                                                ir_c.isChange = true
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
        val bind1 = bind as FragmentControlAllBinding
        bind1.setOnClick(onClick)
        bind1.setOnLongClick(onLongClick)
        initData()
        // The binding receives changeLearn after initData has replaced ir_code with the 51-slot
        // list.
        bind1.setChangeLearn(changeLearn)

        // Flips the mode, relabels the switch and tells the learn listener the new state.
        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_change_state).onClick {
            changeLearn.changeLearnState(!changeLearn.learnState)
            if (changeLearn.learnState) {
                view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_change_text).text = "学习状态"
            } else {
                view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_change_text).text = "控制状态"
            }
            learn?.onLearn(changeLearn.learnState)
        }



        deviceMode = DeviceMode(baseActivity!!.getContext())
        deviceMode?.getIrInfo(device!!, 5)?.subscribe(Action1<IrCode> { ir_code1 ->
            Logger.i("getIrInfo:$ir_code1")
            if (ir_code1.info != null) {
                if (!ir_code1.info!!.isEmpty()) {
                    for (info in ir_code1.info!!) {
                        // The stored code is a 1-based slot number, so code "12" updates index 11;
                        // codes below 1 are skipped. Only id, name and state are copied, and
                        // isChange stays false, so these entries are not re-uploaded.
                        val index = Integer.parseInt(info.code) - 1
                        if (index >= 0) {
                            (changeLearn.ir_code.get() as List<IrCode.Info>)[index].`id` = info.`id`
                            (changeLearn.ir_code.get() as List<IrCode.Info>)[index].name = info.name
                            (changeLearn.ir_code.get() as List<IrCode.Info>)[index].state = info.state
                        }
                    }
                    changeLearn.ir_code.notifyChange()
                }
            }

            Logger.i("getIrInfo5:" + changeLearn.ir_code.get().toString())
        }, DeviceControlAllFragmentInitViewClosure4)
    }

    fun initData() {
        changeLearn.ir_code.set(ArrayList<IrCode.Info>())
        // 0..50 is inclusive, which gives 51 entries with codes "1" to "51", all starting
        // unlearned (state 0).
        for (i in 0..50) {
            var ir_cd = IrCode.Info()
            (changeLearn.ir_code.get() as MutableList<IrCode.Info>).add(ir_cd.apply {
                name = "自定义"
                code = "" + (i + 1)
                state = 0
            })
        }
        Logger.i("tv_all_init:" + changeLearn.ir_code.get())
    }

    private fun initDialog() {
        // Built lazily by showDialog and then reused; text is kept so onClick can change the
        // prompt later.
        commonDialog = CommonDialog(baseActivity, R.layout.layout_dialog_text)
        val content = commonDialog!!.content
        text = content.findViewById(R.id.tv_text) as TextView
        text?.text = "遥控器对准转码器\n按下开机键完成学习"
        commonDialog!!.setView(content)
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
        // Skips show() when the dialog is already visible, so repeated taps don't show it again.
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
     * pid is the 1-based slot number. Both modes send CodeTv.getCmd(pid + 100), so pid 34 uses
     * 134, the same offset the learn reply reverses.
     */
    val onClick: BindingClick.Onclick = object : BindingClick.Onclick {
        override fun onClickView(view: View, pid: Int) {
            Logger.i("allOnclick:$pid")
            if (changeLearn.learnState) {
                showDialog()
                commonDialog?.setTitleText("学习按键")
                // text!! depends on showDialog having just built the dialog.
                text!!.text = "遥控器对准转码器\n" + "按下对应按键完成学习"
                control?.portControl(5, CommandUtils.api.INFRARED_TYPE_STUDY + CodeTv.getCmd(pid + 100))
            } else {
                // ignore repeated presses within 800 ms
                if (CommonUtils.getTimestamp() - sendTimeStamp > 800) {
                    sendTimeStamp = CommonUtils.getTimestamp()
                    // A slot can be sent only once it is marked learned, either by a learn reply
                    // or by the stored info.
                    if (changeLearn.ir_code.get()!![pid - 1].state == 1) {
                        control?.portControl(5, CommandUtils.api.INFRARED_TYPE_CONTROL + CodeTv.getCmd(pid + 100))
                    } else {
                        showToast("请先学习按键")
                    }
                }
            }
        }
    }
    val onLongClick: BindingClick.OnLongClick = DeviceControlAllFragmentOnLongClickClosure(this)

    fun startMatching() {
        showDialog()
        // The matching reply is handled in the listener under INFRARED_TYPE_MATCHING, which closes
        // this dialog.
        control?.portControl(5, CommandUtils.api.INFRARED_TYPE_MATCHING + "0000")
    }

    /**
     * Collects the changed slots. Each full batch of 30 is handed to a timer delayed count × 200
     * ms (0, 200, 400…), and whatever remains is uploaded directly. Example: 35 changed slots give
     * one batch of 30 at 0 ms, and the other 5 go through setIrInfo.
     */
    fun saveLearn() {
        showProgress(false)
        // AtomicReference holders let the batch callback share the list and the counter.
        val count = AtomicReference<Int?>(0)
        val list = AtomicReference<MutableList<IrCode.Info>?>(ArrayList())
        for (it in changeLearn.ir_code.get()!!) {
            if (it.isChange) {
                list.get()!!.add(it)
            }
            // full batches of 30 are sent with a staggered delay
            if (list.get()!!.size >= 30) {

                Observable.timer((count.get()!! * 200).toLong(), TimeUnit.MILLISECONDS)
                        .subscribe(DeviceControlAllFragmentSaveLearnInlinedForEachLambda1(this, list, count))
                // A fresh list is started so the batch held by the timer is not appended to.
                list.set(ArrayList())
                count.set(count.get()!! + 1)

            }
        }
        if (list.get()!!.isNotEmpty()) {
            deviceMode?.setIrInfo(device!!, list.get()!!, 5)?.subscribe({
                hideProgress()
                showToast("保存成功")
                // After a successful save in learn mode, it drops back to control mode, relabels
                // the switch, calls clearCode and notifies the learn listener.
                if (changeLearn.learnState) {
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
                Logger.e("setIrInfo:" + it)
            })
        } else {
            showToast("还没有学习")
            hideProgress()
        }
    }


    /**
     * Syncs the label with the current flag without changing the flag.
     */
    fun changeLearnState() {

        if (changeLearn.learnState) {
            view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_change_text).text = "学习状态"
        } else {
            view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_change_text).text = "控制状态"
        }
    }

    override fun onDestroyView() {
        // Clears the subscriptions tracked by rxManager, which was also handed to DeviceControl in
        // initView.
        rxManager.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
