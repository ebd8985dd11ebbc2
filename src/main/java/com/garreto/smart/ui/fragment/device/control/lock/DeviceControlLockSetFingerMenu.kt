/*
 * Fragment for a fingerprint-setting menu. initView sets the title, hides the right title control
 * and reads the Device from the hosting activity's intent. If no Device is found, it shows a toast
 * and returns before wiring the two menu rows.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.LinearLayout
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.ziwuxian.c2.R
import org.jetbrains.anko.onClick

class DeviceControlLockSetFingerMenu : TitleFragment<ViewDataBinding>() {
    /**
     * Stays null when the intent carries no device; in that case the rows below get no click
     * handlers.
     */
    var device: Device? = null

    override fun layoutRes() = R.layout.fragment_control_lock_set_finger_menu

    override fun initView() {
        setText("设置指纹")
        setRightVisibility(View.GONE)

        // The extra key must match the one used by whatever launches the activity.
        device = baseActivity?.intent?.getParcelableExtra<Device>("DeviceActivity_device")
        if (device == null) {
            showToast("打开失败")
            return
        }

        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_set_finger_normal).onClick {
        }

        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_set_finger_alarm).onClick {
        }
    }

    override fun updateView() {}

    override fun initViewMode() {}
}
