/*
 * Wraps either a group of DeviceControl items or a section title for a multi-layout list, with
 * getItemType choosing the layout from the group size.
 */
package com.garreto.smart.base.entity

import com.garreto.smart.base.adapter.entity.MultiItemEntity
import com.garreto.smart.mode.DeviceControl

/**
 *Module 设备多布局实体
 */

class DeviceMultiShow(var controls: MutableList<DeviceControl>?,var title: String) : MultiItemEntity {

    object type{
        val DEVICE_TYPE_TITLE = 0
        val DEVICE_TYPE_CONTENT1 = 1
        val DEVICE_TYPE_CONTENT2 = 2
        val DEVICE_TYPE_CONTENT3 = 3
        val DEVICE_TYPE_CONTENT4 = 4
    }

    /**
     * A null list is a title; sizes 1 to 4 map to the matching content type, and 0 or more than 4
     * fall back to the title type.
     */
    override fun getItemType(): Int {
            if (controls == null){
                return type.DEVICE_TYPE_TITLE
            }else
            return when(controls!!.size){
                1 -> type.DEVICE_TYPE_CONTENT1
                2 -> type.DEVICE_TYPE_CONTENT2
                3 -> type.DEVICE_TYPE_CONTENT3
                4 -> type.DEVICE_TYPE_CONTENT4
                else -> type.DEVICE_TYPE_TITLE
            }
        }

}
