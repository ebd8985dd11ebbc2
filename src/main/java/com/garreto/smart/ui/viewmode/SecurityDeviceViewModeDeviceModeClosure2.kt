/*
 * Function object that builds a new DeviceMode from the fragment's context each time it is
 * invoked.
 */
package com.garreto.smart.ui.viewmode

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.mode.DeviceMode

class SecurityDeviceViewModeDeviceModeClosure2(private val baseFragment: BaseFragment<*>) : () -> DeviceMode {
    override fun invoke(): DeviceMode = DeviceMode(baseFragment.context)
}
