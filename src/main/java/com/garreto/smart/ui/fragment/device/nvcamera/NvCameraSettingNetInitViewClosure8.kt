/*
 * Click handler that checks the station SSID field and, if it has text, starts a set-network Rx
 * request whose map step runs on the IO scheduler and whose callbacks run on the main thread.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.View
import android.widget.EditText

import com.lorrevio.c2.R

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NvCameraSettingNetInitViewClosure8(val net: NvCameraSettingNet) : (View?) -> Unit {
  val fragment get() = net
  override fun invoke(it: View?) {
    val etSSID = net.view.findViewById(R.id.et_station_sid) as EditText
    if (etSSID.text.toString()=="") {
      net.showToast("wifi名字不为空")
    } else {
      // Cancels any earlier request before starting a new one.
      net.request?.unsubscribe()
      net.request = Observable.just("")
        .subscribeOn(Schedulers.io())
        .map(NvCameraSettingNetInitViewClosure8x1(this))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(NvCameraSettingNetInitViewClosure8x2(this), SetNetworkErrorAction(this))
    }
  }
}
