/*
 * Singleton RxJava Action1<Long> whose call ignores the received value and does nothing.
 */
package com.ixbedor.ui.activity

import rx.functions.Action1

object MainActivityInitGwClosure4:Action1<Long>{
    override fun call(it:Long?) {

    }
}
