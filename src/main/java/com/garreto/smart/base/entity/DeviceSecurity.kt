/*
 * Holds a device's name, type and id, each defaulting to an empty string.
 */
package com.garreto.smart.base.entity

class DeviceSecurity {
    var dname:String = ""
    var dtype:String = ""
    var did:String = ""
}
