/*
 * Builds the view model behind one device's control screen. It reads a screen mode from the host
 * activity's intent and, for RGB lights, restores the last stored port state. It then picks a
 * layout and an icon by device type and sends button clicks to a DeviceControl. The per-type sub
 * view models are created lazily: each one except the remote reuses `control` if it already
 * exists, or else builds its own DeviceControl on the same RxManage. onDestroy clears the RxManage
 * subscriptions. In scene or timer mode it also posts an empty selected-state message for this
 * device.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.view.View

import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceState
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.ziwuxian.c2.R

/**
 * 设备 ViewMode
 */
class DeviceControlViewMode<T : ViewDataBinding>(baseFragment: TitleFragment<T>, d: Device) : BaseViewModel<T>(baseFragment) {


    //当前模块
    var mode: Int = Mode.DEVICE_CONTROL

    //设备
    var device: ObservableField<Device> = ObservableField()
    //Mode
    val deviceMode: DeviceMode by lazy { DeviceMode(baseFragment.getContext()) }
    /**
     * Stays null until initDeviceControl runs. In initBaseLayoutResource only RGB, RGB belt, the
     * two curtain types and the default branch call it, so until then the click handler's
     * `control?.` calls do nothing.
     */
    var control: DeviceControl? = null
    /**
     * This one RxManage is passed to every DeviceControl created here and is cleared in onDestroy.
     */
    val rxManage = RxManage()
    var device_title_name: String = ""
    /**
     * Unlike the other sub view models, the remote receives the raw device and the mode rather
     * than a DeviceControl.
     */
    val remoteViewMode: DeviceControlRemoteViewMode<T> by lazy { DeviceControlRemoteViewMode(baseFragment, d, mode) }
    val airBoxViewMode: DeviceControlAirBoxViewMode<T> by lazy {
        // Because the value is lazy, this check and `mode` are read on first access, after init
        // has replaced the default mode. With mode 1 and no control yet, the tag becomes
        // "DeviceControlViewMode1". A control created later by initDeviceControl does not reach an
        // instance that already exists.
        if (control == null)
            DeviceControlAirBoxViewMode(baseFragment, DeviceControl(d, rxManage, "DeviceControlViewMode${mode}", true))
        else DeviceControlAirBoxViewMode(baseFragment, control!!)
    }
    val stoveViewMode: DeviceControlStoveViewMode<T> by lazy {
        if (control == null)
            DeviceControlStoveViewMode(baseFragment, DeviceControl(d, rxManage, "DeviceControlViewMode${mode}", true))
        else DeviceControlStoveViewMode(baseFragment, control!!)
    }
    val fanViewMode: DeviceControlFanViewMode<T> by lazy {
        if (control == null)
            DeviceControlFanViewMode(baseFragment, DeviceControl(d, rxManage, "DeviceControlViewMode${mode}", true))
        else DeviceControlFanViewMode(baseFragment, control!!)
    }
    val rgbViewMode: DeviceControlRGBViewMode<T> by lazy {
        if (control == null)
            DeviceControlRGBViewMode(baseFragment, DeviceControl(d, rxManage, "DeviceControlViewMode${mode}", true), mode)
        else DeviceControlRGBViewMode(baseFragment, control!!, mode)
    }
    val curtainViewMode: DeviceControlCurtainViewMode<T> by lazy {
        if (control == null)
            DeviceControlCurtainViewMode(baseFragment, DeviceControl(d, rxManage, "DeviceControlViewMode${mode}", true), mode)
        else DeviceControlCurtainViewMode(baseFragment, control!!, mode)
    }
    val wetViewMode: DeviceControlWetViewMode<T> by lazy {
        if (control == null)
            DeviceControlWetViewMode(baseFragment, DeviceControl(d, rxManage, "DeviceControlViewMode${mode}", true), mode)
        else DeviceControlWetViewMode(baseFragment, control!!, mode)
    }
    val lockViewMode: DeviceControlLockViewMode<T> by lazy {
        if (control == null)
            DeviceControlLockViewMode(baseFragment, DeviceControl(d, rxManage, "DeviceControlViewMode${mode}", true), mode)
        else DeviceControlLockViewMode(baseFragment, control!!, mode)
    }
    val xiaoZhiViewMode: DeviceControlXiaoZhiViewMode<T> by lazy {
        if (control == null)
            DeviceControlXiaoZhiViewMode(baseFragment, DeviceControl(d, rxManage, "DeviceControlViewMode${mode}", true), mode)
        else DeviceControlXiaoZhiViewMode(baseFragment, control!!, mode)
    }

