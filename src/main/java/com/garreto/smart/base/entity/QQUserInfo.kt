/*
 * Holds a QQ user profile reply: return code, message, nickname, two avatar URLs and gender.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose

class QQUserInfo {
    @Expose
    var ret: Int= 0

    @Expose
    var msg: String?= null

    @Expose
    var nickname: String?= null

    @Expose
    var figureurl_qq_1: String?= null

    @Expose
    var figureurl_qq_2: String?= null

    @Expose
    var gender: String?= null

    /**
     * The text includes figureurl_qq_1 but not figureurl_qq_2, and null fields print as null.
     */
    override fun toString(): String {
        return "QQUserInfo{" +
                "ret=" + ret +
                ", msg='" + msg + '\''.toString() +
                ", nickname='" + nickname + '\''.toString() +
                ", figureurl_qq_1='" + figureurl_qq_1 + '\''.toString() +
                ", gender='" + gender + '\''.toString() +
                '}'.toString()
    }
}
