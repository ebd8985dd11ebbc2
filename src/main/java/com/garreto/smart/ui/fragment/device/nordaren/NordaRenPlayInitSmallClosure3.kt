/*
 * Handles the play tap through a chain of guards that each call stopSmallState and return: no
 * network, a disconnected device-manager session (which also starts a re-login), or isSmallPlay
 * already set, which makes the tap a stop. Past the guards, it queries the device's online state
 * and calls playSmallState at once without waiting. Only an error from that query undoes this by
 * stopping playback and showing an offline dialog.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

internal class NordaRenPlayInitSmallClosure3(private val fragment: NordaRenPlay) : ((View?) -> Unit) {
    override fun invoke(it: View?) {
        val isWifi = NetUtils.isNetworkConnected(fragment.baseActivity)
        if (!isWifi) {
            fragment.stopSmallState()
            fragment.showSuperDialog("提示","网络错误，请稍后再试", SmallPlayNetworkErrorClick)
            return
        } else if (!XmMonitorViewMode.getInstance(BaseApplication.getInstance()).isXmMgrConnected()) {
            fragment.stopSmallState()
            XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmMgr(false)
            fragment.showSuperDialog("提示","服务器不在线，请稍后再试", SmallPlayLoginFailedClick)
            return
        } else if (fragment.isSmallPlay) {
            fragment.stopSmallState()
            return
        }
        fragment.isClickPlay = true
        val isLogin = fragment.nordaRenViewMode?.isXmMgrConnected()
        if (!isLogin!!) {
            fragment.nordaRenViewMode?.loginXmMgr(false)
            fragment.showSuperDialog("提示","服务器不在线，请稍后再试", SmallPlayServerOfflineClick)
            return
        }
        // Unregistering first keeps fragment.online from being registered twice across repeated
        // taps.
        fragment.nordaRenViewMode?.unregisterOnDevOnlineStateListener(fragment.online)
        fragment.nordaRenViewMode?.registerOnDevOnlineStateListener(fragment.online)
        // dev_id is parsed as an Int, so a non-numeric id throws before the query starts.
        fragment.nordaRenViewMode?.xmGetOnlineState(Integer.parseInt(fragment.deviceCamera!!.dev_id), object : OnXmSimpleListener {
            override fun onSuc() {
            }
            override fun onErr(xmErrInfo: XmErrInfo) {
                fragment.isClickPlay = false
                Observable.just("主线程").observeOn(AndroidSchedulers
                        .mainThread()).subscribe {
                    fragment.nordaRenViewMode?.xmDeviceStopPlay()
                    fragment.stopSmallState()
                    fragment.showSuperDialog("提示","摄像头不在线，请稍后再试", SmallCameraOfflineClick)
                }
            }
        })
        fragment.playSmallState()
    }
}
