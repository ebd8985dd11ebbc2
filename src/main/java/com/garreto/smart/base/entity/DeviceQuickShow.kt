/*
 * Holds a list of DeviceControl items, which starts empty, for display.
 */
package com.garreto.smart.base.entity

import com.garreto.smart.mode.DeviceControl

class DeviceQuickShow {
    var quickList: MutableList<DeviceControl> = mutableListOf()

    override fun toString(): String {
        return "DeviceQuickShow(quickList=$quickList)"
    }
}
