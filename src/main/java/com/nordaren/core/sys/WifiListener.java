/*
 * Callback for the Wi-Fi query made by RemoteListTask. Success and error both lead to the same
 * native remote-file query over the task's camera index and time range. The task's listener gets
 * the file list or, when the query returns null, the latest native error.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmRemoteFile;
import com.nordaren.core.model.XmWifi;
import com.nordaren.core.sysInterface.OnXmListener;

import java.util.List;

class WifiListener implements OnXmListener<XmWifi> {
    final RemoteListTask task;

    WifiListener(RemoteListTask task) {
        this.task = task;
    }

    
    public void onWifiReady(XmWifi dir) {
        List<XmRemoteFile> filterFiles = this.task.system.sysApi.native_xmGetRemoteFiles(this.task.cameraIndex, this.task.startTime, this.task.endTime, false);
        if (this.task.listener != null) {
            if (filterFiles == null)
                this.task.listener.onErr(this.task.system.xmGetErrInfo());
            else
                this.task.listener.onSuc(filterFiles);
        }

    }

    /**
     * A Wi-Fi error does not stop the listing; the file query still runs.
     */
    @Override
    public void onErr(XmErrInfo errInfo) {

        List<XmRemoteFile> filterFiles = this.task.system.sysApi.native_xmGetRemoteFiles(this.task.cameraIndex, this.task.startTime, this.task.endTime, false);
        if (this.task.listener != null) {
            if (filterFiles == null)
                this.task.listener.onErr(this.task.system.xmGetErrInfo());
            else
                this.task.listener.onSuc(filterFiles);
        }

    }

    @Override
    public void onSuc(XmWifi tObject) {
        onWifiReady((XmWifi) tObject);
    }
}
