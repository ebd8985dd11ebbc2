/*
 * Backs the screen for editing one device. The device sits in an observable field, and bound views
 * reread it whenever notifyChange fires. Clicks either toggle the device or open an input dialog
 * that renames the device or one of its ports in memory. saveDeviceEdit then sends the edited
 * record through DeviceMode and closes the fragment on success. The constructor stores the device,
 * picks its icon and wires a DeviceControl whose events refresh the field. clear unsubscribes the
 * pending save and the RxManage subscriptions.
 */
package com.garreto.smart.ui.viewmode.device

import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.view.View
import android.widget.EditText
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.ziwuxian.c2.R
import rx.Subscription

class DeviceEditViewMode<T: ViewDataBinding>(baseFragment: BaseFragment<T>, d: Device): BaseViewModel<T>(baseFragment)
{
    /**
     * Single source of truth for the edit. Every change below mutates the held Device in place and
     * then calls notifyChange so bindings redraw.
     */
    var device: ObservableField<Device> = ObservableField()
    /**
     * Built on first access through the closure, so nothing is created until a save needs it.
     */
    val deviceMode: DeviceMode by lazy(DeviceEditViewModeDeviceModeClosure2(baseFragment))
    val rxManage= RxManage()
    /**
     * Holds only the generic setDevice save, so a repeated save or clear can cancel the one still
     * in flight.
     */
    var editJob: Subscription? = null
    /**
     * Drawable resource id chosen by initIcon. It is 0 only until init assigns it.
     */
    var icon_url = 0
    var control: DeviceControl? = null

    /**
     * device must be set before initIcon runs, because initIcon reads device.get().
     */
    init {
        device.set(d)
        icon_url = initIcon()
        // The control gets the same Device instance and the shared rxManage. Its listener only
        // calls notifyChange, so any state update it makes on that object shows up in the bound
        // views.
        control = DeviceControl(device.get(), rxManage,"action_update_state_device:DeviceEditViewMode", true)
        control?.setDevice(object: DeviceControl.DeviceListener{
            override fun OnDeviceListener(action: String, obj: Any) {
                device.notifyChange()
            }
        })
    }

