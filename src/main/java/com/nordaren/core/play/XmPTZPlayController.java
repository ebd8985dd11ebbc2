/*
 * Runs a camera pan-tilt panorama capture as a chain of messages on a dedicated handler thread,
 * then reports the stitched result to a registered listener. startPTZ checks feature, permission,
 * storage and path, then builds a PtzTaskHandler with its ThreadWeakHandler and posts message 1.
 * PtzTaskHandler.handle then steps through start union (1), calibrate (2), next point (3), go to
 * point (4), capture (5) and wait for pictures (6), posting the next step each time and counting
 * failed attempts in arg1. Native download callbacks update the fetch flags under fetchLock and
 * wake step 6, and security events make step 6 poll every 500 ms until setSecurityPsw or
 * setOwnerAccount marks them handled. A step that runs out of retries is kept in lastErrorMessage
 * so contineAtLastErrorStep can resume it, while releaseHandler ends the chain and joins its
 * thread.
 */
package com.nordaren.core.play;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.nordaren.util.StorageChecker;
import com.nordaren.util.WifiInfo2;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.weakhandler.ThreadWeakHandler;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.model.Xm3DPoint;
import com.nordaren.core.model.XmAccount;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmFeatureAction;
import com.nordaren.core.model.XmPanoEx;
import com.nordaren.core.model.XmPermissonAction;
import com.nordaren.core.model.XmPtzMode;
import com.nordaren.core.model.XmSecurityEvent;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sys.PanoProvider;
import com.nordaren.core.sysInterface.IXmPTZPlayCtrl;
import com.nordaren.core.sysInterface.OnPTZProcessListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.core.view.decoderView.DecoderController;
import com.nordaren.core.view.decoderView.DecoderHost;
import com.nordaren.core.view.decoderView.IXmGlView;
import com.nordaren.log.LogUtil;
import com.nordaren.timer.RepeatTimer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @类描述：云台任务管理
 */
