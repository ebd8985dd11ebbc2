/*
 * Supplies a DeviceMode on demand, creating a new one from the captured fragment's context on each
 * invoke.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.mode.DeviceMode

class DeviceHomeViewModeDeviceModeClosure2(private val baseFragment: BaseFragment<*>) : () -> DeviceMode {
    override fun invoke(): DeviceMode {
        return DeviceMode(baseFragment.context)
    }
}
