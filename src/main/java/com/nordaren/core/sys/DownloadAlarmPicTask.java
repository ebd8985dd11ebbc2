/*
 * Runs one alarm picture download on a worker thread. It makes sure the target directory exists,
 * builds a .jpg path, calls the native download with the controller's handle, and turns the
 * integer result into one of the listener's callbacks. It then clears the controller's
 * downloadPicTask reference.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.model.XmAlarm;
import com.nordaren.core.sysInterface.OnXmAlarmDownloadListener;

import java.io.File;

class DownloadAlarmPicTask implements Runnable {
    final String picDirectory;
    final String fileName;
    final XmAlarm alarm;
    final OnXmAlarmDownloadListener listener;
    final InfoManagerImpl controller;

    DownloadAlarmPicTask(InfoManagerImpl controller, String picDirectory, String fileName, XmAlarm alarm, OnXmAlarmDownloadListener listener) {
        this.controller = controller;
        this.picDirectory = picDirectory;
        this.fileName = fileName;
        this.alarm = alarm;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.logThread("xmDownloadAlarmPic thread");
        final File file = new File(picDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Appends the extension only when it is missing, so "a1" becomes "a1.jpg" and "a1.jpg"
        // stays as it is.
        String name = this.fileName;
        if (!name.endsWith(".jpg")) {
            name = name + ".jpg";
        }
        Integer imgRes = controller.api.native_xmDownloadAlarmPic(picDirectory + File.separator + name, alarm, controller.handle);
        controller.logger.log("==native_xmDownloadAlarmPic,res:" + imgRes);
        // A null result and any code other than 0, 1 or 2 both report the native layer's last
        // error info.
        if (imgRes == null) {
            listener.onErr(controller.system.xmGetErrInfo());
        } else {
            if (imgRes == 0) {
                listener.onPicNotExist();
            } else if (imgRes == 1) {
                listener.onSuccess();
            } else if (imgRes == 2) {
                listener.onTfCardNotExist();
            } else {
                listener.onErr(controller.system.xmGetErrInfo());
                controller.logger.log("--xmDownloadAlarmPic not expect value--{}", imgRes);
            }
        }
        // Runs on every path, after the listener has been called.
        controller.downloadPicTask = null;
    }
}
