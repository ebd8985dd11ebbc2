/*
 * Holds a gateway command message that Gson reads from or writes to JSON. It carries the gateway
 * mac, a command payload, a status payload, a time and a password. With Gson set to require
 * @Expose, only the annotated fields are mapped.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class Cmd {
    /**
     * cmd : {"sid":"1467943382","did":"gw_main","dtype":"gw_main","pstate":"0000","pid":"04"}
     * status : {"sid":"1553856455","did":"gw_main","dtype":"gw_main","pstate":"0000","pid":"04"}
     * time : 1483502834
     */

    @Expose
    var gw_mac: String? = null

    @Expose
    var cmd: CmdData? = null

    @Expose
    var status: CmdData? = null
        get() {
            // When a message carries only cmd, status returns cmd, so callers can read the payload
            // through status either way. toString also goes through this getter.
            if (field == null && cmd != null) {
                return cmd
            }
            return field
        }

    @Expose
    var time: String? = null

    @Expose
    var pwd: String? = null

    override fun toString(): String {
        return "Cmd(gw_mac=$gw_mac, cmd=$cmd, status=$status, time=$time, pwd=$pwd)"
    }


    /**
     * Being inner, each CmdData is tied to a Cmd instance. pid is an Int that stays 0 when the
     * field is absent.
     */
    inner class CmdData {
        /**
         * sid : 1467943382
         * did : gw_main
         * dtype : gw_main
         * pstate : 0000
         * pid : 04
         */

        @Expose
        var dtype: String? = null

        @Expose
        var did: String? = null

        @Expose
        var sid: String? = null
        @Expose
        var pid: Int = 0

        @Expose
        var pstate: String? = null

        @Expose
        var gw_mac: String? = null

        override fun toString(): String {
            return "CmdData(dtype=$dtype, did=$did, sid=$sid, pid=$pid, pstate=$pstate, gw_mac=$gw_mac)"
        }

    }
}
