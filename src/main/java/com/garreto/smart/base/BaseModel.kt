/*
 * Gives each model the shared NetCenter instance, a LiteOrmUtil database helper for the given
 * context, and a Setting store opened under a fixed name, all assigned at construction.
 */
package com.garreto.smart.base

import android.content.Context

import com.garreto.smart.app.Setting
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.LiteOrmUtil

/**
 * BaseModel 负责与网络、数据库交互
 */


abstract class BaseModel(context: Context) {
    var netCenter: NetCenter
    var context: Context
        internal set
    var orm: LiteOrmUtil
    var setting: Setting

    init {
        netCenter = NetCenter.getInstance()
        this.context = context
        this.orm = LiteOrmUtil.getInstance(context)
        this.setting = Setting(context, "ZiWuXianSmart2")
    }
}
