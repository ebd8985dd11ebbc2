/*
 * Runs on each tick of the wake-up poll and sends the wake command to port 1. It counts attempts
 * in the owner's timeStartAlive. On the 50th attempt it stops the poll, hides the progress
 * indicator, and shows a dialog whose button closes the fragment.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.view.View
import rx.functions.Action1

internal class DeviceControlLockViewModeStartAliveClosure(val owner: DeviceControlLockViewMode<*>) : Action1<Long> {
    override fun call(t: Long?) {
        owner.device.portControl(1, "ff00000000000000")     // 发送唤醒指令
        owner.timeStartAlive++
        if (owner.timeStartAlive >= 50) {
            owner.baseFragment?.hideProgress()
            owner.subscriptionStartAlive?.unsubscribe()
            owner.baseFragment?.showSuperDialog("提示", "锁唤醒失败，请稍后再试", View.OnClickListener {
                owner.baseFragment?.close()
            })
        }
    }
}