    /**
     * pid selects the action. 99 toggles the device, 98 renames the device, and values below 98
     * are 1-based port numbers, so pid 2 renames pinfo[1].
     */
    var click = object: BindingClick.Onclick {
        override fun onClickView(view: View, pid: Int) {

            if(pid==99){
                if(device.get().dtype == Device.type.DEVICE_TYPE_XIAOZHI){//小智
                    // A Xiaozhi device is driven by a locally built Wi-Fi command sent over TCP
                    // instead of DeviceControl. If commandUtils or the built command is null,
                    // nothing is sent.
                    val localCmd = NetCenter.getInstance().commandUtils?.getWifiControlCmd(1,"02", Device.type.DEVICE_TYPE_XIAOZHI,  device.get()!!.did!!,  device.get().gw_mac!!)
                    localCmd?.let {
                        NetCenter.getInstance().tcpSend(localCmd)
                    }
                }else{
                    control?.toggle()
                }
                // Returning here keeps the toggle click from also opening the rename dialog.
                return
            }
            // 创建输入窗口
            var mDialog = CommonDialog(baseFragment.getContext(), R.layout.layout_dialog_input)
            var input =  mDialog.getContent()
            var editText = input.findViewById(R.id.et_input) as EditText
            mDialog.setView(input)
            mDialog.setCanceledOnTouchOutside(true)
            if(pid<98)
                mDialog.setTitleText("编辑端口"+pid+"名字")
            else
                mDialog.setTitleText("编辑设备名字")
            mDialog.setOnSureButton(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    var str = editText.getText().toString().trim()
                    // Input is trimmed, so a blank or whitespace-only entry leaves every name
                    // unchanged.
                    if(str!="") {
                        if(pid==98) {
                            device.get().dname = str
                            // On a single-port device, the port name is kept equal to the device
                            // name.
                            if(device.get().pinfo!!.size == 1)
                                device.get().pinfo!![0].pname = str
                        }else {
                            // If pinfo is null, the safe call yields null and the rename is
                            // skipped.
                            val bean = device.get().pinfo?.get(pid - 1)
                            bean?.pname = str
                        }
                        // Edits stay local until saveDeviceEdit sends them.
                        device.notifyChange()
                    }
                }
            })
            mDialog.show()
        }
    }

    /**
     * A zone id of 0 or below is ignored and the current zone is kept.
     */
    fun setZone(zid: Int){
        if(zid>0)
            device.get().dzone = zid
    }

    fun saveDeviceEdit(){
        var d: Device
        // When pinfo holds fewer entries than pnum, only part of the ports is being edited. The
        // stored record is reloaded, and only the port whose pid matches pinfo[0] is swapped in.
        // Example: stored pids 1, 2, 3 and edited pid 2 give [stored 1, edited 2, stored 3]. Only
        // dzone and that port come from the edit.
        if(device.get().pinfo!!.size != device.get().pnum) {
            var queryDevice = deviceMode.queryDeviceById(device.get().did!!)
            // The lookup failed, so the method stops with a toast before any progress indicator is
            // shown.
            if (queryDevice == null) {
                baseFragment?.showToast("设置失败，请稍后再试")
                return
            }
            val dp = ArrayList<Device.PinfoBean>()
            for (bean in queryDevice.pinfo!!) {
                if (bean.pid == device.get().pinfo!![0].pid)
                    dp.add(device.get().pinfo!![0])
                else
                    dp.add(bean)
            }
            queryDevice.dzone = device.get().dzone
            queryDevice.pinfo = dp
            d = queryDevice
        }else
        {
            d = device.get()
        }
        // Shown before either request. Every result and error callback below hides it again.
        baseFragment?.showProgress(false)
        if(device.get().dtype==Device.type.DEVICE_TYPE_XIAOZHI){
            // The Xiaozhi path sends device.get() itself, not the merged d built above.
            deviceMode.modWFDev(device.get()).subscribe({
                    r ->
                Logger.i("modWFDev:"+r.toString())
                baseFragment?.hideProgress()
                // retcode 0 means success. The device list is told to refresh and the screen
                // closes. Any other code shows the server's retmsg in a dialog and keeps the
                // screen open.
                if (r.retcode == 0) {
                    baseFragment?.showToast("修改成功！")
                    rxManage.postVague("action_update_list_device:"+ DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL+":DeviceHomeViewMode", "device_list")
                    baseFragment?.close()
                } else {
                    baseFragment?.showSuperDialog("提示", r.retmsg, DeviceEditViewModeSaveDeviceEditClosure2x1)
                }
            }, {
                    e->
                baseFragment?.hideProgress()
                baseFragment?.showSuperDialog("提示", "请求超时，请稍后再试", DeviceEditViewModeSaveDeviceEditClosure3x1)
                Logger.e("modWFDev:"+e.toString())
            })
        }else {
            // Cancelling the earlier save first prevents two responses from both closing the
            // fragment.
            editJob?.unsubscribe()
            // Uses RxJava's three-callback subscribe (next, error, completed). Any emitted result
            // counts as success here, with no retcode check.
            editJob = deviceMode.setDevice(d).subscribe({
                    r ->
                baseFragment?.hideProgress()
                baseFragment?.showToast("修改成功！")
                baseFragment?.close()
            }, {
                baseFragment?.hideProgress()
                baseFragment?.showSuperDialog("提示", "请求超时，请稍后再试", DeviceEditViewModeSaveDeviceEditClosure5x1)
            }, DeviceEditViewModeSaveDeviceEditClosure6)
        }
    }

    /**
     * A switch whose port list is complete gets a layout for its pnum of 1 to 4. For example, pnum
     * 3 with three pinfo entries gives switch3. A pnum outside 1 to 4 leaves res at 0. A partial
     * port list falls back to the single-switch layout.
     */
    fun getLayoutResource(): Int{
        var res = 0
        when(device.get().dtype) {
            Device.type.DEVICE_TYPE_SWITCH ->{
                if(device.get().pinfo!!.size == device.get().pnum) {
                    when (device.get().pnum) {
                        1 -> {
                            res = R.layout.layout_device_edit_switch1
                        }
                        2 -> {
                            res = R.layout.layout_device_edit_switch2
                        }
                        3 -> {
                            res = R.layout.layout_device_edit_switch3
                        }
                        4 -> {
                            res = R.layout.layout_device_edit_switch4
                        }
                    }
                }else {
                    res = R.layout.layout_device_edit_switch1
                }
            }
            // A complete scene device always uses the four-port layout, whatever its pnum.
            Device.type.DEVICE_TYPE_SCENE ->{
                if(device.get().pinfo!!.size == device.get().pnum) {
                    res = R.layout.layout_device_edit_switch4
                }else {
                    res = R.layout.layout_device_edit_switch1
                }
            }
            Device.type.DEVICE_TYPE_GW ->{
                res = R.layout.layout_device_control_gw
            }
            else ->{
                res = R.layout.layout_device_edit_switch1
            }
        }
        return res
    }

    fun initIcon(): Int{
        // The default icon applies to every dtype not listed below, including switches, scenes and
        // gateways.
        var icon_url = R.drawable.iv_device_control_0100_icon1
        when(device.get().dtype) {
            Device.type.DEVICE_TYPE_LOCK -> {//门锁
                icon_url = R.drawable.iv_device_control_000a_icon1
            }
            Device.type.DEVICE_TYPE_LOCK_SIMPLE -> {//门锁
                icon_url = R.drawable.iv_device_control_000a_icon1
            }
            Device.type.DEVICE_TYPE_INFRARED -> {
                icon_url = R.drawable.iv_device_control_0054_icon1
            }
            Device.type.DEVICE_TYPE_SOCKET -> {//插座
                icon_url = R.drawable.iv_device_control_0056_icon1
            }
            Device.type.DEVICE_TYPE_MIRROR -> {//镜柜
                icon_url = R.drawable.iv_device_control_0070_icon1
            }
            Device.type.DEVICE_TYPE_MONORAIL_CURTAIN -> {//单轨窗帘
                icon_url = R.drawable.iv_device_control_0202_icon1
            }
            Device.type.DEVICE_TYPE_DOUBLE_CURTAIN -> {//双轨窗帘
                icon_url = R.drawable.iv_device_control_0212_icon1
            }
            Device.type.DEVICE_TYPE_MANIPULATOR -> {//机械手
                icon_url = R.drawable.iv_device_control_0222_icon1
            }
            Device.type.DEVICE_TYPE_WINDOW_SASH -> {//窗子
                icon_url = R.drawable.iv_device_control_0232_icon1
            }
            Device.type.DEVICE_TYPE_HUMAN_INFRARED -> {//人体感应器
                icon_url = R.drawable.iv_device_control_9941_icon1
            }
            Device.type.DEVICE_TYPE_INFRARED_CURTAIN -> {//红外幕帘
                icon_url = R.drawable.iv_device_control_9942_icon1
            }
            Device.type.DEVICE_TYPE_RESPONSE -> {
                icon_url = R.drawable.iv_device_control_9944_icon1
            }
            Device.type.DEVICE_TYPE_SMOKE_ALARM -> {//烟雾报警器
                icon_url = R.drawable.iv_device_control_9947_icon1
            }
            Device.type.DEVICE_TYPE_HUMAN_DOUBLE_INFRARED -> {//双向人体传感器
                icon_url = R.drawable.iv_device_control_9948_icon1
            }
            Device.type.DEVICE_TYPE_CARBON_ALARM -> {//一氧化碳报警器
                icon_url = R.drawable.iv_device_control_9949_icon1
            }
            Device.type.DEVICE_TYPE_VISUAL_DOORBELL -> {//可视门铃
                icon_url = R.drawable.iv_device_control_9960_icon1
            }
            Device.type.DEVICE_TYPE_CCTV -> {//监控摄像头
                icon_url = R.drawable.iv_device_control_9970_icon1
            }
            Device.type.DEVICE_TYPE_GAS_ALARM -> {//可燃气体探测器
                icon_url = R.drawable.iv_device_control_9945_icon1
            }
            Device.type.DEVICE_TYPE_SWITCH_SOCKET -> {//开关插座
                icon_url = R.drawable.iv_device_control_0071_icon
            }
            Device.type.DEVICE_TYPE_STOVE -> {//煤气灶
                icon_url = R.drawable.iv_device_control_0062_icon1
            }
            Device.type.DEVICE_TYPE_FAN -> {
                icon_url = R.drawable.iv_device_control_0061_icon1
            }
            Device.type.DEVICE_TYPE_AIR_BOX -> {//新风系统
                icon_url = R.drawable.iv_device_control_0065_icon1
            }
            Device.type.DEVICE_TYPE_XIAOZHI -> {//小智
                icon_url = R.drawable.iv_device_control_0073_icon1
            }
            Device.type.DEVICE_TYPE_RGB_BELT -> {//七彩环境灯带
                icon_url = R.drawable.iv_device_control_0059_icon
            }
            Device.type.DEVICE_TYPE_RGB -> {//七彩环境灯
                icon_url = R.drawable.iv_device_control_0058_icon
            }
            Device.type.DEVICE_TYPE_PERCENT_CURTAIN -> {//百分比窗帘
                icon_url = R.drawable.iv_device_control_0506_icon
            }
        }
        return icon_url
    }

    fun clear(){
        // Both calls are safe to repeat. editJob is null-checked, and the shared RxManage is
        // cleared for this view model and its DeviceControl.
        editJob?.unsubscribe()
        rxManage.clear()
    }
}
