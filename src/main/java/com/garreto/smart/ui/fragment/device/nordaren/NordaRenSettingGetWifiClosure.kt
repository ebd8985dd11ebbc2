/*
 * Loads the device's Wi-Fi and firmware info and shows the model, SSID, version, IP and MAC on the
 * settings screen, retrying on some errors. Both errors and results switch to the main thread
 * before they touch views. nordaRenSetting.timeSub8 is shared by the one-second retry timer and
 * the success subscription, so starting either one cancels whichever is still pending.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.widget.TextView
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmWifi
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.base.utils.CommonUtils
import com.lorrevio.c2.R
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NordaRenSettingGetWifiClosure internal constructor(internal val nordaRenSetting: NordaRenSetting) : OnXmListener<XmWifi> {

	override fun onErr(xmErrInfo: XmErrInfo) {
		// Errors that arrive after the screen is gone are ignored, and this also ends the retry
		// loop.
		if (nordaRenSetting.isAlive) {
			Observable.just("主线程")
					.observeOn(AndroidSchedulers.mainThread()).subscribe {
						// Retry after a second for 500001, at once for 15000; otherwise give up and close
						if (xmErrInfo.errCode == 500001) {
							if (nordaRenSetting.timeSub8 != null) {
								nordaRenSetting.timeSub8!!.unsubscribe()
							}
							// Observable.timer emits on RxJava's computation scheduler by default,
							// so getWifi is called off the main thread here.
							nordaRenSetting.timeSub8 = Observable.timer(1, TimeUnit.SECONDS).subscribe {
								nordaRenSetting.getWifi()
							}
						} else if (xmErrInfo.errCode == 15000) {
							nordaRenSetting.getWifi()
						} else {
							Observable.just("主线程")
									.observeOn(AndroidSchedulers.mainThread()).subscribe {
										nordaRenSetting.hideProgress()
										nordaRenSetting.showToast("打开失败")
										nordaRenSetting.close()
									}
						}
					}
		}
	}

	override fun onSuc(xmWifi: XmWifi) {
		if (nordaRenSetting.timeSub8 != null) {
			nordaRenSetting.timeSub8!!.unsubscribe()
		}
		nordaRenSetting.timeSub8 = Observable.just("主线程")
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					nordaRenSetting.canHideProgress()
					// Splits version on "_" and drops trailing empty pieces, so "X_M1_2" gives
					// ["X","M1","2"] and the model label shows "M1". A version with no "_" leaves
					// the label unchanged.
					val model: Array<String> = xmWifi.version.split("_".toRegex()).dropLastWhile { it.isEmpty() }
							.toTypedArray()
					if (model.size > 1) {
						val tv_setting_model = nordaRenSetting.view.findViewById<TextView>(R.id.tv_setting_model)
						tv_setting_model.text = model[1]
					}
					val tv_setting_wifi = nordaRenSetting.view.findViewById<TextView>(R.id.tv_setting_wifi)
					tv_setting_wifi.text = xmWifi.currentssid
					val tv_setting_version = nordaRenSetting.view.findViewById<TextView>(R.id.tv_setting_version)
					tv_setting_version.text = xmWifi.version
					val tv_setting_ip = nordaRenSetting.view.findViewById<TextView>(R.id.tv_setting_ip)
					// localIp arrives as an Int and is turned into text by CommonUtils.intToIp.
					tv_setting_ip.text = CommonUtils.intToIp(xmWifi.localIp)
					val tv_setting_mac = nordaRenSetting.view.findViewById<TextView>(R.id.tv_setting_mac)
					tv_setting_mac.text = xmWifi.mac
				}) { }
	}
}
