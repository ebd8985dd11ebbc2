/*
 * Shows the stored message in a dialog whose try-again button runs XzBoxAddRetryClick; the emitted
 * string is ignored.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import rx.functions.Action1

class XzBoxAddShowErrClosure(val xzBoxAdd: XzBoxAdd, private val mes: String) : Action1<String> {

    override fun call(s: String) {
        xzBoxAdd.showSuperDialog("提示", mes,
                XzBoxAddRetryClick(this), "再试一次")
    }
}
