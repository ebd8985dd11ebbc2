/*
 * Loads recorded file ranges into the timeline when it enters a zone with no data. The listener
 * asks xmMonitorModel for the remote files of one camera between the two given times. It turns
 * each file into an XmTimeRect from its start and end time and hands the rects, with the same
 * bounds, to xmTimelineView. Errors are only shown.
 */
package com.garreto.smart.ui.viewmode.nordaren

import android.text.format.Time

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmRemoteFile
import com.nordaren.core.sysInterface.OnXmListener
import com.nordaren.core.view.widget.timeline.OnEnterNoSignZoneListener
import com.nordaren.core.view.widget.timeline.XmTimeRect
import com.nordaren.core.view.widget.timeline.XmTimelineView

internal class NoSignZoneListener(
    private val viewMode: XmMonitorViewMode,
    private val cameraId: Int,
    private val xmTimelineView: XmTimelineView
) : OnEnterNoSignZoneListener {
    override fun onEnterNoSignZone(time: Time, time1: Time) {
        // With no xmMonitorModel the call is skipped and the timeline gets no rects.
        viewMode.xmMonitorModel?.xmGetRemoteDeviceListFromNet(
            cameraId,
            time,
            time1,
            object : OnXmListener<List<XmRemoteFile>> {
                override fun onErr(xmErrInfo: XmErrInfo) {
                    viewMode.showXmErrInfo(
                        "xmGetRemoteDeviceListFromNet",
                        xmErrInfo
                    )
                }

                override fun onSuc(xmRemoteFiles: List<XmRemoteFile>) {
                    val timeRects = ArrayList<XmTimeRect>()
                    for (remoteFile in xmRemoteFiles) {
                        // Null entries are skipped, so a list holding only nulls adds an empty
                        // rect list for that range.
                        if (remoteFile != null) {
                            timeRects.add(
                                XmTimeRect(
                                    remoteFile.startTime,
                                    remoteFile.endTime
                                )
                            )
                        }
                    }
                    xmTimelineView.addTimeRect(timeRects, time, time1)
                }
            })
    }
}
