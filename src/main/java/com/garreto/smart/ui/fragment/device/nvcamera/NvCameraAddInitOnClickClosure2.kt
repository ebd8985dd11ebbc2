/*
 * Starts pairing when the user confirms the camera password. An empty password only shows a
 * dialog. Otherwise it closes the keyboard, switches the screen to step 4 and starts the smart
 * connection with the fragment's SSID and the password. It then runs a one-second timer that sends
 * each tick through ScanTickFunc, which starts LAN scans and reports success, and then to
 * AddTimerAction on the main thread.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.ralnoto.sdk.smartlink.SmarkLinkTool
import com.garreto.smart.base.utils.CommonUtils
import com.lorrevio.c2.R
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal class NvCameraAddInitOnClickClosure2(val fragment: NvCameraAdd) : Function1<View?, Unit> {
    override fun invoke(v: View?) {
        // This check runs first, so an empty field starts no connection and no timer.
        if (TextUtils.isEmpty(fragment.view!!.findViewById<EditText>(R.id.et_monitor_pw).text.toString())) {
            fragment.showSuperDialog("提示", "密码不为空", null)
        } else {
            CommonUtils.closeInputMethod(fragment.baseActivity, fragment.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step2))
            fragment.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step1).visibility = View.GONE
            fragment.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step2).visibility = View.GONE
            fragment.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step4).visibility = View.VISIBLE
            SmarkLinkTool.StartSmartConnection(6, fragment.SSID, fragment.view!!.findViewById<EditText>(R.id.et_monitor_pw).text.toString())
            // The flag is shared with ScanTickFunc and ScanLanRunnable: a scan thread sets it to
            // true and every tick reads it.
            val isSuc = AtomicReference<Boolean?>()
            isSuc.set(false)
            // The old timer is cancelled before the new one is assigned, so pressing again leaves
            // only one timer running.
            fragment.subscription?.unsubscribe()
            // Resetting the counter makes AddTimerAction's 120-tick limit count from this press.
            fragment.time = 0
            // Ticks are produced on the io scheduler, so ScanTickFunc runs off the main thread,
            // while the UI updates run on the main thread.
            fragment.subscription = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).map(ScanTickFunc(this,isSuc)).observeOn(AndroidSchedulers.mainThread()).subscribe(AddTimerAction(this))

        }
    }

}
