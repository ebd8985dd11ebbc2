/*
 * Backs a curtain device screen that either drives the device live or edits a stored state for a
 * scene or timed job, chosen by `mode`. In `DEVICE_CONTROL` mode, slider and toggle actions go
 * straight to `deviceControl`, and a listener refreshes the slider from the first port's hex
 * `pstate` when a command result arrives. In the scene and cron modes, edits only change the held
 * `Device` object. "save" then folds the wheel selection into `sleep` and posts the device through
 * `rxManage`. The `init` block must set `device` before anything reads it, since the lazy
 * `seekbar` and the wheel setup both dereference it.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.view.View
import android.widget.SeekBar

import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.WheelViewOpt
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.wheel.WheelView
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode.Mode

/**
 * `mode` is compared against the `DeviceControlViewMode.Mode` constants: `DEVICE_CONTROL`,
 * `DEVICE_SCENE_STATE` and `DEVICE_CRON_STATE`.
 */
class DeviceControlCurtainViewMode<T : ViewDataBinding>(
    baseFragment: TitleFragment<T>,
    val deviceControl: DeviceControl,
    val mode: Int
) : BaseViewModel<T>(baseFragment) {

    /**
     * Starts empty and is filled from `deviceControl.device` in `init`. Every reader uses
     * `device.get()` and `pinfo!![0]`, so the device and its first port entry must be non-null.
     */
    var device = ObservableField<Device>()

    fun initDeviceControl() {
        // The listener is registered only for live control. Every callback refreshes `device`, but
        // only `EXE_CMD_RETURN` re-reads the position.
        if (mode == Mode.DEVICE_CONTROL) {
            deviceControl.setDevice(object : DeviceControl.DeviceListener {
                override fun OnDeviceListener(action: String, obj: Any) {
                    device.notifyChange()


                    if (action == CommandUtils.api.EXE_CMD_RETURN) {

                        if (device.get().dtype == Device.type.DEVICE_TYPE_PERCENT_CURTAIN) {
                            // `pstate` is read as base 16, so "32" becomes 50. A non-hex value
                            // throws `NumberFormatException`.
                            seekbar.set(Integer.parseInt(device.get().pinfo!![0].pstate!!, 16))
                            seekbar.notifyChange()
                        }
                        if (device.get().dtype == Device.type.DEVICE_TYPE_MONORAIL_CURTAIN) {
                            seekbar.set(Integer.parseInt(device.get().pinfo!![0].pstate!!, 16))
                            seekbar.notifyChange()
                        }
                    }
                }
            })
        }
    }

    /**
     * Builds the sleep picker lists: minutes "00" to "05" and seconds "00" to "59". The current
     * `sleep` value in seconds is then split across the two wheels.
     */
    private fun initSceneState() {
        val minutes = mutableListOf<String>()
        val s = arrayOf("00", "01", "02", "03", "04", "05")
        for (str in s) {
            minutes.add(str)
        }
        val secs = mutableListOf<String>()
        for (i in 0..59) {
            val str = if (i < 10) {
                "0$i"
            } else {
                "" + i
            }
            secs.add(str)
        }

        var time = device.get().pinfo!![0].sleep
        // For example, `sleep` 135 selects minute 2 and second 15.
        minute.select = time / 60
        second.select = time % 60

        minute.fontSize = 35
        minute.listener = object : WheelView.OnWheelViewItemSelectListener {
            override fun onItemSelect(index: Int) {
                minute.select = index
            }
        }
        minute.lists = minutes
        second.fontSize = 35
        second.listener = object : WheelView.OnWheelViewItemSelectListener {
            override fun onItemSelect(index: Int) {
                second.select = index
            }
        }
        second.lists = secs
    }

    val minute: WheelViewOpt by lazy {
        WheelViewOpt()
    }
    val second: WheelViewOpt by lazy {
        WheelViewOpt()
    }

    var click = object : BindingClick.Onclick {
        override fun onClickView(view: View, pid: Int) {

            // Pids 99 and 98 behave the same way. In scene or cron mode the state is flipped
            // locally, otherwise a toggle command is sent to the device.
            if (pid == 99) {
                if (!setStateToggle()) {
                    deviceControl.toggle()
                }
            }

            if (pid == 98) {
                if (!setStateToggle()) {
                    deviceControl.toggle()
                }
            }
        }
    }

    /**
     * These visibilities default to the live-control layout, and `init` overrides them according
     * to `mode`.
     */
    var ll_bottom_right = View.GONE

    var ll_bottom_sleep = View.GONE

    var ll_bottom_button = View.VISIBLE

    var buttonOnclick = object : BindingClick.OnButtonClick {
        override fun onClickView(view: View, action: String) {
            when (action) {
                "back" -> {
                    baseFragment.close()
                }
                "save" -> {
                    // The state is posted before the fragment closes, so the edited device reaches
                    // subscribers first.
                    getDeviceState()
                    baseFragment.close()
                }
                "cron" -> {
                    // The timer screen opens only when the device has a `did`.
                    if (device.get().did != null) {
                        DeviceActivity.skip.deviceTime(baseFragment.context, device.get())
                    }
                }
                "daily" -> {
                    DeviceActivity.skip.deviceLog(baseFragment.context, device.get())
                }
                "electricity" -> {
                    DeviceActivity.skip.deviceElectricity(baseFragment.context)
                }
            }
        }
    }


    /**
     * Returns true when the toggle was handled locally in scene or cron mode. An off device
     * (`device_on` 0) gets the "on" command in `pstate` and a slider at 100; otherwise it gets the
     * "off" command and a slider at 0.
     */
    fun setStateToggle(): Boolean {
        if (mode == Mode.DEVICE_SCENE_STATE || mode == Mode.DEVICE_CRON_STATE) {
            if (device.get().device_on == 0) {
                device.get().pinfo!![0].pstate =
                    DeviceControl.getControlCmd(true, device.get())
                seekbar.set(100)
            } else {
                device.get().pinfo!![0].pstate = DeviceControl.getControlCmd(
                    false,
                    device.get()
                )
                seekbar.set(0)
            }
            seekbar.notifyChange()
            device.notifyChange()
            return true
        }
        return false
    }

    /**
     * Stores the raw hex string as the first port's state, but only in scene or cron mode;
     * otherwise nothing changes.
     */
    fun setState(cmd: String) {
        if (mode == Mode.DEVICE_SCENE_STATE || mode == Mode.DEVICE_CRON_STATE) {
            device.get().pinfo!![0].pstate = cmd
            device.notifyChange()
        }
    }

    fun getDeviceState() {
        if (mode == Mode.DEVICE_SCENE_STATE || mode == Mode.DEVICE_CRON_STATE) {
            // Minute 2 and second 15 give 2 * 60 + 15 = 135 seconds.
            device.get().pinfo!![0].sleep = minute.select * 60 + second.select

            // The event key is `DEVICE_SELECT_PORT_STATE`, a colon and the device `did`.
            deviceControl.rxManage!!.post(
                DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE + ":" + device.get().did,
                device.get()
            )
        }
    }

    /**
     * Both branches build the same field from the hex `pstate`. Being lazy, it is first read after
     * `init` has set `device`.
     */
    val seekbar by lazy {
        if (device.get().dtype == Device.type.DEVICE_TYPE_PERCENT_CURTAIN) {
            ObservableField<Int>(Integer.parseInt(device.get().pinfo!![0].pstate!!, 16))
        } else {
            ObservableField(Integer.parseInt(device.get().pinfo!![0].pstate!!, 16))
        }
    }

    val seekBarListener by lazy {
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            /**
             * Acts only for percent and monorail curtains. The final progress is turned into hex
             * padded to two digits, so 5 gives "05" and 100 gives "64".
             */
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (device.get().dtype == Device.type.DEVICE_TYPE_PERCENT_CURTAIN) {
                    var p = Integer.toHexString(seekBar!!.progress)
                    if (p.length < 2) {
                        p = "0$p"
                    }
                    if (mode == Mode.DEVICE_CONTROL) {
                        // In live control the value goes to port 1; in the other modes it is only
                        // stored through `setState`.
                        deviceControl.portControl(1, p)
                    } else {
                        setState(p)
                    }
                }

                if (device.get().dtype == Device.type.DEVICE_TYPE_MONORAIL_CURTAIN) {
                    var p = Integer.toHexString(seekBar!!.progress)
                    if (p.length < 2) {
                        p = "0$p"
                    }
                    if (mode == Mode.DEVICE_CONTROL) {
                        deviceControl.portControl(1, p)
                    } else {
                        setState(p)
                    }
                }
            }

        }
    }

    /**
     * Runs after the property initializers above. `device` is set first because `initSceneState`
     * and the lazy fields read it. Scene mode shows the sleep picker and the right panel; cron
     * mode shows only the right panel.
     */
    init {
        device.set(deviceControl.device)
        initDeviceControl()

        if (mode == Mode.DEVICE_SCENE_STATE) {
            ll_bottom_button = View.GONE
            ll_bottom_sleep = View.VISIBLE
            ll_bottom_right = View.VISIBLE
            initSceneState()
        }
        if (mode == Mode.DEVICE_CRON_STATE) {
            ll_bottom_button = View.GONE
            ll_bottom_sleep = View.GONE
            ll_bottom_right = View.VISIBLE
        }
    }
}
