/*
 * Same as the minute factory: each call builds its own default WheelViewOpt.
 */
package com.garreto.smart.ui.viewmode.device.control

import com.garreto.smart.base.entity.WheelViewOpt

internal object DeviceControlRGBViewModeSecondClosure2 : () -> WheelViewOpt {
    override fun invoke() = WheelViewOpt()
}
