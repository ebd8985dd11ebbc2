/*
 * Holds a user's id, name, gender and large avatar value as nullable strings, with a hand-built
 * toString.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class WeiboUserInfo {
    @Expose
    var id: String? = null
    @Expose
    var name: String? = null
    @Expose
    var gender: String? = null
    @Expose
    var avatar_large: String? = null

    /**
     * Plain concatenation, so a null field prints inside quotes, as name='null'.
     */
    override fun toString(): String {
        return "WeiboUserInfo{" +
                "id='" + id + '\''.toString() +
                ", name='" + name + '\''.toString() +
                ", gender='" + gender + '\''.toString() +
                ", avatar_large='" + avatar_large + '\''.toString() +
                '}'.toString()
    }
}
