/*
 * Parses a JSON reply with api, retcode and a data block describing one device: its name, zone,
 * type, online state and gateway. pinfo lists the device's point entries, each with id, name,
 * state, power, cron and online values.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class NodeAdv {
    @Expose
    var api: String?= null

    @Expose
    var retcode: Int= 0

    @Expose
    var data: DataBean?= null

    class DataBean {
        @Expose
        var pinfo: List<PinfoBean>?= null

        @Expose
        var dname: String?= null

        @Expose
        var zname: String?= null

        @Expose
        var did: String?= null

        @Expose
        var dtype: String?= null

        @Expose
        var dzone: String?= null

        /**
         * Int fields stay 0 when the reply omits them, because the no-argument constructor sets
         * them before Gson fills in fields.
         */
        @Expose
        var donline: Int= 0

        @Expose
        var pnum: Int= 0

        @Expose
        var gw_mac: String?= null

        @Expose
        var sid: String?= null

        @Expose
        var pwd: String?= null

        @Expose
        var time: String?= null

        class PinfoBean {
            @Expose
            var pid: Int= 0

            @Expose
            var pname: String?= null

            @Expose
            var pstate: String?= null

            @Expose
            var ppower: Int= 0

            @Expose
            var pcron: Int= 0

            @Expose
            var ponline: Int= 0
        }
    }
}
