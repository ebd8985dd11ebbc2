package com.ralnoto.sdk.media;

import com.ralnoto.sdk.custom.RecordFileInfo;
import com.ralnoto.sdk.sim.SimCamera;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stand-in for the record-file search of the camera's native SDK (not on Maven Central): lists the recordings
 * on the simulated camera's SD card that start on a day between two times. (For NvCameraSearchBack.)
 */
public final class RecordFileHelper {
    private RecordFileHelper() {
    }

    /** The recordings of nFileType (Defines.FILE_TYPE_*, 0 = all), or null if the handle is no session with the camera. */
    public static ArrayList<RecordFileInfo> getRecordFiles(LoginHandle handle, int nFileType, short nYear, short nMonth,
                                                           short nDay, short nStartHour, short nStartMin,
                                                           short nEndHour, short nEndMin) {
        SimCamera cam = SimCamera.get();
        if (!cam.accepts(handle)) return null;
        return cam.findRecordings(nFileType, String.format(Locale.US, "%04d-%02d-%02d", nYear, nMonth, nDay),
                String.format(Locale.US, "%02d:%02d", nStartHour, nStartMin),
                String.format(Locale.US, "%02d:%02d", nEndHour, nEndMin));
    }
}
