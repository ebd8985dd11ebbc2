package com.ralnoto.sdk.sim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ralnoto.sdk.custom.DeviceInfo;
import com.ralnoto.sdk.custom.RecordFileInfo;
import com.ralnoto.sdk.defines.Defines;
import com.ralnoto.sdk.defines.ResultCode;
import com.ralnoto.sdk.media.LoginHandle;
import com.ralnoto.sdk.setting.WifiInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the camera's native SDK (com.ralnoto.sdk, JNI and the camera on the network in the original):
 * the one simulated NV (PTZ) camera, held in memory, that the stand-in API classes read and write.
 * It starts unconfigured (on no Wi-Fi): smart link makes it join a Wi-Fi, then the LAN scan finds it and
 * log-in, live view, settings, recordings and playback work. {@link #reset()} brings back the factory state.
 */
public final class SimCamera {

    /** Network mode value of station (Wi-Fi client) mode, as DeviceNetwordSetting.setNetword takes it. */
    public static final int STATION_MODE = 1002;
    public static final String DEFAULT_USER = "admin";
    /** Wi-Fi networks the camera sees besides the one it joined, with their signal levels (0..100). */
    static final String[] NEIGHBOUR_SSIDS = {"ChinaNet-2A5F", "TP-LINK_8F3C"};
    static final int[] NEIGHBOUR_LEVELS = {42, 18};

    private static SimCamera instance = new SimCamera();

    public static synchronized SimCamera get() {
        return instance;
    }

    /** Puts a camera in the factory state in place of the current one. */
    public static synchronized SimCamera reset() {
        instance = new SimCamera();
        return instance;
    }

    // identity
    public final int devId = 5527647;
    public final String name = "NV-5527647";
    public final String mac = "00:1A:2B:3C:4D:5E";
    public final String ip = "192.168.1.66";
    public final int port = 1026;
    public final boolean ptz = true;
    public final boolean reversePri = true;
    public int batteryLevel = 77;
    // account
    public String username = DEFAULT_USER;
    public String password = "";
    // network: in station mode on wifiSsid the camera is on the network
    public boolean stationMode;
    public String wifiSsid = "";
    public String wifiPassword = "";
    public String apName = "mv" + devId;
    public String apPassword = "";
    // clock: camera time = phone time + clockOffsetMs
    public long clockOffsetMs;
    public int timeType;
    public boolean timeZoneEnable = true;
    public int timeZoneIndex = 8;
    public int periodStartHour = 0;
    public int periodEndHour = 23;
    // recording and SD card (sizes in MB, file sizes in KB)
    public boolean autoRecord = true;
    public boolean alarmRecord;
    public boolean recordAudio = true;
    public int fullOperation = Defines.NV_RECORD_OP_RECORVER;
    public int frameSize = 1001;
    public int diskSizeMb = 29800;
    public final List<RecordFileInfo> recordings = new ArrayList<>();
    // alarm and voice prompts
    public boolean mainAlarm;
    public boolean alarmVoice = true;
    public boolean voicePromptsMain = true;
    public boolean motionAlarm;
    public int language = Defines.NV_LANGUAGE_CN;
    public int ioMode;
    public int[] alarmValues = new int[23];
    // pan/tilt position (degrees) and image flip
    public int pan;
    public int tilt;
    public boolean flipped;

    private SimCamera() {
        // the SD card holds a 10-minute clip every two hours of the last day
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        for (int i = 12; i >= 1; i--) {
            long start = c.getTimeInMillis() - i * 2 * 3600 * 1000L;
            int type = i % 3 == 0 ? Defines.FILE_TYPE_MOTION : Defines.FILE_TYPE_NORMAL;
            recordings.add(new RecordFileInfo(fileName.format(start) + ".mp4", type, timeFormat().format(start), 600, 600 * 64));
        }
    }

    public static SimpleDateFormat timeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    public synchronized boolean isOnline() {
        return stationMode && !wifiSsid.isEmpty();
    }

    /** The log-in check every call with a DeviceInfo makes: a ResultCode value, 256 on success. */
    public synchronized int check(DeviceInfo info) {
        if (info == null || info.nDevID != devId) return ResultCode.RESULT_CODE_FAIL_ID_ERR;
        if (!isOnline()) return ResultCode.RESULT_CODE_FAIL_SERVER_CONNECT_FAIL;
        if (!username.equals(text(info.getStrUsername()))) return ResultCode.RESULT_CODE_FAIL_USER_NOEXIST;
        if (!password.equals(text(info.getStrPassword()))) return ResultCode.RESULT_CODE_FAIL_PWD_ERROR;
        return ResultCode.RESULT_CODE_SUCCESS;
    }

    public synchronized LoginHandle login(DeviceInfo info) {
        int code = check(info);
        boolean ok = code == ResultCode.RESULT_CODE_SUCCESS;
        return new LoginHandle(code, info == null ? 0 : info.nDevID, ok && ptz, ok && reversePri);
    }

    /** Whether a log-in handle is a session with this camera while it is on the network. */
    public synchronized boolean accepts(LoginHandle handle) {
        return handle != null && handle.getnResult() == ResultCode.RESULT_CODE_SUCCESS
                && handle.getnDeviceID() == devId && isOnline();
    }

    /** What the camera answers to a LAN scan: itself with the default user, or null when it is off the network. */
    public synchronized DeviceInfo lanAnswer() {
        if (!isOnline()) return null;
        return new DeviceInfo(-1, devId, name, ip, port, DEFAULT_USER, "", mac, devId + ".nvdvr.net",
                Defines.SERVER_SAVE_TYPE_SEARCH);
    }

    public synchronized void joinWifi(String ssid, String pwd) {
        stationMode = true;
        wifiSsid = text(ssid);
        wifiPassword = text(pwd);
    }

    public synchronized void apMode() {
        stationMode = false;
    }

    /** Signal level (0..100) of each Wi-Fi the camera sees, the joined one first. */
    public synchronized List<WifiInfo> visibleWifi() {
        List<WifiInfo> list = new ArrayList<>();
        if (!wifiSsid.isEmpty()) list.add(new WifiInfo(wifiSsid, 85));
        for (int i = 0; i < NEIGHBOUR_SSIDS.length; i++) {
            if (!NEIGHBOUR_SSIDS[i].equals(wifiSsid)) list.add(new WifiInfo(NEIGHBOUR_SSIDS[i], NEIGHBOUR_LEVELS[i]));
        }
        return list;
    }

    public synchronized String clockText() {
        return timeFormat().format(System.currentTimeMillis() + clockOffsetMs);
    }

    /** Sets the clock from "yyyy-MM-dd HH:mm:ss"; false if the text is not such a time. */
    public synchronized boolean setClock(String time) {
        try {
            clockOffsetMs = timeFormat().parse(time).getTime() - System.currentTimeMillis();
            return true;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    public synchronized void setPeriod(String deviceName, int startHour, int endHour) {
        if (name.equals(deviceName)) {
            periodStartHour = startHour;
            periodEndHour = endHour;
        }
    }

    public synchronized int diskRemainMb() {
        if (diskSizeMb == 0) return 0;
        long usedKb = 0;
        for (RecordFileInfo f : recordings) usedKb += f.getnFileSize();
        return (int) (diskSizeMb - usedKb / 1024);
    }

    public synchronized boolean formatSdCard() {
        if (diskSizeMb == 0) return false;
        recordings.clear();
        return true;
    }

    /** Recordings of type fileType (0 = all) that start on day ("yyyy-MM-dd") between from and to ("HH:mm"). */
    public synchronized ArrayList<RecordFileInfo> findRecordings(int fileType, String day, String from, String to) {
        ArrayList<RecordFileInfo> list = new ArrayList<>();
        for (RecordFileInfo f : recordings) {
            String start = f.getStrStartTime();
            String hm = start.substring(11, 16);
            if (start.startsWith(day) && hm.compareTo(from) >= 0 && hm.compareTo(to) <= 0
                    && (fileType == Defines.FILE_TYPE_ALL || fileType == f.getnFileType())) list.add(f);
        }
        return list;
    }

    public synchronized RecordFileInfo recording(String fileName) {
        for (RecordFileInfo f : recordings) if (f.getStrFileName().equals(fileName)) return f;
        return null;
    }

    /** One PTZ move: step 0 is a held button (a small move), otherwise step steps of 5 degrees. */
    public synchronized void move(boolean left, boolean right, boolean up, boolean down, int step) {
        if (!ptz) return;
        int d = step <= 0 ? 2 : step * 5;
        pan = ((pan + (right ? d : 0) - (left ? d : 0)) % 360 + 360) % 360;
        tilt = Math.max(-30, Math.min(30, tilt + (up ? d : 0) - (down ? d : 0)));
    }

    /** The picture the camera sends: a scene seen at the current pan/tilt, with the camera's name and caption. */
    public synchronized Bitmap drawFrame(int w, int h, String caption) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        c.save();
        if (flipped) c.scale(-1, 1, w / 2f, h / 2f);
        c.drawColor(0xFF87CEEB);
        int horizon = h / 2 + tilt * h / 60;
        p.setColor(0xFF6B8E23);
        c.drawRect(0, horizon, w, h, p);
        p.setColor(0xFF8B4513);
        for (int a = 0; a < 360; a += 30) {
            int d = ((a - pan + 540) % 360) - 180;
            if (d < -45 || d > 45) continue;
            float x = (d + 45) * w / 90f;
            c.drawRect(x - 2, horizon - h / 6f, x + 2, horizon, p);
        }
        c.restore();
        p.setColor(Color.WHITE);
        p.setTextSize(h / 12f);
        c.drawText(name + "  " + pan + "°/" + tilt + "°", 4, h / 12f + 2, p);
        c.drawText(caption, 4, h - 4, p);
        return bmp;
    }

    static String text(String s) {
        return s == null ? "" : s;
    }
}
