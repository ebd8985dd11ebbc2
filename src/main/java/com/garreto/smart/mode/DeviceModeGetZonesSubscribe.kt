/*
 * Parses a zone list JSON reply on subscription, tags each zone with the gateway's MAC, and emits
 * the list. When isSave is set, it then waits for any scene save before storing the zones. Other
 * savers can see the zone save through the shared DeviceMode.value.isSaveZone flag. A non-zero
 * retcode fails with a message prefixed "get_zone_list:".
 */
package com.garreto.smart.mode

import com.google.gson.JsonParser
import com.garreto.smart.base.entity.Zone
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import rx.Observable
import rx.Subscriber

class DeviceModeGetZonesSubscribe(val parent: DeviceModeGetZonesClosure, val r: String) : Observable.OnSubscribe<MutableList<Zone>> {

        override fun call(s: Subscriber<in MutableList<Zone>>) {
            val e = JsonParser().parse(r)
            val jsonObject = e.asJsonObject
            var ret_code = jsonObject.get("retcode").asInt
            if (ret_code == 0) {
                // Expects data.zlist to be an array; a missing data or zlist field throws inside
                // call.
                val jarray = jsonObject.get("data").asJsonObject.get("zlist").asJsonArray

                val zoneList = mutableListOf<Zone>()
                jarray.forEach {
                    val zone = CommonUtils.getGson().fromJson(it, Zone::class.java)
                    // Entries that Gson turns into null are skipped instead of being added.
                    zone?.let {
                        it.gw_mac = parent.gw.gw_mac
                        zoneList.add(it)
                    }

                }
                // An empty zlist is replaced by one placeholder zone with a fixed name and zid
                // 1000000000, so subscribers always get at least one zone. The placeholder has no
                // gw_mac set.
                if (zoneList.isEmpty()) {
                    val zone = Zone()
                    zone.zname = "默认区域"
                    zone.zid = 1000000000
                    zoneList.add(zone)
                }
                Logger.i("get_zone_list:$zoneList")
                // The list is emitted before saving, so the subscriber is not held up by the wait
                // loop below.
                s.onNext(zoneList)//return zone list

                if (parent.isSave) {
                    var i = 0
                    // Polls once a second while isSaveScene is set, up to time tries, so a time of
                    // 5 waits at most 5 seconds. This is half the device list wait, which allows
                    // time * 2 tries.
                    while (DeviceMode.value.isSaveScene && i < DeviceMode.value.time) {
                        Thread.sleep(1000)
                        i++
                    }
                    Logger.i("getZones-1:" + Thread.currentThread().name)
                    // isSaveZone stays true while saveZones runs; the device list save polls this
                    // flag before storing devices.
                    DeviceMode.value.isSaveZone = true
                    // Nothing is stored when the gateway has no MAC, but the flag is still cleared
                    // afterwards.
                    parent.gw.gw_mac?.let {
                        //save zoneList to db
                        parent.mode.saveZones(zoneList, it)
                    }
                    DeviceMode.value.isSaveZone = false
                }

            } else {
                s.onError(Throwable("get_zone_list:$ret_code"))
            }
        }
}
