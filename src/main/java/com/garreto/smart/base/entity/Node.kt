/*
 * JSON body naming an action with the gateway MAC, password and time; every field may be null.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class Node {
    @Expose
    var action: String?= null

    @Expose
    var gw_mac: String?= null

    @Expose
    var time: String?= null

    @Expose
    var pwd: String?= null
}
