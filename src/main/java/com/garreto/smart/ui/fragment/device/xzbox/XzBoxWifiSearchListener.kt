/*
 * Receives the result of the Wi-Fi scan for XzBoxGwWifiAdd and picks the next step of adding the
 * box. A failed scan shows a toast for the timeout or no-network case. A successful scan looks for
 * the box's hotspot SSID. When it finds that SSID, it saves the typed password, asks the user to
 * join the hotspot and, once they confirm, checks the current connection before calling
 * startSendInfo to begin the sending phase.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.net.wifi.ScanResult
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.base.utils.WifiSearcher
import com.lorrevio.c2.R

class XzBoxWifiSearchListener internal constructor(private val outer: XzBoxGwWifiAdd) : WifiSearcher.SearchWifiListener {
    override fun onSearchWifiFailed(errorType: WifiSearcher.ErrorType?) {
        if (errorType == WifiSearcher.ErrorType.SEARCH_WIFI_TIMEOUT) {
            outer.showToast("扫描超时")
        }
        if (errorType == WifiSearcher.ErrorType.NO_WIFI_FOUND) {
            outer.showToast("附近没有wifi")
        }
        // Progress is hidden for every error type, including those that show no toast.
        outer.hideProgress()
    }

    override fun onSearchWifiSuccess(results: MutableList<ScanResult>?) {
        var flag = false
        outer.hideProgress()
        if (results != null) {
            for (result in results) {
                // The password is read only once the hotspot is seen, so the text typed at scan
                // time is what SendTickAction later sends.
                if (result.SSID == "smallzhi-ap") {
                    flag = true
                    val et_monitor_pw: EditText = outer.view!!.findViewById(R.id.et_monitor_pw) as EditText
                    var pw = et_monitor_pw.text.toString()
                    pw = pw.trim()
                    outer.PW = pw
                    CommonUtils.closeInputMethod(outer.baseActivity, outer.view!!.findViewById(R.id.ll_monitor_add_step2) as LinearLayout)
                    outer.showSuperDialog("提示", "请连接热点smallzhi-ap后，再点击确定",
                            View.OnClickListener {
                                val wifiInfo = NetUtils.getWifiInfo(outer.baseActivity)
                                if (wifiInfo != null) {
                                    // Android reports SSIDs wrapped in quotes, so the quotes are
                                    // stripped before the name is compared.
                                    val WifiName = wifiInfo.ssid.replace("\"", "").trim { it <= ' ' }
                                    if (WifiName == "smallzhi-ap") {
                                        outer.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step1).setVisibility(View.GONE)
                                        outer.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step2).setVisibility(View.GONE)
                                        outer.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step4).setVisibility(View.VISIBLE)
                                        // Returning here skips the reset below, which would
                                        // otherwise send the user back to step one with the timer
                                        // label at 0s.
                                        outer.startSendInfo()
                                        return@OnClickListener
                                    }
                                }
                                outer.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step1).setVisibility(View.VISIBLE)
                                outer.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step2).setVisibility(View.GONE)
                                outer.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step4).setVisibility(View.GONE)
                                outer.view!!.findViewById<Button>(R.id.btn_monitor_step4).setVisibility(View.VISIBLE)
                                outer.view!!.findViewById<TextView>(R.id.tv_monitor_timer).setText("0s")
                                outer.showToast("请连接热点smallzhi-ap，再点击确定")
                            })
                }
            }
        }
        // flag stays false when results are null or no scan entry matches, so the user is asked to
        // turn on the box's AP mode.
        if (!flag) {
            outer.showToast("请开启小智ap模式")
        }
    }

}
