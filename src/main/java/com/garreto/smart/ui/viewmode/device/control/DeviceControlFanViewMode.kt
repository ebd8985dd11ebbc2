/*
 * Holds the view state behind a fan control screen, with two wheel pickers for hours and minutes
 * that are filled once from the constructor. Each picker's listener writes the chosen index back
 * into that picker's select field, so the selection is kept on the same object. Button clicks are
 * handed to a handler that closes the fragment.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.databinding.ViewDataBinding
import android.view.View

import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.WheelViewOpt
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.wheel.WheelView

class DeviceControlFanViewMode<B : ViewDataBinding> : BaseViewModel<B> {
    var ll_bottom_right: Int = View.GONE
    val device: DeviceControl
    var buttonOnclick: BindingClick.OnButtonClick

    val hour: WheelViewOpt = WheelViewOpt()
    val minute: WheelViewOpt = WheelViewOpt()

    constructor(baseFragment: TitleFragment<B>, device: DeviceControl) : super(baseFragment) {
        this.buttonOnclick = DeviceControlFanButtonOnclick(baseFragment)
        this.device = device
        initSceneState()
    }

    private fun initSceneState() {
        // Hour choices run only from 00 to 05, six entries in all, so index 3 selects 03.
        val hour = arrayListOf<String>("00", "01", "02", "03", "04", "05");
        val minute = arrayListOf<String>();
        for (i in 0 until 60) {
            // Pads single digits to two characters, so 7 becomes 07 and 42 stays 42, giving 00 to
            // 59.
            minute.add(kotlin.run { if (i < 10) "0$i" else "$i" })
        }
        this.hour.fontSize = 35
        this.hour.listener = object : WheelView.OnWheelViewItemSelectListener {
            override fun onItemSelect(index: Int) {
                this@DeviceControlFanViewMode.hour.select = index
            }

        }
        this.hour.lists = hour
        this.minute.fontSize = 35
        this.minute.listener = object : WheelView.OnWheelViewItemSelectListener {
            override fun onItemSelect(index: Int) {
                this@DeviceControlFanViewMode.minute.select = index
            }

        }
        this.minute.lists = minute
    }


}
