/*
 * Error callback for deleting a zone. It logs the throwable under a delZone prefix and shows a
 * failure toast, leaving the list unchanged.
 */
package com.garreto.smart.ui.fragment.device

import com.garreto.smart.base.utils.Logger
import rx.functions.Action1

class DeviceZoneFragmentInitViewModeConvertSpecialInlinedLetLambda1x2x1x2(private val click: ZoneEditClick):Action1<Throwable>{
    override fun call(t: Throwable) {
        this.click.actions.adapter.fragment.apply {
            Logger.e("delZone:"+t.toString())
            showToast("删除失败，请稍后再试")
        }
    }

}
