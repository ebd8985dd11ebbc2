/*
 * Success callback for an RxJava stream of BaseRespone<String>. It only logs the response at info
 * level and changes no state.
 */
package com.garreto.smart.ui.fragment.system

import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

internal object SystemGwAuthorizationFragmentAuthApplyShowShareCamOnSucClosure1x1x1 : Action1<BaseRespone<String>> {
    override fun call(allowCamAuth: BaseRespone<String>) {
        Logger.i("allowCamAuth:$allowCamAuth")
    }
}
