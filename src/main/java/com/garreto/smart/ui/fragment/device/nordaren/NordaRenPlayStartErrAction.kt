/*
 * Handles a failed stream start on the main thread. It shows an offline toast, then stops the
 * small window or closes the player, depending on isSmall.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import rx.functions.Action1

/**
 * 出现错误后的处理流程
 */
internal class NordaRenPlayStartErrAction(private val listener: NordaRenPlayPlayListenerClosure):Action1<String?> {
    override fun call(p0: String?) {
        listener.owner.showToast("摄像头不在线，请稍后再试")
        if (listener.owner.isSmall){
            listener.owner.stopSmallState()
        }else{
            listener.owner.close()
        }
    }
}
