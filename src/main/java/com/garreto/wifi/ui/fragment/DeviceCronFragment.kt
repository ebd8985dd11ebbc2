/*
 * Shows and edits the timers of one device. initViewMode reads the Device parcel from the host
 * activity's intent, builds DeviceCronViewMode and hands it to the binding. initView then wires
 * the buttons to that view model and loads the list. The list pane and the add/edit pane swap
 * through the view model's observable visibility fields.
 */
package com.garreto.wifi.ui.fragment

import android.view.View

import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.ui.viewmode.device.DeviceCronViewMode
import com.lorrevio.c2.databinding.FragmentEquipCronBinding
import com.ziwuxian.c2.R

/**
 * 设备定时（DeviceActivity skip 5）：列出、添加、修改、删除一个设备的定时，
 * 由 DeviceCronViewMode 完成（get_dev_cron / set_dev_cron / del_dev_cron），
 * 设备取自 intent 的 "DeviceActivity_device"。
 */
class DeviceCronFragment : TitleFragment<FragmentEquipCronBinding>() {

    /**
     * Stays null when no device was passed, so initView and showAdd then do nothing.
     */
    var cronViewMode: DeviceCronViewMode<FragmentEquipCronBinding>? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_equip_cron
    }

    override fun initViewMode() {
        val device = baseActivity?.intent?.getParcelableExtra<Device>("DeviceActivity_device")
        // Without a device the page closes at once, before any listener is set.
        if (device == null) {
            showToast("打开失败，请稍后再试")
            close()
            return
        }
        cronViewMode = DeviceCronViewMode(this, device, null)
        bind?.cronViewMode = cronViewMode
        setText("定时")
        setRightImage(R.drawable.set_ok2)
        setRightVisibility(View.GONE)
        setRegister(true)
    }

    override fun initView() {
        val vm = cronViewMode ?: return
        bind?.btnAddTime?.setOnClickListener {
            //新建定时
            vm.createAdd()
            showAdd(true)
        }
        bind?.llTimeMode?.setOnClickListener { vm.setTimeMode() }
        bind?.llSceneTime?.setOnClickListener { vm.setSpecificTime() }
        setRightListener(View.OnClickListener { vm.addFinish() })
        setLeftListener(View.OnClickListener {
            // The left button first backs out of the add pane to the list, and closes the page
            // only from the list.
            if (vm.view_time_add_visible.get() == View.VISIBLE) showAdd(false) else close()
        })
        vm.getCrons()
    }

    /** 在定时列表和添加/修改界面之间切换 */
    private fun showAdd(add: Boolean) {
        val vm = cronViewMode ?: return
        vm.view_time_add_visible.set(if (add) View.VISIBLE else View.GONE)
        vm.view_time_list_visible.set(if (add) View.GONE else View.VISIBLE)
        vm.view_time_add_visible.notifyChange()
        vm.view_time_list_visible.notifyChange()
        // The confirm button, which calls addFinish, shows only in the add pane.
        setRightVisibility(if (add) View.VISIBLE else View.GONE)
    }

    override fun updateView() {
    }

    override fun onDestroy() {
        cronViewMode?.onDestroy()
        super.onDestroy()
    }
}
