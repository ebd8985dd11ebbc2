/*
 * Drives an infrared set-top-box remote screen. It reads the device from the hosting activity's
 * intent, builds a 51-key table, fills that table with stored names and learned states, and turns
 * key taps into infrared commands on port 3. A DeviceControl listener parses each returned status
 * string to report one-touch matching or key learning, and marks a learned key as changed. The
 * LearnChange object is bound into the layouts and shared by every method here; it holds the
 * learn/control toggle and the key table that saveLearn uploads. One CommonDialog is created
 * lazily and reused for both the matching prompt and the learning prompt.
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
import com.lorrevio.c2.databinding.FragmentControlTvBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlBoxMoreBinding
import com.lorrevio.c2.databinding.LayoutDeviceControlTvNumberBinding
import com.ziwuxian.c2.R

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlinx.android.synthetic.main.fragment_control_tv.*
import org.jetbrains.anko.onClick
import rx.Observable

/**
 * 机顶盒控制
 */
class DeviceControlBoxFragment : BaseFragment<FragmentControlTvBinding>() {


    var device: Device? = null
    var did: String? = null
    var commonDialog: CommonDialog? = null
    var control: DeviceControl? = null
    var learn: DeviceControlRemoteViewMode.LearnListener? = null
    /**
     * Holds the time of the last accepted key send; the click handler drops any tap within 800 ms
     * of it.
     */
    var sendTimeStamp = 0L //避免频繁点击
    /**
     * Message view inside commonDialog. initDialog assigns it, so it is null until showDialog has
     * run once.
     */
    var text: TextView? = null
    var deviceMode: DeviceMode? = null
    /**
     * Shared with the bound layouts and the number-pad dialog, so a notifyChange on ir_code
     * refreshes every key view.
     */
    var changeLearn = DeviceControlTvFragment.LearnChange()
    /**
     * Collects the subscriptions that DeviceControl makes; onDestroy clears them.
     */
    var rxManager = RxManage()
    override fun layoutRes() = R.layout.fragment_control_tv

