/*
 * Device state page. initViewMode builds the view mode and keeps it only when it has a device.
 * initView then asks the view mode for a layout id and inflates that layout into the
 * vs_control_base stub.
 */
package com.garreto.smart.ui.fragment.device

import android.view.View
import android.view.ViewStub

import com.garreto.smart.base.TitleFragment
import com.garreto.smart.ui.viewmode.device.DeviceStateViewMode
import com.lorrevio.c2.databinding.FragmentDeviceControlBinding
import com.ziwuxian.c2.R

/**
 * 设备状态选择界面（DeviceActivity.showState）：由 DeviceStateViewMode 按设备类型
 * 选出布局（RGB 灯、卷帘、开合窗帘），填入 fragment_device_control 的 vs_control_base。
 */
class DeviceStateFragment : TitleFragment<FragmentDeviceControlBinding>() {

    var stateViewMode: DeviceStateViewMode<FragmentDeviceControlBinding>? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_device_control
    }

    override fun initViewMode() {
        val vm = DeviceStateViewMode(this)
        //打开失败时 DeviceStateViewMode 已提示并关闭
        if (vm.device != null) stateViewMode = vm
        setRightVisibility(View.GONE)
    }

    override fun initView() {
        // A missing view mode means opening failed, so nothing is set up.
        val vm = stateViewMode ?: return
        val layoutId = vm.initBaseLayoutResource()
        setText(if (vm.device_title_name != "") vm.device_title_name else vm.device!!.dname ?: "")
        // Layout id 0 means there is no layout for this device, so the stub stays empty.
        if (layoutId == 0) return
        val stub = view!!.findViewById(com.lorrevio.c2.R.id.vs_control_base) as ViewStub
        stub.layoutResource = layoutId
        stub.inflate()
    }

    override fun updateView() {
    }
}
