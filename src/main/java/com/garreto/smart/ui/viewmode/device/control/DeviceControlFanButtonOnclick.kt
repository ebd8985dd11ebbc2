/*
 * Routes button actions from the bound layout to the owning fragment, closing it on both back and
 * save.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.view.View

import com.garreto.smart.base.TitleFragment
import com.garreto.smart.ui.custom.binding.click.BindingClick

class DeviceControlFanButtonOnclick : BindingClick.OnButtonClick {

    private val baseFragment: TitleFragment<*>

    constructor(baseFragment: TitleFragment<*>) {
        this.baseFragment = baseFragment
    }

    override fun onClickView(view: View, action: String) {
        // Any action string other than back or save is ignored.
        when (action) {
            "back" -> baseFragment.close()
            "save" -> baseFragment.close()
        }
    }
}
