/*
 * Drives an RGB light's control screen: it holds the bound device, derives the background colour
 * and brightness slider from the hex state strings in its first port info, and turns clicks,
 * dialogs and wheel picks into port commands or in-memory state edits. The constructor's mode
 * picks which bottom panels show and whether scene timing is set up. In scene and cron modes,
 * edits are kept on the device object and only published through rxManage when "save" runs
 * getDeviceState. In any other mode, the power toggle goes straight to deviceControl.toggle(). A
 * listener registered at construction refreshes the colour and slider whenever a command result
 * arrives.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import com.bumptech.glide.Glide
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.WheelViewOpt
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.dialog.ColorPickerDialog
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.custom.wheel.WheelView
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.ziwuxian.c2.R

import org.jetbrains.anko.onClick

/**
 * mode is compared against DeviceControlViewMode.Mode.DEVICE_SCENE_STATE and DEVICE_CRON_STATE
 * throughout. Those two modes edit the device locally; any other mode acts on the device directly.
 */
class DeviceControlRGBViewMode<T : ViewDataBinding>(baseFragment: TitleFragment<T>, val deviceControl: DeviceControl, val mode: Int) : BaseViewModel<T>(baseFragment) {

    /**
     * 相关数据初始化
     */
    var device: ObservableField<Device> = ObservableField()

    /**
     * 和分秒
     */
    val minute: WheelViewOpt by lazy(DeviceControlRGBViewModeMinuteClosure2)
    /**
     * Both wheel models are filled only by initSceneState. getDeviceState still reads their select
     * values, so they are always created on first access.
     */
    val second: WheelViewOpt by lazy(DeviceControlRGBViewModeSecondClosure2)

    /**
     * These four fields hold View visibility constants for the bottom areas. They are plain vars,
     * so they are read when binding happens and later changes do not notify the layout.
     */
    var ll_bottom_sleep = View.GONE
    var ll_bottom_senior = View.GONE
    var ll_bottom_right = View.GONE
    var ll_bottom_button = View.VISIBLE

    init {
        // The device must be set first, because initDeviceControl and initSceneState both read
        // device.get().
        device.set(deviceControl.device)
        initDeviceControl()
        if (mode == DeviceControlViewMode.Mode.DEVICE_SCENE_STATE) {
            ll_bottom_button = View.GONE
            ll_bottom_sleep = View.VISIBLE
            ll_bottom_senior = View.VISIBLE
            ll_bottom_right = View.VISIBLE
            initSceneState()
        }
        if (mode == DeviceControlViewMode.Mode.DEVICE_CRON_STATE) {
            // The value 0 equals View.VISIBLE, so cron mode shows the senior area, as scene mode
            // does.
            ll_bottom_senior = 0
            ll_bottom_button = View.GONE
            ll_bottom_sleep = View.GONE
            ll_bottom_right = View.VISIBLE
        }
    }

    /**
     * 按钮事件监听
     */
    var click: BindingClick.Onclick = object : BindingClick.Onclick {
        override fun onClickView(view: View, pid: Int) {
            when (pid) {
                // Ids 99 and 98 act the same way. In scene or cron mode, setStateToggle edits the
                // state and returns true. In other modes it returns false, so the device is
                // toggled directly.
                99 -> if (!setStateToggle()) {
                    deviceControl.toggle()
                }
                98 -> if (!setStateToggle()) {
                    deviceControl.toggle()
                }
            }
        }
    }

    /**
     * The colour is made on first access and is also pushed to the system bar then. An 8-character
     * last_pstate loses its last two characters. For example, "ff0000c8" becomes "#ff0000". Any
     * other length falls back to "#3acafe".
     */
    val colorBg by lazy {
        var color = device.get().pinfo!![0].last_pstate
        if (color.length == 8) {
            baseFragment.baseActivity?.setSystemBar(Color.parseColor("#${color.subSequence(0, device.get().pinfo!![0].last_pstate.length - 2)}"))
            ObservableField("#${color.subSequence(0, device.get().pinfo!![0].last_pstate.length - 2)}")
        } else {
            baseFragment.baseActivity?.setSystemBar(Color.parseColor("#3acafe"))

            ObservableField("#3acafe")
        }

    }


