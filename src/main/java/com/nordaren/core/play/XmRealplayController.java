/*
 * Controls live viewing of one camera, using the same semaphore and play-id scheme as playback:
 * xmStart submits RealplayStartTask with RealplayTimeoutHandler, and xmStop unlocks and resets the
 * session. PTZ moves, stream switches and thumbnails are handed to TaskExecutor tasks. Each
 * onStreamRate sample feeds adaptStreamMode, which in adaptive mode drops from HD to fluency when
 * the average rate over 10 samples falls below 40. Stream-mode listeners receive the current
 * streamMode when notifyStreamModeChanged is called.
 */
package com.nordaren.core.play;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.log.LogUtil;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.core.model.Xm3DPoint;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmPermissonAction;
import com.nordaren.core.model.XmStreamMode;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sysInterface.IXmRealplayCameraCtrl;
import com.nordaren.core.sysInterface.OnSecurityListener;
import com.nordaren.core.sysInterface.OnStreamModeChangeListener;
import com.nordaren.core.sysInterface.OnStreamRateListener;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmRecordEventListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.core.sysInterface.OnXmStartResultListener;
import com.nordaren.core.view.decoderView.DecoderController2;
import com.nordaren.core.view.decoderView.IXmGlView;
import com.nordaren.core.view.decoderView.OnPtzCtrlListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class XmRealplayController extends RecordController implements IXmRealplayCameraCtrl, OnStreamRateListener, OnPtzCtrlListener {
    int cameraId;
    /**
     * Static and pre-incremented, so all realplay instances share one id sequence starting at 0.
     */
    private static int playIdCounter = -1;

    private XmRealplayController() {}

    @Override
    protected boolean applyRecordListener(OnXmRecordEventListener listener) {
        return native_setRecordListener(listener);
    }

    @Override
    public void onPTZMoveBy(Xm3DPoint point) {
        // The move is posted to TaskExecutor, so the PTZ callback returns without waiting for the
        // native move.
        TaskExecutor.post(new MoveByPointTask(this, point));
    }

    @Override
    public void onPTZMoveTo(Xm3DPoint point) {
        TaskExecutor.post(new MoveToPointTask(this, point));
    }

    @Override
    protected boolean capture(String pathname) {
        logger.log("---XmRealplayController xmCapture---pathname:{}", pathname);
        return native_capture(pathname);
    }

    @Override
    protected boolean applyPassword(String psw, boolean isDefault) {
        LogUtil.error("SetSecurity", "======setSecurity isdefault " + isDefault);
        // Only when isDefault is false is the password saved, through
        // SecurityPswStore.putDefaultPsw under cameraId.
        if (!isDefault)
            SecurityPswStore.putDefaultPsw(cameraId, psw);
        return this.native_xmSetSecurity(psw, isDefault);
    }

    @Override
    public void clearSecurityPsw() {
        this.native_xmSetSecurity("", true);
        this.native_xmSetSecurity("", false);
    }

    @Override
    protected boolean startRecording(String pathName) {
        return this.native_startRecord(pathName);
    }

    @Override
    protected long getRecordDuration() {
        return this.native_stopRecord();
    }




    private native boolean native_setRecordListener(OnXmRecordEventListener listener);

    private native boolean native_xmSetSecurity(String psw, boolean isDefault);

    private native void native_setSecurityListener(OnSecurityListener listener);


    private native boolean native_startRecord(String s);

    private native long native_stopRecord();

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
     * One permit. A successful xmStart keeps it, so xmStop can go ahead only once it is available
     * again.
     */
    Semaphore playSemaphore = new Semaphore(1);
    int curPlayId = -1;
    TaskExecutor.TaskHandle playTask = null;
    /**
     * Kept so xmStop can remove the PTZ listener from the view it started with.
     */
    IXmGlView glView;

    /**
     * streamMode is the mode xmSwitchStream compares against and listeners receive.
     * fallbackStreamMode is what adaptStreamMode tests, and adaptStreamMode only ever sets it to
     * ModeFluency.
     */
    XmStreamMode streamMode;
    XmStreamMode fallbackStreamMode;

    private native boolean native_xmStop();

    protected native boolean native_xmLockCamera(int cameraId);

    protected native boolean native_xmUnlockCamera();

    private native boolean native_capture(String s);

    final native boolean native_xmSwitchStream(int streamMode);


    /**
     * These hold a window of up to 10 rate samples, reset after each evaluation.
     */
    int adaptSampleCount = 0;
    long adaptRateSum = 0;

    //检测网络速率，自适应模式下高清码流平均速率过低时切换到流畅
    private void adaptStreamMode(long rate) {
        // Samples are counted only in ModeAdapter while playing. A partial window is kept across a
        // pause and continues when sampling resumes.
        if (streamMode != XmStreamMode.ModeAdapter || !playing) {
            return;
        }
        adaptSampleCount++;
        adaptRateSum += rate;
        if (adaptSampleCount == 10) {
            // Uses integer division. For example, ten samples summing to 350 give an average of
            // 35; that is below 40, so an HD stream switches to fluency.
            long rateAvg = adaptRateSum / adaptSampleCount;
            if (fallbackStreamMode == XmStreamMode.ModeHd) {
                if (rateAvg < 40) {
                    // fallbackStreamMode is updated whatever the native call returns, so later
                    // windows stop testing for HD.
                    native_xmSwitchStream(XmStreamMode.ModeFluency.value);
                    fallbackStreamMode = XmStreamMode.ModeFluency;
                }
            }

            // The window is reset whether or not a switch happened.
            adaptSampleCount = 0;
            adaptRateSum = 0;
        }
    }

    @Override
    public void onStreamRate(long rateA, long rateB) {
        super.onStreamRate(rateA, rateB);
        // The two rate values are added before sampling. For example, 25 and 20 count as one
        // sample of 45.
        adaptStreamMode(rateA + rateB);
    }


    @Override
    public boolean xmStart(IXmGlView view, final int cameraId, OnXmStartResultListener listener) {
        boolean bRes = false;
        logger.log("==@xmStart　in===");

        // Unlike playback there is no permission check. The checks are pending task, login, then
        // device (the device check is skipped for local accounts).
        if (playTask != null && !playTask.isDone()) {
            logger.log("==@xmStart　ERR_NO_TASK_ALREADY_RUNNING===");
            if (listener != null) {
                listener.onStartErr(new XmErrInfo(112L, 500001L, "task already running"));
            }
            return false;
        }

        if (system2.xmGetCurAccount() == null) {
            logger.log("==@xmStart　have not login===");
            if (listener != null) listener.onStartErr(new XmErrInfo(109L, 5000010L, "you must login first!!"));
            return false;
        }

        if (!system2.xmGetCurAccount().isLocal() && system2.xmFindDevice(cameraId) == null) {
            logger.log("==@xmStart　ERR_NO_DEVICE_NOT_EXIST===");
            if (listener != null) listener.onStartErr(new XmErrInfo(109L, 50001L, ""));
            return false;
        }

        boolean bsemacquire = false;
        try {
            // Waits up to 3 s. An interruption leaves bsemacquire false.
            bsemacquire = playSemaphore.tryAcquire(3000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!bsemacquire) {
            logger.log("==@xmStart　ERR_NO_ILLEGAL_STATE===");
            if (listener != null) listener.onStartErr(new XmErrInfo(112L, 500000L, "camera already playing"));
            return false;
        }

        if (!playing) {
            // The permit is released on this rejecting branch and the one below it.
            if (playProcessing) {
                logger.log("==@xmStart　camera already playing===");
                if (listener != null) listener.onStartErr(new XmErrInfo(112L, 500001L, "camera already playing"));
                playSemaphore.release();
                return false;
            }

            // Same wrap as playback: after an id of Integer.MAX_VALUE, the next one is 1.
            this.curPlayId = (++playIdCounter);
            if (playIdCounter == Integer.MAX_VALUE) playIdCounter = 0;
            playProcessing = true;

            // Stored so xmStop can later detach the PTZ listener from this view.
            glView = view;
            logger.log("==@xmStart===　mCurPlayId:{} cameraId:{}", curPlayId, cameraId);

            ThreadPoolExecutor ptestpool = (ThreadPoolExecutor)TaskExecutor.THREAD_POOL_EXECUTOR;
            logger.log("==@xmStart===   pool.execute --- pool isShutdown:" + ptestpool.isShutdown() + " pool poolsize:" + ptestpool.getCorePoolSize() + " pool activeCount:" + ptestpool.getActiveCount() + " pool maxPoolsize:" + ptestpool.getMaximumPoolSize() + " pool largestPoolsize:" + ptestpool.getLargestPoolSize() + " cpu count:" + Runtime.getRuntime().availableProcessors());

            attachDisplayViewByType(view, DecoderController2.DecoderType.VedioAndAudioDecoder, cameraId);
            // 15 is passed as the timeout. The outcome reaches listener from the task or the
            // handler.
            playTask = TaskExecutor.submitWithTimeout(
                    new RealplayStartTask(this, cameraId, listener),
                    new RealplayTimeoutHandler(this, listener), 15);
            // True only means the start task was queued.
            bRes = true;
        } else {
            logger.log("==@xmStart　camera already playing===");
            if (listener != null) listener.onStartErr(new XmErrInfo(112L, 500001L, "camera already playing"));
            playSemaphore.release();
            return false;
        }

        return bRes;
    }

    @Override
    public boolean xmStop(final int playId) {
        XmLogger.logProcessing(LogAction.Realplay, new LogArg("playstop", ""));
        boolean bRes = false;
        boolean bsemacquire;

        logger.log("＠xmStop　begin playid:{}　mCurPlayId:{}", playId,curPlayId);
        if (curPlayId == playId) {
            // The PTZ listener and glView are dropped before waiting for the permit, so they are
            // gone even when the wait fails.
            if (glView != null) glView.setOnPtzCtrlListener(null);
            glView = null;

            try {
                bsemacquire = playSemaphore.tryAcquire(10000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
                bsemacquire = false;
            }

            logger.log("＠xmStop　mPlaySem.tryAcquire　over bsemacquire:{} mIsPlaying:{}", bsemacquire, playing);

            // If no permit is obtained within 10 s, bRes stays false and nothing is stopped.
            if (bsemacquire) {
                // With no session playing, the permit is released and the stop counts as
                // successful.
                if (!playing) {
                    playSemaphore.release();
                    return true;
                }

                setRenderEnabled(false);
                // Rendering was switched off just above and is switched back on if stop or unlock
                // fails.
                bRes = native_xmStop();

                if (bRes) {
                    // ownerAccount is cleared as soon as the native stop succeeds, before the
                    // unlock result is known.
                    ownerAccount = "";
                    XmLogger.logProcessing(LogAction.Realplay, new LogArg("log", "#native_xmStop suc"));
                    logger.log("---XmRealplayController native_xmStop::native_xmUnlockCamera---{} playid:{}", cameraId, playId);
                    // bRes now holds the unlock result. The custom password slot is cleared
                    // whatever it returns.
                    bRes = native_xmUnlockCamera();
                    //清空安全密码
                    native_xmSetSecurity("", false);
                }

                // Only when both stop and unlock succeed are the view, playing and cameraId reset.
                if (bRes) {
                    XmLogger.logProcessing(LogAction.Realplay, new LogArg("log", "#native_xmUnlockCamera suc"));
                    XmLogger.logProcessing(LogAction.Realplay, new LogArg("stopsuc", ""));
                    detachDisplayView();
                    logger.log("---XmRealplayController native_xmStop---{} playid:{}", cameraId, playId);
                    this.playing = false;
                    cameraId = 0;
                }
                else {
                    setRenderEnabled(true);
                    logger.log("---XmRealplayController native_xmStop error----");
                }
                playSemaphore.release();
            }
        }
        return bRes;
    }


    @Override
    public boolean xmSwitchStream(XmStreamMode mode, OnXmSimpleListener listener) {
        // Permission is checked against the current cameraId field. listener is dereferenced on
        // every path.
        if(!system2.xmCheckPermisson(XmPermissonAction.Ctrl_SwitchStream, cameraId)) {
            XmErrInfo errInfo = new XmErrInfo(114L, 40002L, "");
            listener.onErr(errInfo);
            return false;
        }

        // Asking for the current mode succeeds at once without any native call.
        if (streamMode == mode) {
            listener.onSuc();
            return true;
        }

        // The handle is not kept, so the return value only means the switch was queued.
        TaskExecutor.submit(new StreamSwitchTask(this, mode, listener));
        return true;
    }


    TaskExecutor.TaskHandle thumbnailTask;

    @Override
    public boolean xmThumbnail(String srcFileDir, String srcFileName, String destFileName, OnXmListener<String> listener) {
        // Same single-task guard as capture, using its own handle.
        if(thumbnailTask != null && !thumbnailTask.isDone()) {
            listener.onErr(new XmErrInfo(153L, 500001L, "task already running"));
            return false;
        }
        // The thumbnail is written into srcFileDir, with ".jpg" added to destFileName if missing.
        String filePath = buildFilePath(srcFileDir, destFileName);
        if (filePath == null) {
            listener.onErr(new XmErrInfo(0L, 12L, ""));
            return true;
        }
        thumbnailTask = TaskExecutor.submit(new ThumbnailTask(this, filePath, srcFileDir, srcFileName, listener));
        return true;
    }

    /**
     * A plain list: the same listener can be added twice and is then notified twice.
     */
    private List<OnStreamModeChangeListener> streamModeListeners = new ArrayList<>();

    /**
     * Each listener receives the current streamMode, in registration order.
     */
    public void notifyStreamModeChanged() {
        for (OnStreamModeChangeListener listener : streamModeListeners) {
            listener.onStreamModeChange(streamMode);
        }
    }

    @Override
    public XmStreamMode getStreamMode() {
        return streamMode;
    }



    @Override
    public void registerOnStreamModeChangeListener(OnStreamModeChangeListener listener) {
        // Null is ignored. Adding an instance that is already present adds a second entry.
        if(listener != null) streamModeListeners.add(listener);
    }

    @Override
    public void unregisterOnStreamModeChangeListener(OnStreamModeChangeListener listener) {
        // remove drops one occurrence, so a listener added twice needs two removals.
        if(listener != null) streamModeListeners.remove(listener);
    }

    final native XmSysDataDef.XmDeviceStartedInfo native_xmStart(String s);

    final native boolean native_ipc_moveByPoint(int cameraId, Xm3DPoint moveByPoint);
    final native boolean native_ipc_moveToPoint(int cameraId, Xm3DPoint moveToPoint);

    /**
     * An overload with a quality argument. capture(String) calls the one-argument version.
     */
    final native boolean native_capture(String fileName, int quality);

    OnSecurityListener securityListener = null;

    @Override
    public boolean xmAddSecurityListener(OnSecurityListener listener) {
        // The app listener is stored, and native code gets a RealplaySecurityListener bound to
        // this controller. A later add replaces the stored listener.
        securityListener = listener;
        native_setSecurityListener(new RealplaySecurityListener(this));
        return true;
    }

    @Override
    public boolean xmRemoveSecurityListener(OnSecurityListener listener) {
        // Only the same instance is cleared. The native listener stays registered.
        if(listener == securityListener) {
            securityListener = null;
        }
        return true;
    }



}
