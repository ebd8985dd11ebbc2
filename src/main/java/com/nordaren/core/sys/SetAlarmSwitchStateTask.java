/*
 * Applies an alarm switch setting on a worker thread after checking for a TF card. The card list
 * comes from the all-config cache when present and from the native API otherwise, and is written
 * back to the cache. A successful set caches the switch, notifies AlarmSwitch cache listeners,
 * then calls onSuc.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmAlarmInfo;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmInfoCacheState;
import com.nordaren.core.model.XmTFCard;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

import java.util.List;

class SetAlarmSwitchStateTask implements Runnable {
    final OnXmSimpleListener listener;
    final InfoManagerImpl controller;
    final XmAlarmInfo alarmInfo;

    SetAlarmSwitchStateTask(InfoManagerImpl controller, OnXmSimpleListener listener, XmAlarmInfo alarmInfo) {
        this.controller = controller;
        this.listener = listener;
        this.alarmInfo = alarmInfo;
    }

    @Override
    public void run() {
        AppLog.logThread("xmSetAlarmSwitchState thread");
        // A cached list, even an empty one, is reused without asking the device again.
        List<XmTFCard> tfCards = controller.allConfigInfo.getTfCard() == null ? controller.api.native_xmGetTFCardInfo(controller.handle) : controller.allConfigInfo.getTfCard();
        if (tfCards == null) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            controller.allConfigInfo.setTfCard(tfCards);
            // Only a nonzero state is refused without a card, so state 0 is still sent when the
            // list is empty; a refused request never reaches the native set call.
            if (tfCards.size() == 0 && alarmInfo.getState() != 0) {
                //SD卡没有插入
                listener.onErr(new XmErrInfo(136L, 600013L, "ipc have no tfcard"));
            } else {
                if (!controller.api.native_xmSetAlarmSwitch(controller.handle, alarmInfo)) {
                    listener.onErr(controller.system.xmGetErrInfo());
                } else {
                    controller.allConfigInfo.setAlarmSwitch(alarmInfo);
                    controller.notifyCacheStateChanged(XmInfoCacheState.AlarmSwitch);
                    listener.onSuc();
                }
            }
        }
        // Cleared on every path.
        controller.setAlarmSwitchTask = null;
    }
}
