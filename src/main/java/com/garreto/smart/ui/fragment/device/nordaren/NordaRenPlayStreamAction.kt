/*
 * Runs DOUBLE_TAP_TIMEOUT milliseconds after stream data arrives. It hides the loading bar if the
 * layout has one and sets isPlay to true.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.ProgressBar

import com.lorrevio.c2.R

import rx.functions.Action1

internal class NordaRenPlayStreamAction(private val listener: NordaRenPlayOnGetStreamListenerClosure):Action1<Long?> {
    override fun call(it: Long?) {
        listener.owner.view.findViewById<ProgressBar>(R.id.pb_security)?.visibility=View.GONE
        listener.owner.isPlay=true
    }
}
