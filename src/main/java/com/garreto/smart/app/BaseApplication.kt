package com.garreto.smart.app

import android.app.Application
import com.garreto.smart.base.utils.LiteOrmUtil

/**
 * 应用入口：保存全局实例并初始化数据库
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        LiteOrmUtil.getInstance(this)
    }

    companion object {
        private var instance: BaseApplication? = null

        @JvmStatic
        fun getInstance(): BaseApplication = instance!!
    }
}
