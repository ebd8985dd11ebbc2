/*
 * Error action that hides progress, shows a toast and closes the setting reached through
 * listener.setting.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import rx.functions.Action1

class NordaRenAlarmSettingInitViewOnErrClosure1x1(private val listener: NordaRenAlarmSettingInitViewListener) :
    Action1<String> {
    override fun call(it: String) {
        listener.setting.hideProgress()
        listener.setting.showToast("打开失败")
        listener.setting.close()
    }
}
