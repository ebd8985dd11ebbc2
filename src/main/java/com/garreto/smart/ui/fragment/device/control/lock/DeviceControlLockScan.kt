/*
 * Fragment that only supplies the fragment_control_lock_senior layout; its initViewMode, initView
 * and updateView hooks are empty, so this class sets no title text.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.databinding.ViewDataBinding
import com.garreto.smart.base.TitleFragment
import com.ziwuxian.c2.R

class DeviceControlLockScan: TitleFragment<ViewDataBinding>() {
    override fun layoutRes() = R.layout.fragment_control_lock_senior

    override fun initViewMode() {}

    override fun initView() {}

    override fun updateView() {}
}
