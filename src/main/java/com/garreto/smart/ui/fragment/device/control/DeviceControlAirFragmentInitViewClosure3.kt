/*
 * Turns a four-step seekbar position into a volume value and applies it to the air-conditioner
 * fragment. Outside device-control mode it only updates the shown state. In device-control mode it
 * stores the new code, sends the command and starts a two-second check that restores last_code if
 * it still differs from code.
 */
package com.garreto.smart.ui.fragment.device.control

import com.garreto.smart.base.entity.CodeAir
import com.garreto.smart.ui.custom.CustomSeekbar
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

internal class DeviceControlAirFragmentInitViewClosure3(private val fragment: DeviceControlAirFragment) :
    CustomSeekbar.ResponseOnTouch {
    override fun onTouchResponse(position: Int) {
        // Positions run in reverse of the values: 1 gives 45 and 3 gives 15. Any position outside
        // 0–3 falls back to 0, the same as position 0.
        val volume = when (position) {
            0 -> 0
            1 -> 45
            2 -> 30
            3 -> 15
            else -> 0
        }
        if (fragment.mode != DeviceControlViewMode.Mode.DEVICE_CONTROL) {
            fragment.changeStateByCode(CodeAir.getVolumeCode(fragment.code, volume))
        } else {
            // Cancelling the previous timer means only the latest touch's revert check runs.
            fragment.subscription_send?.unsubscribe()
            // After two seconds, fall back to the last known code if it still differs
            fragment.subscription_send = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (fragment.last_code != fragment.code) {
                        fragment.changeStateByCode(fragment.last_code)
                    }
                }
            fragment.code = CodeAir.getVolumeCode(fragment.code, volume)
            // The command is fragment.cmd with the CodeAir command for the volume code appended.
            fragment.control?.portControl(1, fragment.cmd + CodeAir.getCmd(CodeAir.getVolumeCode(fragment.code, volume)))
        }
    }
}
