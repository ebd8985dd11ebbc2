/*
 * Handles the start result of a device play request. Success forwards to lis, clears the retry
 * counter, stores the play id and turns audio on or off from a saved flag for the camera. Errors
 * are counted in rePlayCount and lead to a replay, a manager reconnect, or a final report of code
 * 50001 to lis.
 */
package com.garreto.smart.ui.viewmode.nordaren

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.nordaren.core.sysInterface.OnXmStartResultListener
import com.nordaren.core.view.decoderView.XmGlView
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.app.Setting
import com.garreto.smart.base.utils.Logger

import java.util.concurrent.TimeUnit

import rx.Observable

internal class XmDevicePlayStartListener(
    private val viewMode: XmMonitorViewMode,
    private val lis: OnXmStartResultListener,
    private val cameraId: Int,
    private val xmGlView: XmGlView
) : OnXmStartResultListener {

    override fun onStartSuc(b: Boolean, i: Int, i1: Int) {
        lis.onStartSuc(b, i, i1);
        viewMode.rePlayCount = 0
        // The id is kept on the companion so that a later failure can stop this stream through
        // xmDeviceStopPlay.
        XmMonitorViewMode.playId = i1
        val m_setting = Setting(BaseApplication.getInstance().applicationContext, "ZiWuXianSmart2")
        val isVol = m_setting.loadBoolean("monitor_vol$cameraId")
        if (isVol) {
            viewMode.xmMonitorModel?.openPlayAudio()
        } else {
            viewMode.xmMonitorModel?.closePlayAudio()
        }
    }

    override fun onStartErr(xmErrInfo: XmErrInfo) {
        viewMode.showXmErrInfo("xmDevicePlay", xmErrInfo)
        viewMode.rePlayCount += 1
        // Only success or a final report resets rePlayCount, so retries add up. For example, the
        // 15th failure in a row raises it from 14 to 15 and is reported as 50001, whatever its own
        // code.
        if (viewMode.rePlayCount >= 15) {
            xmErrInfo.errCode = 50001
            lis.onStartErr(xmErrInfo)
            viewMode.rePlayCount = 0
        } else if (xmErrInfo.errCode.toInt() == 11501) {
            viewMode.xmMgrDisconnect()
            viewMode.xmMonitorModel?.loginXmMgr(object : OnXmSimpleListener {
                override fun onErr(xmErrInfo: XmErrInfo) {
                    viewMode.showXmErrInfo("xmDevicePlay:loginXmMgr", xmErrInfo)
                    val user = viewMode.systemMode!!.queryUserNow()
                    if (user != null) {
                        viewMode.loginXmAccount(user.userid!!)
                    }
                }

                override fun onSuc() {
                    Logger.i("loginXmMgr:suc")
                    viewMode.xmDevicePlay(xmGlView, cameraId, lis, true)
                }
            })
        } else if (xmErrInfo.errCode.toInt() == 500001) {
            xmErrInfo.errCode = 50001
            lis.onStartErr(xmErrInfo)
            viewMode.rePlayCount = 0
        } else if (xmErrInfo.errCode.toInt() == 50001) {
            xmErrInfo.errCode = 50001
            lis.onStartErr(xmErrInfo)
            viewMode.rePlayCount = 0
        } else {
            viewMode.xmMonitorModel?.xmDeviceStopPlay(XmMonitorViewMode.playId)
            viewMode.timer_play?.unsubscribe()
            viewMode.timer_play = Observable.timer(1, TimeUnit.SECONDS).subscribe {
                viewMode.xmDevicePlay(xmGlView, cameraId, lis, true)
                Logger.e("xmDevicePlay:rePlay")
            }
        }
    }
}