    /**
     * Drawable resource id, set once in init from initIcon.
     */
    var icon_url: Int = 0

    init {
        // A missing extra gives 0, which is DEVICE_CONTROL. The `!!` throws if the fragment has no
        // activity.
        mode = baseFragment.baseActivity!!.intent.getIntExtra("DeviceActivity_mode", 0)

        //获取状态  RGB灯
        if ((d.dtype == Device.type.DEVICE_TYPE_RGB || d.dtype == Device.type.DEVICE_TYPE_RGB_BELT) && mode == Mode.DEVICE_CONTROL) {
            // Looks up the stored state by device id; the cast allows a null result when nothing
            // is stored.
            val state = deviceMode.orm.query(d.did, DeviceState::class.java, false) as DeviceState?
            if (state != null && state.pinfo != null && state.pinfo!!.isNotEmpty() && d.pinfo != null && d.pinfo?.get(0) != null) {
                // Copies the stored first port's pstate into the live device's first port as
                // last_pstate. The `!!` throws if the stored pstate is null.
                d.pinfo?.get(0)?.last_pstate = state.pinfo!![0].pstate!!
            }
        }
        // Must come before initIcon, because initIcon reads the type through device.get(). Setting
        // it after the RGB copy means observers first see the adjusted device.
        device.set(d)

        //初始化icon
        icon_url = initIcon()
    }

