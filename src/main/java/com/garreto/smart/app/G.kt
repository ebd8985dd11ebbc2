/*
 * Holds the app's storage directory path and a global refresh. refreshAll creates one RxManage and
 * posts five named update actions, two through postVague and three through post.
 */
package com.garreto.smart.app

import android.os.Environment
import com.garreto.smart.base.utils.RxManage

/**
 * 全局常量与全局刷新
 */
object G {
    /** 应用文件（封面、报警图片、二维码、安装包）的存放目录，以 "/" 结尾 */
    @JvmField
    val STORAGEPATH: String = Environment.getExternalStorageDirectory().absolutePath + "/ZiWuXianSmart/"

    /** 切换网关或重新登录后通知各页面刷新 */
    @JvmStatic
    fun refreshAll() {
        val rxManage = RxManage()
        rxManage.postVague("action_update_list_device:", "device_list")
        rxManage.postVague("action_update_list_scene:", "")
        rxManage.post("action_home_update", "")
        rxManage.post("action_security_home_update", "")
        rxManage.post("action_system_main_update", "")
    }
}
