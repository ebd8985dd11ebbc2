/*
 * Runs one full-configuration fetch through the native call on the owner's handle and settles
 * every listener queued for it. On success the cache and its derived maps are replaced under
 * CONFIG_LOCK before the listeners hear onSuc under PENDING_LOCK; on failure the failure count
 * rises and each listener gets the owner's current error info.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmAllConfigInfo;
import com.nordaren.core.model.XmLedBright;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.log.LogUtil;

import java.util.HashMap;

class AllConfigTask implements Runnable {
    final InfoManagerImpl owner;

    AllConfigTask(InfoManagerImpl enclosing) {
        owner = enclosing;
    }

    @Override
    public void run() {
        XmAllConfigInfo ret = owner.api.native_xmGetAllConfigInfo(owner.handle);
        if (ret != null) {
            LogUtil.error("AllConfig","==xmGetAllConfigInfo 6 "+ret.getAlarmSwitch().getState());
            synchronized (InfoManagerImpl.CONFIG_LOCK) {
                // allConfigInfo is assigned before formatVolumesToMap, which reads its volume
                // data.
                owner.allConfigInfo = ret;
                owner.configLoaded = true;
                // Fresh maps replace the old ones, so a reader still holding an old reference
                // keeps seeing the previous set, not a half-filled one.
                owner.tipSwitches = new HashMap<>();
                owner.extraSwitches = new HashMap<>();
                owner.volumeValues = new HashMap<>();
                owner.formatVolumesToMap(owner.tipSwitches, owner.volumeValues, owner.extraSwitches, owner.allConfigInfo.getVolume());
                owner.ledBright = new XmLedBright();
                owner.ledBright.setMode(owner.allConfigInfo.getLedMode());
                owner.ledBright.setValue(owner.allConfigInfo.getBrightness());
            }
            synchronized (InfoManagerImpl.PENDING_LOCK) {
                for (OnXmSimpleListener listener : owner.pendingConfigListeners) {
                    listener.onSuc();
                }
                // Clearing the queue and configRequested together lets the next request start a
                // new fetch.
                owner.pendingConfigListeners.clear();
                owner.configRequested = false;
            }
        } else {
            LogUtil.error("AllConfig","==xmGetAllConfigInfo 7");
            synchronized (InfoManagerImpl.PENDING_LOCK) {
                owner.configFailCount++;
                for (OnXmSimpleListener listener : owner.pendingConfigListeners) {
                    listener.onErr(owner.system.xmGetErrInfo());
                }
                owner.pendingConfigListeners.clear();
                owner.configRequested = false;
            }
        }
        owner.allConfigTask = null;
    }
}
