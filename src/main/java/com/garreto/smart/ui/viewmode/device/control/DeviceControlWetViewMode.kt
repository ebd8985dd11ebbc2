/*
 * View model for a device control screen that gives data-bound views a hidden bottom-right area, a
 * click handler and labels for a seek bar. Clicks arrive as action strings: "back" and "save" both
 * just close the hosting fragment, and any other action is ignored.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.databinding.ViewDataBinding
import android.view.View
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.custom.CustomSeekbar
import com.garreto.smart.ui.custom.binding.click.BindingClick

class DeviceControlWetViewMode<T : ViewDataBinding>(baseFragment: TitleFragment<T>, val device: DeviceControl, val mode: Int) :
        BaseViewModel<T>(baseFragment) {
    var ll_bottom_right = View.GONE
    var buttonOnclick: BindingClick.OnButtonClick = object : BindingClick.OnButtonClick {
        override fun onClickView(view: View, action: String) {
            when (action) {
                "back" -> baseFragment.close()
                "save" -> baseFragment.close()
            }
        }
    }
    /**
     * Labels kept in this order, while the seek bar touch listener below receives only an integer
     * position.
     */
    var list = arrayListOf("0H", "1H", "3H", "6H")
    var listener: CustomSeekbar.ResponseOnTouch = object : CustomSeekbar.ResponseOnTouch {
        override fun onTouchResponse(position: Int) {

        }

    }
}
