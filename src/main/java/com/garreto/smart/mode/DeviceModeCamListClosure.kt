/*
 * Narrows a device list response to cameras of one type, replacing its data with the matching
 * entries and returning the same response object.
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.DeviceCamera
import rx.functions.Func1

object DeviceModeCamListClosure : Func1<BaseListRespone<DeviceCamera>, BaseListRespone<DeviceCamera>> {
    override fun call(list: BaseListRespone<DeviceCamera>): BaseListRespone<DeviceCamera> {
        val camList = mutableListOf<DeviceCamera>()
        list.data.forEach {
            // The constant is turned into a string by concatenation so it can be compared with the
            // string dev_type.
            if (it.dev_type == "" + DeviceCamera.type.HEAD_CAMERA) {
                camList.add(it)
            }
        }
        list.data = camList
        return list
    }
}
