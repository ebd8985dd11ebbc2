/*
 * Function object that creates a new SystemMode from the fragment's context on every invocation.
 */
package com.garreto.smart.ui.viewmode.device

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.mode.SystemMode

class DeviceHomeViewModeSystemModeClosure2 internal constructor(private val baseFragment: BaseFragment<*>) : () -> SystemMode {

    override fun invoke(): SystemMode {
        return SystemMode(baseFragment.context)
    }

}
