/*
 * Runs when a Long tick arrives and uploads the shared IrCode.Info list through
 * deviceMode.setIrInfo with a value of 5. On success it hides progress, leaves learn state,
 * relabels the mode text, clears the pending codes and tells the learn listener the new state. On
 * failure it hides progress, shows a toast and logs the error.
 */
package com.garreto.smart.ui.fragment.device.control

import android.widget.TextView

import com.garreto.smart.base.entity.IrCode
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.R

import java.util.concurrent.atomic.AtomicReference

import rx.functions.Action1

internal class DeviceControlAllFragmentSaveLearnInlinedForEachLambda1(private val fragment: DeviceControlAllFragment,
                   private val list: AtomicReference<MutableList<IrCode.Info>?>,
                   private val index: AtomicReference<Int?>
): Action1<Long> {
    override fun call(t: Long?) {
        // If deviceMode is null, no request is made and progress stays shown; device!! throws if
        // no device is set.
        fragment.deviceMode?.setIrInfo(fragment.device!!, list.get() as List<IrCode.Info>, 5)?.subscribe({
            fragment.showToast("保存学习成功")
            fragment.hideProgress()
            fragment.changeLearn.changeLearnState(false)
            // The label is chosen from the state left by the previous line, which normally gives
            // "控制状态".
            if (fragment.changeLearn.learnState) {
                fragment.view!!.findViewById<TextView>(R.id.tv_change_text).text = "学习状态"
            } else {
                fragment.view!!.findViewById<TextView>(R.id.tv_change_text).text = "控制状态"
            }
            fragment.changeLearn.clearCode()
            // The listener receives the state after the reset.
            fragment.learn?.onLearn(fragment.changeLearn.learnState)
        }, { e ->
            fragment.hideProgress()
            fragment.showToast("修改失败，请稍后再试")
            Logger.e( "setIrInfo:" + e)
        })
    }
}
