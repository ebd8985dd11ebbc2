/*
 * Click handler that opens the controls of a DeviceShow one after another. Each control is
 * scheduled on an Rx timer delayed 100 ms times its position, so the third control fires at 200
 * ms.
 */
package com.garreto.smart.ui.viewmode.device

import android.view.View
import com.garreto.smart.base.entity.Device
import com.garreto.wifi.base.entity.DeviceShow
import java.util.concurrent.TimeUnit
import rx.Observable

class DeviceHomeViewModeInitDeviceListAdapterConvertClosure1x1(val item: DeviceShow?) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        var i = 0
        item?.device?.forEach { control ->
            Observable.timer((100 * i).toLong(), TimeUnit.MILLISECONDS).subscribe() {
                // Double-curtain devices whose first pinfo entry has pid 2 or 4 are skipped; any
                // other control is opened unless its type is XIAOZHI.
                if (control.device!!.dtype == Device.type.DEVICE_TYPE_DOUBLE_CURTAIN) {
                    if (control.device!!.pinfo!!.get(0).pid == 2) {
                        return@subscribe
                    }
                    if (control.device!!.pinfo!!.get(0).pid == 4) {
                        return@subscribe
                    }
                }
                 if(control.device!!.dtype != Device.type.DEVICE_TYPE_XIAOZHI) {
                     control.open()
                 }
            }
            i++
        }
    }
}
