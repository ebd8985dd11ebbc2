/*
 * Factory that builds a new DeviceMode from the fragment's current context every time it is
 * invoked.
 */
package com.garreto.smart.ui.viewmode.device.control

import com.garreto.smart.base.TitleFragment
import com.garreto.smart.mode.DeviceMode

internal class DeviceControlViewModeDeviceModeClosure2(private val baseFragment: TitleFragment<*>) : () -> DeviceMode {
    override fun invoke(): DeviceMode {
        return DeviceMode(baseFragment.context)
    }
}
