/*
 * Handles button taps on the lock control screen, choosing by the action string the layout binds.
 * Back and save both just close the fragment, while senior and open_info open other device
 * screens. Open depends on the lock type: a simple lock goes through the lock-password screen, and
 * any other type shows the view model's open-lock dialog.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.app.Activity
import android.view.View
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.fragment.system.SystemLockFragment

class DeviceControlLockViewModeButtonOnclickClosure internal constructor(
    val viewMode: DeviceControlLockViewMode<*>,
    val baseFragment: TitleFragment<*>
) : BindingClick.OnButtonClick {
    override fun onClickView(view: View, action: String) {
        when (action) {
            "back" -> baseFragment.close()         // 返回
            "save" -> baseFragment.close()         // 保存
            "senior" -> DeviceActivity.skip.deviceControlLock(baseFragment.context, viewMode.device.device!!, DeviceActivity.skip.DEVICE_CONTROL_LOCK_SENIOR)    // 锁具高级控制
            "open" -> {                  // 开锁
                if (viewMode.device.device?.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
                    // A missing value and an empty string both count as "no password yet", so
                    // either one opens the lock screen in set-up mode instead of control mode.
                    val s = Setting(baseFragment.context, "ZiWuXianSmart2")
                    var pwd = s.loadString("lock_pwd")
                    if (pwd == null)
                        pwd = ""
                    if (pwd == "") {
                        // Both branches use request code 10011; only the screen mode differs.
                        SystemActivity.skip.lockView(baseFragment.baseActivity!! as Activity, 10011, SystemLockFragment.type.LOCK_TYPE_SET)  // 打开解锁页面，设置密码
                    } else {
                        SystemActivity.skip.lockView(baseFragment.baseActivity!! as Activity, 10011, SystemLockFragment.type.LOCK_TYPE_CONTROL)  // 打开解锁页面，控制锁具
                    }
                    // Clearing before registering keeps a single "lock_pwd" handler, so tapping
                    // open several times does not stack up duplicate callbacks on the view model's
                    // rx manager.
                    viewMode.rxManage.clear("lock_pwd");
                    viewMode.rxManage.on("lock_pwd", DeviceControlLockViewModeButtonOnclickOnClickViewClosure1x2<String>(this))
                } else {
                    viewMode.showOpenLock()
                }
            }
            "close" -> {}   // 关锁（未使用）
            "open_info" -> DeviceActivity.skip.deviceLog(baseFragment.context, viewMode.device.device!!)       // 进入操作日志页面
        }
    }
}
