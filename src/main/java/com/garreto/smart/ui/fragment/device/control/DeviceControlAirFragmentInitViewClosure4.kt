/*
 * Drives the temperature arc. While it moves, the velocimeter and label follow the progress, which
 * is offset by 16. On release it takes the same two paths as the volume control: it only updates
 * state when not in device-control mode. Otherwise it stores and sends the new code and starts a
 * two-second check that restores last_code if it still differs.
 */
package com.garreto.smart.ui.fragment.device.control

import android.widget.TextView

import com.garreto.smart.base.entity.CodeAir
import com.garreto.smart.ui.custom.SeekArc
import com.garreto.smart.ui.custom.airseekbar.VelocimeterView
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode
import com.lorrevio.c2.R

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class DeviceControlAirFragmentInitViewClosure4(private val fragment: DeviceControlAirFragment) :
    SeekArc.OnSeekArcChangeListener {

    override fun onProgressChanged(seekArc: SeekArc?, progress: Int, fromUser: Boolean) {
        // Reads seekArc.progress rather than the progress argument; the !! calls throw if the
        // fragment's view or the arc is null.
        fragment.view!!.findViewById<VelocimeterView>(R.id.velocimeter).setValue(seekArc!!.progress, false)
        // Progress 0 shows 16, and progress 10 shows "26".
        fragment.view!!.findViewById<TextView>(R.id.tv_air_tem).text = (seekArc.progress + 16).toString()
    }

    override fun onStartTrackingTouch(seekArc: SeekArc?) {
    }

    /**
     * Codes are built and sent only on release, not on each progress step.
     */
    override fun onStopTrackingTouch(seekArc: SeekArc?) {
        if (fragment.mode != DeviceControlViewMode.Mode.DEVICE_CONTROL) {
            fragment.changeStateByCode(CodeAir.getTemperatureCode(fragment.code, seekArc!!.progress + 16))
        } else {
            // Cancelling the pending timer keeps only one revert check alive across quick
            // successive releases.
            fragment.subscription_send?.unsubscribe()
            // After two seconds, fall back to the last known code if it still differs
            fragment.subscription_send = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (fragment.last_code != fragment.code) {
                        fragment.changeStateByCode(fragment.last_code)
                    }
                }
            // The +16 offset matches the label, so the sent temperature equals the number shown.
            fragment.code = CodeAir.getTemperatureCode(fragment.code, seekArc!!.progress + 16)
            fragment.control?.portControl(1, fragment.cmd + CodeAir.getCmd(CodeAir.getTemperatureCode(fragment.code,
                seekArc.progress + 16)))
        }
    }
}
