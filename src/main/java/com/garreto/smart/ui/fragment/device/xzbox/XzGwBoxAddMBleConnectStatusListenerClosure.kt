/*
 * Logs Bluetooth connection status changes for a MAC address. Connected and disconnected each get
 * an extra labelled line, and any other status is logged only by its number. It changes no state
 * and drives no UI.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import com.inuker.bluetooth.library.Constants.STATUS_CONNECTED
import com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.garreto.smart.base.utils.Logger

class XzGwBoxAddMBleConnectStatusListenerClosure : BleConnectStatusListener() {
    override fun onConnectStatusChanged(mac: String?, status: Int) {
        Logger.i("BluetoothSearcherConnect:mac=" + mac + "  status=" + status)
        if (status == STATUS_CONNECTED) {
            Logger.i("BluetoothSearcherConnect:mac=" + mac + "  STATUS_CONNECTED")
        } else if (status == STATUS_DISCONNECTED) {
            Logger.i("BluetoothSearcherConnect:mac=" + mac + "  STATUS_DISCONNECTED")
        }
    }

}
