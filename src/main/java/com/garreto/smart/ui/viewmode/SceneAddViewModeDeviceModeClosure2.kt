/*
 * Supplies a DeviceMode built from the captured fragment's current context, creating a new
 * instance each time it is invoked.
 */
package com.garreto.smart.ui.viewmode

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.mode.DeviceMode

internal class SceneAddViewModeDeviceModeClosure2(private val baseFragment: BaseFragment<*>) : () -> DeviceMode {
    override fun invoke(): DeviceMode {
        return DeviceMode(baseFragment.context)
    }
}
