/*
 * Rx success callback that shows a 删除成功 toast on the fragment, if there is one, each time a
 * Boolean result arrives.
 */
package com.garreto.smart.ui.viewmode

import android.databinding.ViewDataBinding
import rx.functions.Action1

class SecurityDeviceViewModeInitAdapterConvertSpecialInlinedLetLambda2x1x1x2x3<T : ViewDataBinding>(private val it1: String, private val viewMode: SecurityDeviceViewMode<T>) : Action1<Boolean> {
    override fun call(b: Boolean?) {
        viewMode.baseFragment?.showToast("删除成功")
    }
}
