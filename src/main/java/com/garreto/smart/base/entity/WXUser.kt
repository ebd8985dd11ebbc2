/*
 * Holds a WeChat user profile as five nullable strings marked @Expose for Gson. All are null until
 * filled, and toString prints every field.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

/**
 * 微信用户信息
 */
class WXUser {
    @Expose var openid: String? = null
    @Expose var nickname: String? = null
    @Expose var sex: String? = null
    @Expose var headimgurl: String? = null
    @Expose var unionid: String? = null

    override fun toString(): String {
        return "WXUser(openid=$openid, nickname=$nickname, sex=$sex, headimgurl=$headimgurl, unionid=$unionid)"
    }
}
