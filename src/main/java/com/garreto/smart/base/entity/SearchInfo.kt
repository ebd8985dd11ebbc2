/*
 * Holds one search result with a display name, a type tag and a device or scene reference. The
 * type object lists the two tag strings.
 */
package com.garreto.smart.base.entity

class SearchInfo() {
    var name:String=""
    var stype:String=""
    var device:Device?=null
    var scene:Scenes?=null


    object  type{
        val SEARCH_TYPE_DEVICE:String="type_device"
        val SEARCH_TYPE_SCENE:String="type_scene"
    }
    override fun toString(): String {
        return "SearchInfo(name='$name', type='$stype', device=$device, scene=$scene)"
    }
}
