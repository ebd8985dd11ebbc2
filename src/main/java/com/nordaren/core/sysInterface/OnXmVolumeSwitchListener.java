/*
 * Result callback for volume settings that delivers two maps on success and error info on failure.
 */
package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmVolume;

import java.util.HashMap;

/**
 * 音量开关监听
 */
public interface OnXmVolumeSwitchListener {

    /**
     * openStatus maps each tip volume type to a Boolean on/off flag, and value maps each volume
     * value type to an Integer.
     */
    public void onSuc(HashMap<XmVolume.TipVolumeType, Boolean> openStatus, HashMap<XmVolume.VolumeValueType, Integer> value);

    public void onErr(XmErrInfo xmErrInfo);
}
