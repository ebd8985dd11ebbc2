/*
 * Builds a brightness listener that acts only when the user lets go of the seek bar. The progress
 * becomes a two-digit hex value that replaces the last two characters of the first port's
 * last_pstate. The new state goes to port 1 and is recorded with setState.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.widget.SeekBar

internal class DeviceControlRGBViewModeSeekBarListenerClosure2(val owner: DeviceControlRGBViewMode<*>) : () -> SeekBar.OnSeekBarChangeListener {
    override fun invoke(): SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {       // 调整亮度
            var ss = Integer.toHexString(seekBar!!.progress)
            // Pads one-digit hex to two, so progress 10 becomes "0a" while 200 stays "c8".
            val s1 = if (ss.length < 2) {
                "0$ss"
            } else
                ss
            // For example, last_pstate "ff8000" with progress 10 becomes "ff800a".
            val s = owner.device.get().pinfo!![0].last_pstate!!.substring(0, owner.device.get().pinfo!![0].last_pstate!!.length - 2) + s1; // 调整灯亮度
            owner.deviceControl.portControl(1, s)
            owner.setState(s)
        }
    }
}
