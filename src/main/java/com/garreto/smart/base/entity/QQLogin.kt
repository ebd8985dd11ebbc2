/*
 * Holds the result of a QQ login: return code, openid, the access and pay tokens, and the expiry.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class QQLogin {
    @Expose
    var ret: Int= 0

    @Expose
    var openid: String?= null

    @Expose
    var access_token: String?= null

    @Expose
    var pay_token: String?= null

    @Expose
    var expires_in: String?= null

    /**
     * The text lists ret, openid and both tokens, but leaves out expires_in.
     */
    override fun toString(): String {
        return "QQLogin{" +
                "ret=" + ret +
                ", openid='" + openid + '\''.toString() +
                ", access_token='" + access_token + '\''.toString() +
                ", pay_token='" + pay_token + '\''.toString() +
                '}'.toString()
    }
}
