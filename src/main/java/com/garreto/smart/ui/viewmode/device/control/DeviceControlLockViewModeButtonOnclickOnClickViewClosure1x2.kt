/*
 * Reacts to a result value: only a Boolean true opens the set-password screen in SET_PWD_MODE_ONE
 * for this view model's device.
 */
package com.garreto.smart.ui.viewmode.device.control

import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSetPwd

import rx.functions.Action1

internal class DeviceControlLockViewModeButtonOnclickOnClickViewClosure1x2<T>(private val outer: DeviceControlLockViewModeButtonOnclickClosure) : Action1<Any> {
    override fun call(isSuc: Any) {
        if (isSuc is Boolean && isSuc) {
            DeviceActivity.skip.deviceControlLockSetPwd(outer.baseFragment.context, outer.viewMode.device.device!!, DeviceControlLockSetPwd.Mode.SET_PWD_MODE_ONE)
        }
        // The "lock_pwd" rxManage entry is cleared whatever value arrived.
        outer.viewMode.rxManage.clear("lock_pwd")
    }
}
