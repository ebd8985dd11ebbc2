/*
 * Fragment for the lock's unlock-record screen: it supplies its layout, sets the title text and
 * hides the right-side view during initView, and its other hooks do nothing.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.databinding.ViewDataBinding
import android.view.View
import com.garreto.smart.base.TitleFragment
import com.ziwuxian.c2.R

class DeviceControlLockRecord: TitleFragment<ViewDataBinding>(){
    override fun layoutRes() = R.layout.fragment_control_lock_record

    override fun initViewMode() {}

    override fun initView() {
        setText("开锁记录")
        setRightVisibility(View.GONE)
    }

    override fun updateView() {}
}
