/*
 * JSON body with the gateway MAC, password, time and one device did; every field may be null.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class NodeExit {
    @Expose
    var gw_mac: String?= null
    @Expose
    var pwd: String?= null
    @Expose
    var time: String?= null

    @Expose
    var did: String?= null
}
