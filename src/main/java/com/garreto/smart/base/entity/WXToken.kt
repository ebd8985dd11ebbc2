/*
 * Holds the fields of an OAuth-style token response: access and refresh tokens, lifetime, openid,
 * scope and unionid. All of them are kept as strings.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class WXToken {

    /**
     * access_token : <ACCESS_TOKEN>
     * expires_in : 7200
     * refresh_token : <REFRESH_TOKEN>
     * openid : <OPENID>
     * scope : snsapi_userinfo
     * unionid : <UNIONID>
     */
    @Expose var access_token: String? = null
    /**
     * Kept as a String, so code that needs a number must parse it.
     */
    @Expose var expires_in: String? = null
    @Expose var refresh_token: String? = null
    @Expose var openid: String? = null
    @Expose var scope: String? = null
    @Expose var unionid: String? = null

    /**
     * Prints every field in name='value' form. Each '\''.toString() adds a closing quote after a
     * value, and a null field prints as null inside the quotes.
     */
    override fun toString(): String {
        return "WXToken{" +
                "access_token='" + access_token + '\''.toString() +
                ", expires_in='" + expires_in + '\''.toString() +
                ", refresh_token='" + refresh_token + '\''.toString() +
                ", openid='" + openid + '\''.toString() +
                ", scope='" + scope + '\''.toString() +
                ", unionid='" + unionid + '\''.toString() +
                '}'.toString()
    }

}
