/*
 * Login request body whose api field starts as mirror_login; dtype, did and sign start empty and
 * must be filled in.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class MirrorLogin {
    @Expose
    var api: String = "mirror_login"
    @Expose
    var dtype = ""
    @Expose
    var did = ""
    @Expose
    var sign= ""

    override fun toString(): String {
        return "MirrorLogin(api='$api', dtype='$dtype', did='$did', sign='$sign')"
    }


}
