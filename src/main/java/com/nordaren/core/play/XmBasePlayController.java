/*
 * Wires a decoder to a GL view, or, when an intercept listener is set, hands raw stream packets to
 * that listener instead of rendering them. It relays decoder callbacks for stream arrival, detail
 * events and rate to the listeners registered here. It also derives six-character security
 * passwords from a device name or the current account and passes them to the subclass through
 * applyPassword. mediaDecoder and interceptListener are shared state, changed under
 * synchronized(this). attachDisplayView* must run before the audio switches do anything, and
 * detachDisplayView drops the decoder so those switches return false again.
 */
package com.nordaren.core.play;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nordaren.core.model.XmAudioStream;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmJpgStream;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.model.XmVedioStream;
import com.nordaren.core.sys.PanoProvider;
import com.nordaren.core.sys.SysBase;
import com.nordaren.core.sys.XmSystem;
import com.nordaren.core.sysInterface.INordaRenStreamCalculator;
import com.nordaren.core.sysInterface.IXmIntercepter;
import com.nordaren.core.sysInterface.IXmPlayerCtrl;
import com.nordaren.core.sysInterface.IXmSystem;
import com.nordaren.core.sysInterface.OnGetDetailStreamListener;
import com.nordaren.core.sysInterface.OnGetStreamListener;
import com.nordaren.core.sysInterface.OnInterceptStream;
import com.nordaren.core.sysInterface.OnJpgDecodedListener;
import com.nordaren.core.sysInterface.OnStreamRateListener;
import com.nordaren.core.view.decoderView.DecoderController2;
import com.nordaren.core.view.decoderView.DecoderController2.DecoderType;
import com.nordaren.core.view.decoderView.DecoderHost;
import com.nordaren.core.view.decoderView.IXmGlView;
import com.nordaren.core.view.decoderView.player.DecoderCallback;
import com.nordaren.log.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class XmBasePlayController extends SysBase implements INordaRenStreamCalculator,
        IXmIntercepter, IXmPlayerCtrl, OnGetDetailStreamListener, OnJpgDecodedListener, OnStreamRateListener {
    private OnGetDetailStreamListener detailStreamListener;
    private OnInterceptStream interceptListener;
    /**
     * Created lazily by attachDisplayView and reused across attaches; set back to null by
     * detachDisplayView, so a null decoder means no view is attached.
     */
    DecoderController2 mediaDecoder;

    private long mSourceHandle = 0L;
    private OnGetStreamListener streamListener;
    protected IXmSystem system2 = XmSystem.getInstance();

    /**
     * Created on the first attach that finds an intercept listener, then reused for every later
     * one.
     */
    private DecoderCallback interceptCallback = null;
    /**
     * Add and remove do no duplicate check, so a listener registered twice is called twice per
     * rate update.
     */
    private List<OnStreamRateListener> rateListeners = new ArrayList();
    protected String ownerAccount ;

    /**
     * The intercept listener takes precedence: when it is set, the view is ignored and the result
     * stays true. Without a listener, a null view returns false. Otherwise the result is false
     * unless the render target registered and the decoder reports both active and started.
     */
    private boolean attachDisplayView(IXmGlView view, DecoderType decoderType, int camid, String filePath) {
        boolean bres = true;
        synchronized (this) {
            synchronized (this) {
                if (interceptListener != null) {
                    if (interceptCallback == null)
                        interceptCallback = new DecodeStreamCallback();
                    XmSystem.getDecoderViewInstance().onEvent(interceptCallback);
                    interceptCallback.isActive();
                    interceptCallback.isStarted();
                } else if (view != null) {
                    if (mediaDecoder == null)
                        mediaDecoder = new DecoderController2();
                    DecoderController2 decoder = mediaDecoder;
                    DecoderHost renderHolder = view.getRenderHoler();
                    mediaDecoder.setJpgDecodedListener(this);
                    mediaDecoder.setDetailStreamListener(this);
                    XmSystem.getDecoderViewInstance().onEvent(decoder);
                    renderHolder.getController().prepare();
                    LogUtil.error("LifeDele", "---attachDisplayView---glview " + view.hashCode() + " mediadecode" + decoder.hashCode() + " render " + renderHolder.getController().hashCode());
                    logger.log("--attachDisplayView--");
                    // Registers the holder's controller for the requested decoder type; its result
                    // feeds the success check below.
                    boolean registered = decoder.registerRenderTarget(renderHolder.getController(), decoderType);
                    mediaDecoder.setRenderSuspended(true);
                    // A nonzero camera id selects a camera source; otherwise a non-empty path
                    // selects a file. attachDisplayViewByType always passes an empty path and
                    // attachDisplayViewByPath always passes 0, so each sets just one of these.
                    if (camid != 0) {
                        mediaDecoder.setCameraId(Integer.valueOf(camid).intValue());
                    } else if (!TextUtils.isEmpty(filePath)) {
                        mediaDecoder.setFileName(filePath);
                    }
                    logger.log("--attachDisplayView--1");
                    boolean active = registered && decoder.isActive();
                    logger.log("--attachDisplayView--2");
                    if (!active || !decoder.isStarted()) {
                        bres = false;
                    }
                    logger.log("--attachDisplayView init decoder over--");
                    // Wraps this controller in a SurfaceLifecycleDelegate and gives it to the
                    // holder together with the decoder.
                    renderHolder.setListener(new SurfaceLifecycleDelegate(this), decoder);
                    if (mediaDecoder != null)
                        mediaDecoder.setStreamRateListener(this);
                }else{
                    bres = false;
                }
            }
        }
        return bres;
    }


    /**
     * For an owner-type-1 device whose name holds '@' after the first character, returns up to six
     * characters after the '@'. For example, "cam@abcdefgh" gives i = 3 and the result "abcdef".
     * Any other case falls back to getCurAccountPsw: no device, another owner type, no '@', or '@'
     * at index 0.
     */
    protected String getDefaultSecurityPsw(int deviceId) {
        String str = null;
        XmDevice device = system2.xmFindDevice(deviceId);
        int i = 0;
        if (device != null && device.getmOwnerType() == 1) {
            // position of '@' in the device name, 0 when there is none
            while (i < device.getmName().length() && device.getmName().charAt(i) != '@') {
                i++;
            }
            // The loop ran off the end without finding '@'; resetting to 0 routes the call to the
            // account fallback.
            if (i >= device.getmName().length()) {
                i = 0;
            }
        }
        if (i != 0) {
            str = device.getmName().substring(i + 1, device.getmName().length());
            logger.log("==@getDefaultSecurityPsw owner account");
            if (str.length() > 6)
                str = str.substring(0, 6);
        } else {
            String curAccount = getCurAccountPsw();
            logger.log("==@getDefaultSecurityPsw curAccDefault");
            return curAccount;
        }
        return str;
    }

    protected void releaseSystem() {
        // The cast throws ClassCastException if system2 is not a PanoProvider; the null check only
        // covers a null system2.
        PanoProvider provider = (PanoProvider) system2;
        if (provider != null) {
            provider.getPanoramas();
        }
    }

    /**
     * Passes the flag unchanged to setRenderSuspended; it does nothing while no decoder is
     * attached.
     */
    protected synchronized void setRenderEnabled(boolean enabled) {
        if (this.mediaDecoder != null) {
            this.mediaDecoder.setRenderSuspended(enabled);
        }
    }

    /**
     * Synchronized wrapper that selects a camera source; the empty path never triggers the file
     * branch.
     */
    protected synchronized boolean attachDisplayViewByType(IXmGlView view, DecoderType decoderType, int camid) {
        boolean bres = attachDisplayView(view, decoderType, camid, "");
        return bres;
    }

    protected synchronized boolean attachDisplayViewByPath(IXmGlView view, DecoderType decoderType, String filePath) {
        boolean bres = attachDisplayView(view, decoderType, 0, filePath);
        return bres;
    }

    protected abstract boolean applyPassword(String psw, boolean customed);

    /**
     * Always returns true. It releases the render target and the listeners set on the decoder,
     * then drops the decoder, so the next attach builds a new one. interceptListener is left as it
     * is.
     */
    protected synchronized boolean detachDisplayView() {
        logger.log("--detachDisplayView--");
        if (this.interceptCallback != null) {
            this.interceptCallback.isStopped();
            this.interceptCallback.isRunning();
        }
        if (this.mediaDecoder != null) {
            this.mediaDecoder.unregisterRenderTarget();
        }
        if (this.mediaDecoder != null) {
            this.mediaDecoder.setStreamRateListener(null);
        }
        if (this.mediaDecoder != null) {
            this.mediaDecoder.setJpgDecodedListener(null);
        }
        this.mediaDecoder = null;
        logger.log("--detachDisplayView over--");
        return true;
    }

    /**
     * Truncates the current account's username to six characters; for example, "administrator"
     * gives "admini", while shorter names are returned unchanged.
     */
    protected String getCurAccountPsw(){
        String username = system2.xmGetCurAccount().getmUsername();
        if(username.length()>6){
            username = username.substring(0,6);
        }
        return username;
    }

    @Override
    public boolean closePlayAudio() {
        // Returns false while no decoder is attached; otherwise returns the decoder's result.
        return this.mediaDecoder != null ? this.mediaDecoder.setAudioDecodeSwitch(false) : false;
    }

    @Override
    public boolean isPlayAudioOpen() {
        return this.mediaDecoder != null ? this.mediaDecoder.isAudioDecodeSwtiched() : false;
    }

    @Override
    public void onGetDetailStream(int type, int param) {
        if (this.detailStreamListener != null) {
            this.detailStreamListener.onGetDetailStream(type, param);
        }
    }

    /**
     * Each stream-arrival event goes to both the plain and the detail listener, whichever are set.
     */
    @Override
    public void onGetStream() {
        if (this.streamListener != null){
            this.streamListener.onGetStream();
        }
        if (this.detailStreamListener != null) {
            this.detailStreamListener.onGetStream();
        }
    }

    /**
     * No action here; XmFilePlayController overrides this to forward the bitmap.
     */
    @Override
    public void onJpgDecoded(Bitmap bitmap) {

    }


    @Override
    public void onStreamRate(long r, long r1) {
        // Calls listeners in registration order on the caller's thread.
        Iterator it = this.rateListeners.iterator();
        while (it.hasNext()) {
            ((OnStreamRateListener) it.next()).onStreamRate(r, r1);
        }
    }

    @Override
    public boolean openPlayAudio() {
        return this.mediaDecoder != null ? this.mediaDecoder.setAudioDecodeSwitch(true) : false;
    }

    @Override
    public void registerOnStreamRateListener(OnStreamRateListener listener) {
        if (listener != null) {
            this.rateListeners.add(listener);
        }
    }

    @Override
    public void setOnGetDetailStreamListener(OnGetDetailStreamListener listener) {
        // The decoder always reports to this controller, which then relays to the stored listener,
        // so swapping listeners needs no further decoder calls.
        if (this.mediaDecoder != null) {
            this.mediaDecoder.setDetailStreamListener(this);
        }
        this.detailStreamListener = listener;
    }

    @Override
    public void setOnGetStreamListener(OnGetStreamListener listener) {
        // onGetStream reaches this class through the detail-listener interface, which is why this
        // setter also points the decoder's detail listener at this controller.
        if (this.mediaDecoder != null) {
            this.mediaDecoder.setDetailStreamListener(this);
        }
        this.streamListener = listener;
    }

    @Override
    public void setOnInterceptStream(OnInterceptStream interceptStream) {
        synchronized (this) {
            // A view-bound decoder is detached first so the next attach takes the intercept
            // branch.
            if (this.mediaDecoder != null) {
                detachDisplayView();
            }
            this.interceptListener = interceptStream;
            // interceptCallback stays null until an attach has run with a listener set.
            XmSystem.getDecoderViewInstance().onEvent(this.interceptCallback);
        }
    }

    @Override
    public boolean setOwnerAccount(String account) {
        String str = account;
        if (account.length() > 6) {
            str = account.substring(0, 6);
        }
        this.ownerAccount = str;
        boolean res = applyPassword(str, true);
        return res;
    }

    @Override
    public boolean setSecurityPsw(String psw) {
        // Applied with customed = false; XmFilePlayController keeps such passwords for later
        // retries.
        boolean bres = applyPassword(psw, false);
        return bres;
    }

    @Override
    public void unregisterOnStreamRateListener(OnStreamRateListener listener) {
        if (listener != null) {
            this.rateListeners.remove(listener);
        }
    }

    /**
     * Adapter for intercept mode. Its state queries return constants: isActive is true and the
     * others are false.
     */
    private class DecodeStreamCallback
            implements DecoderCallback {
        DecodeStreamCallback() {
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public boolean setActive(boolean active) {
            return false;
        }

        @Override
        public boolean isStarted() {
            return false;
        }

        @Override
        public boolean isStopped() {
            return false;
        }

        @Override
        public boolean isRunning() {
            return false;
        }

        /**
         * Stream types 2 and 3, the audio types in onPlayStreamCallback, wait for the listener's
         * isAudioReady. All other types, or a missing listener, are ready at once.
         */
        @Override
        public boolean isReadyToCallback(int streamType) {
            boolean bres = true;
            switch (streamType) {
                case 2:
                case 3:
                    if (XmBasePlayController.this.interceptListener != null)
                        bres = XmBasePlayController.this.interceptListener.isAudioReady();
                    break;
            }
            return bres;
        }

        @Override
        public boolean isVedioNeedSoftDecoder(XmSysDataDef.XmPlayStreamInfo info) {
            boolean bres = false;
            return bres;
        }

        @Override
        public boolean onPlayStreamCallback(XmSysDataDef.XmPlayStreamInfo info) {
            byte[] buff = info.buff;
            // Trims a heap buffer to its valid length and replaces info.buff with the copy. For
            // example, a 4096-byte buff with buffersize 1200 reaches the listener as 1200 bytes.
            if ((info.buffersize > 0) && (info.byteBuffer == null) && (info.buff != null)) {
                buff = new byte[info.buffersize];
                System.arraycopy(info.buff, 0, buff, 0, info.buffersize);
                info.buff = buff;
            }
            // Packets with encryptType 1 are not delivered. For the rest, type 3 becomes audio
            // format 1 and type 2 becomes audio format 3. Type 0 becomes video 1 with SPS/PPS, and
            // type 1 becomes video 2 without them. Type 8 becomes a JPEG, and any other type is
            // dropped.
            if (info.encryptType != 1)
                if (XmBasePlayController.this.interceptListener != null) {
                    if (info.streamType == 3) {
                        XmAudioStream audioStream = new XmAudioStream(1, info.buff, 0, info.buff.length);
                        XmBasePlayController.this.interceptListener.onInterceptAudioStream(audioStream);
                    } else if (info.streamType == 2) {
                        LogUtil.error("onIntercept", "===========G711Type===== " + info.buffersize);
                        XmAudioStream audioStream = new XmAudioStream(3, info.buff, 0, info.buff.length);
                        XmBasePlayController.this.interceptListener.onInterceptAudioStream(audioStream);
                    } else if (info.streamType == 0) {
                        XmVedioStream vedioStream = new XmVedioStream(1, info.buff, 0, info.buff.length);
                        vedioStream.setmCenterX(info.mCenterX);
                        vedioStream.setmCenterY(info.mCenterY);
                        vedioStream.setmRadius(info.mRadius);
                        vedioStream.setmTilt(info.mTilt);
                        vedioStream.setmPPSBuffer(info.pps);
                        vedioStream.setmSPSBuffer(info.sps);
                        XmBasePlayController.this.interceptListener.onInterceptVedioStream(vedioStream);
                    } else if (info.streamType == 1) {
                        XmVedioStream vedioStream = new XmVedioStream(2, info.buff, 0, info.buff.length);
                        vedioStream.setmCenterX(info.mCenterX);
                        vedioStream.setmCenterY(info.mCenterY);
                        vedioStream.setmRadius(info.mRadius);
                        vedioStream.setmTilt(info.mTilt);
                        XmBasePlayController.this.interceptListener.onInterceptVedioStream(vedioStream);
                    } else if (info.streamType == 8) {
                        XmJpgStream jpgStream = null;
                        // Category 4 carries the JPEG bytes inline; any other category passes only
                        // the file name.
                        if (info.streamCategory == 4) {
                            jpgStream = new XmJpgStream(1, "", info.buff, 0, info.buff.length);
                        } else {
                            jpgStream = new XmJpgStream(2, info.jpgFilename, null, 0, 0);
                        }
                        XmBasePlayController.this.interceptListener.onInterceptJpgStream(jpgStream);
                    }
                }
            // Reports success whether or not anything was delivered.
            boolean bres = true;
            return bres;
        }
    }
}
