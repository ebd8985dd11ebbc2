package com.ralnoto.sdk.setting;

import com.ralnoto.sdk.custom.DeviceInfo;
import com.ralnoto.sdk.defines.Defines;
import com.ralnoto.sdk.defines.ResultCode;
import com.ralnoto.sdk.sim.SimCamera;

/**
 * Stand-in for com.ralnoto.sdk.setting.DeviceRecordSetting of the camera's native SDK (not on Maven Central):
 * reads and writes the simulated camera's recording settings and reports its SD card space.
 */
public final class DeviceRecordSetting {
    private DeviceRecordSetting() {
    }

    public static RecordInfo getRecordSetting(DeviceInfo info) {
        SimCamera cam = SimCamera.get();
        RecordInfo r = new RecordInfo();
        synchronized (cam) {
            r.nResult = cam.check(info);
            if (r.nResult != ResultCode.RESULT_CODE_SUCCESS) return r;
            r.nDiskSize = cam.diskSizeMb;
            r.nDiskRemainSize = cam.diskRemainMb();
            r.nFrameSize = cam.frameSize;
            r.setbAutoRecord(cam.autoRecord);
            r.setbAlarmRecord(cam.alarmRecord);
            r.setAudioEnable(cam.recordAudio);
            r.setIs720Enable(cam.frameSize == 1003);
        }
        return r;
    }

    /**
     * nFullOperation: Defines.NV_RECORD_OP_RECORVER (1300, overwrite when full) or NV_RECORD_OP_STOP;
     * nFrameSize 1001 HD / 1003 SD; nAudio Defines.AUDIO_ENABLE_OFF (1001) turns sound off. Answers the settings read back.
     */
    public static RecordInfo setRecordSetting(DeviceInfo info, boolean bAutoRecord, boolean bAlarmRecord,
                                              int nFullOperation, int nFrameSize, int nAudio) {
        SimCamera cam = SimCamera.get();
        synchronized (cam) {
            int code = cam.check(info);
            if (code == ResultCode.RESULT_CODE_SUCCESS && nFrameSize != 1001 && nFrameSize != 1003) {
                code = ResultCode.RESULE_CODE_FAIL_PARAM_ERR;
            }
            if (code != ResultCode.RESULT_CODE_SUCCESS) {
                RecordInfo r = new RecordInfo();
                r.nResult = code;
                return r;
            }
            cam.autoRecord = bAutoRecord;
            cam.alarmRecord = bAlarmRecord;
            cam.fullOperation = nFullOperation;
            cam.frameSize = nFrameSize;
            cam.recordAudio = nAudio != Defines.AUDIO_ENABLE_OFF;
        }
        return getRecordSetting(info);
    }
}