    /**
     * seekBar 状态
     */
    val seekbar by lazy {
        // The brightness is the last two characters of pstate, read as hex. For example,
        // "ff0000c8" gives 0xc8, which is 200.
        val select = Integer.parseInt(device.get().pinfo!![0].pstate!!
                .subSequence(device.get().pinfo!![0].pstate!!.length - 2, device.get().pinfo!![0].pstate!!.length).toString(), 16)
        var newSelect=select
        // A zero brightness, such as when the light is off, is replaced by last_pstate's last
        // byte, so the slider shows the previous level.
        if(select==0){
            newSelect=Integer.parseInt(device.get().pinfo!![0].last_pstate!!
                    .subSequence(device.get().pinfo!![0].last_pstate!!.length - 2, device.get().pinfo!![0].last_pstate!!.length).toString(), 16)
        }

        ObservableField(newSelect)
    }


    /**
     * Title 控制按钮
     */
    var buttonOnclick: BindingClick.OnButtonClick = object : BindingClick.OnButtonClick {
        override fun onClickView(view: View, action: String) {
            when (action) {
                "cron" -> {
                    if (deviceControl.device?.did != null) {
                        // This only opens the timer screen when the device has a did.
                        DeviceActivity.skip.deviceTime(baseFragment.context, device.get()!!)
                    }
                }
                "senior" -> {
                    rgbSeniorDialog()
                }
                "save" -> {
                    // Pending edits are published before the fragment closes; getDeviceState does
                    // nothing outside scene and cron modes.
                    getDeviceState()
                    baseFragment.close()
                }

                "rgb_select_color" -> {
                    rgbColorPickerDialog()
                }

                "daily" -> {

                }
                "electricity" -> {
                    DeviceActivity.skip.deviceElectricity(baseFragment.context)
                }
            //返回
                "back" -> {
                    baseFragment.close()
                }
                else -> onStateClick(view, action)
            }
        }

    }

    /**
     * RGB 高级状态对话框
     */
    fun rgbSeniorDialog() {
        val mDialog = CommonDialog(baseFragment!!.context, R.layout.layout_dialog_color_senior)
        val input = mDialog.content
        val image_open = input.findViewById<View>(R.id.iv_to_open) as ImageView
        val image_close = input.findViewById<View>(R.id.iv_to_close) as ImageView
        val image_twinkle = input.findViewById<View>(R.id.iv_to_twinkle) as ImageView
        // One of three icons is highlighted when last_pstate equals one of three fixed codes. Any
        // other value leaves all three as the layout sets them.
        when (deviceControl.device!!.pinfo!![0].last_pstate) {
            "eeeeeeee" -> {
                setImage(R.drawable.iv_color_picker_to_open_press, image_close)
            }
            "dddddddd" -> {
                setImage(R.drawable.iv_color_picker_to_open_press, image_open)
            }
            "ffffffff" -> {
                setImage(R.drawable.iv_color_picker_to_twinkle_press, image_twinkle)
            }
        }
        image_open.onClick {
            // Each icon sends its code to port 1 at once, whatever the mode. It then updates all
            // three icons so only the chosen one looks pressed.
            deviceControl.portControl(1, "dddddddd")

            setImage(R.drawable.iv_color_picker_to_open_normal, image_close)
            setImage(R.drawable.iv_color_picker_to_open_press, image_open)
            setImage(R.drawable.iv_color_picker_to_twinkle_normal, image_twinkle)

        }

        image_close.onClick {
            deviceControl.portControl(1, "eeeeeeee")

            setImage(R.drawable.iv_color_picker_to_open_press, image_close)
            setImage(R.drawable.iv_color_picker_to_open_normal, image_open)
            setImage(R.drawable.iv_color_picker_to_twinkle_normal, image_twinkle)
        }
        image_twinkle.onClick {
            deviceControl.portControl(1, "ffffffff")


            setImage(R.drawable.iv_color_picker_to_open_normal, image_close)
            setImage(R.drawable.iv_color_picker_to_open_normal, image_open)
            setImage(R.drawable.iv_color_picker_to_twinkle_press, image_twinkle)
        }

        mDialog.setView(input)
        mDialog.setCenterImage(R.drawable.iv_dialog_gao)

        mDialog.setTitleText("选择高级状态")

        val btnSure = mDialog.btnSure
        // The confirm button is relabelled to cancel, since every choice has already been sent on
        // click.
        btnSure.text = "取消"
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.show()
    }



