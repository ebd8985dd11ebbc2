/*
 * Starts binding a camera to Wi-Fi when clicked. It checks the password, switches the page to the
 * step-4 progress panel and asks the view-mode to add the monitor with the stored SSID and
 * password. A once-a-second counter then runs on the main thread. Through the listener, cameras
 * already added and connection errors go to showErr, and success goes to addSuc on the main
 * thread. The counter calls showErr once it passes 120.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.nordaren.core.model.XmDevice
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmBindListener
import com.garreto.smart.base.utils.CommonUtils
import com.lorrevio.c2.R
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class NordaRenAddInitOnClickClosure2(val add: NordaRenAdd) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        val pwd = add.view!!.findViewById<EditText>(R.id.et_monitor_pw)
        // Only an empty string is rejected; spaces alone pass, since the text is not trimmed here.
        if (TextUtils.isEmpty(pwd.text.toString())) {
            add.showSuperDialog("提示", "密码不为空", null)
            return
        }
        CommonUtils.closeInputMethod(add.baseActivity, add.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step2))
        add.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step1).visibility = View.GONE
        add.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step2).visibility = View.GONE
        add.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step4).visibility = View.VISIBLE
        add.nordaRenViewMode?.addXmMonitor(add.SSID,
            add.view!!.findViewById<EditText>(R.id.et_monitor_pw).text.toString(),
            object : OnXmBindListener {
                override fun addErr(wifiName: String?, error: XmErrInfo?) {
                }

                override fun addedByOther(phone: String?, deviceId: String?) {
                    add.showErr("该摄像头已经被${phone}添加")
                }

                override fun onDevConnectMgrErr(errString: String?) {
                    add.showErr("添加失败,请重试")
                }

                override fun addedBySelf(errString: String?, deviceId: String?) {
                    add.showErr("添加失败,请重试")
                }

                override fun addedSuccess(p0: XmDevice) {
                    Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<String?> {
                        override fun call(it: String?) {
                            add.addSuc(p0)
                        }
                    })
                }
            })
        // Cancelling any earlier counter first keeps a second tap from running two intervals that
        // both increment time.
        add.subscription?.unsubscribe()
        add.time = 0
        // Tick once a second; give up after 120 seconds
        add.subscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    add.time += 1
                    // time counts ticks, so ticks 1 to 120 show "1s" to "120s", and the 121st tick
                    // triggers the error and stops the interval.
                    if (add.time > 120) {
                        add.showErr("添加失败,请稍后再试")
                        add.subscription?.unsubscribe()
                    } else {
                        add.view!!.findViewById<TextView>(R.id.tv_monitor_timer).text = "${add.time}s"
                    }
                }
        add.view!!.findViewById<TextView>(R.id.tv_monitor_step4).text = "正在连接监控摄像头..."

    }


}
