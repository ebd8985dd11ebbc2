/*
 * On tap, it checks network connectivity first; if there is none, it calls stopSmallState and
 * shows an error dialog. Otherwise it requests the record-audio permission. If granted, it calls
 * stopSmallState and opens the NordaRenActivity xmPlay screen for the bound camera. If denied, it
 * only shows a toast.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.Manifest
import android.view.View
import com.tbruyelle.rxpermissions.RxPermissions
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.ui.activity.NordaRenActivity

internal class NordaRenPlayInitSmallClosure2(private val fragment: NordaRenPlay) : ((View?) -> Unit) {
    override fun invoke(it: View?) {
        val isWifi = NetUtils.isNetworkConnected(fragment.baseActivity)
        if (!isWifi) {
            fragment.stopSmallState()
            fragment.showSuperDialog("提示","网络错误，请稍后再试", SmallRecordNetworkErrorClick)
            return
        }
        val rxPermissions = RxPermissions(fragment.baseActivity!!)
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe {t ->
            if (t) {
                fragment.stopSmallState()
                // Nothing is launched if either the activity or the camera is null.
                fragment.baseActivity?.let { activity ->
                    fragment.deviceCamera?.let { it1 ->
                        NordaRenActivity.skip.xmPlay(activity,
                                it1
                        )
                    }
                }
            } else {
                fragment.showToast("缺少录音权限")
            }
        }
    }
}
