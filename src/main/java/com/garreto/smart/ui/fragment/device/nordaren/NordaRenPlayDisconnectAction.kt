/*
 * Handles a stream disconnect on the main thread by showing a timeout dialog. When the dialog is
 * confirmed, it hides the progress bar, stops device playback and then leaves the player.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.ProgressBar

import com.lorrevio.c2.R

import rx.functions.Action1

/**
 * 处理停止接收的操作
 */
internal class NordaRenPlayDisconnectAction(private val listener: NordaRenPlayOnXmPlayDisconnectListenerClosure):Action1<String?> {
    override fun call(it: String?) {
        listener.owner.showSuperDialog("提示", "请求超时，请稍后再试", View.OnClickListener {
            listener.owner.view.findViewById<ProgressBar>(R.id.pb_security).visibility = View.GONE
            val nordaRenViewMode = listener.owner.nordaRenViewMode
            nordaRenViewMode?.xmDeviceStopPlay()
            // isSmall picks the exit path: stop the small window or close the screen.
            if (listener.owner.isSmall){
                listener.owner.stopSmallState()
            }else {
                listener.owner.close()
            }
        })
    }
}
