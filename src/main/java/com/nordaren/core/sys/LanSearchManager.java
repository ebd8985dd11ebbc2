/*
 * Coordinates the flows that add a device. These are a native cyclic broadcast, a sound-based
 * configuration broadcast played through VoicePlayer, a polling search that turns a search key
 * into a device uuid, a bind-state query, and binding by uuid or over the LAN. Each entry point
 * refuses a new request while its previous task is still running, tracking this through a
 * TaskExecutor handle or a running flag. Most entry points also check the account's add-device
 * permission first. The ssid search and voice configuration use single reused Runnables whose
 * flags are reset before each submit. The bind tasks are created fresh each time and clear their
 * handle fields on this object themselves.
 */
package com.nordaren.core.sys;

import android.content.Context;
import android.text.TextUtils;

import com.nordaren.util.AppLog;
import com.nordaren.util.WifiInfo2;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.util.task.TaskExecutor.TaskHandle;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmLanBindInfo;
import com.nordaren.core.model.XmPermissonAction;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sysInterface.OnXmDetailListener;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.Queue;

import voice.StringEncoder;
import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

public class LanSearchManager extends SysBase implements LinkController{
    boolean cancelled = false;

    /**
     * Package-private so BindDeviceTask can set it to null when it finishes.
     */
    TaskHandle bindTask = null;
    /**
     * Package-private so BindStateTask can set it to null when it finishes.
     */
    TaskHandle bindStateTask = null;
    private TaskHandle lanBindTask = null;
    private TaskHandle lanTask = null;
    /**
     * Handle of the submitted CycleBroadcastTask. broadcastStopped is set false when the task
     * starts and true by start().
     */
    TaskHandle broadcastTask = null;
    boolean broadcastStopped = false;

    /**
     * One instance is shared by startBroadcastWithUuid, startBroadcastForSsid and startBindByKey,
     * so only one search of any of these kinds can run at a time.
     */
    private SsidUuidSearchTask ssidSearchTask = new SsidUuidSearchTask();
    private VoiceConfigTask voiceConfig = new VoiceConfigTask();
    private TaskHandle spareTaskA = null;
    private TaskHandle spareTaskB = null;

    private Context context;
    /**
     * Supplies the current Wi-Fi ssid, its numeric id and the MAC used in search keys and voice
     * payloads.
     */
    private WifiInfo2 deviceInfoProvider;

    /**
     * 获取Uuid（根据ssid）
     */
    private class SsidUuidSearchTask implements Runnable {
        /**
         * Passed unchanged to the native uuid lookup on every poll.
         */
        private byte[] searchKey;
        private OnXmListener<String> listener;

        private boolean paused = false;
        private boolean stopped = false;
        private boolean running = false;

        public final Object lock = new Object();

