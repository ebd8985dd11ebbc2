/*
 * Supplies a new DeviceMode built from the given fragment's context on every invocation.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.TitleFragment
import com.garreto.smart.mode.DeviceMode

internal class DeviceCronViewModeDeviceModeClosure2(private val baseFragment: TitleFragment<*>) : () -> DeviceMode {
    override fun invoke(): DeviceMode {
        return DeviceMode(baseFragment.context)
    }
}
