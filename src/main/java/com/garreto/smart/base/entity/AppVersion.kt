/*
 * Holds version data that Gson fills from @Expose fields; every field has a non-null default, so
 * missing JSON keys leave 0, empty strings or an empty list.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

import java.util.ArrayList

class AppVersion {
    @Expose
    var latest_version: Int = 0
    @Expose
    var version_name: String = ""
    @Expose
    var download_url: String = ""
    @Expose
    var update_content: List<String> = ArrayList()
    @Expose
    var pwd: String = ""

    override fun toString(): String {
        return "AppVersion(latest_version=$latest_version, version_name='$version_name', download_url='$download_url', update_content=$update_content, pwd='$pwd')"
    }


}
