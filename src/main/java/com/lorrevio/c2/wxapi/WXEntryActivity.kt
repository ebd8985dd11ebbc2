package com.lorrevio.c2.wxapi

import android.app.Activity
import android.os.Bundle
import com.garreto.smart.base.utils.RxManage

/**
 * 微信登录回调页：微信返回的授权 code（extra "code"）交给登录页（事件 "wx_code"），然后关闭。
 * 微信 SDK 不在本项目中，登录页用其 code 换取 token 与用户信息。
 */
class WXEntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val code = intent.getStringExtra("code")
        if (code != null) {
            RxManage().post("wx_code", code)
        }
        finish()
    }
}
