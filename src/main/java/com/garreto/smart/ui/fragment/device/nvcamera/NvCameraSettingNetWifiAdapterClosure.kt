/*
 * Binds scanned WiFi entries to list rows: SSID text, a connected label when it matches the
 * fragment's current network name, a signal icon chosen by level band, and a tap handler that
 * fills the station fields.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import android.widget.EditText

import com.ralnoto.sdk.setting.WifiInfo
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.ziwuxian.c2.R

import org.jetbrains.anko.onClick

class NvCameraSettingNetWifiAdapterClosure(private val net: NvCameraSettingNet,
                         layoutResId: Int, data: MutableList<WifiInfo>) :
  BaseQuickAdapter<WifiInfo, BaseViewHolder>(layoutResId, data) {
  override fun convert(helper: BaseViewHolder, item: WifiInfo) {
    helper.setText(R.id.wifi_setting_item_ssid, item.ssid)
    if (net.wifiNow?.strWifiName==item.ssid) {
      helper.setText(R.id.wifi_setting_item_state, "已连接")
    } else {
      helper.setText(R.id.wifi_setting_item_state, "未连接")
    }
    // Levels are bucketed into the closed ranges 1–10, 11–25, 26–50, 51–75 and 76–100; e.g. 30.0
    // picks hi_camera_2, while 0, 10.5 or 101 fall in no range, so no setImage call is made.
    if (item.signalLevel in 1.0..10.0) {
      net.setImage(R.drawable.hi_camera_0, helper.getView(R.id.iv_wifi_setting_item_signal_intensity))
    }
    if (item.signalLevel in 11.0..25.0) {
      net.setImage(R.drawable.hi_camera_1, helper.getView(R.id.iv_wifi_setting_item_signal_intensity))
    }
    if (item.signalLevel in 26.0..50.0) {
      net.setImage(R.drawable.hi_camera_2, helper.getView(R.id.iv_wifi_setting_item_signal_intensity))
    }
    if (item.signalLevel in 51.0..75.0) {
      net.setImage(R.drawable.hi_camera_3, helper.getView(R.id.iv_wifi_setting_item_signal_intensity))
    }
    if (item.signalLevel in 76.0..100.0) {
      net.setImage(R.drawable.hi_camera_4, helper.getView(R.id.iv_wifi_setting_item_signal_intensity))
    }
    // The password lookup key is built from the field's text right after setting it, so it equals
    // the item's SSID.
    helper.getView<View>(R.id.ll_wifi_item).onClick {
      (net.view.findViewById(com.lorrevio.c2.R.id.et_station_sid) as EditText).setText(item.ssid)
      // Fill in the password saved for this SSID, if any
      val wifiPwd: String? = net.setting?.loadString("wifi_save_pwd:" + (net.view.findViewById(com.lorrevio.c2.R.id.et_station_sid) as EditText).text.toString())
      // A null or empty saved password clears the field, so a password typed for another network
      // does not linger.
      if (wifiPwd != null && wifiPwd != "") {
        (net.view.findViewById(com.lorrevio.c2.R.id.et_station_pwd) as EditText).setText(wifiPwd)
      } else {
        (net.view.findViewById(com.lorrevio.c2.R.id.et_station_pwd) as EditText).setText("")
      }
    }
  }
}
