/*
 * Parses a raw JSON reply and turns its integer retcode into an Observable<Boolean>. Retcode 0
 * emits true, and any other code errors with a message of "setZone:" followed by the code.
 */
package com.garreto.smart.mode

import com.google.gson.JsonParser

import rx.Observable
import rx.Subscriber
import rx.functions.Func1

internal object DeviceModeSetZoneClosure : Func1<String, Observable<Boolean>> {
    override fun call(json: String): Observable<Boolean> {
        return Observable.create { s: Subscriber<in Boolean> ->
            val parser = JsonParser()
            val ret = parser.parse(json)
            // If the reply has no "retcode" field, get returns null and asInt throws. A reply that
            // is not a JSON object makes asJsonObject throw.
            val retCode = ret.asJsonObject.get("retcode").asInt
            when (retCode) {
                0 -> {
                    s.onNext(true)
                }
                else -> {
                    s.onError(Throwable("setZone:$retCode"))
                }
            }
        }
    }
}
