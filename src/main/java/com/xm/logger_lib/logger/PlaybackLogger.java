/*
 * Adds file name, play position and file length to the inherited play timing and error data, for a
 * playback action. paramCached extends the superclass parsing with three extra keys. toJson writes
 * every field under fixed keys, and fromJson reads the same keys back into a new instance, so a
 * logged action can be stored as text and rebuilt. toString gives a line-per-field dump for
 * reading, and isNeedUpload ties upload to the out-of-time flag.
 */
package com.xm.logger_lib.logger;

import com.xm.logger_lib.LogArg;
import com.nordaren.util.CacheErrorReporter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaybackLogger extends ExtraDevLogger {

    /**
     * These fields are filled from the filename, playpos and filelen args or from fromJson.
     * playPos and filelen become -1 when their arg value cannot be parsed.
     */
    private String filename = "";
    private int    playPos;
    private long   filelen;

    /**
     * Returns null instead of throwing when the text is not a JSON object or a strict lookup
     * fails. Keys that are missing fall back to the optX defaults: empty string, 0 or false.
     */
    public static PlaybackLogger fromJson(String json) {
        PlaybackLogger playbackLogger = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            playbackLogger = new PlaybackLogger();
            playbackLogger.devWare = jsonObject.optString("devWare");
            playbackLogger.countryCode = jsonObject.optString("countryCode");
            playbackLogger.userid = jsonObject.optInt("userid");
            playbackLogger.username = jsonObject.optString("username");
            playbackLogger.cameraId = jsonObject.optInt("cameraId");
            playbackLogger.mac = jsonObject.optString("mac");
            playbackLogger.name = jsonObject.optString("name");
            playbackLogger.filename = jsonObject.optString("filename");
            playbackLogger.filelen = jsonObject.optInt("filelen");
            playbackLogger.playPos = jsonObject.optInt("playpos");
            playbackLogger.beginStartTime = jsonObject.optLong("beginStartTime");
            playbackLogger.startSucTime = jsonObject.optLong("startSucTime");
            playbackLogger.startUseTime = jsonObject.optLong("startUseTime");
            playbackLogger.firstIFrameUseTime = jsonObject.optLong("firstIFrameUseTime");
            playbackLogger.decodeSucTime = jsonObject.optLong("decodeSucTime");
            playbackLogger.drawSucTime = jsonObject.optLong("drawSucTime");
            playbackLogger.endStartTime = jsonObject.optLong("endStartTime");
            playbackLogger.iFrameCount = jsonObject.optInt("iFrameCount");
            playbackLogger.pFrameCount = jsonObject.optInt("pFrameCount");
            playbackLogger.totalPlayTime = jsonObject.optInt("totalPlayTime");
            // Each element with an errcode and a percent becomes one errPercent entry. Elements
            // that are not objects are skipped.
            JSONArray errs = jsonObject.optJSONArray("errs");
            if (errs != null){
                for(int i = 0; i < errs.length(); i++) {
                    JSONObject json1 = errs.optJSONObject(i);
                    if (json1 != null){
                        // getDouble throws when percent is absent or not numeric. The outer catch
                        // then makes the whole result null, unlike the optX reads around it.
                        playbackLogger.errPercent.put(json1.optInt("errcode"), (float)json1.getDouble("percent"));
                    }
                }
            }
            playbackLogger.isActionException = jsonObject.optBoolean("exception");
            // Appended to the builder rather than assigned.
            playbackLogger.mLogBuilder.append(jsonObject.optString("log"));
            // The JSON key isOutofTimeAction maps to isOutTimeActon. It must stay in step with the
            // key that toJson writes.
            playbackLogger.isOutTimeActon = jsonObject.optBoolean("isOutofTimeAction");

        } catch (Exception e) {
            e.printStackTrace();
            playbackLogger = null;
        }
        return playbackLogger;
    }
    public long getFilelen() {
        return filelen;
    }

    public String getFilename() {
        return filename;
    }


    public int getPlayPos() {
        return playPos;
    }


    @Override
    public boolean isNeedUpload() {
        // Only actions flagged out of time are reported as needing upload.
        return isOutTimeActon;
    }

    @Override
    public void logBegin(LogArg... args) {
        super.logBegin(args);
    }

    @Override
    public void logBeginWithFinishTimer(LogArg... args) {
        super.logBeginWithFinishTimer(args);
    }

    @Override
    public boolean logFinish(boolean ok, LogArg... args) {
        super.logFinish(ok, args);
        // Always true, ignoring ok and the superclass result.
        return true;
    }

    @Override
    public void logProcessing(LogArg... args) {
        super.logProcessing(args);
    }

    @Override
    protected void paramCached(LogArg... args) {
        super.paramCached(args);
        for (LogArg arg : args) {
            // Keys are compared lower-cased. Any other key is left to the superclass call above.
            if (arg.key.toLowerCase().equals("filename")) {
                filename = arg.value;
            } else if (arg.key.toLowerCase().equals("playpos")) {
                // Preset so that a failed parse leaves -1 rather than the earlier value.
                playPos = -1;
                try {
                    playPos = Integer.parseInt(arg.value);
                } catch (Exception e) {

                }
            } else if (arg.key.toLowerCase().equals("filelen")) {
                filelen = -1;
                try {
                    // Parsed as an int, so a length above 2147483647 throws and filelen stays -1.
                    filelen = Integer.parseInt(arg.value);
                } catch (Exception e) {

                }
            }
        }

    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setPlayPos(int playPos) {
        this.playPos = playPos;
    }

    public void setFilelen(long filelen) {
        this.filelen = filelen;
    }

    @Override
    public JSONObject toJson() {
        // Key names must match those read in fromJson for a round trip. For example, playPos is
        // stored as "playpos" and the error map as the "errs" array.
        JSONObject ret = new JSONObject();
        try {
            ret.put("devWare", this.devWare);
            ret.put("countryCode", this.countryCode);
            ret.put("username", this.username);
            ret.put("userid", this.userid);
            ret.put("cameraId", this.cameraId);
            ret.put("mac", this.mac);
            ret.put("name", this.name);
            ret.put("filename", this.filename);
            ret.put("filelen", this.filelen);
            ret.put("playpos", this.playPos);
            ret.put("beginStartTime", this.beginStartTime);
            ret.put("startSucTime", this.startSucTime);
            ret.put("startUseTime", this.startUseTime);
            ret.put("errs", getPercentJson());
            ret.put("firstIFrameUseTime", this.firstIFrameUseTime);
            ret.put("decodeSucTime", this.decodeSucTime);
            ret.put("drawSucTime", this.drawSucTime);
            ret.put("endStartTime", this.endStartTime);
            ret.put("iFrameCount", this.iFrameCount);
            ret.put("pFrameCount", this.pFrameCount);
            ret.put("totalPlayTime", this.totalPlayTime);
            ret.put("log", getLogStrs());

            ret.put("exception", isActionException);
            ret.put("isOutofTimeAction",isOutTimeActon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Time fields print through formatTime, and the begin and start stamps also append their
        // raw millis. Each entry ends with CRLF.
        sb.append("playback action ").append("cameraid:").append(this.cameraId).append("\r\n")
                .append("mac:").append(this.mac).append("\r\n")
                .append("name:").append(this.name).append("\r\n")
                .append("filename:").append(this.filename).append("\r\n")
                .append("filelen:").append(this.filelen).append("\r\n")
                .append("playpos:").append(this.playPos).append("\r\n")
                .append("beginStartTime:").append(CacheErrorReporter.formatTime(this.beginStartTime)).append(" ").append(this.beginStartTime).append("\r\n")
                .append("startSucTime:").append(CacheErrorReporter.formatTime(this.startSucTime)).append(" ").append(this.startSucTime).append("\r\n")
                .append("startUseTime:").append(this.startUseTime).append("\r\n")
                .append("firstIFrameUseTime:").append(this.firstIFrameUseTime).append("\r\n")
                .append("decodeSucTime:").append(CacheErrorReporter.formatTime(this.decodeSucTime)).append("\r\n")
                .append("drawSucTime:").append(CacheErrorReporter.formatTime(this.drawSucTime)).append("\r\n")
                .append("endStartTime:").append(CacheErrorReporter.formatTime(this.endStartTime)).append("\r\n")
                .append("endSucTime:").append(CacheErrorReporter.formatTime(this.endSucTime)).append("\r\n")
                .append("iFrameCount:").append(this.iFrameCount).append("\r\n")
                .append("pFrameCount:").append(this.pFrameCount).append("\r\n")
                .append("totalPlayTime:").append(this.totalPlayTime).append("\r\n")
                .append("errtimes: ").append(errTimes).append("\r\n");
        // Prints one line per error code with its percentage, in the map's iteration order.
        for (Map.Entry<Integer, Float> entry:errPercent.entrySet()
             ) {
            sb.append("errcode:").append(entry.getKey()).append("--").append("percent:").append(entry.getValue()).append("\r\n");
        }
        // The accumulated log text goes last, after all field lines.
        sb.append("log:").append(getLogStrs());
        return sb.toString();
    }
}
