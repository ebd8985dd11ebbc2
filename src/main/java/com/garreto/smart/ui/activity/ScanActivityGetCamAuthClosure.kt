/*
 * Reacts to a camera permission request reply: success shows a waiting toast, and any other
 * retcode shows the reply message in a dialog where either button restarts scanning.
 */
package com.garreto.smart.ui.activity

import android.view.View
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.utils.Logger
import rx.functions.Action1

internal class ScanActivityGetCamAuthClosure(private val activity: ScanActivity): Action1<BaseRespone<String>> {
    override fun call(r: BaseRespone<String>) {
        Logger.i("getCamAuth:" + r)
        if (r.retcode == 0) {
            activity.showToast("请求权限成功,请等待管理员接受")
        } else {
            activity.showSuperDialog("提示", r.retmsg, View.OnClickListener {
                activity.startScan()
            }, View.OnClickListener {
                activity.startScan()
            })
        }
    }
}
