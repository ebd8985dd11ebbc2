/*
 * Handles the long-press menu opened by DeviceHomeViewModeDeviceShowControlConvertClosure2,
 * dispatching on the clicked position in the order the entries were added. Position 0 opens the
 * control page only for controllable items, 1 opens the edit page, and 2 deletes the device by a
 * path chosen from its dtype. Each page opens only when both the device and the context are
 * non-null.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.base.entity.Device
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.dialog.ItemDialog
import rx.functions.Action1

class DeviceMenuItemListener (val menu: DeviceHomeViewModeDeviceShowControlConvertClosure2): ItemDialog.ItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        when(position){
            0->{
                if(menu.item.isControl){
                    menu.item.device?.let { device ->
                        menu.control.context?.let {
                            DeviceActivity.skip.deviceControl(it, device)
                        }
                    }
                }
            }
            1->{
                menu.item.device?.let { device ->
                    menu.control.context?.let {
                        DeviceActivity.skip.deviceEdit(it, device)
                    }
                }
            }
            2->{

                // Deleting a gateway sends no request: it clears the current gateway, copies the
                // mode's new gwNow into the view mode and refreshes.
                if(menu.item.device?.dtype == Device.type.DEVICE_TYPE_GW){//网关删除
                    menu.control.viewMode.deviceMode.clearGwNow()
                    menu.control.viewMode.gw = menu.control.viewMode.deviceMode.gwNow
                    menu.control.viewMode.refresh()
                } else if(menu.item.device?.dtype == Device.type.DEVICE_TYPE_XIAOZHI) {//小致删除
                    // XIAOZHI devices are removed through delWFDev with the gateway MAC, did and
                    // dtype; the result and error actions receive this listener so they can reach
                    // the view mode.
                    menu.control.viewMode.deviceMode.delWFDev(menu.control.viewMode.gw!!.gw_mac!!, menu.item.device!!.did!!, menu.item.device!!.dtype!!)
                            .subscribe(DelDeviceResultAction(this), DelDeviceErrorAction(this))
                } else {
                    menu.control.viewMode.baseFragment?.let {
                        // Other types ask for confirmation first, and only when a fragment is
                        // attached. The request is sent only if did and the gateway MAC are
                        // non-null, and success shows a toast without refreshing the list.
                        it.showSuperDialog("提示", "将删除该设备所有节点设备，是否继续？", View.OnClickListener {
                            menu.item.device?.did?.let { did ->
                                menu.control.viewMode.gw?.gw_mac?.let { mac ->
                                    menu.control.viewMode.deviceMode.delDevice(mac, did).subscribe(Action1 { b ->
                                        menu.control.viewMode.baseFragment?.let {
                                            it.showToast("删除成功")
                                        }
                                    }, Action1 { throwable ->
                                        menu.control.viewMode.baseFragment?.let {
                                            it.showToast("删除设备失败，请稍后再试")
                                        }
                                    })
                                }
                            }
                        })
                    }
                }
            }
        }
    }

}
