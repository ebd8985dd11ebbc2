/*
 * Calls ScrollByCenterTime(60000L) on the timeline reached through the owner chain at each tick,
 * ignoring the tick's value.
 */
package com.garreto.smart.ui.viewmode.nordaren

import rx.functions.Action1

internal class XmMonitorViewModeXmGetRemoteDeviceListFromNetOnSucOnSucClosure2x1x1x1(private val owner: XmRemoteListSuc) : Action1<Long> {
    override fun call(aLong: Long?) {
        owner.owner.owner.xmTimelineView.ScrollByCenterTime(60000L)
    }
}
