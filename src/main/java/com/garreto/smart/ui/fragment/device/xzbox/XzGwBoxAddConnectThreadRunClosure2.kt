/*
 * Handles a failed connect attempt that the connect thread reports. Failure is reported only while
 * step 2 is showing and step 4 is not, so a late callback after success, or after leaving step 2,
 * changes nothing.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import android.view.View
import android.widget.LinearLayout
import com.lorrevio.c2.R
import rx.functions.Action1

internal class XzGwBoxAddConnectThreadRunClosure2(private val thread: XzGwBoxAdd.ConnectThread) : Action1<String> {
    override fun call(it: String) {
        // Returning early when the fragment view is gone keeps the !! lookups below from throwing.
        if (thread.add.view == null) return
        if (thread.add.view!!.findViewById<LinearLayout>(R.id.ll_monitor_add_step4).visibility !=
            View.VISIBLE
        ) {
            if (thread.add
                    .view!!
                    .findViewById<LinearLayout>(R.id.ll_monitor_add_step2)
                    .visibility == View.VISIBLE
            ) {
                thread.add.hideProgress()
                thread.add.showToast("蓝牙连接失败")
            }
        }
    }

}