        /**
         * The caller blocks only if polling has started. run() checks stopped between polls, so
         * the wait can last up to one 1000 ms sleep plus one native lookup before the notifyAll at
         * the loop's end wakes it.
         */
        public synchronized void stop() {
            stopped = true;
            if (running) {
                try {
                    wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * While paused, the loop sleeps in 100 ms steps and skips the native lookup.
         */
        public synchronized void setPaused(boolean paused) {
            this.paused = paused;
        }

        /**
         * Only stores the key and callback; the caller must reset() first and then submit the task
         * itself.
         */
        public synchronized void start(byte[] key, OnXmListener<String> callback) {
            this.searchKey = key;
            this.listener = callback;
        }

        public synchronized boolean isRunning() {
            return running;
        }

        /**
         * Must run before each resubmit; without it, a stopped flag left by an earlier stop()
         * would make run() exit at once.
         */
        public synchronized void reset() {
            paused = false;
            stopped = false;
            running = false;
        }

        /**
         * Each pass sleeps 1000 ms and then asks native code for a uuid. An empty or null result
         * reports the last system error, otherwise the uuid goes to onSuc. Polling continues after
         * a success, and only stop() ends the loop.
         */
        @Override
        public void run() {
            AppLog.log("XmSearchFromUuidRunnable thread");
            logger.log("@xmStartGetUuidBySsid run begin mKey:{}---", new String(searchKey));
            while (!stopped) {
                if (paused) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                // Set on the first non-paused pass; stop() waits for the loop only once this is
                // true.
                running = true;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                String uuid = api.native_xmGetUuidBySsid(searchKey);

                if (TextUtils.isEmpty(uuid)) {
                    listener.onErr(system.xmGetErrInfo());
                } else {
                    listener.onSuc(uuid);
                }
            }

            logger.log("---{}---", "xmStartGetUuidBySsid run exit ");
            // Clears running and notifyAll under this monitor to wake a stop() caller blocked in
            // wait().
            synchronized (this) {
                running = false;
                notifyAll();
            }
        }
    }

    /**
     * Repeatedly plays the encoded configuration payloads as sound until stop() sets finished and
     * the current play ends. The run loop and VoicePlayListener coordinate only through the
     * boolean flags below.
     */
    class VoiceConfigTask implements Runnable {

        private VoicePlayListener playListener;
        private XmSysDataDef.XmBroadcastInfo broadcastInfo;

        /**
         * Holds the three encoded payloads. onPlayStart rotates it, so peek() always gives the
         * payload to play next.
         */
        private Queue<String> configQueue = new LinkedList<String>();

        private VoicePlayer player;

        private ActionListener callback;

        private boolean paused = false;
        private boolean finished = false;
        private boolean replayPending = false;
        private boolean retryPending = false;

        private boolean running = false;
        /**
         * True between onPlayStart and onPlayEnd; it keeps run() looping after finished is set
         * until the current sound ends.
         */
        private boolean playing = false;

        /**
         * Renders each byte as two lowercase hex digits; for example, {0x0a, 0xff} becomes "0aff".
         */
        private String toHex(byte[] data) {
            String result = "";
            for (int i = 0; i < data.length; i++) {
                int value = data[i] & 0xff;
                String hex = Integer.toHexString(value);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                result += hex;
            }
            return result;
        }

        /**
         * Keeps the low 32 bits in big-endian order and drops higher bits; for example, 0x01020304
         * becomes {1, 2, 3, 4}.
         */
        private byte[] toBytes(long value) {
            int mask = 0xff;
            return new byte[]{
                    (byte) ((value & 0xff000000) >> 24 & mask),
                    (byte) ((value & 0x00ff0000) >> 16 & mask),
                    (byte) ((value & 0x0000ff00) >> 8 & mask),
                    (byte) (value & mask),
            };
        }

        /**
         * A new player is built on every setBroadcastInfo. It gets 19 frequencies starting at 4000
         * in steps of 150, so the last is 4000 + 150 × 18 = 6700.
         */
        private void initPlayer() {
            player = new VoicePlayer();
            playListener = new VoicePlayListener();
            player.setListener(playListener);
            int[] frequencyList = new int[19];
            for (int i = 0; i < frequencyList.length; i++) {
                frequencyList[i] = 4000 + 150 * i;// 初始频率
            }
            player.setFreqs(frequencyList);// 设置频率
        }

        /**
         * Builds three hex strings, each led by a one-byte tag. The first carries info.ssid, and
         * its tag differs when lengthOffset is positive. The second carries ssid id, mgrIp and
         * userid as 4-byte hex, with serverAddr, language and psw appended as given. The third
         * carries the MAC with colons removed. Each string is run through DataEncoder and queued
         * in that order.
         */
        private void buildConfigQueue(XmSysDataDef.XmBroadcastInfo info) {

            String ssid = deviceInfoProvider.getSsid();

            long ssidId = deviceInfoProvider.getNumericId(ssid);

            String v0Qrcode = String.format("%02x", 0x13);
            if (info.lengthOffset > 0) {
                v0Qrcode = String.format("%02x", 0x1a);
            }
            v0Qrcode += info.ssid;

            String v1Qrcode = String.format("%02x", 0x22);
            v1Qrcode += toHex(toBytes(ssidId));
            v1Qrcode += toHex(toBytes(info.mgrIp));
            v1Qrcode += info.serverAddr;
            v1Qrcode += info.language;
            v1Qrcode += toHex(toBytes(info.userid));
            v1Qrcode += info.psw;

            String v3Qrcode = String.format("%02x", 0x33);
            v3Qrcode += deviceInfoProvider.getMac().replace(":", "");

            // Installed through DataEncoder's static setter before any of the three encodeString
            // calls.
            DataEncoder.setStringEncoder(new Utf8StringEncoder());

            v0Qrcode = DataEncoder.encodeString(v0Qrcode);
            v1Qrcode = DataEncoder.encodeString(v1Qrcode);
            v3Qrcode = DataEncoder.encodeString(v3Qrcode);

            configQueue.offer(v0Qrcode);
            configQueue.offer(v1Qrcode);
            configQueue.offer(v3Qrcode);
        }

        /**
         * Clears finished along with the other flags so a resubmitted run() loops again. The queue
         * is left as is; setBroadcastInfo clears it.
         */
        public void reset() {
            paused = false;
            finished = false;
            replayPending = false;
            retryPending = false;
            running = false;
            playing = false;
        }

        /**
         * Clearing the queue makes run() rebuild the payloads from the new info. The player is
         * replaced here, so this must happen before run().
         */
        public void setBroadcastInfo(XmSysDataDef.XmBroadcastInfo info) {
            broadcastInfo = info;

            configQueue.clear();

            initPlayer();
        }

        /**
         * The stored callback fires only after run() leaves its loop, which waits for any play in
         * progress to end.
         */
        public void stop(ActionListener callback) {
            this.callback = callback;
            finished = true;
            player.stop();
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        /**
         * Starts the head payload, then checks the flags every 200 ms. It resumes after an
         * unpause, restarts after a normal play end, and stops once finished is set and nothing is
         * playing.
         */
        @Override
        public void run() {
            AppLog.log("XmVoicePlayRunnable thread");
            running = true;
            // Only an empty queue triggers a rebuild, so payloads from setBroadcastInfo's info are
            // built once per start.
            if (configQueue.size() == 0) {
                buildConfigQueue(broadcastInfo);
                LogUtil.error("StrConf","-------makeConfigStr----- " + broadcastInfo.ssid + " " + configQueue.size());
            }

            player.play(configQueue.peek());
            while (!finished || playing) {
                // A play that ended while paused is replayed only after paused is cleared.
                if (replayPending && !paused) {
                    replayPending = false;
                    player.play(configQueue.peek());
                }
                // retryPending stays true until onPlayStart clears it, so play() may be called
                // again on each pass, roughly every 300 ms, until the player reports a start.
                if (retryPending) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    player.play(configQueue.peek());
                }
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            running = false;

            if (callback != null) {
                callback.onAction();
            }
        }

        class VoicePlayListener implements VoicePlayerListener {

            @Override
            public void onPlayEnd(VoicePlayer player) {
                playing = false;
                if (!finished) {
                    if (paused) {
                        replayPending = true;
                    } else {
                        try {
                            Thread.sleep(2000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        retryPending = true;
                    }
                }
            }

            @Override
            public void onPlayStart(VoicePlayer player) {
                playing = true;
                retryPending = false;
                String head = configQueue.poll();
                configQueue.offer(head);
            }


        }

        /**
         * Converts between strings and bytes as UTF-8, and falls back to the platform default
         * charset if UTF-8 is reported unsupported.
         */
        private class Utf8StringEncoder implements StringEncoder {

            @Override
            public String bytes2String(byte[] bytes, int offset, int length) {
                String result = null;
                try {
                    result = new String(bytes, offset, length, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                return result == null ? new String(bytes, offset, length) : result;
            }

            @Override
            public byte[] string2Bytes(String string) {
                byte[] result = null;
                try {
                    result = string.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                return result == null ? string.getBytes() : result;
            }
        }
    }

    LanSearchManager(Context appContext) {
        context = appContext;
        deviceInfoProvider = new WifiInfo2(context);
    }

    /**
     * Concatenates the brand code with the decimal userid; for example, "AB" and 12 give "AB12",
     * encoded with the platform default charset.
     */
    private byte[] buildLanSearchKey(String key, XmSysDataDef.XmBroadcastInfo info) {
        String mSearchKey = key + info.userid;
        logger.log("@buildSearchKeyByLanKey :" + mSearchKey );
        return mSearchKey.getBytes();
    }

    /**
     * Builds a fixed literal prefix followed by key and then uuid.
     */
    private byte[] buildKeySearchKey(String key, String uuid) {

        String mSearchKey = "boyun";
        mSearchKey += key;
        mSearchKey += uuid;
        logger.log("@buildSearchKeyByKeys :" + mSearchKey );
        return mSearchKey.getBytes();
    }

    /**
     * Lays out info.ssidBytes, the current ssid's bytes and the decimal userid back to back,
     * followed by one zero byte. For example, lengths 3, 4 and 2 give a 10-byte array whose last
     * byte is 0.
     */
    private byte[] buildSsidSearchKey(XmSysDataDef.XmBroadcastInfo info) {
        byte[] keyBytes = info.ssidBytes;

        String ssid = deviceInfoProvider.getSsid();
        byte[] ssidBytes = ssid.getBytes();

        byte[] ssidIdBytes = (info.userid + "").getBytes();

        byte[] result = new byte[keyBytes.length + ssidBytes.length + ssidIdBytes.length + 1];
        result[keyBytes.length + ssidBytes.length + ssidIdBytes.length] = 0;
        System.arraycopy(keyBytes, 0, result, 0, keyBytes.length);
        System.arraycopy(ssidBytes, 0, result, keyBytes.length, ssidBytes.length);
        System.arraycopy(ssidIdBytes, 0, result, keyBytes.length + ssidBytes.length, ssidIdBytes.length);

        return result;
    }

    /**
     * Acts only while the voice configuration runs. There it stops playback and calls the callback
     * once the loop exits; otherwise the callback is never called.
     */
    @Override
    public void setCallback(ActionListener callback) {
        if (voiceConfig.running) {
            voiceConfig.stop(callback);
        }
    }

    @Override
    public boolean start() {
        broadcastStopped = true;
        return api.native_xmStopCycleBroadcast();
    }
    /**
     * 开始周期广播
     */
    @Override
    public synchronized boolean startSmartLink(XmSysDataDef.XmBroadcastInfo info) {
        if (!system.xmCheckAccountPermisstion(XmPermissonAction.Account_AddDev)) {
            return false;
        }

        if (broadcastTask == null || broadcastTask.isDone()) {
            broadcastStopped = false;
            broadcastTask = TaskExecutor.submit(new CycleBroadcastTask(LanSearchManager.this, info));
            return true;
        }
        return false;
    }

    /**
     * 获取Uuid（根据ssid）
     */
    @Override
    public boolean startBroadcastWithUuid(XmSysDataDef.XmBroadcastInfo info, final OnXmListener<String> callback) {

        if (!system.xmCheckAccountPermisstion(XmPermissonAction.Account_AddDev)) {
            callback.onErr(new XmErrInfo(140L, 40002L, ""));
            return false;
        }

        logger.log("@xmStartGetUuidBySsid mIsRunning:{}", ssidSearchTask.isRunning());
        // Any running search, whatever key started it, causes this request to be refused.
        if (!ssidSearchTask.isRunning()) {
            ssidSearchTask.reset();
            byte searchKey[] = buildSsidSearchKey(info);
            ssidSearchTask.start(searchKey, callback);
            TaskExecutor.submit(ssidSearchTask);
            return true;
        }
        return false;
    }

    @Override
    public boolean setIpcStatusCallback(XmSysDataDef.XmIPCStatusCallback callback) {
        return api.native_xmRegisterIPCStatusCb(callback);
    }

    @Override
    public boolean startBroadcastForSsid(String brandCode, XmSysDataDef.XmBroadcastInfo info, final OnXmListener<String> callback) {

        if (!system.xmCheckAccountPermisstion(XmPermissonAction.Account_AddDev)) {
            callback.onErr(new XmErrInfo(140L, 40002L, ""));
            return false;
        }

        logger.log("@xmStartGetUuidByLanKey mIsRunning:{}", ssidSearchTask.isRunning());
        if (!ssidSearchTask.isRunning()) {
            ssidSearchTask.reset();
            byte searchKey[] = buildLanSearchKey(brandCode, info);
            ssidSearchTask.start(searchKey, callback);
            TaskExecutor.submit(ssidSearchTask);
            return true;
        }
        return false;
    }

    @Override
    public boolean startWithCallback(String uuid, LinkEventListener callback) {

        if (!system.xmCheckAccountPermisstion(XmPermissonAction.Account_AddDev)) {
            callback.onError(new XmErrInfo(138L, 40002L, ""));

            return false;
        }

        if (bindStateTask != null && !bindStateTask.isDone()) {
            callback.onError(new XmErrInfo(138L, 500001L, "task already running!!"));
            return false;
        }
        bindStateTask = TaskExecutor.submit(new BindStateTask(LanSearchManager.this, uuid, callback));
        return true;
    }

    @Override
    public boolean searchDevices(String uuid, String dipCode, OnXmDetailListener<XmDevice, String> callback) {


        if (!system.xmCheckAccountPermisstion(XmPermissonAction.Account_AddDev)) {
            XmErrInfo errInfo = new XmErrInfo(147L, 40002L, "");

            callback.onErr(uuid, errInfo);

            return false;
        }

        if (bindTask == null || bindTask.isDone()) {
            bindTask = TaskExecutor.submit(new BindDeviceTask(
                    LanSearchManager.this, uuid, callback, dipCode));
            return true;
        }

        return false;
    }

    @Override
    public boolean startBindByKey(String key, String uuid, OnXmListener<String> callback) {

        if (!system.xmCheckAccountPermisstion(XmPermissonAction.Account_AddDev)) {
            callback.onErr(new XmErrInfo(140L, 40002L, ""));
            return false;
        }

        logger.log("@xmStartGetUuidByKEY mIsRunning:{}", ssidSearchTask.isRunning());
        if (!ssidSearchTask.isRunning()) {
            ssidSearchTask.reset();
            byte searchKey[] = buildKeySearchKey(key, uuid);
            ssidSearchTask.start(searchKey, callback);
            TaskExecutor.submit(ssidSearchTask);
            return true;
        }
        return false;
    }

    @Override
    public boolean startLanBind(String uuid, String psw, String mgrurl, XmSysDataDef.XmBroadcastInfo info, OnXmListener<XmLanBindInfo> callback) {

        if (lanBindTask == null || lanBindTask.isDone()) {
            lanBindTask = TaskExecutor.submit(new BindLanIpcTask(LanSearchManager.this, uuid, psw, mgrurl, info, callback));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setSmartLink(boolean suspended) {
        return api.native_xmPauseCycleBroadcast(suspended);
    }

    @Override
    public void setVoiceLink(boolean suspended) {
        if (voiceConfig.running) {
            voiceConfig.setPaused(suspended);
        }
    }

    @Override
    public boolean prepareLink() {
        return api.native_xmStopBindLanIpc();
    }

    /**
     * 发送语音配置信息
     */
    @Override
    public synchronized boolean startVoiceLink(XmSysDataDef.XmBroadcastInfo info) {
        if (!system.xmCheckAccountPermisstion(XmPermissonAction.Account_AddDev)) {
            return false;
        }

        if (!voiceConfig.running) {
            voiceConfig.reset();
            voiceConfig.setBroadcastInfo(info);
            TaskExecutor.submit(voiceConfig);
            return true;
        }
        return false;
    }

    @Override
    public void stopLink() {
        if (ssidSearchTask.isRunning()) {
            ssidSearchTask.stop();
        }
    }

    @Override
    public void setBroadcastEnabled(boolean enabled) {
        if (ssidSearchTask.isRunning()) {
            ssidSearchTask.setPaused(enabled);
        }
    }

    @Override
    public void release() {
        api.native_xmUnregisterIPCStatusCb();
    }
}
