/*
 * Shows the given message in a dialog with an extra button label. Its button resets the flow
 * through ResetAddOnClickAfterShowErr, and the emitted string is ignored.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import rx.functions.Action1

internal class NvCameraAddShowErrClosure(val fragment: NvCameraAdd, private val mes: String) : Action1<String> {
    override fun call(it: String?) {
        fragment.showSuperDialog("提示", mes, ResetAddOnClickAfterShowErr(this), "再试一次")
    }

}