    /**
     * initData must run before the getIrInfo callback and before any click, because both index
     * into ir_code. A missing intent extra fails at device!!.
     */
    override fun initView() {
        device = baseActivity?.intent?.getParcelableExtra("DeviceActivity_device")
        did = device!!.did
        // Forces the first port's pid to 3, the same port number every portControl call here uses.
        device!!.pinfo!![0].pid = 3
        initData()

        //初始化控制对象
        control = DeviceControl(device!!, rxManager, "DeviceControlBoxFragment", true)
        // Only EXE_CMD_RETURN events that carry a Cmd are handled. State strings shorter than 10
        // characters are ignored.
        control?.deviceListener = object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, any: Any) {

                when (action) {
                    CommandUtils.api.EXE_CMD_RETURN -> {
                        if (any is Cmd) {
                            Logger.i("box_status:" + any)
                            any.status?.let { sta ->
                                sta.pstate?.let { state ->
                                    if (state.length >= 10) {
                                        // Layout used below: chars 0-3 are the operation type, 4-7
                                        // the key code as hex with its two bytes swapped, and 8-9
                                        // the result, where "00" means success.
                                        Logger.i("box_state:" + state)
                                        val type = state.substring(0, 4)
                                        Logger.i("box_type:" + type)
                                        if (type == CommandUtils.api.INFRARED_TYPE_MATCHING) {
                                            // For matching, any result other than "00" counts as
                                            // failure. The dialog is closed in both cases.
                                            if (state.subSequence(8, 10) != "00") {
                                                showToast("一键匹配失败")
                                            } else {
                                                showToast("机顶盒一键匹配成功")
                                            }
                                            dismissDialog()
                                        } else if (type == CommandUtils.api.INFRARED_TYPE_STUDY) {
                                            if (state.subSequence(8, 10) != "00") {
                                                showToast("学习失败")
                                                dismissDialog()
                                            } else {
                                                showToast("机顶盒学习按键成功")
                                                // Swaps the byte pairs and removes the 100 offset
                                                // that is added on send. Example: chars 4-7 "6500"
                                                // become "0065", which is 101, so btn is 1 and
                                                // ir_code[0] is marked.
                                                val btn = (state.substring(6, 8) + state.substring(4, 6)).toInt(16) - 100
                                                Logger.i("boxLearn:" + btn)
                                                // Only keys 1 to 49 are accepted, so entries 50 and
                                                // 51 are never marked learned by this path.
                                                if (1 <= btn && 49 >= btn) {
                                                    val ir_c = changeLearn.ir_code.get()[btn - 1]
                                                    ir_c.state = 1
                                                    ir_c.isChange = true
                                                    // isChange flags the entry for saveLearn. state 1
                                                    // makes later control taps send the learned code.
                                                    changeLearn.ir_code.notifyChange()
                                                } else {
                                                    showToast("学习失败")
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
        }

        //初始化按钮
        val binding = bind as FragmentControlTvBinding
        // Every bound key reports its pid to onClick.
        binding.setOnClick(onClick)
        binding.changeLearn = changeLearn

        //获取ir设置信息
        deviceMode = DeviceMode(baseActivity!!.getContext())
        // Copies the stored id, name and state into the local table. The server code is a 1-based
        // index, so code "3" fills ir_code[2], and code "0" or below is skipped.
        deviceMode?.getIrInfo(device!!, 3)?.subscribe({
            Logger.i("getIrInfo:" + it.toString())
            it.info?.let {

                if (it.isNotEmpty()) {
                    it.forEach {

                        val i = it.code.toInt() - 1
                        if (i >= 0) {
                            changeLearn.ir_code.get()[i].id = it.id
                            changeLearn.ir_code.get()[i].name = it.name
                            changeLearn.ir_code.get()[i].state = it.state
                        }
                    }
                    // Sent once after all entries are copied, not once per entry.
                    changeLearn.ir_code.notifyChange()
                }
            }
            Logger.i("getIrInfo2:" + changeLearn.ir_code.get().toString())
        }, DeviceControlBoxFragmentInitViewClosure3)


        // Flips between learning and control, updates the label and tells the learn listener about
        // the new mode.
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

    /**
     * The dialog stays open until the listener receives the matching result and dismisses it.
     */
    fun startMatching() {
        showDialog()
        //发送请求
        control?.portControl(3, CommandUtils.api.INFRARED_TYPE_MATCHING + "0000")
    }

    /**
     * Uploads changed entries in batches of 30. Each full batch goes to a timer delayed by
     * batchIndex × 200 ms; the leftover partial batch is sent at once through setIrInfo. Example:
     * 45 changed keys give one batch at 0 ms and an immediate upload of 15.
     */
    fun saveLearn() {

        showProgress(false)
        // The batch counter and the current list are held in AtomicReferences and passed to the
        // timer subscriber.
        val i = AtomicReference<Int?>(0)
        val list = AtomicReference<MutableList<IrCode.Info>?>(mutableListOf())

        changeLearn.ir_code.get().forEach {
            if (it.isChange) list.get()!!.add(it)
            if (list.get()!!.size >= 30) {
                //开启定时器
                Observable.timer((i.get()!! * 200).toLong(), TimeUnit.MILLISECONDS)
                        .subscribe(DeviceControlBoxFragmentSaveLearnInlinedForEachLambda1(this, list, i))
                // A new list starts after each full batch, so the next entries do not go into the
                // batch already scheduled.
                list.set(mutableListOf())
                i.set(i.get()!! + 1)
            }
        }

        // The else branch runs whenever no changed entries are left after batching.
        if (!list.get()!!.isEmpty()) {
            //请求家电学习配置信息
            deviceMode?.setIrInfo(device!!, list.get()!!, 3)?.subscribe({

                hideProgress()
                showToast("保存成功")
                // A successful save in learn mode switches back to control mode, clears the
                // table's change marks and notifies the listener.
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
     * Syncs the label with the current learnState without changing it.
     */
    fun changeLearnState() {
        if (changeLearn.learnState) {
            tv_change_text.text = "学习状态"
        } else {
            tv_change_text.text = "控制状态"
        }
    }

    /**
     * pid 9998 opens the "more" keys and pid 9999 opens the number pad. Both dialogs bind this
     * same handler, so their keys come back here.
     */
    val onClick: BindingClick.Onclick = object : BindingClick.Onclick {
        override fun onClickView(view: View, pid: Int) {

            Logger.i("boxOnclick:" + pid)

            when (pid) {
                9998 -> {//更多按钮
                    val diaolog_more = CommonDeviceControlDialog(baseActivity, R.layout.layout_device_control_box_more)
                    val bind_number = DataBindingUtil.bind<LayoutDeviceControlBoxMoreBinding>(diaolog_more.content)
                    bind_number.setOnClick(this)

                    diaolog_more.show()
                }
                9999 -> {
                    //弹出dialog初始化键值
                    val diaolog_number = CommonDeviceControlDialog(baseActivity, R.layout.layout_device_control_tv_number)
                    val bind_number = DataBindingUtil.bind<LayoutDeviceControlTvNumberBinding>(diaolog_number.content)
                    bind_number.setOnClick(this)
                    bind_number.changeLearn = changeLearn

                    diaolog_number.show()
                }
                else -> {


                    // Debounce. A tap counts only if more than 800 ms have passed since the last
                    // accepted send.
                    if (CommonUtils.getTimestamp() - sendTimeStamp <= 800) return //避免频繁点击
                    sendTimeStamp = CommonUtils.getTimestamp()
                    if (changeLearn.learnState) {
                        showDialog()
                        commonDialog?.setTitleText("学习按键")
                        // text is non-null here because showDialog has just created the dialog if
                        // needed.
                        text!!.text = "遥控器对准转码器\n按下对应按键完成学习"
                        //发送命令
                        control?.portControl(3, CommandUtils.api.INFRARED_TYPE_STUDY + CodeTv.getCmd(pid + 100))
                    } else {
                        //发送命令
                        if (changeLearn.ir_code.get()[pid - 1].state == 1) {
                            // A learned key sends pid + 100, the same offset the learn result
                            // subtracts. Example: a learned pid 5 sends CodeTv.getCmd(105), and an
                            // unlearned one sends getCmd(5).
                            control?.portControl(3, CommandUtils.api.INFRARED_TYPE_CONTROL + CodeTv.getCmd(pid + 100))
                        } else {
                            control?.portControl(3, CommandUtils.api.INFRARED_TYPE_CONTROL + CodeTv.getCmd(pid))
                        }
                    }
                }
            }
        }
    }

    override fun initViewMode() {

    }

    override fun updateView() {

    }

    /**
     * Sets up the dialog with matching wording. The learning path changes the title and message
     * later, and these are not reset for the next matching run.
     */
    private fun initDialog() {
        commonDialog = CommonDialog(baseActivity, R.layout.layout_dialog_text)
        val dialog = commonDialog
        val view = dialog!!.content
        text = view.findViewById(R.id.tv_text) as TextView
        text!!.text = "遥控器对准转码器\n按下开机键完成学习"
        dialog.setView(view)
        dialog.setCenterImage(R.drawable.iv_dialog_push)
        dialog.setTitleText("一键匹配")
        // The dialog's confirm button is labeled as a cancel action.
        dialog.btnSure.text = "取消"
        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnCancelImageView(null)
        dialog.setOnSureButton(null)
    }

    /**
     * Creates the dialog on first use and does not call show on a dialog that is already showing.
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
     * Replaces the table with 51 fresh entries, codes "1" to "51", all unlearned, which drops any
     * earlier state.
     */
    fun initData() {
        //初始化遥控器键值
        changeLearn.ir_code.set(mutableListOf())

        var codes = changeLearn.ir_code.get() as MutableList<IrCode.Info>
        for (i in 0..50) {

            val code = IrCode.Info()
            code.name = "自定义"
            code.code = "" + (i + 1)
            code.state = 0
            codes.add(code)
        }
        Logger.i("box_init:" + codes)

    }

    /**
     * Clears the control subscriptions before the base fragment tears down.
     */
    override fun onDestroy() {
        rxManager.clear()
        super.onDestroy()
    }

}
