/*
 * Parses a JSON reply on subscription: retcode 0 emits true and completes, and any other code ends
 * the stream with an error whose message is that code.
 */
package com.garreto.smart.mode

import com.google.gson.JsonParser
import rx.Observable
import rx.Subscriber

class DeviceModeDelDeviceCronSubscribe(private val json: String) : Observable.OnSubscribe<Boolean> {
    override fun call(s: Subscriber<in Boolean>) {
        // Parsing runs inside call, so JSON that is not an object or lacks retcode throws here.
        val e = JsonParser().parse(json)
        val ret_code = e.asJsonObject.get("retcode").asInt
        if (ret_code == 0) {
            s.onNext(true)
            s.onCompleted()
        } else {
            s.onError(Throwable(ret_code.toString() + ""))
        }
    }
}
