/*
 * Runs on the main thread after an online-state change. It acts only while playback was requested
 * in small-window mode: it clears that request and, if the device is offline, stops the small
 * player and shows an offline dialog.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import rx.functions.Action1

/**
 * 确认在线状态后的操作
 */
internal class NordaRenPlayOnlineAction(private val listener: NordaRenPlayOnlineClosure, private val it:Boolean):Action1<String?> {
    override fun call(it1: String?) {
        if (listener.owner.isClickPlay && listener.owner.isSmall) {
            listener.owner.isClickPlay = false
            // this.it is the online flag passed in by the closure, not the call argument.
            if (!this.it){
                listener.owner.stopSmallState()
                listener.owner.showSuperDialog("提示", "摄像头不在线，请稍后再试", NordaRenPlayEmptyClickListener)
            }
        }
    }
}