    /**
     * 更新状态
     */
    fun initDeviceControl() {
        deviceControl.setDevice(object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, obj: Any) {
                // Every callback refreshes the bound device. The slider and colour are rebuilt
                // only for EXE_CMD_RETURN.
                device.notifyChange()
                if (action == CommandUtils.api.EXE_CMD_RETURN) {
                    // Unlike colorBg's first value, this reads pstate rather than last_pstate.
                    // That way the screen reflects the state the device just reported.
                    var color = device.get().pinfo!![0].pstate!!
                    val select = Integer.parseInt(device.get().pinfo!![0].pstate!!
                            .subSequence(device.get().pinfo!![0].pstate!!.length - 2, device.get().pinfo!![0].pstate!!.length).toString(), 16)
                    seekbar.set(select)
                    seekbar.notifyChange()

                    if (color.length == 8) {
                        color = "#${color.subSequence(0, color.length - 2)}"
                    } else {
                        color = "#3acafe"
                    }
                    colorBg.set(color)
                    baseFragment!!.baseActivity?.setSystemBar(Color.parseColor(color))
                    colorBg.notifyChange()
                }
            }
        })
    }

    /**
     * rgb 颜色选择对话框
     */
    fun rgbColorPickerDialog() {
        val color = ColorPickerDialog(baseFragment!!.context, 0)

        // The picker starts from last_pstate's colour part, using the same 8-character rule and
        // fallback as colorBg.
        var colorC = deviceControl.device!!.pinfo!!
        var colorString = colorC[0].last_pstate
        if (colorString.length == 8) {
            colorString = "#${colorString.subSequence(0, deviceControl.device!!.pinfo!![0].last_pstate.length - 2)}"
        } else {
            colorString = "#3acafe"
        }
        color.setColor(colorString)

        color.setColorPicker(object : ColorPickerDialog.OnColorPicker {
            override fun onColor(color: String) {
                // The picked colour is joined with last_pstate's last two characters, so
                // brightness is kept. For example, picking "00ff00" with last_pstate "ff0000c8"
                // sends "00ff00c8". The colour is prefixed with "#" for display only.
                val cmd = "$color${deviceControl.device!!.pinfo!![0].last_pstate.subSequence(deviceControl.device!!.pinfo!![0].last_pstate.length - 2, deviceControl.device!!.pinfo!![0].last_pstate.length)}"
                setState(cmd, "#$color")
                deviceControl.portControl(1, cmd)
            }
        })
        color.show()
    }


    fun setImage(url: Int, view: ImageView) {
        // The same resource serves as placeholder, so the view never shows an empty frame while it
        // loads.
        Glide.with(baseFragment!!.context).load(url).placeholder(url).dontAnimate().into(view)
    }

    /**
     * These three fields back the bottom state icons. The two "dawn" fields start with the same
     * drawable.
     */
    var rgb_icon_dawn_url = ObservableField<Int>(R.drawable.iv_device_state_dawn_press)
    var rgb_icon__fade_out_url = ObservableField<Int>(R.drawable.iv_device_state_dawn_press)
    var rgb_icon_twinkle_url = ObservableField<Int>(R.drawable.iv_device_state_twinkle_press)

    /**
     * The slider listener is built lazily from an object that receives this view model.
     */
    val seekBarListener: SeekBar.OnSeekBarChangeListener by lazy(DeviceControlRGBViewModeSeekBarListenerClosure2(this))

    //层中底部状态事件
    fun onStateClick(view: View, action: String) {
        // Each state button stores its code with setState, which does so only in scene or cron
        // mode, and then swaps the icons. The icons are swapped in every mode. notifyChange is
        // called on each field as well as set, so the views refresh even when the value is
        // unchanged.
        when (action) {
            "state_fade_out" -> {
                setState("eeeeeeee")
                rgb_icon_dawn_url.set(R.drawable.iv_device_state_dawn_press)
                rgb_icon__fade_out_url.set(R.drawable.iv_device_state_dawn_normal)
                rgb_icon_twinkle_url.set(R.drawable.iv_device_state_twinkle_press)
                rgb_icon_dawn_url.notifyChange()
                rgb_icon__fade_out_url.notifyChange()
                rgb_icon_twinkle_url.notifyChange()
            }

            "state_dawn" -> {
                setState("dddddddd")
                rgb_icon_dawn_url.set(R.drawable.iv_device_state_dawn_normal)
                rgb_icon__fade_out_url.set(R.drawable.iv_device_state_dawn_press)
                rgb_icon_twinkle_url.set(R.drawable.iv_device_state_twinkle_press)
                rgb_icon_dawn_url.notifyChange()
                rgb_icon__fade_out_url.notifyChange()
                rgb_icon_twinkle_url.notifyChange()
            }


            "state_twinkle" -> {
                setState("ffffffff")
                rgb_icon_dawn_url.set(R.drawable.iv_device_state_dawn_press)
                rgb_icon__fade_out_url.set(R.drawable.iv_device_state_dawn_press)
                rgb_icon_twinkle_url.set(R.drawable.iv_device_state_twinkle_normal)
                rgb_icon_dawn_url.notifyChange()
                rgb_icon__fade_out_url.notifyChange()
                rgb_icon_twinkle_url.notifyChange()
            }


            "save" -> {
                getDeviceState()
                baseFragment?.close()
            }
        }
    }

    /**
     * 改变State
     */
    fun setState(cmd: String, color: String) {
        // The background and system bar change only in scene or cron mode, and the command is then
        // stored through setState(cmd).
        if (mode == DeviceControlViewMode.Mode.DEVICE_SCENE_STATE || mode == DeviceControlViewMode.Mode.DEVICE_CRON_STATE) {
            colorBg.set(color)
            baseFragment?.baseActivity?.setSystemBar(Color.parseColor(color))
            colorBg.notifyChange()
            if (mode == DeviceControlViewMode.Mode.DEVICE_SCENE_STATE || mode == DeviceControlViewMode.Mode.DEVICE_CRON_STATE) {
                setState(cmd)
            }
        }
    }

    fun setState(cmd: String) {
        if (mode == DeviceControlViewMode.Mode.DEVICE_SCENE_STATE || mode == DeviceControlViewMode.Mode.DEVICE_CRON_STATE) {
            // This edits the shared device object in place instead of sending a command. The
            // change reaches the device only when getDeviceState posts it.
            device.get().pinfo!![0].pstate = cmd
            device.notifyChange()
        }
    }

    /**
     * 获取每个开关状态
     */
    fun getDeviceState() {
        if (mode == DeviceControlViewMode.Mode.DEVICE_SCENE_STATE || mode == DeviceControlViewMode.Mode.DEVICE_CRON_STATE) {
            /**
             * 状态管理同一进行  DEVICE_SELECT_PORT_STATE 事件
             */
            device.get().pinfo!![0].sleep=minute.select*60+second.select
            // The event key joins DEVICE_SELECT_PORT_STATE, ":" and the device did, and the whole
            // device is passed as the payload.
            deviceControl.rxManage!!.post(DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE + ":" + device.get().did, device.get())
        }
    }

    /**
     * 和分秒初始化
     */
    private fun initSceneState() {
        // The minute wheel offers 00 to 05, while the second wheel gets 00 to 59 with zero
        // padding.
        var mMinute = mutableListOf<String>("00", "01", "02", "03", "04", "05")
        var mSecond = mutableListOf<String>()
        for (i in 0..59) {
            mSecond.add(if (i < 10) {
                "0${i}"
            } else {
                "${i}"
            })
        }

        // The stored sleep seconds are split back into wheel positions. For example, 125 gives
        // minute 2 and second 5.
        var select = device.get().pinfo!![0].sleep
        minute.select = select / 60
        second.select = select % 60

        minute.fontSize = 35
        minute.listener = object : WheelView.OnWheelViewItemSelectListener {
            override fun onItemSelect(position: Int) {
                // The wheels update only select; nothing is saved until getDeviceState runs.
                minute.select = position
            }
        }
        minute.lists = mMinute
        second.fontSize = 35
        second.listener = object : WheelView.OnWheelViewItemSelectListener {
            override fun onItemSelect(position: Int) {
                second.select = position
            }
        }
        second.lists = mSecond

    }

    /**
     * 状态改变
     */
    fun setStateToggle(): Boolean {
        if (mode == DeviceControlViewMode.Mode.DEVICE_SCENE_STATE || mode == DeviceControlViewMode.Mode.DEVICE_CRON_STATE) {
            // device_on == 0 takes the switch-on path. The new pstate is built by getControlCmd,
            // its last byte is shown on the slider, and the same command is sent to port 1.
            if (device.get().device_on == 0) {
                device.get().pinfo!![0].pstate = DeviceControl.getControlCmd(true, device.get())

                val select = Integer.parseInt(device.get().pinfo!![0].pstate!!
                        .subSequence(device.get().pinfo!![0].pstate!!.length - 2, device.get().pinfo!![0].pstate!!.length).toString(), 16)
                seekbar.set(select)

                deviceControl.portControl(1, DeviceControl.getControlCmd(true, device.get()))
            } else {
                // The switch-off path stores and sends the off command and sets the slider to 0.
                // Both paths notify the slider and device, and return true so the caller skips
                // toggle().
                device.get().pinfo!![0].pstate = DeviceControl.getControlCmd(false, device.get())
                deviceControl.portControl(1, DeviceControl.getControlCmd(false, device.get()))
                seekbar.set(0)
            }
            seekbar.notifyChange()
            device.notifyChange()
            return true
        }
        return false
    }

}
