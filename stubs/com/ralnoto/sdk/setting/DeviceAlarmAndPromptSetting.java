package com.ralnoto.sdk.setting;

import com.ralnoto.sdk.custom.DeviceInfo;
import com.ralnoto.sdk.defines.ResultCode;
import com.ralnoto.sdk.sim.SimCamera;

/**
 * Stand-in for com.ralnoto.sdk.setting.DeviceAlarmAndPromptSetting of the camera's native SDK (not on Maven
 * Central): reads and writes the simulated camera's alarm and voice-prompt settings. The camera has alarm and
 * voice-prompt settings and no external alarm input.
 */
public final class DeviceAlarmAndPromptSetting {
    private DeviceAlarmAndPromptSetting() {
    }

    public static AlarmAndPromptInfo getAlarmAndPropmt(DeviceInfo info) {
        SimCamera cam = SimCamera.get();
        AlarmAndPromptInfo r = new AlarmAndPromptInfo();
        synchronized (cam) {
            r.nResult = cam.check(info);
            if (r.nResult != ResultCode.RESULT_CODE_SUCCESS) return r;
            r.hasAlarmConfig = true;
            r.bMainAlarmSwitch = cam.mainAlarm;
            r.hasVoicePromptsConfig = true;
            r.bAlarmVoiceSwitch = cam.alarmVoice;
            r.bVoicePromptsMainSwitch = cam.voicePromptsMain;
            r.nLanguage = cam.language;
            r.hasExIOConfig = false;
            r.nIOMode = cam.ioMode;
            r.bMotionAlarmSwitch = cam.motionAlarm;
        }
        return r;
    }

    /** Writes the settings (nLanguage 1000 Chinese, 1100 English; n1..n23 the alarm values) and reads them back. */
    public static AlarmAndPromptInfo setAlarmAndPropmt(DeviceInfo info, boolean hasAlarmConfig, boolean bMainAlarmSwitch,
            boolean hasVoicePromptsConfig, boolean bAlarmVoiceSwitch, boolean bVoicePromptsMainSwitch, int nLanguage,
            boolean hasExIOConfig, int nIOMode, boolean bMotionAlarmSwitch,
            int n1, int n2, int n3, int n4, int n5, int n6, int n7, int n8, int n9, int n10, int n11, int n12,
            int n13, int n14, int n15, int n16, int n17, int n18, int n19, int n20, int n21, int n22, int n23,
            int[] alarmArea) {
        SimCamera cam = SimCamera.get();
        synchronized (cam) {
            int code = cam.check(info);
            if (code != ResultCode.RESULT_CODE_SUCCESS) {
                AlarmAndPromptInfo r = new AlarmAndPromptInfo();
                r.nResult = code;
                return r;
            }
            if (hasAlarmConfig) {
                cam.mainAlarm = bMainAlarmSwitch;
                cam.motionAlarm = bMotionAlarmSwitch;
                cam.alarmValues = new int[]{n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, n13, n14, n15, n16,
                        n17, n18, n19, n20, n21, n22, n23};
            }
            if (hasVoicePromptsConfig) {
                cam.alarmVoice = bAlarmVoiceSwitch;
                cam.voicePromptsMain = bVoicePromptsMainSwitch;
                cam.language = nLanguage;
            }
            if (hasExIOConfig) cam.ioMode = nIOMode;
        }
        return getAlarmAndPropmt(info);
    }
}
