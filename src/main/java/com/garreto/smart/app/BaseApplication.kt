/*
 * Application subclass whose onCreate first stores itself as the global instance, then creates the
 * LiteOrm helper and starts ConnectService. getInstance throws if it is called before onCreate has
 * run.
 */
package com.garreto.smart.app

import android.app.Application
import android.content.Intent
import com.garreto.smart.base.utils.LiteOrmUtil
import com.garreto.smart.ui.service.ConnectService

/**
 * 应用入口：保存全局实例，初始化数据库并启动与服务器的连接
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        LiteOrmUtil.getInstance(this)
        // 与服务器的长连接
        startService(Intent(this, ConnectService::class.java))
    }

    companion object {
        private var instance: BaseApplication? = null

        @JvmStatic
        fun getInstance(): BaseApplication = instance!!
    }
}
