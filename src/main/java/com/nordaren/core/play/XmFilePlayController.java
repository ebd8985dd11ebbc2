/*
 * Plays local recordings and JPEG files through native methods, using the base class to attach and
 * detach the display view. playFile and playJpg check that the file exists and pass its security
 * check, retrying once with a stored or account-derived password. They then attach the view, start
 * native playback and return a new play id. stopFile and stopJpg act only when given that current
 * id. filePlaying, jpgPlaying and decrypting are flags shared by these calls, and a file is
 * refused while decryption is running between startDecryptionFile and finishDecryptionFile.
 */
package com.nordaren.core.play;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.IXmFilePlayCtrl;
import com.nordaren.core.sysInterface.OnJpgDecodedListener;
import com.nordaren.core.sysInterface.OnXmFileReadListener;
import com.nordaren.core.view.decoderView.DecoderController2.DecoderType;
import com.nordaren.core.view.decoderView.IXmGlView;
import com.nordaren.log.LogUtil;

import java.io.File;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class XmFilePlayController extends CaptureController implements IXmFilePlayCtrl {
    /**
     * Static, so ids are shared by all instances. It is pre-incremented on each successful start,
     * so the first id handed out is 2.
     */
    private static int fileIdCounter = 1;
    private static int jpgIdCounter = 1;
    private OnJpgDecodedListener jpgDecodedListener;
    OnXmFileReadListener fileReadListener;
    /**
     * Holds the last password applied as non-default. The security checks reuse it on error
     * 100003.
     */
    String customPassword = null;
    private boolean filePlaying = false;
    /**
     * One permit, held while a file is being started, so stopFile waits for a start in progress.
     */
    private Semaphore playFileSemaphore = new Semaphore(1);
    private boolean jpgPlaying = false;
    private Semaphore jpgSemaphore = new Semaphore(1);
    /**
     * The id that stopFile accepts; it is set to -1 after a failed start.
     */
    private int curPlayFileId = 0;
    private int curPlayJpgId = 0;
    private boolean decrypting = false;
    private String decryptOutputPath;

    private XmFilePlayController() {
    }

    /**
     * 0 maps to 0, 100001 and 100002 map to 1, and 100003 and 100004 map to 2. Any other value,
     * negative ones included, maps to -1; for example, 100004 maps to 2.
     */
    private int mapErrorToType(int ret) {
        int type = -1;
        if (ret >= 0) {
            if (ret == 0) {
                type = 0;
            } else if (ret != 100001 && ret != 100002) {
                if (ret == 100004 || ret == 100003) {
                    type = 2;
                }
            } else {
                type = 1;
            }
        }
        return type;
    }

    private native boolean native_capture(String str);

    private native boolean native_checkFile(String str);

    private native boolean native_checkJpg(String str);

    private native boolean native_clearSecurity();

    private native boolean native_decryptionfile(String str, String str2);

    private native boolean native_finishdecryptionfile();

    private native int native_getSecurityType(String str, int i);

    private native boolean native_pausePlay();

    private native boolean native_playJpg(String str);

    private native boolean native_playfile(String str);

    private native boolean native_resumePlay();

    private native boolean native_setFileReadLisener(OnXmFileReadListener onXmFileReadListener);

    private native boolean native_setSecurity(String str, boolean z);

    private native boolean native_stopJpg();

    private native boolean native_stop_playfile();

    @Override
    protected boolean capture(String filePath) {
        return native_capture(filePath);
    }

    @Override
    protected boolean applyPassword(String psw, boolean isDeafultSecurity) {
        if (!isDeafultSecurity) {
            customPassword = psw;
        }
        return native_setSecurity(psw, isDeafultSecurity);
    }

    /**
     * Returns 0 on success, otherwise the native error code. Codes 100001 and 100002 trigger one
     * retry with the account password. Code 100003 retries with customPassword only when one is
     * set. Other codes are returned without a retry.
     */
    @Override
    public int checkJpg(String filePath) {
        boolean ifStillError = true;
        boolean bres = native_checkJpg(filePath);
        int ret = 0;
        if (!bres) {
            logger.log("@checkJpg filename:" + filePath + " bres " + bres + " " + system2.xmGetErrInfo().toString());
            XmErrInfo errInfo = system2.xmGetErrInfo();
            ifStillError = false;
            if (errInfo.errCode == 100001 || errInfo.errCode == 100002) {
                ifStillError = true;
                applyPassword(getCurAccountPsw(), true);
            } else if (errInfo.errCode == 100003) {
                if (!TextUtils.isEmpty(customPassword)) {
                    ifStillError = true;
                    applyPassword(customPassword, true);
                }
            }

            // The retry's outcome replaces the first error: it returns 0, or the error recorded
            // after the second check.
            if (ifStillError) {
                boolean bres2 = native_checkJpg(filePath);
                if (bres2) {
                    return 0;
                }
                XmErrInfo errInfo2 = system2.xmGetErrInfo();
                logger.log("@checkJpg2 filename:" + filePath + " bres " + bres2 + " " + errInfo2.toString());
                return (int) errInfo2.errCode;
            } else {
                return (int) errInfo.errCode;
            }
        }

        return ret;
    }

    /**
     * Follows the same retry rules as checkJpg, but for playable files; success on the first check
     * returns before any retry.
     */
    @Override
    public int checkSecurityFile(String filePath) {
        boolean ifTryPassword = true;
        XmErrInfo errInfo;
        boolean bres = native_checkFile(filePath);
        logger.log("@checkSecurityFile filename:" + filePath + " bres " + bres + " " + system2.xmGetErrInfo().toString());
        if (bres) {
            return 0;
        } else {
            errInfo = system2.xmGetErrInfo();
            LogUtil.error("DefaultSecurity", "checkSecurityFile == " + errInfo.errCode);
            ifTryPassword = false;
            if (errInfo.errCode == 100001 || errInfo.errCode == 100002) {
                ifTryPassword = true;
                applyPassword(getCurAccountPsw(), true);
            } else if (errInfo.errCode == 100003) {
                if (!TextUtils.isEmpty(customPassword)) {
                    ifTryPassword = true;
                    applyPassword(customPassword, true);
                }
            }
        }

        if (ifTryPassword) {
            boolean bres2 = native_checkFile(filePath);
            if (bres2) {
                return 0;
            }
            errInfo = system2.xmGetErrInfo();
            logger.log("@checkSecurityFile filename:" + filePath + " bres " + bres2 + " " + errInfo.toString());
            return (int) errInfo.errCode;
        } else {
            return (int) errInfo.errCode;
        }
    }

    @Override
    public void clearSecurityPsw() {
        native_clearSecurity();
    }

    /**
     * When the native finish fails, the partial output at the path given to startDecryptionFile is
     * deleted. decrypting is cleared either way.
     */
    @Override
    public boolean finishDecryptionFile() {
        boolean bres = native_finishdecryptionfile();
        logger.log("@finishDecryptionFile 　native_finishdecryptionfile：" + bres);
        if (!bres && !TextUtils.isEmpty(decryptOutputPath)) {
            File file = new File(decryptOutputPath);
            if (file.exists()) {
                file.delete();
            }
        }

        decrypting = false;
        return bres;
    }

    @Override
    public int getFileSecurityType(String filePath) {
        // Mode 1 asks about a playable file; getJpgSecurityType passes 0 for JPEGs. Unmapped codes
        // are logged and returned as -1.
        int ret = native_getSecurityType(filePath, 1);
        int type = mapErrorToType(ret);
        if (type == -1) {
            logger.log("@getFileSecurityType filename:" + filePath + " retType " + ret);
        }
        return type;
    }

    @Override
    public int getJpgSecurityType(String filePath) {
        int ret = native_getSecurityType(filePath, 0);
        int type = mapErrorToType(ret);
        if (type == -1) {
            logger.log("@getJpgSecurityType filename:" + filePath + " retType " + ret);
        }
        return type;
    }

    @Override
    public boolean isDecrypting() {
        return decrypting;
    }

    @Override
    public boolean isFileplaying() {
        return filePlaying;
    }

    @Override
    public boolean isJpgPlaying() {
        return jpgPlaying;
    }

    @Override
    public void onJpgDecoded(Bitmap bitmap) {
        if (jpgDecodedListener != null) {
            jpgDecodedListener.onJpgDecoded(bitmap);
        }
    }

    @Override
    public boolean pause() {
        return this.native_pausePlay();
    }


    @Override
    public synchronized int playFile(IXmGlView iXmGlView, String filePath) {
        int playId = -1;
        // Refused while decryption runs or a file plays; error 500000 is cached for later
        // retrieval.
        if (this.decrypting || this.isFileplaying()) {
            api.native_cacheErrData(0, 500000, "illegal state!!");
            logger.log("@playFile mIsDecryptioning || isFileplaying() mIsDecryptioning:" + decrypting + " isFileplaying " + this.isFileplaying());
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                logger.log("@playFile 　!file.exists err!");
            } else {
                int tmpErrCode = 0;
                tmpErrCode = checkSecurityFile(filePath);
                if (tmpErrCode != 0) {
                    logger.log("@playFile 　checkSecurityFile err! errcode " + tmpErrCode);
                    playId = tmpErrCode;
                } else {
                    boolean res = false;
                    try {
                        // Waits at most 3 seconds for the permit.
                        res = this.playFileSemaphore.tryAcquire(3000L, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        e.printStackTrace();
                        res = false;
                    }
                    if (!res) {
                        this.playFileSemaphore.release();
                        logger.log("@playFile 　mPlayFileSem acquire err!");
                    } else if (filePlaying) {
                        this.playFileSemaphore.release();
                        logger.log("@playFile 　isFilePlaying　err ret!!");
                    } else {
                        // Raised before attaching so any check made during the start already sees
                        // a file playing.
                        filePlaying = true;
                        this.attachDisplayViewByPath(iXmGlView, DecoderType.VedioAndAudioDecoder, filePath);
                        boolean bres = false;
                        bres = this.native_playfile(filePath);
                        logger.log("@playFile filename:{},res:{}", filePath, bres);
                        if (bres) {
                            filePlaying = true;
                            playId = ++fileIdCounter;
                            curPlayFileId = playId;
                        } else {
                            // Undoes the attach and the flag so a later playFile can start over.
                            filePlaying = false;
                            playId = -1;
                            this.detachDisplayView();
                            this.curPlayFileId = -1;
                        }
                        this.playFileSemaphore.release();
                    }
                }
            }
        }
        return playId;
    }

    @Override
    public synchronized int playJpg(IXmGlView iXmGlView, String filePath) {
        int playId = -1;
        logger.log("@playJpg filename:" + filePath + "  callpos:" + LogUtil.getCallerInfo());
        File file = new File(filePath);
        if (!file.exists()) {
            logger.log("@playJpg !file.exists");
        } else if (jpgPlaying) {
            logger.log("@playJpg isJpgPlaying:" + jpgPlaying);
        } else {
            int tmpErrCode = 0;
            tmpErrCode = checkJpg(filePath);

            if (tmpErrCode != 0) {
                logger.log("playFile 　checkJpg err! errcode " + tmpErrCode);
                playId = tmpErrCode;
            } else {
                try {
                    jpgSemaphore.acquire();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                jpgPlaying = true;
                attachDisplayViewByPath(iXmGlView, DecoderType.JpegDecoder, filePath);
                boolean bres = this.native_playJpg(filePath);
                logger.log("PlayJpg filesize:{},res:{}", file.length(), bres);
                if (bres) {
                    jpgPlaying = true;
                    // Written through the instance but refers to the static counter, so ids keep
                    // rising across instances.
                    playId = ++this.jpgIdCounter;
                    this.curPlayJpgId = playId;
                    jpgSemaphore.release();
                } else {
                    jpgPlaying = false;
                    this.curPlayJpgId = -1;
                    this.detachDisplayView();
                    jpgSemaphore.release();

                }
            }
        }

        return playId;
    }

    @Override
    public void registerFileReadListener(OnXmFileReadListener onXmFileReadListener) {
        this.fileReadListener = onXmFileReadListener;
        native_setFileReadLisener(new FilePlayEventForwarder(this));
    }


    @Override
    public void registerOnJpgDecodedListener(OnJpgDecodedListener onJpgDecodedListener) {
        this.jpgDecodedListener = onJpgDecodedListener;
    }

    @Override
    public boolean resume() {
        return this.native_resumePlay();
    }

    @Override
    public boolean startDecryptionFile(String encFile, String decFile){
        if(decrypting || isFileplaying()){
            api.native_cacheErrData(0, 500000, "illegal state!!");
            logger.log("@startDecryptionFile 　mIsDecryptioning："+decrypting+" isFileplaying "+isFileplaying());
            return false;
        }

        decryptOutputPath = decFile;
        boolean res = false;
        res = native_decryptionfile(encFile, decFile);
        if(res){
            decrypting = true;
        }
        logger.log("@startDecryptionFile 　native_decryptionfile："+res);
        return res;
    }

    @Override
    public synchronized boolean stopFile(int playId) {
        boolean bres = true;
        if (!filePlaying) {
            logger.log("@stopFile !isFilePlaying");
            bres = true;
        } else if (playId != this.curPlayFileId || playId <= 0) {
            bres = false;
            logger.log("@stopFile playid!=mCurPlayJpgId||playid<=0 playid:" + playId + " mCurPlayfileId:" + this.curPlayFileId + " " + playId);
        } else {
            try {
                // Acquiring and then releasing the permit makes stop wait until no start still
                // holds it.
                this.playFileSemaphore.acquire();
            } catch (Exception e) {
                e.printStackTrace();
                logger.log("@stopFile InterruptedException==");
            }
            this.playFileSemaphore.release();

            // Rendering is switched off before the native stop and switched back on if the stop
            // fails, so playback can continue.
            this.setRenderEnabled(false);
            bres = this.native_stop_playfile();
            if (bres) {
                this.detachDisplayView();
                ownerAccount = "";
                filePlaying = false;
            } else {
                this.setRenderEnabled(true);
            }
            logger.log("@stopFile res:{}", bres);
        }
        return bres;
    }


    @Override
    public synchronized boolean stopJpg(int playId) {
        boolean bres = false;
        if (!jpgPlaying) {
            logger.log("@stopJpg !isJpgPlaying");
            bres = true;
        } else if (playId != this.curPlayJpgId || playId <= 0) {
            bres = false;
            logger.log("@stopJpg playid!=mCurPlayJpgId||playid<=0 playid:" + playId + " mCurPlayJpgId:" + this.curPlayJpgId + " " + playId);

        } else {
            try {
                jpgSemaphore.tryAcquire(2000,TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                logger.log("==stopJpg InterruptedException==");
            } catch (Exception e) {
                e.printStackTrace();
            }
            jpgSemaphore.release();

            this.setRenderEnabled(false);
            this.detachDisplayView();
            bres = this.native_stopJpg();
            if (bres) {
                ownerAccount = "";
                jpgPlaying = false;
            }
            logger.log("stopJpg res:{}", bres);
        }
        return bres;
    }


    @Override
    public void unregisterFileReadListener(OnXmFileReadListener onXmFileReadListener) {
        // Only the listener currently stored is removed; the native side is then cleared as well.
        if (fileReadListener == onXmFileReadListener) {
            fileReadListener = null;
            this.native_setFileReadLisener(null);
        }

    }

    @Override
    public void unregisterOnJpgDecodedListener(OnJpgDecodedListener onJpgDecodedListener) {
        // A listener that does not match the stored one is ignored.
        if (jpgDecodedListener == onJpgDecodedListener) {
            this.jpgDecodedListener = null;
        }
    }

}
