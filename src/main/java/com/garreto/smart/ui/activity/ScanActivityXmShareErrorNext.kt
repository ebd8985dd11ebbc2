/*
 * Runs after a failed device share and starts sharing the current head of the activity's queue.
 */
package com.garreto.smart.ui.activity

import rx.functions.Action1

class ScanActivityXmShareErrorNext(private val owner: ScanActivityXmShareListener) : Action1<String> {
    override fun call(t: String?) {
        owner.activity.xmShare(
            owner.activity.queue.first,
            owner.login
        )
    }
}
