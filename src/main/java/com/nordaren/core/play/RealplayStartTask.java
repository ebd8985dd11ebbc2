/*
 * Background job that starts live view for one camera. It releases the previous session, looks up
 * the device, locks the camera on a separate thread and waits, then starts the native stream with
 * the device's parameters. Success applies the passwords, switches to HD under adaptive mode and
 * reports the network type; failure unlocks the camera, detaches the view and reports the error.
 * Each exit frees playProcessing and playSemaphore, calls the listener once and clears playTask.
 */
package com.nordaren.core.play;

import android.text.TextUtils;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmStreamMode;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sys.XmSystem;
import com.nordaren.core.sysInterface.OnXmStartResultListener;

import java.util.concurrent.atomic.AtomicBoolean;

class RealplayStartTask implements Runnable {
    final XmRealplayController controller;
    final int cameraId;
    final OnXmStartResultListener listener;

    RealplayStartTask(XmRealplayController controller, int cameraId, OnXmStartResultListener listener) {
        this.controller = controller;
        this.cameraId = cameraId;
        this.listener = listener;
    }

    @Override
    public void run() {
        controller.logger.log("==@xmStart=task exec== mCurPlayId:{} cameraId:{}", controller.curPlayId, cameraId);
        controller.releaseSystem();
        XmDevice device = controller.system2.xmFindDevice(cameraId);
        // An unknown camera id ends the task before any lock is taken, so nothing needs unlocking;
        // glView is dropped as on the other failure paths.
        if (device == null) {
            controller.playing = false;
            controller.detachDisplayView();
            controller.playProcessing = false;
            controller.playSemaphore.release();
            listener.onStartErr(new XmErrInfo(112L, 50001L, "device not exist"));
            controller.glView = null;
            controller.playTask = null;
            return;
        }
        // Starts as false, so a join interrupted before the lock thread sets it counts as a failed
        // lock.
        final AtomicBoolean lockResult = new AtomicBoolean(false);
        Thread task = new RealplayLockThread(this, lockResult);
        task.start();
        try {
            task.join();
        } catch (Exception ignored) {
        }
        boolean isLockSuc = lockResult.get();
        controller.logger.log("==@xmStart=native_xmLockCamera exec==");
        if (isLockSuc) {
            XmLogger.logProcessing(LogAction.Realplay, new LogArg("log", "#lockCamera suc"));
            XmSysDataDef.XmDeviceStartedInfo xmDeviceStartedInfo = controller.native_xmStart(device.getmDevPara());
            if (xmDeviceStartedInfo != null) {
                controller.cameraId = cameraId;
                controller.applyPassword(controller.getDefaultSecurityPsw(controller.cameraId), true);
                //是否有自定义密码
                String mCustomPsw = SecurityPswStore.getDefaultPsw(controller.cameraId);
                controller.logger.log("@xmStart ==DefaultSecurityPsw applied, hasCustomPsw:" + !TextUtils.isEmpty(mCustomPsw));
                // The override for live view is read from the default-password map, which
                // RealplaySecurityListener blanks on event type 4. A non-empty entry is applied
                // after the controller's default, with false as the second argument.
                if (!TextUtils.isEmpty(mCustomPsw))
                    controller.applyPassword(mCustomPsw, false);

                XmLogger.logProcessing(LogAction.Realplay, new LogArg("log", "#native_xmStart suc"));
                controller.playing = true;
                // The stream is switched to HD but recorded as ModeAdapter with HD as the
                // fallback, which matches what StreamSwitchTask stores for adaptive mode. The
                // sample count and rate sum restart from zero for the new session.
                controller.native_xmSwitchStream(XmStreamMode.ModeHd.value);
                controller.streamMode = XmStreamMode.ModeAdapter;
                controller.fallbackStreamMode = XmStreamMode.ModeHd;
                controller.notifyStreamModeChanged();
                controller.adaptSampleCount = 0;
                controller.adaptRateSum = 0;
                controller.logger.log("---XmRealplayController 　native_xmStart---mCameraId:{} cameraId:{},net:{} playid:{}", controller.cameraId, cameraId, xmDeviceStartedInfo.playNetType, controller.curPlayId);
                // The controller registers itself as the view's PTZ control listener only once the
                // stream has started.
                if (controller.glView != null) {
                    controller.glView.setOnPtzCtrlListener(controller);
                }
                controller.playProcessing = false;
                controller.playSemaphore.release();
                // A playNetType of 0 is reported as false, and any other value is reported as
                // true.
                listener.onStartSuc(xmDeviceStartedInfo.playNetType == 0 ? false : true, xmDeviceStartedInfo.playCameraId, controller.curPlayId);
            } else {
                XmErrInfo errInfo = XmSystem.getInstance().xmGetErrInfo();
                controller.logger.log("@xmStart native_xmStart fai== " + errInfo.toString());
                controller.playing = false;
                // The lock succeeded but the start failed, so the camera is unlocked here; the
                // lock-failure branch below has nothing to unlock.
                controller.native_xmUnlockCamera();
                controller.detachDisplayView();
                controller.playProcessing = false;
                controller.playSemaphore.release();
                listener.onStartErr(errInfo);
                controller.glView = null;
            }
            controller.playTask = null;
        } else {
            controller.playing = false;
            controller.detachDisplayView();
            controller.playProcessing = false;
            controller.playSemaphore.release();
            listener.onStartErr(XmSystem.getInstance().xmGetErrInfo());
            controller.glView = null;
            controller.playTask = null;
        }
    }
}
