/*
 * Handles a timeline request to enter playback: it stops live view unless playback is already
 * running, then fetches the camera's recorded files for the chosen time range, then starts
 * playback of the first file returned. Each step runs inside the previous step's success callback,
 * so playback only starts after the list query succeeds. Shared state lives on the view mode:
 * isBackPlay, the static playId and backPlayId, and the timer. Each nested listener keeps the one
 * that created it as its owner.
 */
package com.garreto.smart.ui.viewmode.nordaren

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmRemoteFile
import com.nordaren.core.sysInterface.OnXmListener
import com.nordaren.core.view.decoderView.XmGlView
import com.nordaren.core.view.widget.timeline.OnEnterPlaybackListener
import com.nordaren.core.view.widget.timeline.XmTimeRect
import com.nordaren.core.view.widget.timeline.XmTimelineView
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.app.Setting
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

internal class PlaybackListener(
    private val mode: XmMonitorViewMode,
    private val cameraId: Int,
    val xmGlView: XmGlView,
    val xmTimelineView: XmTimelineView
) : OnEnterPlaybackListener {

    /**
     * The rect's BeginTime and EndTime bound the recording search.
     */
    override fun onEnterPlayback(xmTimeRect: XmTimeRect, playMode: Int) {
        // Live view is stopped only on the first entry; later entries keep the running playback
        // until a new file is found.
        if (!mode.isBackPlay) {
            mode.xmMonitorModel?.xmDeviceStopPlay(XmMonitorViewMode.playId)
        }
        // Here this is the PlaybackListener, so the list listener's owner is the timeline
        // listener.
        mode.xmMonitorModel?.xmGetRemoteDeviceListFromNet(cameraId, xmTimeRect.BeginTime, xmTimeRect.EndTime, object : XmRemoteList(this) {

            override fun onErr(xmErrInfo: XmErrInfo) {
                mode.showXmErrInfo("xmGetRemoteDeviceListFromNet", xmErrInfo)
            }

            override fun onSuc(xmRemoteFiles: List<XmRemoteFile>) {
                // If the list is empty, remoteFile stays null and nothing happens: no playback
                // starts and no error is shown.
                val remoteFile = if (xmRemoteFiles.size >= 1) xmRemoteFiles[0] else null
                if (remoteFile != null) {
                    // Any earlier playback is stopped before the new one starts, so backPlayId
                    // always names the stream that is running.
                    if (mode.isBackPlay) {
                        mode.xmMonitorModel?.xmStopPlayback(XmMonitorViewMode.backPlayId)
                    }
                    // Here this is the XmRemoteList object, which becomes the start listener's
                    // owner.
                    mode.xmMonitorModel?.xmStartPlayback(xmGlView, cameraId, remoteFile, playMode, object : XmRemoteListSuc(this) {

                        override fun onErr(xmErrInfo: XmErrInfo) {
                            mode.showXmErrInfo("xmStartPlayback", xmErrInfo)
                        }

                        override fun onSuc(integer: Int?) {
                            mode.isBackPlay = true
                            // The returned id is kept statically, so the next stop call can reach
                            // this stream.
                            XmMonitorViewMode.backPlayId = integer!!
                            // The sound choice is saved per camera; for example, camera 3 reads
                            // the key monitor_vol3.
                            val isVol = Setting(BaseApplication.getInstance().applicationContext, "ZiWuXianSmart2").loadBoolean("monitor_vol" + cameraId)
                            if (isVol) {
                                mode.xmMonitorModel?.openPlaybackAudio()
                            } else {
                                mode.xmMonitorModel?.closePlaybackAudio()
                            }
                            // Any earlier one-minute timer is unsubscribed first, so only one
                            // stays active.
                            if (mode.timer != null)
                                mode.timer!!.unsubscribe()
                            // Ticks arrive every minute on the main thread and go to the closure
                            // that owns this start listener.
                            mode.timer = Observable
                                .interval(1, TimeUnit.MINUTES)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(XmMonitorViewModeXmGetRemoteDeviceListFromNetOnSucOnSucClosure2x1x1x1(this))
                        }
                    })
                }
            }
        })
    }
}

/** 回放：查录像列表的监听，owner 是发起查询的 PlaybackListener */
internal abstract class XmRemoteList(val owner: PlaybackListener) : OnXmListener<List<XmRemoteFile>>

/** 回放：开始回放的监听，owner 是查到录像的 XmRemoteList */
internal abstract class XmRemoteListSuc(val owner: XmRemoteList) : OnXmListener<Int>
