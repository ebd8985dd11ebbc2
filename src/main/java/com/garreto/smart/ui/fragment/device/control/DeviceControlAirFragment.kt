/*
 * Drives an air-conditioner control screen whose whole state is packed into one integer code,
 * which CodeAir reads and builds. initView picks one of two paths from an intent extra. In
 * device-control mode, a DeviceControl sends infrared commands and its replies are parsed back
 * into a code. In the other mode, the code comes from the device's stored pstate and clicks change
 * only the screen. Every state change goes through changeStateByCode, which sets the power switch,
 * temperature arc, wind bar and the AirState flags that data binding reads, and saves the last
 * powered-on code per device id in Setting.
 */
package com.garreto.smart.ui.fragment.device.control

import android.databinding.ObservableField
import android.view.View
import android.widget.TextView

import com.garreto.smart.app.Setting
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.CodeAir
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode
import com.lorrevio.c2.databinding.FragmentControlAirBinding
import com.ziwuxian.c2.R
import kotlinx.android.synthetic.main.fragment_control_air.*

import rx.Subscription

/**
 * Needs the device as a parcelable intent extra; without it initView closes the fragment before
 * any view is touched.
 */
class DeviceControlAirFragment : BaseFragment<FragmentControlAirBinding>() {
    override fun layoutRes(): Int {
        return R.layout.fragment_control_air
    }

    var device: Device? = null
    internal var setting: Setting? = null
    var did: String? = null
    /**
     * Stays at device control when the intent carries no mode extra.
     */
    var mode = DeviceControlViewMode.Mode.DEVICE_CONTROL
    /**
     * Prefix put before every CodeAir.getCmd result that a click sends.
     */
    val cmd = CommandUtils.api.INFRARED_TYPE_CONTROL
    val rxManager = RxManage()
    /**
     * Time of the last throttled send; mode and wind clicks within 800 ms of it are dropped.
     */
    var sendTimeStamp: Long = 0
    var subscription_send: Subscription? = null

