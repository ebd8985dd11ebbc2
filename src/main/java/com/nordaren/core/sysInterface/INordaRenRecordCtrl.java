/*
 * Recording control: start recording by session id and file path, check the state, stop through a
 * callback, and register or unregister event listeners.
 */
package com.nordaren.core.sysInterface;

import android.support.annotation.NonNull;

public interface INordaRenRecordCtrl {
    boolean xmRecord(String ssid, String pathNameForRecord);

    //================== 视频录制===========================//

    boolean isRecording();

    /**
     * 停止录制
     *
     * @param callback：ssid
     */
    void xmStopRecord(@NonNull OnXmListener<String> callback);


    /**
     * The misspelled name is the contract, and implementers must override it as written.
     */
    boolean reigsterOnXmRecordEventListener(OnXmRecordEventListener mRecordEventListener);

    boolean unregisterOnXmRecordEventListener(OnXmRecordEventListener mRecordEventListener);

    //================== 视频录制结束===========================//
}