public class XmPTZPlayController extends XmBasePlayController implements XmSysDataDef.OnXmPTZUnionStateListener,
    IXmPTZPlayCtrl {
    /**
     * Receives errors, progress positions, sub pictures, union completion and security events;
     * every use checks it for null, so with no listener these reports are dropped.
     */
    private OnPTZProcessListener processListener;
    /**
     * Destination of the stitched panorama; set by startPTZ, handed to native_startUnion, and
     * reported by onPTZPicUnionOver only when non-empty.
     */
    String picturePath;
    ReentrantLock lock = new ReentrantLock();
    Condition condition = lock.newCondition();
    int counter = 0;
    boolean ready = false;
    /**
     * Camera of the current session; step 1, step 2 and the stored default password all key on it,
     * while the handler's own moves and captures use its cameraIdCopy.
     */
    int cameraId;
    int sessionId = 119442;
    /**
     * Owns the looper thread on which PtzTaskHandler.handle runs; created per session in startPTZ
     * and nulled by releaseHandler.
     */
    private ThreadWeakHandler<XmPTZPlayController> workHandler;
    /**
     * Copy of the message whose step reached the retry cap, with arg1 reset to 0 so a resumed step
     * gets a fresh set of attempts.
     */
    private Message lastErrorMessage;
    private XmPTZPlayController.PtzTaskHandler taskState;
    /**
     * Set by startPTZ; while true a further startPTZ is refused with error 500009.
     */
    boolean ptzPlaying;
    /**
     * Passed to native_startUnion by value, together with unionFlag, when step 1 runs.
     */
    private XmPtzMode ptzMode;
    private boolean unionFlag;
    /**
     * True only when the save path came from setPtzSubPicSavePath; stopPTZ uses it to switch
     * saving off again.
     */
    boolean subPicPathSet = false;
    /**
     * When true, each accepted sub picture and the final panorama are also written to
     * subPicSavePath.
     */
    boolean savePicEnabled = false;
    String subPicSavePath = Environment.getExternalStorageDirectory() + "/PtzSamplePics";
    /**
     * Held by step 1 around the local-connection switch and native_startUnion.
     */
    final Object ptzLock = new Object();
    boolean unionRunning = false;
    /**
     * Records whether step 1 turned the local connection on; startPTZ clears it along with
     * native_setLocalConn(false).
     */
    boolean localConnEnabled;
    
    /**
     * 当前正在处理的任务句柄
     */
    private TaskExecutor.TaskHandle stopFuture;


    /**
     * Private, so the class cannot be created with new from other classes.
     */
    private XmPTZPlayController() {
        super();
    }

    /**
     * Supplies the panoramas handed to native_startUnion; with no source, step 1 passes an empty
     * array instead.
     */
    public void setPanoSource(PanoProvider panoSource) {
        this.panoSource = panoSource;
    }

    private PanoProvider panoSource;

    final void reset() {

    }


    /**
     * Caps a step without resending it: at arg1 5 or more, stores a copy with arg1 0 as
     * lastErrorMessage, reports 500008 and returns true; below the cap it returns false and the
     * caller goes on. Step 6 uses it before each picture request.
     */
    private boolean dropIfExceeded(Message msg) {
        boolean exceeded = false;
        Message nmsg = workHandler.obtainMessage();
        nmsg.copyFrom(msg);

        if (msg.arg1 >= 5) {
            LogUtil.error("ProcessPTZ", "--msg.arg1 >= MaxQueryIPCCount err " + msg.what + " " + msg.arg1);
            nmsg.arg1 = 0;
            lastErrorMessage = nmsg;
            this.reportError(500008);
            exceeded = true;
        }

        return exceeded;
    }

    /**
     * Same cap as dropIfExceeded, but below it the copied message is resent after delay ms.
     * Callers raise arg1 before calling, so a step that keeps failing from arg1 0 is tried five
     * times: failures at attempts 1 to 4 give arg1 1 to 4 and a resend, the fifth gives 5 and the
     * error.
     */
    private boolean retryDelayed(Message msg, long delay) {
        boolean exceeded = false;
        Message nmsg = workHandler.obtainMessage();
        nmsg.copyFrom(msg);
        if (msg.arg1 >= 5) {
            LogUtil.error("ProcessPTZ", "--msg.arg1 >= MaxQueryIPCCount err " + msg.what + " " + msg.arg1);
            nmsg.arg1 = 0;
            lastErrorMessage = nmsg;
            this.reportError(500008);
            exceeded = true;
        } else {
            LogUtil.error("ProcessPTZ", "--maxQueryCountDeal err " + msg.what + " " + msg.arg1);
            workHandler.sendMessageDelayed(nmsg, delay);
        }

        return exceeded;
    }

    /**
     * Wraps the code in an XmErrInfo with category 156 and a fixed text asking to stop or
     * continue; skipped when no listener is registered.
     */
    private void reportError(int errCode) {
        if (processListener != null) {
            XmErrInfo info = new XmErrInfo(156, errCode, "ptz occur error,please stop or continue!");
            processListener.onPTZError(info);
        }

    }

    /**
     * Like retryDelayed, but the copy below the cap is sent at once rather than after a delay.
     */
    private boolean retryImmediate(Message msg) {
        boolean exceeded = false;
        Message nmsg = workHandler.obtainMessage();
        nmsg.copyFrom(msg);

        if (msg.arg1 >= 5) {
            LogUtil.error("ProcessPTZ", "--msg.arg1 >= MaxQueryIPCCount err " + msg.what + " " + msg.arg1);
            nmsg.arg1 = 0;
            lastErrorMessage = nmsg;
            this.reportError(500008);
            exceeded = true;
        } else {
            LogUtil.error("ProcessPTZ", "--maxQueryCountDeal err " + msg.what + " " + msg.arg1);
            workHandler.sendMessage(nmsg);
        }
        return exceeded;

    }


    /**
     * 指定操作流程是否在当前指定帐号模式下执行
     */
    final boolean isRemoteAccount() {
        // Returns false when the current Wi-Fi SSID starts with "IPC365_AP-" or the current
        // account reports isLocal; otherwise true, which includes a null context with no account.
        boolean accr = true;
        if (AppConfig.context != null && new WifiInfo2(AppConfig.context).getSsid().startsWith("IPC365_AP-")) {
            accr = false;
        } else {
            XmAccount acc = system2.xmGetCurAccount();
            if (acc != null && (acc.isLocal())) {
                accr = false;
            }
        }
        return accr;
    }

    /**
     * Per-session state and step logic. fetchLock and fetchCondition guard imageFetching and
     * imageFetchSuc, which step 6 reads and the download and security callbacks write.
     */
    class PtzTaskHandler implements ThreadWeakHandler.MessageCallback<XmPTZPlayController>, XmSysDataDef.OnXmPTZImageDownloadListener {
        /**
         * Timeout of 5000 ms started after each capture or last-picture request; every download or
         * security callback stops it first.
         */
        RepeatTimer imgTimer = new ImgFetchTimeoutTask(this, true);
        /**
         * Points with nonzero z, in capture order; saving indexes it by downloadedCount - 1, so
         * the n-th accepted picture takes the n-th captured point's name.
         */
        private List<Xm3DPoint> capturePoints = new ArrayList<>();
        private boolean finished;
        /**
         * Trail of steps taken, written to logger when a step hits its cap or the final wait
         * finishes.
         */
        public StringBuilder log = new StringBuilder();
        private int cameraIdCopy;
        ReentrantLock fetchLock;
        Condition fetchCondition;
        /**
         * True from a capture or picture request until a callback or a refused request clears it;
         * step 6 waits while it stays true.
         */
        boolean imageFetching;
        boolean imageFetchSuc;
        /**
         * Incremented together with pointCount on each reached point that has nonzero z.
         */
        private int capturedCount;
        /**
         * Counts pictures that native_inputSubPictureArgb accepted with a result other than 2;
         * step 6 compares it against capturedCount.
         */
        private int downloadedCount;
        private int pointCount;
        /**
         * Set when a picture is blocked by a security event; securityHandled becomes true once
         * setSecurityPsw or setOwnerAccount is called, and step 6 keeps polling until it does.
         */
        private boolean securityPending;
        private boolean securityHandled;

        /**
         * Starts with no fetch pending and counts at zero, so the first wait in step 6 does not
         * block.
         */
        public PtzTaskHandler(int cameraId) {
            super();
            log.append("@PTZBegin");
            cameraIdCopy = cameraId;
            imageFetching = false;
            imageFetchSuc = true;
            fetchLock = new ReentrantLock();
            fetchCondition = fetchLock.newCondition();
            downloadedCount = 0;
            capturePoints.clear();
            finished = false;
            pointCount = 0;
            capturedCount = 0;
            securityPending = false;
            securityHandled = false;
        }

        /**
         * Left-pads the decimal form of num with zeros to n characters; longer numbers stay as
         * they are, e.g. padZero(7, 3) gives "007" and padZero(1234, 3) gives "1234".
         */
        private String padZero(int num, int n) {
            String a = num + "";

            for (int m = a.length(); m < n; m++) {
                a = "0" + a;
            }

            return a;
        }

        /**
         * Called before the native request rather than after, so a callback that arrives quickly
         * finds the flag set.
         */
        private void markFetching() {
            imageFetching = true;
            imageFetchSuc = false;
        }

        private void markNotFetching() {
            imageFetching = false;
            imageFetchSuc = true;
        }

        private void startImgTimer() {
            LogUtil.error("ProcessPTZ", "==>beginImgTimer");
            imgTimer.schedule(5000, false);
        }

        /**
         * Clears every queued message first, so only what this call posts (the next step or a
         * retry) stays pending. nmsg starts with what 0 and is sent at the end only when a case
         * sets it and the session is not finished; arg2 carries the step that posted it, which
         * steps 5 and 6 branch on.
         */
        @Override
        public boolean handle(XmPTZPlayController context, Message msg) {
            workHandler.removeCallbacksAndMessages(null);
            Message nmsg = workHandler.obtainMessage();
            switch (msg.what) {
                case 1:
                    LogUtil.error("ProcessPTZ", "--TASK_STARTPTZ");
                    unionRunning = true;
                    // Applies the default security password with turnon true, then any stored
                    // default for this camera with turnon false, which applyPassword writes back
                    // to the store.
                    applyPassword(getDefaultSecurityPsw(cameraId), true);
                    if (!TextUtils.isEmpty(SecurityPswStore.getDefaultPsw(cameraId))) {
                        applyPassword(SecurityPswStore.getDefaultPsw(cameraId), false);
                    }

                    synchronized (ptzLock) {
                        // The local connection is switched on only for remote accounts where the
                        // native check succeeds.
                        if (isRemoteAccount() && native_checkLocalConn(cameraId)) {
                            localConnEnabled = true;
                            native_setLocalConn(true);
                        }

                        XmPanoEx panoInfo[] = null;

                        if (panoSource == null) {
                            panoInfo = new XmPanoEx[0];
                        } else {
                            panoInfo = panoSource.getPanoramas();
                        }

                        // Success moves on to calibration with arg2 1. On failure, a finished
                        // session skips the retry call entirely because of the short-circuit, so
                        // no error is reported then.
                        boolean hr = native_startUnion(cameraId, picturePath, panoInfo, ptzMode.value, unionFlag);
                        if (hr) {
                            LogUtil.error("ProcessPTZ", "--native_startUnion " + hr);
                            nmsg.what = 2;
                            nmsg.arg1 = 0;
                            nmsg.arg2 = 1;
                            unionRunning = true;
                        } else {
                            unionRunning = false;
                            msg.arg1++;
                            if (!finished && retryImmediate(msg)) {
                                log.append("==>TASK_STARTPTZCountMax");
                                logger.log(log.toString());
                            }
                        }
                    }
                    break;
                case 2:
                    LogUtil.error("ProcessPTZ_test", "--native_ipc_calibrate begin ");
                    // Calibration failures are retried every 3000 ms rather than immediately,
                    // still capped at five attempts.
                    boolean calibrated = native_ipc_calibrate(cameraId, 1);
                    LogUtil.error("ProcessPTZ_test", "--native_ipc_calibrate " + calibrated + " " + system2.xmGetErrInfo().errCode);
                    if (calibrated) {
                        nmsg.what = 3;
                        nmsg.arg1 = 0;
                        nmsg.arg2 = 2;
                    } else {
                        msg.arg1++;
                        if (!finished && retryDelayed(msg, 3000L)) {
                            log.append("==>TASK_CALIBRATECountMax");
                            logger.log(log.toString());
                        }
                    }
                    break;
                case 3:
                    LogUtil.error("ProcessPTZ", "--TASK_GETPOINT");
                    Xm3DPoint point = native_getNextUnionPoint();
                    // A null point ends the route: step 6 with arg2 3 waits until every captured
                    // picture is downloaded; otherwise the point rides in obj to step 4.
                    if (point == null) {
                        LogUtil.error("ProcessPTZ", "--point == null");
                        log.append("==>PointGetOver");
                        nmsg.what = 6;
                        nmsg.arg1 = 0;
                        nmsg.arg2 = 3;
                    } else {
                        LogUtil.error("ProcessPTZ", "--point suc");
                        log.append("==>NextPoint");
                        nmsg.what = 4;
                        nmsg.obj = point;
                        nmsg.arg1 = 0;
                        nmsg.arg2 = 3;
                    }
                    break;
                case 4:
                    log.append("==>gotopoint");
                    LogUtil.error("ProcessPTZ", "--TASK_TOPOINT");
                    Xm3DPoint point2 = (Xm3DPoint) (msg.obj);
                    // copyFrom carries obj, so a retried move reuses the same point.
                    boolean reached = native_ipc_gotopoint(cameraIdCopy, point2);
                    LogUtil.error("ProcessPTZ", "--gotopoint suc x:" + point2.getX() + " y:" + point2.getY() + " pointz:" + point2.getZ());
                    if (reached) {
                        // Points with z 0 are reached without a capture, and the chain returns to
                        // step 3 for the next point.
                        if (point2.getZ() == 0) {
                            nmsg.what = 3;
                            nmsg.arg1 = 0;
                            nmsg.arg2 = 4;
                        } else {
                            capturePoints.add(point2);
                            capturedCount++;
                            pointCount++;
                            nmsg.what = 5;
                            nmsg.arg1 = 0;
                            nmsg.arg2 = 4;
                        }
                    } else {
                        LogUtil.error("ProcessPTZ", "--gotopoint err");
                        msg.arg1++;
                        if (!finished && retryImmediate(msg)) {
                            log.append("==>ToPointCountMax");
                            logger.log(log.toString());
                        }
                    }
                    break;
                case 5:
                    LogUtil.error("ProcessPTZ", "--TASK_CAPTURE");
                    log.append("==>capture");

                    fetchLock.lock();
                    LogUtil.error("ProcessPTZ", "-TASK_CAPTURE-TASK_WAITLASTPIC isImageFetching:" + imageFetching
                        + " isImageFetchSuc " + imageFetchSuc);


                    // From the second captured point on, a capture first detours to step 6 (arg2
                    // 5) to collect the previous picture; step 6 returns with arg2 6, which passes
                    // this check. Example: at the second point pointCount is 2 and arg2 is 4, so
                    // it detours; step 6 waits until downloadedCount reaches 1.
                    if (pointCount > 1 && msg.arg2 != 6) {
                        nmsg.what = 6;
                        nmsg.arg1 = 0;
                        nmsg.arg2 = 5;
                        fetchLock.unlock();
                        break;
                    }
                    fetchLock.unlock();

                    // On success, the 5000 ms timer starts and the chain moves to the next point
                    // without waiting for the download, which step 6 collects later.
                    native_ipc_setCaptureListener(this);
                    markFetching();
                    boolean captured = native_ipc_capture(cameraIdCopy);
                    if (captured) {
                        startImgTimer();
                        LogUtil.error("ProcessPTZ", "--native_ipc_capture suc");
                        nmsg.what = 3;
                    } else {
                        logger.log("@native_ipc_capture err errcode " + system2.xmGetErrInfo().errCode);
                        markNotFetching();
                        msg.arg1++;
                        if (!finished && retryImmediate(msg)) {
                            log.append("==>captureCountMax");
                            logger.log(log.toString());
                        }
                    }
                    break;
                case 6:
                    log.append("==>waitlastpic");
                    LogUtil.error("ProcessPTZ", "--TASK_WAITLASTPIC ");
                    // Waits in 5-second slices while a fetch is pending, re-checking the flags
                    // after each wake or timeout; interruption is logged and the wait resumes, and
                    // only finished or a cleared flag ends it.
                    fetchLock.lock();
                    try {
                        while (imageFetching && !finished) {
                            try {
                                LogUtil.error("ProcessPTZ", "--TASK_WAITLASTPIC await");
                                fetchCondition.await(5 * 1000, TimeUnit.MILLISECONDS);
                                LogUtil.error("ProcessPTZ", "--TASK_WAITLASTPIC await over fetching:"
                                    + imageFetching + " suc:" + imageFetchSuc);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } finally {
                        fetchLock.unlock();
                    }

                    // The one-pass loop lets break jump to the count check. While a security event
                    // is unhandled, this step reposts itself every 500 ms and returns.
                    do {
                        if (securityPending) {
                            if (!securityHandled) {
                                if (!finished) {
                                    Message msg2 = workHandler.obtainMessage();
                                    msg2.copyFrom(msg);
                                    workHandler.sendMessageDelayed(msg2, 500);
                                }

                                return true;
                            }

                            // After the event is handled, a result of 0 or less clears the
                            // security flags and the download counts proceed; a positive result
                            // marks the event pending again.
                            int rtv = native_trans_lastSecuritiedPic();
                            if (rtv <= 0) {
                                securityPending = false;
                                securityHandled = false;
                                break;
                            }

                            if (rtv > 0) {
                                imageFetching = false;
                                imageFetchSuc = false;
                                securityPending = true;
                                securityHandled = false;
                                if (processListener != null) {
                                    // Codes 100001 to 100004 are reported as 1 to 4; any other
                                    // positive code reaches the listener unchanged.
                                    if (rtv == 100004) {
                                        rtv = 4;
                                    } else if (rtv == 100003) {
                                        rtv = 3;
                                    } else if (rtv == 100002) {
                                        rtv = 2;
                                    } else if (rtv == 100001) {
                                        rtv = 1;
                                    }

                                    XmSecurityEvent securityEvent = new XmSecurityEvent();
                                    securityEvent.setmEventType(rtv);
                                    processListener.onSecurityEventCb(securityEvent);
                                }

                                LogUtil.error("PTZSecurtiy", "==TASK_WAITLASTPIC=native_trans_lastSecuritiedPic "
                                    + rtv + " " + finished);
                                if (!finished) {
                                    Message msg2 = workHandler.obtainMessage();
                                    msg2.copyFrom(msg);
                                    workHandler.sendMessageDelayed(msg2, 500);
                                }

                                return true;
                            }
                        }
                    } while (false);

                    // The final wait (arg2 3) needs every captured picture, while the detour from
                    // step 5 needs all but the one just captured, e.g. capturedCount 4 with arg2 5
                    // gives 3.
                    final int targetCount = msg.arg2 == 3 ? capturedCount : capturedCount - 1;
                    if (downloadedCount < targetCount) {
                        if (dropIfExceeded(msg)) {
                            return true;
                        }

                        markFetching();
                        LogUtil.error("ProcessPTZ", "--TASK_WAITLASTPIC native_ipc_getLastPicture before");
                        // arg1 grows by one for each request this message chain makes, so
                        // dropIfExceeded stops the chain once it reaches 5.
                        boolean fetchStarted = native_ipc_getLastPicture(cameraIdCopy);
                        LogUtil.error("ProcessPTZ", "--TASK_WAITLASTPIC native_ipc_getLastPicture over " + fetchStarted);
                        if (fetchStarted) {
                            LogUtil.error("ProcessPTZ", "--TASK_WAITLASTPIC msg resend " + msg.what + " " + msg.arg1);
                            startImgTimer();
                            msg.arg1++;
                            Message msg2 = workHandler.obtainMessage();
                            msg2.copyFrom(msg);
                            // The step resends itself to wait for the requested picture; break
                            // leaves nmsg.what at 0, so nothing else is posted.
                            workHandler.sendMessage(msg2);
                            break;
                        } else {
                            markNotFetching();
                            imageFetchSuc = false;
                            msg.arg1++;
                            if (!finished && retryImmediate(msg)) {
                                log.append("==>getLastPictureCountMax");
                                logger.log(log.toString());
                            }
                        }
                    } else {
                        // The final wait ends the chain by posting nothing; a detour hands control
                        // back to step 5 with arg2 6.
                        if (msg.arg2 == 3) {
                            log.append("==>CaptureOver");
                            logger.log(log.toString());
                            return true;
                        } else if (msg.arg2 == 5) {
                            LogUtil.error("ProcessPTZ", "--TASK_WAITLASTPIC suc");
                            nmsg.what = 5;
                            nmsg.arg1 = 0;
                            nmsg.arg2 = 6;
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
            // finished is set by releaseHandler, so a stopped session posts no further step.
            if (nmsg.what > 0 && !finished) {

                workHandler.sendMessage(nmsg);
            }
            return true;
        }

        /**
         * Wakes step 6 with a failure only if a fetch is still pending; otherwise the late failure
         * is just logged.
         */
        @Override
        public void onPTZImageDownloadFai() {
            imgTimer.stop();
            fetchLock.lock();
            if (!imageFetching) {
                LogUtil.error("ProcessPTZ", "==>onPTZImageDownloadFai ImgFetchFaiButOutTime");
                log.append("==>ImgFetchFaiButOutTime");
                fetchLock.unlock();
                return;
            }
            try {
                imageFetching = false;
                imageFetchSuc = false;
                LogUtil.error("ProcessPTZ", "==>onPTZImageDownloadFai ImgFetchFai");
                log.append("==>ImgFetchFai");
                fetchCondition.signalAll();
            } finally {
                fetchLock.unlock();
            }

        }

        /**
         * Forwards the download progress position to the listener.
         */
        @Override
        public void onPTZImageDownloadPos(int pos) {
            if (processListener != null) {
                processListener.onGetPTZPos(pos);
            }

        }

        /**
         * Decodes the buffer into a bitmap and hands its ARGB pixels and the mask to native code;
         * a 1920x1080 image needs 2,073,600 ints. A result of 0 or more counts as accepted, but 2
         * neither notifies nor counts. A failed decode or a negative result leaves imageFetchSuc
         * false, and step 6 is woken in every case.
         */
        @Override
        public void onPTZImageDownloadSuc(byte[] buffer, byte[] mask) {
            imgTimer.stop();
            fetchLock.lock();
            try {
                imageFetching = false;
                imageFetchSuc = false;
                LogUtil.error("ProcessPTZ", "==>onPTZImageDownloadSuc ImgFetchSuc");
                log.append("==>ImgFetchSuc");
                Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                LogUtil.error("PTZSecurtiy", "==onPTZImageDownloadSuc " + bitmap + " " + buffer + " " + buffer.length);
                if (bitmap != null) {
                    final int w = bitmap.getWidth();
                    final int h = bitmap.getHeight();
                    int[] pixels = new int[w * h];
                    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                    int rtv = native_inputSubPictureArgb(pixels, w, h, mask);
                    LogUtil.error("PTZSecurtiy", "native_inputSubPictureArgb " + rtv);
                    if (rtv >= 0) {
                        if (rtv != 2) {
                            if (processListener != null) {
                                processListener.onGetPTZSubPicture(bitmap, buffer);
                            }

                            downloadedCount++;
                        }

                        imageFetchSuc = true;

                        logger.log("@ptz-----onPTZImageDownloadSuc  {}", downloadedCount);

                        if (savePicEnabled) {
                            String dirPath = subPicSavePath;
                            File dir = new File(dirPath);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            StringBuilder nameBuilder = new StringBuilder();
                            nameBuilder.append(dirPath);
                            nameBuilder.append("/");
                            // Names the file from the point's y padded to 2 digits and x padded to
                            // 3, e.g. y 5 and x 30 give "05_030.jpg"; an existing file is kept,
                            // not overwritten.
                            nameBuilder.append(padZero(capturePoints.get(downloadedCount - 1).getY(), 2));
                            nameBuilder.append("_");
                            nameBuilder.append(padZero(capturePoints.get(downloadedCount - 1).getX(), 3));
                            nameBuilder.append(".jpg");
                            File jpgFile = new File(nameBuilder.toString());

                            if (!jpgFile.exists()) {
                                try {
                                    jpgFile.createNewFile();
                                    FileOutputStream os = new FileOutputStream(jpgFile, true);
                                    os.write(buffer, 0, buffer.length);
                                    os.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                fetchCondition.signalAll();
            } finally {
                fetchLock.unlock();
            }

        }

        /**
         * Type 1 reapplies the default password and retries the picture: a result of 0 returns
         * with the flags unchanged, and a negative result clears fetching and pending, so step 6
         * notices on its next timed wake since neither return signals. Type 4 clears the stored
         * default password. All other cases mark the event pending, notify the listener and wake
         * step 6.
         */
        @Override
        public void onPTZImageSecurityErr(XmSecurityEvent rtv) {
            imgTimer.stop();
            fetchLock.lock();
            LogUtil.error("PTZSecurtiy", "==onPTZImageSecurityErr " + rtv.getmEventType());
            try {
                if (rtv.getmEventType() == 1) {
                    applyPassword(getDefaultSecurityPsw(cameraId), true);
                    int rtv2 = native_trans_lastSecuritiedPic();
                    LogUtil.error("PTZSecurtiy", "==native_trans_lastSecuritiedPic " + rtv2);
                    if (rtv2 == 0) {
                        return;
                    }

                    if (rtv2 < 0) {
                        imageFetching = false;
                        imageFetchSuc = false;
                        securityPending = false;
                        return;
                    }
                } else if (rtv.getmEventType() == 4) {
                    SecurityPswStore.putDefaultPsw(cameraId, "");
                }

                imageFetching = false;
                imageFetchSuc = false;
                securityPending = true;
                securityHandled = false;
                if (processListener != null) {
                    processListener.onSecurityEventCb(rtv);
                }

                fetchCondition.signalAll();
            } finally {
                fetchLock.unlock();
            }

        }
    }


    /**
     * 当前正在工作中云台操作任务
     */
    @Override
    public boolean isPTZPlaying() {
        return ptzPlaying;
    }

    /**
     * Reports the panorama only when a listener exists and picturePath is non-empty; with saving
     * enabled, it also copies the panorama into the sub-picture folder as PTZ.jpg.
     */
    @Override
    public void onPTZPicUnionOver() {
        if (processListener != null && !TextUtils.isEmpty(picturePath)) {
            LogUtil.error("Union", "onPTZPicUnionOver " + picturePath);
            processListener.onUnionOver(picturePath);
            if (savePicEnabled) {
                StorageChecker.copyFile(picturePath, subPicSavePath + File.separator + "PTZ.jpg");
            }
        }

        logger.log("@ptz-----onPTZPicUnionOver");
    }

    /**
     * Forwards the end of picture input to the listener when one is registered.
     */
    @Override
    public void onPTZPicInputOver() {
        if (this.processListener != null) {
            LogUtil.error("Union", "onPictureFetchOver ");
            this.processListener.onPictureFetchOver();
        }

        logger.log("@ptz-----onPTZPicInputOver");
    }

    @Override
    public void onPTZNoNextPoint() {
        //不需要做任何事情
    }


    /**
     * Turns saving on and marks the path as set, so the next stopPTZ turns saving off again.
     */
    @Override
    public void setPtzSubPicSavePath(String path) {
        subPicPathSet = true;
        savePicEnabled = true;
        subPicSavePath = path;
    }

    /**
     * Resends the stored message only while a session exists and is not finished, then drops it,
     * so each capped error can be resumed once; returns false otherwise.
     */
    @Override
    public boolean contineAtLastErrorStep() {
        if (lastErrorMessage != null && workHandler != null && taskState != null
            && !taskState.finished) {
            if (taskState != null) {
                taskState.log.append("==>contineWork");
            }
            workHandler.sendMessage(lastErrorMessage);
            lastErrorMessage = null;
            return true;
        }
        return false;
    }

    /**
     * Keeps a single listener and replaces any earlier one.
     */
    @Override
    public void registerOnPTZProcessListener(OnPTZProcessListener p) {
        processListener = p;
    }

    /**
     * Clears the listener only when the same instance is passed.
     */
    @Override
    public void unregisterOnPTZProcessListener(OnPTZProcessListener p) {
        if (this.processListener == p) {
            processListener = null;
        }

    }

    private native boolean native_ipc_capture(int camerId);

    final native boolean native_stopUnion();

    final native void native_setLocalConn(boolean enable);
    

    /**
     * 开始抓拍IPC图片
     *
     * @return 开始成功
     */
    private native boolean native_startUnion(int camerId, String saveLocalPath, XmPanoEx[] panoInfo, int viewMode, boolean uMode);

    private native boolean native_ipc_getLastPicture(int cameraId);

    private native boolean native_ipc_gotopoint(int cameraId, Xm3DPoint point);

    private native boolean native_playUnionPicture(String picPath);


    private native Xm3DPoint native_getNextUnionPoint();

    private native boolean native_ipc_calibrate(int cameraId, int pointStatus);

    private native boolean native_checkLocalConn(int cameraId);

    final native void native_disconnPtzLocal();

    private native int native_trans_lastSecuritiedPic();

    private native int native_inputSubPictureArgb(int[] argb32Data, int w, int h, byte[] maskArray);

    /**
     * startPTZ registers this controller here, and step 5 registers the handler through the
     * capture listener below, before each capture.
     */
    final native boolean native_setPTZStatusListener(XmSysDataDef.OnXmPTZUnionStateListener l);

    final native boolean native_ipc_setCaptureListener(XmSysDataDef.OnXmPTZImageDownloadListener listener);

    final native boolean native_set_security(String password, boolean turnon);

    /**
     * 启动云台功能
     */
    @Override
    public boolean startPTZ(int cameraId, String pictSavePath, XmPtzMode mode, boolean effectFlag) {
        // Checks run in order and the first failure returns false: feature, permission, storage
        // and path, an already running session, and then the camera id. Storage errors go to
        // api.native_cacheErrData instead of the listener, and a camera id of 0 or less fails
        // without a report.
        if (!system2.xmCheckFeature(XmFeatureAction.Feature_360union, cameraId)) {
            if (processListener != null) {
                processListener.onPTZError(new XmErrInfo(156, 40003, "device not this feature"));
            }

            return false;
        } else if (!system2.xmCheckPermisson(XmPermissonAction.Ctrl_360Union, cameraId)) {
            if (processListener != null) {
                processListener.onPTZError(new XmErrInfo(156, 40002, "permisson denied"));
            }

            return false;
        } else if (!StorageChecker.hasEnoughSpace(pictSavePath, 10)
            || !StorageChecker.checkPath(pictSavePath, true)) {
            api.native_cacheErrData(0, 600010, "have no enough memory in your phone or error path!!");
            return false;
        } else if (isPTZPlaying()) {
            if (processListener != null) {
                processListener.onPTZError(new XmErrInfo(156, 500009, "ptz already running"));
            }

            return false;
        } else if (cameraId <= 0) {
            return false;
        } else {
            // The path is treated as a file: when it is missing, only its parent folder must exist
            // or be creatable.
            File file = new File(pictSavePath);
            if (!file.exists()) {
                file = file.getParentFile();
                if (!file.exists() && !file.mkdirs()) {
                    logger.log("startPTZ mkdirs err:" + file.getAbsolutePath());
                    if (processListener != null) {
                        processListener.onPTZError(new XmErrInfo(156, 500007, "please give a useful path!!"));
                    }

                    return false;
                }
            }

            // Each start resets the session fields and builds a new handler and thread; the status
            // listener is set before message 1 starts the chain.
            this.ownerAccount = "";
            this.cameraId = cameraId;
            this.picturePath = pictSavePath;
            ptzMode = mode;
            unionFlag = effectFlag;
            unionRunning = false;
            native_setPTZStatusListener(this);
            taskState = new XmPTZPlayController.PtzTaskHandler(this.cameraId);
            workHandler = ThreadWeakHandler.create(this, taskState);
            ptzPlaying = true;
            native_setLocalConn(false);
            localConnEnabled = false;
            workHandler.sendEmptyMessage(1);
            logger.log("@startPTZ suc cameraid:" + this.cameraId + " path " + this.picturePath);
            if (savePicEnabled) {
                StorageChecker.resetDir(subPicSavePath);
            }

            return true;
        }
    }

    /**
     * 停止云台功能
     */
    @Override
    public boolean stopPTZ(final OnXmSimpleListener listener) {

        // Refuses while the previous stop task is still running, reporting 500001 to the given
        // listener.
        if (stopFuture != null && !stopFuture.isDone()) {
            listener.onErr(new XmErrInfo(156, 500001, "task already running"));
            return false;
        }

        if ((subPicPathSet)) {
            subPicPathSet = false;
            savePicEnabled = false;
        }

        stopFuture = TaskExecutor.submit(new PtzStopTask(this, listener));

        return true;
    }

    /**
     * Order matters: pending messages are dropped, the timer is stopped and finished is set so a
     * running step posts nothing and step 6's wait ends, then the looper quits and its thread is
     * joined before the references are cleared.
     */
    final void releaseHandler() {
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            taskState.imgTimer.stop();
            taskState.finished = true;
            workHandler.getLooper().quit();
            try {
                workHandler.getLooper().getThread().join();
            } catch (Exception e) {
                e.printStackTrace();
            }

            taskState = null;
            workHandler = null;
        }

    }

    /**
     * Marks a pending security event as handled, so step 6's polling goes on to
     * native_trans_lastSecuritiedPic.
     */
    @Override
    public boolean setOwnerAccount(String xmAccount) {
        if (taskState != null) {
            taskState.securityHandled = true;
        }

        return super.setOwnerAccount(xmAccount);
    }

    /**
     * With turnon false, the password is also saved as this camera's default in SecurityPswStore;
     * with true it only goes to native code.
     */
    @Override
    protected boolean applyPassword(String password, boolean turnon) {
        LogUtil.error("SetSecurity", "=ptzctrl===setSecurity " + turnon);
        if (!turnon) {
            SecurityPswStore.putDefaultPsw(cameraId, password);
        }

        return native_set_security(password, turnon);
    }

    /**
     * Sends an empty password for both the true and the false setting.
     */
    @Override
    public void clearSecurityPsw() {
        native_set_security("", true);
        native_set_security("", false);
    }

    /**
     * Like setOwnerAccount, this lets a waiting step 6 resume after a security event.
     */
    @Override
    public boolean setSecurityPsw(String sPsw) {
        if (taskState != null) {
            taskState.securityHandled = true;
        }

        return super.setSecurityPsw(sPsw);
    }

    /**
     * Returns true only when the file exists, native playback succeeds, and the view is a
     * DecoderHost whose controller accepts the path; a native failure returns false.
     */
    @Override
    public boolean playUnionPicture(IXmGlView view, String pictureCachePath) {
        boolean result = false;
        if (new File(pictureCachePath).exists()) {
            boolean played = native_playUnionPicture(pictureCachePath);
            if (played) {
                if (view instanceof DecoderHost) {
                    DecoderController control = ((DecoderHost) (view)).getController();
                    if (control != null) {
                        result = control.setPath(pictureCachePath);
                    }
                }
            } else {
                result = played;
            }

            if (result) {
                logger.log("playUnionPicture  ptzPath:" + pictureCachePath);
            }
        }

        return result;
    }
}
