/*
 * Wraps one IrCode as cmd, together with the gateway MAC, password and time, for a JSON request.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Ignore

class IrCodeRequest {
    @Expose
    var gw_mac=""
    @Ignore
    @Expose
    var pwd=""
    @Ignore
    @Expose
    var time=""
    @Expose
    var cmd : IrCode?=null
}
