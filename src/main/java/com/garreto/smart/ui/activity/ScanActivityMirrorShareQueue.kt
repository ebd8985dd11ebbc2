/*
 * Runs on the IO thread, sharing the head of the activity's queue with the login, and always
 * returns false.
 */
package com.garreto.smart.ui.activity

import rx.functions.Func1

class ScanActivityMirrorShareQueue(
    private val owner: ScanActivityMirrorShareCallback
) : Func1<String, Boolean> {
    override fun call(param: String): Boolean {
        // The loop ends only when the queue is empty; nothing here removes entries, so it relies
        // on the xmShare calls to drain it.
        while (!owner.activity.queue.isEmpty()) {
            owner.activity.xmShare(
                owner.activity.queue.first,
                owner.login
            )
        }
        return false
    }
}
