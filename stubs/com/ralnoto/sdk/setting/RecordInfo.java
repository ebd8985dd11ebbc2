package com.ralnoto.sdk.setting;

/**
 * Stand-in for com.ralnoto.sdk.setting.RecordInfo of the camera's native SDK (not on Maven Central):
 * the camera's recording settings and SD card space (MB; size 0 = no card) as read (nResult 256 = success).
 * nFrameSize 1001 is HD, 1003 SD (is720Enable).
 */
public class RecordInfo {
    int nResult;
    int nDiskSize;
    int nDiskRemainSize;
    int nFrameSize;
    private boolean bAutoRecord;
    private boolean bAlarmRecord;
    private boolean audioEnable;
    private boolean is720Enable;

    public RecordInfo() {
    }

    public int getnResult() {
        return nResult;
    }

    public int getnDiskSize() {
        return nDiskSize;
    }

    public int getnDiskRemainSize() {
        return nDiskRemainSize;
    }

    public int getnFrameSize() {
        return nFrameSize;
    }

    public boolean isbAutoRecord() {
        return bAutoRecord;
    }

    public void setbAutoRecord(boolean bAutoRecord) {
        this.bAutoRecord = bAutoRecord;
    }

    public boolean isbAlarmRecord() {
        return bAlarmRecord;
    }

    public void setbAlarmRecord(boolean bAlarmRecord) {
        this.bAlarmRecord = bAlarmRecord;
    }

    public boolean isAudioEnable() {
        return audioEnable;
    }

    public void setAudioEnable(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }

    public boolean isIs720Enable() {
        return is720Enable;
    }

    public void setIs720Enable(boolean is720Enable) {
        this.is720Enable = is720Enable;
    }
}
