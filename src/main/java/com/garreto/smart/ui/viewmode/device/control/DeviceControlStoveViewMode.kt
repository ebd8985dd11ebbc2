/*
 * View model for the stove control screen. It holds the device controller and a visibility value
 * for the bottom-right area, which starts hidden. Its button handler closes the fragment for both
 * back and save and ignores any other action string.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.databinding.ViewDataBinding
import android.view.View
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.custom.binding.click.BindingClick

class DeviceControlStoveViewMode<T : ViewDataBinding>(baseFragment: TitleFragment<T>, val device: DeviceControl) : BaseViewModel<T>(baseFragment) {

    var ll_bottom_right = View.GONE

    var buttonOnclick: BindingClick.OnButtonClick = object : BindingClick.OnButtonClick {
        override fun onClickView(view: View, action: String) {
            when (action) {
                "back" -> baseFragment.close()      // 返回
                "save" -> baseFragment.close()      // 保存
            }
        }
    }

}
