/*
 * Operations on the device linking layer that LanBindTask and SsidLinkTask drive. They cover
 * preparing and starting a link, and switching smart link, voice link and broadcasting on or off.
 * They also start broadcasts, searches and binds that report through callbacks, and stop and
 * release the link.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmLanBindInfo;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sysInterface.OnXmDetailListener;
import com.nordaren.core.sysInterface.OnXmListener;

public interface LinkController {
    /**
     * Single-method callback set through setCallback; both tasks here pass listeners whose
     * onAction does nothing.
     */
    interface ActionListener {
        void onAction();
    }
    interface LinkEventListener {
        void onSuccess();
        void onError(XmErrInfo error);
        void onCancel();
        void onFinish();
    }

    boolean start();
    boolean startWithCallback(String taskId, LinkEventListener linkEventListener);
    boolean startBroadcastForSsid(String taskId, XmSysDataDef.XmBroadcastInfo info, OnXmListener<String> searchCallback);
    boolean startBroadcastWithUuid(XmSysDataDef.XmBroadcastInfo info, OnXmListener<String> searchCallback);
    boolean startSmartLink(XmSysDataDef.XmBroadcastInfo info);
    boolean startVoiceLink(XmSysDataDef.XmBroadcastInfo info);
    boolean startBindByKey(String taskId, String uuid, OnXmListener<String> searchCallback);
    boolean searchDevices(String taskId, String uuid, OnXmDetailListener<XmDevice, String> xmDeviceListener);
    /**
     * The password and device ssid are passed separately from info. LanBindTask leaves the ssid
     * and psw of info null and supplies them here.
     */
    boolean startLanBind(String taskId, final String psw, final String dev_ssid, XmSysDataDef.XmBroadcastInfo info, OnXmListener<XmLanBindInfo> lanBindInfo);
    boolean setIpcStatusCallback(XmSysDataDef.XmIPCStatusCallback callback);
    boolean setSmartLink(boolean start);
    void setVoiceLink(boolean enabled);
    boolean prepareLink();
    void setBroadcastEnabled(boolean enabled);
    void stopLink();
    void setCallback(ActionListener callback);
    void release();
}