    fun initDeviceControl() {
        // The tag carries an extra prefix, for example
        // "action_update_state_device:DeviceControlViewMode0" in control mode. Calling this again
        // replaces `control`, but sub view models already built keep their old instance.
        control = DeviceControl(device.get(), rxManage, "action_update_state_device:DeviceControlViewMode${mode}", true)
        control?.deviceListener = object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, obj: Any) {
                // Every event, whatever its action or payload, only triggers a rebind of
                // everything bound to `device`.
                device.notifyChange()
            }

        }
    }

    //初始化View界面
    fun initBaseLayoutResource(): Int {
        val layoutID: Int
        // Chooses the layout and its side effects by type. Every branch except infrared and the
        // default hides the title. Only RGB, curtain and default types build the shared control
        // here; the other types rely on their own sub view models.
        when (device.get().dtype) {
            Device.type.DEVICE_TYPE_RGB -> {
                titleFragment.setTitleVisibility(View.GONE)
                initDeviceControl()
                layoutID = R.layout.layout_device_control_rgb
            }
            Device.type.DEVICE_TYPE_RGB_BELT -> {
                titleFragment.setTitleVisibility(View.GONE)
                initDeviceControl()
                layoutID = R.layout.layout_device_control_rgb
            }
            Device.type.DEVICE_TYPE_MONORAIL_CURTAIN -> {
                titleFragment.setTitleVisibility(View.GONE)
                // device_title_name is set only for the two curtain types and stays an empty
                // string for all others.
                device_title_name = "卷帘"
                initDeviceControl()
                layoutID = R.layout.layout_device_control_monorait_curtain
            }
            Device.type.DEVICE_TYPE_PERCENT_CURTAIN -> {
                device_title_name = "开合窗帘"
                titleFragment.setTitleVisibility(View.GONE)
                initDeviceControl()
                layoutID = R.layout.layout_device_control_monorait_curtain
            }
            Device.type.DEVICE_TYPE_INFRARED -> {
                // Outside control mode, reading remoteViewMode.cur here also creates the remote
                // view model through its lazy initializer. The infrared branch leaves the title
                // visible.
                layoutID = if (mode != Mode.DEVICE_CONTROL) {
                    Logger.i("获取状态" + remoteViewMode.cur)
                    R.layout.layout_control_remote_state
                } else
                    R.layout.layout_control_remote_mian
            }
            Device.type.DEVICE_TYPE_AIR_BOX -> {
                titleFragment.setTitleVisibility(View.GONE)
                layoutID = R.layout.layout_device_control_air_box
            }
            Device.type.DEVICE_TYPE_STOVE -> {
                titleFragment.setTitleVisibility(View.GONE)
                layoutID = R.layout.layout_device_control_stove
            }
            Device.type.DEVICE_TYPE_FAN -> {
                titleFragment.setTitleVisibility(View.GONE)
                layoutID = R.layout.layout_device_control_fan
            }
            Device.type.DEVICE_TYPE_HUMIDIFIER -> {
                titleFragment.setTitleVisibility(View.GONE)
                layoutID = R.layout.layout_device_control_wet
            }
            Device.type.DEVICE_TYPE_LOCK -> {
                titleFragment.setTitleVisibility(View.GONE)
                layoutID = R.layout.layout_device_control_lock
            }
            Device.type.DEVICE_TYPE_LOCK_SIMPLE -> {
                titleFragment.setTitleVisibility(View.GONE)
                layoutID = R.layout.layout_device_control_lock
            }
            Device.type.DEVICE_TYPE_XIAOZHI -> {
                titleFragment.setTitleVisibility(View.GONE)
                layoutID = R.layout.layout_device_control_xiao_zhi
            }
            else -> {
                // Unlisted types keep the title and use the generic layout, with the shared
                // control created.
                initDeviceControl()
                layoutID = R.layout.layout_device_base_control
            }

        }
        return layoutID
    }

    fun getLayoutResource(): Int {
        val layoutID: Int
        // Switch and unlisted types both map to the switch1 layout, and manipulator and window
        // sash share one layout. Unlike initBaseLayoutResource, this creates no control.
        when (device.get().dtype) {
            Device.type.DEVICE_TYPE_SWITCH -> layoutID = R.layout.layout_device_control_switch1
            Device.type.DEVICE_TYPE_GW -> layoutID = R.layout.layout_device_control_gw
            Device.type.DEVICE_TYPE_MANIPULATOR -> layoutID = R.layout.layout_device_control_manipulator
            Device.type.DEVICE_TYPE_WINDOW_SASH -> layoutID = R.layout.layout_device_control_manipulator
            else -> layoutID = R.layout.layout_device_control_switch1
        }
        return layoutID
    }

    //根据设备查询icon_url;基础icon  获取
    fun initIcon(): Int {

        // Default icon for any type not matched below.
        var icon: Int = R.drawable.iv_device_control_0100_icon1
        when (device.get().dtype) {
            Device.type.DEVICE_TYPE_LOCK -> icon = R.drawable.iv_device_control_000a_icon1
            Device.type.DEVICE_TYPE_LOCK_SIMPLE -> icon = R.drawable.iv_device_control_000a_icon1
            Device.type.DEVICE_TYPE_INFRARED -> icon = R.drawable.iv_device_control_0054_icon1
            Device.type.DEVICE_TYPE_SOCKET -> icon = R.drawable.iv_device_control_0056_icon1
            Device.type.DEVICE_TYPE_MIRROR -> icon = R.drawable.iv_device_control_0070_icon1
            Device.type.DEVICE_TYPE_MONORAIL_CURTAIN -> icon = R.drawable.iv_device_control_0202_icon1
            Device.type.DEVICE_TYPE_DOUBLE_CURTAIN -> icon = R.drawable.iv_device_control_0212_icon1
            Device.type.DEVICE_TYPE_MANIPULATOR -> icon = R.drawable.iv_device_control_0222_icon1
            Device.type.DEVICE_TYPE_WINDOW_SASH -> icon = R.drawable.iv_device_control_0232_icon1
            Device.type.DEVICE_TYPE_HUMAN_INFRARED -> icon = R.drawable.iv_device_control_9941_icon1
            Device.type.DEVICE_TYPE_INFRARED_CURTAIN -> icon = R.drawable.iv_device_control_9942_icon1
            Device.type.DEVICE_TYPE_RESPONSE -> icon = R.drawable.iv_device_control_9944_icon1
            Device.type.DEVICE_TYPE_SMOKE_ALARM -> icon = R.drawable.iv_device_control_9947_icon1
            Device.type.DEVICE_TYPE_HUMAN_DOUBLE_INFRARED -> icon = R.drawable.iv_device_control_9948_icon1
            Device.type.DEVICE_TYPE_CARBON_ALARM -> icon = R.drawable.iv_device_control_9949_icon1
            Device.type.DEVICE_TYPE_VISUAL_DOORBELL -> icon = R.drawable.iv_device_control_9960_icon1
            Device.type.DEVICE_TYPE_CCTV -> icon = R.drawable.iv_device_control_9970_icon1
            Device.type.DEVICE_TYPE_GAS_ALARM -> icon = R.drawable.iv_device_control_9945_icon1

            Device.type.DEVICE_TYPE_SWITCH_SOCKET -> icon = R.drawable.iv_device_control_0071_icon
            Device.type.DEVICE_TYPE_STOVE -> icon = R.drawable.iv_device_control_0062_icon1
            Device.type.DEVICE_TYPE_FAN -> icon = R.drawable.iv_device_control_0061_icon1
            Device.type.DEVICE_TYPE_AIR_BOX -> icon = R.drawable.iv_device_control_0065_icon1
            Device.type.DEVICE_TYPE_HUMIDIFIER -> icon = R.drawable.iv_device_control_0064_icon1
            Device.type.DEVICE_TYPE_XIAOZHI -> icon = R.drawable.iv_device_control_0073_icon1
            Device.type.DEVICE_TYPE_RGB_BELT -> icon = R.drawable.iv_device_control_0059_icon
            Device.type.DEVICE_TYPE_RGB -> icon = R.drawable.iv_device_control_0058_icon
            Device.type.DEVICE_TYPE_PERCENT_CURTAIN -> icon = R.drawable.iv_device_control_0506_icon
        }
        return icon
    }

    var click: BindingClick.Onclick = object : BindingClick.Onclick {
        override fun onClickView(view: View, pid: Int) {

            // pid 99 and pid 98 both toggle the whole device rather than a single port.
            when (pid) {
                99 -> control?.toggle()
                98 ->{
                    control?.toggle()
                }
                else -> {
                    val dtype = device.get().dtype
                    // Manipulator and window sash map buttons to commands on port 1: pid 1 sends
                    // "01", pid 2 sends "02", and pid 3 sends "00". Any other pid is ignored for
                    // these two types.
                    if (dtype == Device.type.DEVICE_TYPE_MANIPULATOR) {
                        if (pid == 3) {
                            control?.portControl(1, "00")
                        } else if (pid == 1) {
                            control?.portControl(1, "01")
                        } else if (pid == 2) {
                            control?.portControl(1, "02")
                        }
                    } else if (dtype == Device.type.DEVICE_TYPE_WINDOW_SASH) {
                        if (pid == 3) {
                            control?.portControl(1, "00")
                        } else if (pid == 1) {
                            control?.portControl(1, "01")
                        } else if (pid == 2) {
                            control?.portControl(1, "02")
                        }
                    } else {
                        // All other types toggle the port whose number equals pid.
                        control?.portControlToggle(pid)
                    }
                }

            }
        }
    }
    //TitleFragment
    var titleFragment: TitleFragment<T> = baseFragment

    fun onDestroy() {
        // Limited to lock types, because reading lockViewMode for any other type would create it
        // through the lazy initializer just to destroy it.
        if (device.get().dtype == Device.type.DEVICE_TYPE_LOCK || device.get().dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
            lockViewMode.onDestroy()
        }
        // Drops the subscriptions held by the shared RxManage, including those of every
        // DeviceControl built with it.
        rxManage.clear()
        clearState()
    }

    fun clearState() {
        // In scene or timer mode this posts an empty string on the topic
        // "<DEVICE_SELECT_PORT_STATE>:<did>". Control mode posts nothing.
        if (mode == Mode.DEVICE_SCENE_STATE || mode == Mode.DEVICE_CRON_STATE) {
            rxManage.post("${DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE}:${device.get().did}", "")
        }
    }


    /**
     * 模式
     */
    object Mode {
        // 设备控制
        val DEVICE_CONTROL = 0
        /**
         * 场景状态设置
         */
        val DEVICE_SCENE_STATE = 1

        /**
         * 定时状态设置
         */
        val DEVICE_CRON_STATE = 2

    }

}
