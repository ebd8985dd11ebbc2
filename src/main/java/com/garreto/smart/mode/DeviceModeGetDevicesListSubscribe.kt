/*
 * Merges the devices of a list response with those a gateway returns over TCP, then emits the
 * result. On subscription it sends a device list command for parent.gwMac, with 2000 passed to
 * tcpSend, and runs on io threads. On a reply it appends the reply's dlist to the response's data
 * and emits the combined list. When isSave is set, it then waits for any zone save before storing
 * the list. If the TCP call fails but the response succeeded, it rewrites the stored devices from
 * the response and emits what storage then holds.
 */
package com.garreto.smart.mode

import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceResponse
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.Logger
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

class DeviceModeGetDevicesListSubscribe(val parent: DeviceModeGetDevicesListClosure , val wflist: BaseListRespone<Device>) : Observable.OnSubscribe<MutableList<Device>> {

        override fun call(s: Subscriber<in MutableList<Device>>) {
            parent.mode.netCenter.tcpSend(CommandUtils.api.GW_DEV_LIST_RETURN,
                    parent.mode.netCenter.commandUtils!!.getDevList(parent.gwMac),
                    2000,
                    DeviceResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({
                        val list = mutableListOf<Device>()
                        // Entries from the first response are kept only when its retcode is 0, and
                        // the reply's entries are appended after them.
                        if (wflist.retcode == 0) {
                            list.addAll(wflist.data)
                        }
                        // A null data or a null dlist in the reply leaves only the first
                        // response's entries.
                        if (it.data != null)
                            if (it.data.dlist != null)
                                list.addAll(it.data.dlist!!)
                        Logger.i("deviceList:$list")
                        s.onNext(list)
                        // An empty merged list is still emitted but is not saved.
                        if (parent.isSave && list.isNotEmpty()) {//save to db
                            if (parent.isSave) {
                                var i = 0
                                // Polls once a second while DeviceMode.value.isSaveZone is set,
                                // giving up after time * 2 tries, so a time of 5 waits at most 10
                                // seconds and then saves anyway.
                                while (DeviceMode.value.isSaveZone && i < DeviceMode.value.time * 2) {
                                    Thread.sleep(1000)
                                    i++
                                }
                                Logger.i("getDevicesList-1:" + Thread.currentThread().name)
                                // Marks a device save as in progress in the shared
                                // DeviceMode.value flags while saveDevice runs.
                                DeviceMode.value.isSaveDevice = true
                                // The list is stored under the reply's gw_mac rather than
                                // parent.gwMac, and nothing is stored when the reply has no
                                // gw_mac.
                                it.data?.gw_mac?.let { parent.mode.saveDevice(list, it) }
                                DeviceMode.value.isSaveDevice = false
                            }

                        }

                    }, {
                        // The fallback applies only if the first response succeeded and has data;
                        // otherwise the TCP error is passed on to the subscriber.
                        if (wflist.retcode == 0 && wflist.data != null) {
                            val list = mutableListOf<Device>()
                            // Loads the devices stored for this gateway and deletes those that
                            // Device.type.isWifiDevice accepts, before saving the response's
                            // entries one by one.
                            list.addAll(parent.mode.queryDevice(parent.gwMac))
                            Logger.i("getDevicesList:e:$list")
                            list.forEach {
                                if (Device.type.isWifiDevice(it.dtype))
                                    parent.mode.deleteDevice(it)
                            }
                            wflist.data.forEach {
                                parent.mode.saveDevice(it)
                            }
                            list.clear()
                            // The list is reloaded from storage, so the emitted result also
                            // contains any stored devices the deletion kept.
                            list.addAll(parent.mode.queryDevice(parent.gwMac))
                            Logger.i("getDevicesList:e:$list")
                            s.onNext(list)
                        } else
                            s.onError(it)
                    })
        }
}