    override fun initView() {
        // The mode is read first because it decides which setup branch runs below.
        baseActivity?.intent?.let {
            mode = it.getIntExtra("DeviceControlRemoteMode", DeviceControlViewMode.Mode.DEVICE_CONTROL)
        }

        device = baseActivity?.intent?.getParcelableExtra("DeviceActivity_device")
        if (device == null) {
            showToast("打开失败")
            close()
            return
        } else {
            setting = Setting(baseActivity, "ZiWuXianSmart2")
            did = device?.did

            if (mode == DeviceControlViewMode.Mode.DEVICE_CONTROL) {
                control = DeviceControl(device!!, rxManager, "DeviceControlAirFragment", true)
                control?.deviceListener = object : DeviceControl.DeviceListener {
                    // Only EXE_CMD_RETURN actions carrying a Cmd are handled; any other reply is
                    // just logged.
                    override fun OnDeviceListener(action: String, obj: Any) {
                        Logger.i("air_state:" + obj)
                        if (action == CommandUtils.api.EXE_CMD_RETURN) {
                            if (obj is Cmd) {
                                obj.status?.apply {
                                    this.pstate?.let {
                                        Logger.i("air_state:" + it)
                                        // The first four characters of pstate tell a matching
                                        // reply apart from a state reply.
                                        val air_type = it.substring(0, 4)

                                        Logger.i("air_type:" + air_type)
                                        if (air_type == CommandUtils.api.INFRARED_TYPE_MATCHING) {
                                            // The last two characters decide which toast is shown;
                                            // the dialog is dismissed either way.
                                            if (it.subSequence(it.length - 2, it.length) == "00") {
                                                showToast("空调一键匹配成功")
                                            } else {
                                                showToast("空调一键匹配失败")
                                            }
                                            dismissDialog()
                                        } else {
                                            // the code is sent as two little-endian hex bytes
                                            var air_code = it.substring(it.length - 4, it.length - 2) + it.substring(it.length - 6, it.length - 4)
                                            Logger.i("air_code:" + air_code)
                                            // Example: a pstate ending in FB0100 gives 01 then FB,
                                            // so air_code is 01FB and code is 507.
                                            code = Integer.parseInt(air_code, 16)
                                            changeStateByCode(code)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The saved code is loaded but not drawn here; the views update only when a device
                // reply reaches changeStateByCode.
                code = setting?.loadInt("control_air:" + did)!!

            } else {
                // In this mode the time row is hidden and the code is read from the first pinfo
                // entry instead of from the device.
                ll_time.visibility = View.GONE
                if (device!!.pinfo!!.get(0).pstate!!.length == 8) {
                    // Bytes are swapped as in the reply parser: a pstate xxxxFB01 gives 01FB,
                    // which is 507. A zero result becomes 1, and a pstate of any other length also
                    // gives 1, so the screen starts in the off state.
                    code = Integer.parseInt("" + device!!.pinfo!!.get(0).pstate!!.subSequence(6, 8) + device!!.pinfo!!.get(0).pstate!!.subSequence(4, 6), 16)
                    if (code == 0) {
                        code = 1
                    }
                } else {
                    code = 1
                }
            }

            val binding = bind as FragmentControlAirBinding
            binding.onClick = onClick
            binding.state = air_state

            // The four labels sit at positions 0 to 3, the same progress values changeStateByCode
            // sets from the air volume.
            var titles = arrayListOf("自动", "低级", "中级", "高级")
            csb_air_wind.initData(titles)
            csb_air_wind.progress = 0
            csb_air_wind.setResponseOnTouch(DeviceControlAirFragmentInitViewClosure3(this))

            sa_progress.setTouchInSide(false)
            sa_progress.setOnSeekArcChangeListener(DeviceControlAirFragmentInitViewClosure4(this))
            // Device-control mode waits for a reply. The other mode draws now, after the binding
            // and both bars are set up, because changeStateByCode writes to them.
            if (mode != DeviceControlViewMode.Mode.DEVICE_CONTROL) {
                changeStateByCode(code)
            }
        }
    }

    /**
     * Flags bound to the layout; changeStateByCode keeps at most one mode flag true and at most
     * one wind flag true.
     */
    class AirState {
        var mode_auto = ObservableField<Boolean>(false)
        var mode_clod = ObservableField<Boolean>(false)
        var mode_hot = ObservableField<Boolean>(false)
        var mode_wet = ObservableField<Boolean>(false)
        var mode_wind = ObservableField<Boolean>(false)
        var wind_auto = ObservableField<Boolean>(false)
        var wind_hand = ObservableField<Boolean>(false)
        var is_open = ObservableField<Boolean>(false)
        /**
         * ObservableField.set notifies only when the value changes, so this re-notifies every flag
         * and the bindings refresh even when nothing changed.
         */
        fun notifyChange() {
            mode_auto.notifyChange()
            mode_clod.notifyChange()
            mode_hot.notifyChange()
            mode_wet.notifyChange()
            mode_wind.notifyChange()
            wind_auto.notifyChange()
            wind_hand.notifyChange()
            is_open.notifyChange()
        }
    }

    override fun initViewMode() {

    }

    override fun updateView() {

    }

    /**
     * The matching reply carries the same four-character type and dismisses this dialog in the
     * reply listener.
     */
    fun startMatching() {
        showDialog()
        control?.portControl(1, CommandUtils.api.INFRARED_TYPE_MATCHING + "0000")
    }

    var commonDialog: CommonDialog? = null
    /**
     * Called at most once from showDialog; the dialog is then reused for later matches.
     */
    private fun initDialog() {
        commonDialog = CommonDialog(baseActivity, R.layout.layout_dialog_text)
        val view = commonDialog!!.content
        val mTvName = `view`.findViewById<View>(R.id.tv_text) as TextView
        mTvName.setText("遥控器对准转码器\n按下开机键完成学习")
        commonDialog!!.setView(`view`)


        commonDialog!!.setCenterImage(R.drawable.iv_dialog_push)
        commonDialog!!.titleText = "空调一键匹配"

        val mBtnSure = commonDialog!!.btnSure
        mBtnSure.text = "取消"

        // Tapping outside does not close the dialog; it stays until a matching reply calls
        // dismissDialog.
        commonDialog!!.setCanceledOnTouchOutside(false)
        commonDialog!!.setOnCancelImageView(null)
        commonDialog!!.setOnSureButton(null)
    }

    private fun showDialog() {
        if (commonDialog == null) {
            initDialog()
        }
        commonDialog!!.show()
    }

    /**
     * Does nothing if the dialog was never created.
     */
    private fun dismissDialog() {
        if (commonDialog != null) {
            commonDialog!!.dismiss()
        }
    }

    var control: DeviceControl? = null
    val air_state = AirState()
    var code = 0
    internal var last_code = 0
    val onClick: BindingClick.Onclick
    /**
     * Codes above 1 mean powered on. Codes of 1, 0 or below mean off, and that path clears every
     * flag and both bars.
     */
    fun changeStateByCode(code: Int) {
        this.code = code
        last_code = this.code
        if (code > 1) {
            //开机
            sw_power.setCheckedNoEvent(true)
            air_state.is_open.set(true)
            // Only powered-on codes are saved, so the stored value is the last on state, which the
            // click handler restores when powering on.
            setting?.saveInt("control_air:" + did, code)

            var tem = CodeAir.getAirTemperature(code)
            Logger.i("air_tem:" + tem)
            // Temperatures below 16 are clamped, and the arc is offset from 16: for example, 26
            // gives progress 10 and 12 gives 0.
            if (tem < 16) {
                tem = 16
            }
            sa_progress.progress = tem - 16

            // An air volume outside these four values leaves the wind bar where it was.
            when (CodeAir.getAirVolume(code)) {
                45 -> {
                    Logger.i("低")
                    csb_air_wind.progress = 1
                }
                30 -> {
                    Logger.i("中")
                    csb_air_wind.progress = 2
                }
                15 -> {
                    Logger.i("高")
                    csb_air_wind.progress = 3
                }
                0 -> {
                    Logger.i("自动")
                    csb_air_wind.progress = 0
                }
            }
            // Wind values other than 0 and 60 leave both wind flags as they were.
            when (CodeAir.getAirWind(code)) {
                0 -> {
                    air_state.wind_auto.set(true)
                    air_state.wind_hand.set(false)
                }
                60 -> {
                    air_state.wind_auto.set(false)
                    air_state.wind_hand.set(true)
                }
            }
            // Each listed mode value sets exactly one mode flag; an unlisted value leaves the
            // earlier flags in place.
            when (CodeAir.getAirMode(code)) {
                3 -> {
                    air_state.mode_auto.set(false)
                    air_state.mode_clod.set(true)
                    air_state.mode_hot.set(false)
                    air_state.mode_wet.set(false)
                    air_state.mode_wind.set(false)
                }
                123 -> {
                    air_state.mode_auto.set(true)
                    air_state.mode_clod.set(false)
                    air_state.mode_hot.set(false)
                    air_state.mode_wet.set(false)
                    air_state.mode_wind.set(false)
                }
                243 -> {
                    air_state.mode_auto.set(false)
                    air_state.mode_clod.set(false)
                    air_state.mode_hot.set(true)
                    air_state.mode_wet.set(false)
                    air_state.mode_wind.set(false)
                }
                363 -> {
                    air_state.mode_auto.set(false)
                    air_state.mode_clod.set(false)
                    air_state.mode_hot.set(false)
                    air_state.mode_wet.set(true)
                    air_state.mode_wind.set(false)
                }
                483 -> {
                    air_state.mode_auto.set(false)
                    air_state.mode_clod.set(false)
                    air_state.mode_hot.set(false)
                    air_state.mode_wet.set(false)
                    air_state.mode_wind.set(true)
                }
            }
        } else {
            sw_power.setCheckedNoEvent(false)
            air_state.is_open.set(false)
            air_state.mode_auto.set(false)
            air_state.mode_clod.set(false)
            air_state.mode_hot.set(false)
            air_state.mode_wet.set(false)
            air_state.mode_wind.set(false)
            air_state.wind_auto.set(false)
            air_state.wind_hand.set(false)
            csb_air_wind.progress = 0
            sa_progress.progress = 0
        }

        air_state.notifyChange()
    }

    /**
     * Releases the subscriptions held by rxManager before the fragment goes away.
     */
    override fun onDestroy() {
        if (subscription_send != null) {
            subscription_send!!.unsubscribe()
        }
        rxManager!!.clear()
        super.onDestroy()
    }

    /**
     * Runs after every property initializer above, so the listener sees air_state and code set up;
     * setting and did are only filled later by initView.
     */
    init {

        onClick = object : BindingClick.Onclick {
            override fun onClickView(view: View, pid: Int) {
                Logger.i("airOnclick:" + pid)
                // Sets pid of the first pinfo entry to 1 before opening the time screen for this
                // device.
                if (pid == 9999) {
                    device!!.pinfo!!.get(0).pid = 1
                    if (device?.did != null) {
                        DeviceActivity.skip.deviceTime(baseActivity!!, device!!)
                    }
                } else if (pid == 1) {
                    var temp: Int
                    // Power toggle, never throttled. When off, a current code of 2 or more is
                    // reused; otherwise the stored code is used, and a stored -1, 1 or 2 becomes
                    // 507. When on, CodeAir.getAirCode(1) is sent instead.
                    if (!air_state.is_open.get()!!) {
                        if (code >= 2) {
                            temp = code
                        } else {
                            code = setting?.loadInt("control_air:" + did)!!
                            if (code == -1 || code == 1 || code == 2) {
                                code = 507
                            }
                            temp = code
                        }
                    } else {
                        temp = CodeAir.getAirCode(1)
                    }
                    if (mode != DeviceControlViewMode.Mode.DEVICE_CONTROL) {
                        changeStateByCode(temp)
                    } else {
                        // In device-control mode nothing is drawn here; the screen changes only
                        // when the device reply is parsed.
                        control?.portControl(1, cmd + CodeAir.getCmd(temp))
                    }
                } else {

                    // Mode and wind clicks while off start from the stored code, so the new code
                    // carries the last on-state settings.
                    if (!air_state.is_open.get()!! && code < 2) {
                        code = setting?.loadInt("control_air:" + did)!!
                        if (code == -1 || code == 1 || code == 2) {
                            code = 507
                        }
                    }
                    if (mode != DeviceControlViewMode.Mode.DEVICE_CONTROL) {
                        when (pid) {
                            // These pids are the same mode and wind values that changeStateByCode
                            // matches, so each click passes the target value to getModeCode or
                            // getWindCode.
                            3, 123, 243, 363, 483 -> {
                                changeStateByCode(CodeAir.getModeCode(code, pid))
                            }
                            0, 60 -> {
                                changeStateByCode(CodeAir.getWindCode(code, pid))
                            }
                        }
                    } else {
                        // A click within 800 ms of the last send is dropped, not queued.
                        if (CommonUtils.getTimestamp() - sendTimeStamp > 800) {
                            sendTimeStamp = CommonUtils.getTimestamp()
                            when (pid) {
                                3, 123, 243, 363, 483 -> {
                                    control?.portControl(1, cmd + CodeAir.getCmd(CodeAir.getModeCode(code, pid)))
                                }
                                0, 60 -> {
                                    control?.portControl(1, cmd + CodeAir.getCmd(CodeAir.getWindCode(code, pid)))
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
