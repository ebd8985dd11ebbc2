/*
 * View model for a device control screen whose click handler dispatches on action strings from
 * data-bound views. "back" closes the fragment, "setting" and "update" only show a toast, and
 * "synchro" builds a Wi-Fi control command for this device, sends it over TCP and shows progress
 * for two seconds.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.databinding.ViewDataBinding
import android.view.View
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.custom.binding.click.BindingClick
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class DeviceControlXiaoZhiViewMode<T : ViewDataBinding>(baseFragment: TitleFragment<T>, val device: DeviceControl, val mode: Int) :
        BaseViewModel<T>(baseFragment) {
    var ll_bottom_right = View.GONE
    var buttonOnclick: BindingClick.OnButtonClick = object : BindingClick.OnButtonClick {
        override fun onClickView(view: View, action: String) {
            when (action) {
                "back" -> baseFragment.close()
                "save" -> {
                }
                "setting" -> baseFragment.showToast("正在升级中，敬请期待")
                "update" -> baseFragment.showToast("正在升级中，敬请期待")

                "synchro" -> {
                    // The device's did and gw_mac are asserted non-null with !!, so a
                    // DeviceControl missing either throws here before anything is sent; a null
                    // commandUtils leaves it null.
                    val it = NetCenter.getInstance().commandUtils?.getWifiControlCmd(1, "01",
                            Device.type.DEVICE_TYPE_XIAOZHI, device.device!!.did!!, device.device!!.gw_mac!!
                    )
                    // With no command built nothing is sent, yet the progress indicator below
                    // still shows and hides.
                    it?.let { NetCenter.getInstance().tcpSend(it) }
                    baseFragment.showProgress(false)
                    // Hide the progress indicator again after two seconds
                    Observable.timer(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                baseFragment?.hideProgress()
                            }
                }
            }
        }
    }


}
