/*
 * Handles the Wi-Fi scan for adding the box. It hides the progress indicator, then either reports
 * the failure or looks for the smallzhi-ap network. If that network is found, it stores the typed
 * password on XzBoxAdd, closes the keyboard and shows a dialog asking the user to join the
 * hotspot. The dialog's confirm button is handled by XzBoxAddWifiSuccessClick.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.net.wifi.ScanResult
import android.widget.EditText
import android.widget.LinearLayout

import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.WifiSearcher
import com.lorrevio.c2.R

import java.util.concurrent.atomic.AtomicReference

class XzBoxAddInitWifiSearcherClosure(val xzBoxAdd: XzBoxAdd) : WifiSearcher.SearchWifiListener {
    /**
     * Other error types, or null, only hide the progress without a toast.
     */
    override fun onSearchWifiFailed(errorTypeIfSearchFail: WifiSearcher.ErrorType?) {
        if (errorTypeIfSearchFail == WifiSearcher.ErrorType.SEARCH_WIFI_TIMEOUT) {
            xzBoxAdd.showToast("扫描超时")
        }
        if (errorTypeIfSearchFail == WifiSearcher.ErrorType.NO_WIFI_FOUND) {
            xzBoxAdd.showToast("附近没有wifi")
        }
        xzBoxAdd.hideProgress()
    }

    override fun onSearchWifiSuccess(result: List<ScanResult>?) {
        // Starts false and is shared with the dialog's click handler.
        val isSuc = AtomicReference<Boolean?>()
        isSuc.set(false)
        xzBoxAdd.hideProgress()
        if (result != null) {
            for (s in result) {
                if (s.SSID == "smallzhi-ap") {
                    isSuc.set(true)
                    val view = xzBoxAdd.view!!
                    xzBoxAdd.PW = view.findViewById<EditText>(R.id.et_monitor_pw).text.toString().trim()
                    CommonUtils.closeInputMethod(xzBoxAdd.baseActivity, view.findViewById<LinearLayout>(R.id.ll_monitor_add_step2))
                    xzBoxAdd.showSuperDialog("提示", "请连接热点smallzhi-ap后，再点击确定",
                            XzBoxAddWifiSuccessClick(this, isSuc)
                    )
                }
            }
        }
        // Runs when the list is null or has no smallzhi-ap entry.
        if (isSuc.get() != true) {
            xzBoxAdd.showToast("请开启小智ap模式")
        }
    }
}
