/*
 * Holds the result of an IP location lookup: a status code plus the place and address details for
 * the IP.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class TaobaoIp {
    /**
     * Stays -1 unless the parsed response supplies a code.
     */
    @Expose
    var code = -1

    @Expose
    var data: IpData? = null

    class IpData {
        @Expose
        var country: String? = null
        @Expose
        var area: String? = null
        @Expose
        var region: String? = null
        @Expose
        var city: String? = null
        @Expose
        var county: String? = null
        @Expose
        var ip: String? = null

        override fun toString(): String {
            return "IpData(country=$country, area=$area, region=$region, city=$city, county=$county, ip=$ip)"
        }


    }



    override fun toString(): String {
        return "TaobaoIp(code=$code, data=$data)"
    }
}
