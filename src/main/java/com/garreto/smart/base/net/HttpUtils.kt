/*
 * Prepares form bodies for the server: addCommomBody copies device fields from the stored
 * PhoneInfo plus a timestamp into the caller's own map and returns it, and getSign turns a map
 * into one order-independent string passed to CommonUtils.EncryptMD5ByKey. The object keeps no
 * state between calls.
 */
package com.garreto.smart.base.net

import android.content.Context

import com.garreto.smart.base.entity.PhoneInfo
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.LiteOrmUtil
import com.garreto.smart.base.utils.Logger

import java.util.Arrays

object HttpUtils {

    /**
     * Each entry becomes key=value, the entries are sorted as strings and joined with no
     * separator, so map order does not matter: {b=2, a=1} yields a=1b=2 before hashing. A null
     * body gives null.
     */
    fun getSign(body: HashMap<String, String>?): String? {//关键加密
        var sign: String? = null
        if (body != null) {
            val s = arrayOfNulls<String>(body.size)
            var i = 0
            for ((key, valueOld) in body) {
                if (key != null) {
                    s[i] = "$key=${valueOld ?: ""}"
                    i++
                }
            }
            Arrays.sort(s)
            val stringBuffer = StringBuffer()
            for (s1 in s) {
                stringBuffer.append(s1)
            }
            sign = CommonUtils.EncryptMD5ByKey(stringBuffer.toString())
        }
        return sign
    }

    fun addCommomBody(action: String, body: HashMap<String, String>, context: Context): HashMap<String, String> {
        // Reads the PhoneInfo stored under id 0; if none exists the map is returned untouched,
        // with no timestamp added.
        val phoneInfo = LiteOrmUtil.getInstance(context)
                .query(0, PhoneInfo::class.java) as PhoneInfo?
        if (phoneInfo != null) {
            if (phoneInfo.phooneos != null) {
                body.put("phoneos", phoneInfo.phooneos!!)
            }
            if (phoneInfo.phoneid != null) {
                body.put("phoneid", phoneInfo.phoneid!!)
            }

            var happen_time = CommonUtils.getTimestamp().toString() + ""
            // Keeps the first 10 characters of the timestamp's digits, so a 13-digit value is cut
            // to its leading 10; a string shorter than 10 characters would throw.
            happen_time = happen_time.substring(0, 10)
            body.put("happend_time", happen_time)

            if (phoneInfo.appversion != null) {
                body.put("appversion", phoneInfo.appversion!!)
            }
            if (phoneInfo.phonelang != null) {
                body.put("phonelang", phoneInfo.phonelang!!)
            }
            if (phoneInfo.version_name != null) {
                body.put("version_name", phoneInfo.version_name!!)
            }
            if (phoneInfo.os_version != null) {
                body.put("os_version", phoneInfo.os_version!!)
            }
            if (phoneInfo.location != null) {
                body.put("location", phoneInfo.location!!)
            }
            if (phoneInfo.phone_ip != null) {
                body.put("phoneip", phoneInfo.phone_ip!!)
            }
            if (phoneInfo.app_mac != null) {
                body.put("app_mac", phoneInfo.app_mac!!)
            }

            Logger.i("$action:${body}")
        }
        return body
    }
}
