/*
 * Controls playback of a remote recording on one camera and maps snapshot, recording and
 * security-password calls to native methods. xmStartPlayback checks the pending task, permission,
 * login and device, then takes playSemaphore, issues a play id, attaches the display and submits
 * PlaybackStartTask with PlaybackTimeoutHandler. xmStop runs only for the current play id: it
 * takes the same semaphore, stops native playback, unlocks the camera and resets the session
 * fields. playProcessing is set on start, and playing is cleared after a successful stop.
 */
package com.nordaren.core.play;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.log.LogUtil;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmPermissonAction;
import com.nordaren.core.model.XmRemoteFile;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sysInterface.IXmPlaybackCameraCtrl;
import com.nordaren.core.sysInterface.OnSecurityListener;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmRecordEventListener;
import com.nordaren.core.view.decoderView.DecoderController2;
import com.nordaren.core.view.decoderView.IXmGlView;

import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class XmPlaybackController extends RecordController implements IXmPlaybackCameraCtrl {
    /**
     * The counter is static, so all instances of this class share one id sequence. It is
     * pre-incremented, so the first id handed out is 0.
     */
    private static int playIdCounter = -1;
    int cameraId;

    private XmPlaybackController() {}

    @Override
    protected boolean applyRecordListener(OnXmRecordEventListener listener) {
        return native_setRecordListener(listener);
    }

    @Override
    protected boolean capture(String pathname) {
        logger.log("---XmPlaybackController xmCapture---pathname:{}",pathname);
        return this.native_capture(pathname);
    }

    @Override
    protected boolean applyPassword(String psw, boolean isDefault) {
        LogUtil.error("SetSecurity","=pbctrl===setSecurity "+isDefault);
        // Only non-default passwords are saved in SecurityPswStore under the current cameraId.
        // Default ones go only to native code.
        if (!isDefault)
            SecurityPswStore.putCustomPsw(cameraId, psw);
        return this.native_xmSetSecurity(psw, isDefault);
    }

    @Override
    protected boolean startRecording(String pathName) {
        return this.native_startRecord(pathName);
    }

    @Override
    public void clearSecurityPsw() {
        // Both the default and the custom native slots are cleared. SecurityPswStore is not
        // touched.
        this.native_xmSetSecurity("",true);
        this.native_xmSetSecurity("",false);
    }

    private native boolean native_setRecordListener(OnXmRecordEventListener listener);
    private native boolean native_xmSetSecurity(String psw, boolean isDefault);
    private native void native_setSecurityListener(OnSecurityListener listener);


    @Override
    protected long getRecordDuration() {
        // The duration is the value returned by stopping the native recording, so each call also
        // ends the recording.
        return this.native_stopRecord();
    }

    private native boolean native_startRecord(String s);
    private native long native_stopRecord();
    private native boolean native_capture(String s);


    boolean playing = false;
    boolean playProcessing = false;
    @Override
    public boolean isPlayProcessing() {
        return playProcessing;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * The semaphore has a single permit. On success xmStartPlayback keeps the permit it took, so
     * xmStop can go ahead only once a permit is available again.
     */
    Semaphore playSemaphore = new Semaphore(1);
    /**
     * Holds the id of the session last started. xmStop ignores any other id.
     */
    int curPlayId = -1;

    /**
     * While this handle is not done, a new start is rejected.
     */
    TaskExecutor.TaskHandle playTask = null;

    protected native boolean native_xmStartPlayback(XmRemoteFile remoteFile, int startType);
    protected native boolean native_xmStopPlayback();
    protected native boolean native_xmLockCamera(int cameraId);
    protected native boolean native_xmUnlockCamera();
    protected native void native_xmSetPlaybackPosCallback(XmSysDataDef.XmPlaybackPosCallback callback);

    @Override
    public void onStreamRate(long rateA, long rateB) {
        super.onStreamRate(rateA, rateB);
    }

    @Override
    public boolean xmStartPlayback(final IXmGlView view, final int cameraId, final XmRemoteFile remoteFile, final int dwStartTime, final OnXmListener<Integer> xl) {
        boolean bRes = false;
        logger.log("==@xmStartPlayback　in=== "+ LogUtil.getCallerInfo());
        // The checks run in this order: pending task, permission, login, device. The first one
        // that fails reports its code and returns false.
        if(playTask != null && !playTask.isDone()) {
            logger.log("==@xmStartPlayback　ERR_NO_TASK_ALREADY_RUNNING===");
            if (xl != null) {
                xl.onErr(new XmErrInfo(109L, 500001L, "task already running"));
            }
            return false;
        }

        if(!system2.xmCheckPermisson(XmPermissonAction.Ctrl_Playback, cameraId)) {
            logger.log("==@xmStartPlayback　ERR_NO_PERMISSION_DENIED===");
            if (xl != null)
                xl.onErr(new XmErrInfo(109L, 40002L, ""));
            return false;
        }

        if (system2.xmGetCurAccount() == null) {
            logger.log("==@xmStart　have not login===");
            if (xl != null)
                xl.onErr(new XmErrInfo(109L, 5000010L, "you must login first!!"));
            return false;
        }

        // The device lookup is skipped for local accounts.
        if (!system2.xmGetCurAccount().isLocal() && system2.xmFindDevice(cameraId) == null) {
            logger.log("==@xmStartPlayback　ERR_NO_DEVICE_NOT_EXIST===");
            if (xl != null)
                xl.onErr(new XmErrInfo(109L, 50001L, ""));
            return false;
        }

        boolean bsemacquire = false;
        try {
            // Waits up to 3 s. An interruption is caught and bsemacquire stays false, so it is
            // reported like a timeout.
            bsemacquire = playSemaphore.tryAcquire(3000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!bsemacquire) {
            logger.log("==@xmStartPlayback　ERR_NO_ILLEGAL_STATE===");
            if (xl != null)
                xl.onErr(new XmErrInfo(109L, 500000L, "camera already playbacking"));
            return false;
        }

        // From here the permit is held, so each rejecting branch releases it before returning.
        if (!playing) {
            if (playProcessing) {
                logger.log("==@xmStartPlayback　camera already playbacking");
                if (xl != null)
                    xl.onErr(new XmErrInfo(109L, 500001L, "camera already playbacking"));
                playSemaphore.release();
                return false;
            }

            bRes = true;
            // If the counter is at 4, this session gets id 5. When the id reaches
            // Integer.MAX_VALUE, the counter resets to 0, so the next id is 1.
            curPlayId = ++playIdCounter;
            if (playIdCounter == Integer.MAX_VALUE) playIdCounter = 0;
            // Set before submitting, so a second start that gets the permit sees it and is
            // refused.
            playProcessing = true;

            logger.log("@xmStartPlayback===cameraId:{} filename:{} mCurPlayId:{}", cameraId, remoteFile.getFileName(), curPlayId);

            // The cast is used only to log the pool's state.
            ThreadPoolExecutor ptestpool = (ThreadPoolExecutor)TaskExecutor.THREAD_POOL_EXECUTOR;
            logger.log("@xmStartPlayback===   pool.execute --- pool isShutdown:" + ptestpool.isShutdown() + " pool poolsize:" + ptestpool.getCorePoolSize() + " pool activeCount:" + ptestpool.getActiveCount() + " pool maxPoolsize:" + ptestpool.getMaximumPoolSize() + " pool largestPoolsize:" + ptestpool.getLargestPoolSize() + " cpu count:" + Runtime.getRuntime().availableProcessors());

            // The display is attached before the start task is submitted.
            attachDisplayViewByType(view, DecoderController2.DecoderType.VedioAndAudioDecoder, cameraId);
            // 15 is passed as the timeout. The start result reaches xl from the task or from the
            // timeout handler, not from this method.
            playTask = TaskExecutor.submitWithTimeout(
                    new PlaybackStartTask(this, cameraId, remoteFile, dwStartTime, xl),
                    new PlaybackTimeoutHandler(this, xl), 15);

        } else {
            logger.log("==@xmStartPlayback　camera already playbacking");
            if (xl != null)
                xl.onErr(new XmErrInfo(109L, 500001L, "camera already playbacking"));
            playSemaphore.release();
            return false;
        }
        // A true result means the start task was submitted, not that playback is running.
        return bRes;
    }

    @Override
    public void xmSetPlaybackCachePosListener(XmSysDataDef.XmPlaybackPosCallback callback) {
        native_xmSetPlaybackPosCallback(callback);
    }

    @Override
    public boolean xmStop(final int playId) {
        XmLogger.logProcessing(LogAction.Playback, new LogArg("playstop", ""));
        boolean bRes = false;

        logger.log("＠xmStop　playback playid:{} mCurPlayId:{}", playId, curPlayId);
        // A stale or unknown play id does nothing and returns false.
        if (curPlayId == playId) {
            boolean bsemacquire = false;
            try {
                // If no permit frees within 10 s, the method returns true and leaves the session
                // as it is.
                bsemacquire = playSemaphore.tryAcquire(10000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            logger.log("＠xmStop　playback tryAcquire ret:{}", bsemacquire);
            if (!bsemacquire) {
                return true;
            }

            // Rendering is switched off before the native stop and switched back on if stop or
            // unlock fails.
            setRenderEnabled(false);
            bRes = native_xmStopPlayback();
            logger.log("＠xmStop　native_xmStopPlayback bres:{}", bRes);
            if (bRes) {
                XmLogger.logProcessing(LogAction.Playback, new LogArg("log", "#native_xmStop suc"));
                // The camera is unlocked only after the stop succeeds, and bRes then holds the
                // unlock result. The custom password slot is cleared whatever the unlock returns.
                bRes = native_xmUnlockCamera();
                //清空安全密码
                native_xmSetSecurity("", false);
            }

            logger.log("＠xmStop　native_xmUnlockCamera bres:{}", bRes);
            // Reached with true only when both the stop and the unlock succeed. Only then are
            // ownerAccount, the view, playing and cameraId reset.
            if (bRes) {
                ownerAccount = "";
                XmLogger.logProcessing(LogAction.Playback, new LogArg("log", "#native_xmUnlockCamera suc"));
                XmLogger.logProcessing(LogAction.Playback, new LogArg("stopsuc", ""));
                detachDisplayView();
                logger.log("---XmPlaybackController native_xmStopPlayback---{}", cameraId);
                this.playing = false;
                cameraId = 0;
            }
            else {
                setRenderEnabled(true);
            }

            // The permit is released on every path that acquired it.
            playSemaphore.release();
        }
        return bRes;
    }

    @Override
    public boolean xmAddSecurityListener(OnSecurityListener listener) {
        // The app listener is stored, and native code is given a PlaybackSecurityListener bound to
        // this controller. A later add replaces the stored listener.
        securityListener = listener;
        native_setSecurityListener(new PlaybackSecurityListener(this));
        return true;
    }
    OnSecurityListener securityListener = null;
    @Override
    public boolean xmRemoveSecurityListener(OnSecurityListener listener) {
        // Only the same instance is cleared. The native listener stays registered.
        if(listener == securityListener) {
            securityListener = null;
        }
        return true;
    }



}
