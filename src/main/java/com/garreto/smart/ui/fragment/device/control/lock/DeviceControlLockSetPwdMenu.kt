/*
 * Menu screen where the user picks how to set a lock password. initView reads the device from the
 * hosting activity's intent, hides rows a simple lock does not use, and attaches row clicks. Each
 * click opens DeviceControlLockSetPwd for the same device, and only the Mode value differs.
 * updateView and initViewMode are empty, so the screen does not change after setup.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.ui.activity.DeviceActivity
import com.lorrevio.c2.R

import org.jetbrains.anko.onClick

class DeviceControlLockSetPwdMenu : TitleFragment<ViewDataBinding>() {

    /**
     * This is read once in initView and stays null when the intent has no such extra.
     */
    var device: Device? = null

    override fun layoutRes(): Int {
        return com.ziwuxian.c2.R.layout.fragment_control_lock_set_pwd_menu
    }

    override fun initView() {
        setText("设置密码")
        setRightVisibility(View.GONE)
        device = baseActivity?.intent?.getParcelableExtra("DeviceActivity_device") as Device?
        if (device == null) {
            // With no device, no click handlers are attached, so the rows do nothing.
            showToast("打开失败")
        } else {
            // A simple lock shows only the one-time and finger rows, and the finger row is
            // relabelled as setting an alarm user.
            if (device!!.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
                (view!!.findViewById(R.id.ll_set_pwd_normal) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.ll_set_pwd_alarm) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.tv_set_finger_title) as TextView).text = "设置告警用户"
            }
            (view!!.findViewById(R.id.ll_set_pwd_one) as LinearLayout).onClick {
                // Handlers exist only in this else branch, so device was non-null when they were
                // attached.
                DeviceActivity.skip.deviceControlLockSetPwd(context, device!!, DeviceControlLockSetPwd.Mode.SET_PWD_MODE_ONE)
            }
            (view!!.findViewById(R.id.ll_set_pwd_normal) as LinearLayout).onClick {
                DeviceActivity.skip.deviceControlLockSetPwd(context, device!!, DeviceControlLockSetPwd.Mode.SET_PWD_MODE_NORMAL)
            }
            (view!!.findViewById(R.id.ll_set_pwd_alarm) as LinearLayout).onClick {
                DeviceActivity.skip.deviceControlLockSetPwd(context, device!!, DeviceControlLockSetPwd.Mode.SET_PWD_MODE_ALARM)
            }
            (view!!.findViewById(R.id.ll_set_finger) as LinearLayout).onClick {
                DeviceActivity.skip.deviceControlLockSetPwd(context, device!!, DeviceControlLockSetPwd.Mode.SET_PWD_MODE_FINGER_ALARM)
            }
        }
    }

    override fun updateView() {

    }

    override fun initViewMode() {

    }


}
