/*
 * Click listener that sets the held DeviceListFragment to show type 1.
 */
package com.garreto.smart.ui.activity

import android.view.View

import com.garreto.smart.ui.fragment.device.DeviceListFragment

class MainActivityInitViewpagerOnPageSelectedClosure2x2(private val fragment: DeviceListFragment) : View.OnClickListener{
    override fun onClick(it: View?) {
        // The sibling listener passes 0 for the other mode.
        fragment.setShowType(1)
    }

}
