/*
 * Click listener that sets the given DeviceListFragment's showType to 0, whichever view was
 * clicked.
 */
package com.ixbedor.ui.activity

import android.view.View

import com.garreto.smart.ui.fragment.device.DeviceListFragment

class MainActivityInitViewpagerOnPageSelectedClosure2x1(private val fragment:DeviceListFragment):View.OnClickListener {
    override fun onClick(it: View?) {
        fragment.showType = 0
    }
}
