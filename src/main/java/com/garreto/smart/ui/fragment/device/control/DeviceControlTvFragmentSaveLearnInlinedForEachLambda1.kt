/*
 * Rx action that, when fired, sends the TV fragment's IR code list to deviceMode.setIrInfo with
 * type 2 and routes the Boolean result to the TV save-learn success and error actions.
 */
package com.garreto.smart.ui.fragment.device.control

import com.garreto.smart.base.entity.IrCode

import java.util.concurrent.atomic.AtomicReference

import rx.functions.Action1

class DeviceControlTvFragmentSaveLearnInlinedForEachLambda1(
        val fragment: DeviceControlTvFragment,
        private val list: AtomicReference<MutableList<IrCode.Info>?>,
        private val index: AtomicReference<Int?>
) : Action1<Long> {
    override fun call(it: Long) {
        // Skipped entirely if deviceMode is null; throws if device or the list reference holds
        // null.
        fragment.deviceMode?.setIrInfo(fragment.device!!, list.get()!!, 2)
                ?.subscribe(DeviceControlTvSaveLearnSuccessAction(this), DeviceControlTvSaveLearnErrorAction(this))
    }
}
