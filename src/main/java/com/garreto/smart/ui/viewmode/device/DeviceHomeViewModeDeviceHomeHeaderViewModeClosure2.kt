/*
 * Defers building a DeviceHomeHeaderViewMode: each invoke returns a new one from the captured
 * fragment and mode.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.BaseFragment

class DeviceHomeViewModeDeviceHomeHeaderViewModeClosure2(
    private val baseFragment: BaseFragment<*>,
    private val mode: Int
) : () -> DeviceHomeHeaderViewMode<*> {
    override fun invoke(): DeviceHomeHeaderViewMode<*> {
        return DeviceHomeHeaderViewMode(baseFragment, mode)
    }
}
