/*
 * Parses a zone delete reply on subscription: retcode 0 emits true, and any other code fails with
 * a message prefixed "delZon:", for example "delZon:2".
 */
package com.garreto.smart.mode

import com.google.gson.JsonParser
import rx.Observable
import rx.Subscriber

class DeviceModeDelZoneSubscribe(private val json: String) : Observable.OnSubscribe<Boolean> {

    override fun call(s: Subscriber<in Boolean>) {
        // The JSON is parsed only when a subscriber arrives, not when this object is built.
        val e = JsonParser().parse(json)
        val ret_code = e.asJsonObject.get("retcode").asInt
        if (ret_code == 0) {
            s.onNext(true)
        } else {
            s.onError(Throwable("delZon:$ret_code"))
        }
    }
}
