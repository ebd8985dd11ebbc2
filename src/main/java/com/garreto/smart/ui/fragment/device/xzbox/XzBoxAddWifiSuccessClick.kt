/*
 * Handles the confirm button of the join-hotspot dialog by checking the phone's current Wi-Fi
 * network. On smallzhi-ap, it hides steps one and two, shows step four and calls startSendInfo on
 * XzBoxAdd. Otherwise it resets the screen to step one with the timer at 0s and asks by toast to
 * join the hotspot first.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.view.View
import android.widget.TextView

import com.garreto.smart.base.utils.NetUtils
import com.lorrevio.c2.R

import java.util.concurrent.atomic.AtomicReference

class XzBoxAddWifiSuccessClick(private val listener: XzBoxAddInitWifiSearcherClosure,
                               private val isSuc: AtomicReference<Boolean?>) : View.OnClickListener {
    override fun onClick(v: View) {
        val view = listener.xzBoxAdd.view!!
        //检测是否已经切换成功
        val wifiInfo = NetUtils.getWifiInfo(listener.xzBoxAdd.baseActivity)
        if (wifiInfo != null) {
            // Android reports SSIDs wrapped in quotes, so "\"smallzhi-ap\"" becomes smallzhi-ap;
            // chars up to space are trimmed too.
            val curSsid = wifiInfo.ssid.replace("\"", "").trim { it <= ' ' }
            if (curSsid == "smallzhi-ap") {
                view.findViewById<View>(R.id.ll_monitor_add_step1).visibility = View.GONE
                view.findViewById<View>(R.id.ll_monitor_add_step2).visibility = View.GONE
                view.findViewById<View>(R.id.ll_monitor_add_step4).visibility = View.VISIBLE
                listener.xzBoxAdd.startSendInfo()
                return
            }
        }
        // A null Wi-Fi info or another network lands here.
        view.findViewById<View>(R.id.ll_monitor_add_step1).visibility = View.VISIBLE
        view.findViewById<View>(R.id.ll_monitor_add_step2).visibility = View.GONE
        view.findViewById<View>(R.id.ll_monitor_add_step4).visibility = View.GONE
        view.findViewById<View>(R.id.btn_monitor_step4).visibility = View.VISIBLE
        (view.findViewById<View>(R.id.tv_monitor_timer) as TextView).text = "0s"
        listener.xzBoxAdd.showToast("请连接热点smallzhi-ap，再点击确定")
    }

}
