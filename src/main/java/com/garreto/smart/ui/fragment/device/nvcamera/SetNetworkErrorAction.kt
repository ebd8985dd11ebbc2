/*
 * Error handler for the set-network request: prints and logs the throwable, then shows a failure
 * toast.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

class SetNetworkErrorAction(private val owner: NvCameraSettingNetInitViewClosure8) : Action1<Throwable> {
  override fun call(e: Throwable) {
    e.printStackTrace()
    Logger.e("setNetword:" + e)
    owner.net.showToast("设置失败")
  }
}
