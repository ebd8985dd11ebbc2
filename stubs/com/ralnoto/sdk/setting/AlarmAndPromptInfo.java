package com.ralnoto.sdk.setting;

/**
 * Stand-in for com.ralnoto.sdk.setting.AlarmAndPromptInfo of the camera's native SDK (not on Maven Central):
 * the camera's alarm and voice-prompt settings as read (nResult: a ResultCode value, 256 = success).
 */
public class AlarmAndPromptInfo {
    int nResult;
    boolean hasAlarmConfig;
    boolean bMainAlarmSwitch;
    boolean hasVoicePromptsConfig;
    boolean bAlarmVoiceSwitch;
    boolean bVoicePromptsMainSwitch;
    int nLanguage;
    boolean hasExIOConfig;
    int nIOMode;
    boolean bMotionAlarmSwitch;

    public int getnResult() {
        return nResult;
    }

    public boolean isHasAlarmConfig() {
        return hasAlarmConfig;
    }

    public boolean isbMainAlarmSwitch() {
        return bMainAlarmSwitch;
    }

    public boolean isHasVoicePromptsConfig() {
        return hasVoicePromptsConfig;
    }

    public boolean isbAlarmVoiceSwitch() {
        return bAlarmVoiceSwitch;
    }

    public boolean isbVoicePromptsMainSwitch() {
        return bVoicePromptsMainSwitch;
    }

    /** Defines.NV_LANGUAGE_CN (1000) or NV_LANGUAGE_EN (1100). */
    public int getnLanguage() {
        return nLanguage;
    }

    public boolean isHasExIOConfig() {
        return hasExIOConfig;
    }

    public int getnIOMode() {
        return nIOMode;
    }

    public boolean isbMotionAlarmSwitch() {
        return bMotionAlarmSwitch;
    }
}
