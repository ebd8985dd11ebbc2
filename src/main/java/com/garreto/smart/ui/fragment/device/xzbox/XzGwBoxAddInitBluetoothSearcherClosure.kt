/*
 * Receives Bluetooth scan callbacks for the gateway box add screen and collects the devices it
 * finds into the fragment's devices list. Starting a scan resets the list, and each device found
 * is appended to it. When the scan stops, the device names are offered in a single-choice dialog,
 * and the confirmed choice is passed to startConnectBlue. Cancelling clears the list and shows no
 * dialog.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.inuker.bluetooth.library.beacon.Beacon
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.garreto.smart.base.utils.Logger

class XzGwBoxAddInitBluetoothSearcherClosure(private val add: XzGwBoxAdd) : SearchResponse {
    override fun onSearchStopped() {
        add.hideProgress()
        Logger.i("BluetoothSearcher:onSearchStopped")
        // Labels are built in the same order as devices, so dialog index which maps to
        // devices[which].
        val strings = Array(add.devices.size, { "" })
        for (i in 0 until add.devices.size) {
            val name = add.devices[i].name
            strings[i] = name
        }
        // Matches the dialog's preselected first item, so confirming without tapping picks
        // devices[0].
        add.position = 0
        // An empty scan shows a toast instead of the dialog.
        if (add.devices.size == 0) {
            add.showToast("附近没有蓝牙，请稍后再试")
        } else {
            val builder = AlertDialog.Builder(add.context)
            builder.setTitle("连接蓝牙")
            builder.setSingleChoiceItems(strings, 0,
                DialogInterface.OnClickListener { dialog, which -> add.position = which })
            builder.setPositiveButton(
                "确定",
                DialogInterface.OnClickListener { dialog, which ->
                    if (which < add.devices.size) add.startConnectBlue(add.devices[add.position])
                })
            builder.setNegativeButton(
                "取消",
                DialogInterface.OnClickListener { dialog, which ->
                })
            val create = builder.create()
            create.show()

        }
    }

    override fun onSearchStarted() {
        add.devices = ArrayList()
        Logger.i("BluetoothSearcher:onSearchStarted")
    }

    override fun onDeviceFounded(device: SearchResult?) {
        // The beacon is built only for the log line; null results are logged but never stored.
        val beacon = Beacon(device?.scanRecord)
        Logger.i("BluetoothSearcher:" + beacon.toString() + "  name:" + device?.name + "  mac:" + device?.address)
        if (device != null) {
            add.devices.add(device)
        }
    }

    override fun onSearchCanceled() {
        add.hideProgress()
        add.devices = ArrayList()
        Logger.i("BluetoothSearcher:onSearchCanceled")
    }
}
